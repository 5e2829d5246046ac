/*
 * Runs the app once on the host JVM. It registers a fake pressure sensor, launches the main
 * activity and delivers one reading. It then waits for the screen's timer and prints the views
 * that hold the reading, status, trend and chart caption.
 */
package com.melbetec.barometerinsblight;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The app's start on this host (not a test; the test command leaves it out): launches ActivityMain
 * through the manifest's launcher intent under Robolectric, with a pressure sensor in Robolectric's
 * sensor manager reporting -Dpressure (hPa), and prints what the main screen shows.
 * Run: mvn -q test -Dtest=AppStart -Dpressure=1013.25
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Without -Dpressure the reading is 1013.25 hPa. A value that is not a number makes
        // parseFloat throw before anything starts.
        float hPa = Float.parseFloat(System.getProperty("pressure", "1013.25"));
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensorManager = shadowOf(sensorManager);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        // The sensor has to be registered before launch, because the main screen looks it up when
        // it starts; otherwise it shows only its no-sensor message.
        shadowSensorManager.addSensor(sensor);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume, so the pressure screen and
        // its sensor listener exist before the event below.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, launch).setup();
        ActivityMain activity = controller.get();

        // Only listeners registered at this moment receive the event; its single value is the
        // pressure in hPa.
        shadowSensorManager.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensor, new float[] {hPa}).build());
        // Real time has to pass for the screen's periodic update to be posted. Idling the main
        // looper then runs it, so the text views hold the new reading.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Main screen at " + hPa + " hPa:");
        System.out.println("  reading: " + text(activity, R.id.tvPressure) + " "
                + text(activity, R.id.tvPressureMUup) + text(activity, R.id.tvPressureMUdw));
        System.out.println("  status:  " + text(activity, R.id.tvStatus));
        System.out.println("  trend:   " + text(activity, R.id.tvChange) + ": " + text(activity, R.id.tvUpDown));
        System.out.println("  chart:   " + text(activity, R.id.tvShowChart));
        controller.pause().stop().destroy();
    }

    /**
     * Throws if the id is missing or is not a TextView, which ends the run with an exception.
     */
    private static String text(ActivityMain activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
