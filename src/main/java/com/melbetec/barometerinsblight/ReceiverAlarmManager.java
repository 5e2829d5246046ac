/*
 * On each broadcast, holds a partial wake lock while it starts two services: one appends the
 * stored pressure to the database and one takes a fresh sensor reading. From Android O on, both
 * are started through ServiceStarter.
 */
package com.melbetec.barometerinsblight;

import app.barometer.ServiceStarter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

public class ReceiverAlarmManager extends BroadcastReceiver
{


    @Override
    @SuppressLint("Wakelock")
    public void onReceive(Context context, Intent intent)
    {
        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MY TAG");
        wl.acquire();

        // The database row takes the value already stored; the new reading arrives later through a
        // sensor callback, so only a later broadcast records it.
        Intent intent5 = new Intent(context, ServiceWriteToDB.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ServiceStarter.startService(context, intent5);
        else context.startService(intent5);

        Intent intent6 = new Intent(context, ServiceWriteCurrPress.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ServiceStarter.startService(context, intent6);
        else context.startService(intent6);

        wl.release();

    }

}
