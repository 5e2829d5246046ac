/*
 * Takes one reading from the default pressure sensor and stores it. onCreate finds the sensor and,
 * on Android O and later, promotes the service to the foreground. onStartCommand registers the
 * listener, and the first pressure event writes the value to the "CurrentValues" preferences under
 * "press" and stops the service. onDestroy then unregisters the listener.
 */
package com.melbetec.barometerinsblight;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class ServiceWriteCurrPress extends Service implements SensorEventListener
{

    public SensorManager sensorManager;
    public Sensor sensor;
    /**
     * Last reading in hPa, the unit the platform uses for pressure sensor events.
     */
    public float pressure;



    @Override
    public void onCreate()
    {
        super.onCreate();

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel("channel_6",
                                                                  "Background Service 3",
                                                                  NotificationManager.IMPORTANCE_HIGH);

            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

            manager.createNotificationChannel(channel);

            NotificationCompat.Builder nfBuilder = new NotificationCompat.Builder(this, "channel_6");
            nfBuilder.setPriority(NotificationManager.IMPORTANCE_HIGH);
            nfBuilder.setCategory(Notification.CATEGORY_SERVICE);
            Notification notification = nfBuilder.build();

            // A foreground service needs a notification on a registered channel, so the channel is
            // created before the notification is built; id 6 identifies this service's
            // notification.
            startForeground(6, notification);
        }
    }




    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        super.onStartCommand(intent, flags, startId);

        // Without a barometer the service stops at once and never registers a listener, so no
        // value is written.
        if (sensor == null) stopSelf();
        if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);

        // START_STICKY asks the system to recreate the service if its process is killed while it
        // is still started.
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
        sensorManager.unregisterListener(this);
    }



    @Override
    public void onSensorChanged(SensorEvent event)
    {
        if (event.sensor.getType() == Sensor.TYPE_PRESSURE)
        {
            pressure = event.values[0];

            SharedPreferences currentValuesSP = getSharedPreferences("CurrentValues", MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = currentValuesSP.edit();
            editor.putFloat("press",pressure);
            // commit writes synchronously, so the value is stored before stopSelf ends the
            // service.
            editor.commit();

            // one reading is enough
            stopSelf();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}





}
