/*
 * Static helpers shared by the tests. They reach Robolectric's application context, default
 * preferences and sensor manager, register and feed a fake pressure sensor, and run the main
 * looper. They also launch ActivityMain as the launcher does and seed the chart table. A test adds
 * the sensor and rows first, launches, then reports readings and ticks.
 */
package com.melbetec.barometerinsblight;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Test helper: the pressure sensor in Robolectric's sensor manager, the settings and the app's start. */
final class Device {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    static SensorManager sensorManager() {
        return (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Call before launch so the screen finds the sensor when it starts.
     */
    static Sensor addPressureSensor() {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadowOf(sensorManager()).addSensor(sensor);
        return sensor;
    }

    /**
     * Reaches only listeners already registered; the one-element array is the pressure in hPa.
     */
    static void report(Sensor sensor, float hPa) {
        shadowOf(sensorManager()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensor, new float[] {hPa}).build());
    }

    /** Lets the main screen's 500 ms timer post its update, then runs it. */
    static void tick() throws InterruptedException {
        // 1100 ms spans more than two 500 ms periods, so at least one update is pending when the
        // looper idles.
        Thread.sleep(1100);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ActivityMain as the launcher starts it. */
    static ActivityController<ActivityMain> launch() {
        // Uses the manifest's launcher intent; setup() brings the activity to the resumed state.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return Robolectric.buildActivity(ActivityMain.class, launch).setup();
    }

    /** Appends rows to values_for_chart as ServiceWriteToDB writes them, one every 4 minutes. */
    static void storeRows(float... hPa) {
        SQLiteDatabase db = new DataBase(context()).getWritableDatabase();
        // Starts one interval per row before now so that, with the pre-increment below, the last
        // row falls on the current time. For three values the rows are at now-480000, now-240000
        // and now.
        long time = System.currentTimeMillis() - hPa.length * 240000L;
        for (float value : hPa) {
            ContentValues cv = new ContentValues();
            cv.put("time", time += 240000L);
            cv.put("press", value);
            // The second argument is only the null-column name SQLite's insert uses for an empty
            // row; each row here has two values.
            db.insert("values_for_chart", "time", cv);
        }
        db.close();
    }
}
