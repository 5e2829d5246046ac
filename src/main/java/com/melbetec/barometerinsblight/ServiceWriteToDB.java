/*
 * Appends one row holding the current time and the last stored pressure to the "values_for_chart"
 * table each time it is started, then stops itself. On Android O and later it first shows a
 * foreground notification on its own channel.
 */
package com.melbetec.barometerinsblight;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class ServiceWriteToDB extends Service
{

    @Override
    public void onCreate()
    {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel("channel_5",
                                                     "Background Service 2",
                                                         NotificationManager.IMPORTANCE_HIGH);

            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

            manager.createNotificationChannel(channel);

            NotificationCompat.Builder nfBuilder = new NotificationCompat.Builder(this, "channel_5");
            nfBuilder.setPriority(NotificationManager.IMPORTANCE_HIGH);
            nfBuilder.setCategory(Notification.CATEGORY_SERVICE);
            Notification notification = nfBuilder.build();

            startForeground(5, notification);
        }
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // All database work runs synchronously inside onStartCommand; the database and its helper
        // are closed before the service stops.
        DataBase presureDbHelper = new DataBase(getApplicationContext());
        SQLiteDatabase db = presureDbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();

        SharedPreferences currentValuesGot = getSharedPreferences("CurrentValues", MODE_PRIVATE);

        long timeMs = System.currentTimeMillis();
        // If no reading was ever stored, 1013.25 is recorded instead.
        float pressure = currentValuesGot.getFloat("press", 1013.25F);

        // time is wall-clock milliseconds since the epoch.
        cv.put("time",timeMs);
        cv.put("press",pressure);

        // "time" is the null-column hack, used only for an empty ContentValues, which cannot
        // happen here since both columns are set.
        db.insert("values_for_chart","time",cv);
        db.close();
        presureDbHelper.close();

        // Each call to onStartCommand therefore writes exactly one row.
        stopSelf();

        return START_STICKY;
    }



    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }



    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


}
