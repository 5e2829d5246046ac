/*
 * Runs the notification service and the two recording services under Robolectric. The notification
 * service takes its settings as intent extras, listens to the sensor and posts a foreground
 * notification. Its title, small icon and weather icon follow unit, correction, size, colour and
 * the normal value. Creating it schedules an alarm every 4 minutes that starts one service storing
 * the current reading in preferences and another copying it into the chart table. Without a sensor
 * both the notification service and the reader stop themselves.
 */
package com.melbetec.barometerinsblight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/** The status-bar notification and the background recording. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Builds a start intent carrying every setting as a string. The normal value 760 and range 10
     * are fixed for all callers, and a test can remove one extra to leave the set incomplete.
     */
    private static Intent settings(String units, String correction, String color, String size) {
        return new Intent(Device.context(), ServicePressure.class)
                .putExtra("intent_action", 0)
                .putExtra("intent_list_measure_units_press", units)
                .putExtra("intent_edtext_correction_press", correction)
                .putExtra("intent_list_icons_color_press", color)
                .putExtra("intent_list_icons_size_press", size)
                .putExtra("intent_edtext_normal_value_press", "760")
                .putExtra("intent_edtext_normal_range_press", "10");
    }

    @Test
    public void mainScreenStartsTheNotificationOfTheReading() {
        Sensor sensor = Device.addPressureSensor();
        Device.prefs().edit().putString("pref_edtext_correction_press", "2")
                .putString("pref_list_icons_color_press", "3").commit();
        // Launching the main screen starts ServicePressure with its settings. Robolectric only
        // records the start, so the service is built from the recorded intent.
        Device.launch();
        Intent started = shadowOf((Application) Device.context()).getNextStartedService();
        assertEquals(ServicePressure.class.getName(), started.getComponent().getClassName());

        ServicePressure service = Robolectric.buildService(ServicePressure.class, started).create().startCommand(0, 1).get();
        // 1013.25 hPa is 760.0 mmHg, and the correction of 2 gives 762.0, which picks the matching
        // small icon.
        Device.report(sensor, 1013.25f);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(3, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("762.0 mmHg", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Current pressure", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.mipmap.isg762, notification.getSmallIcon().getResId());
        assertEquals(R.mipmap.cloudy, service.iconResource);
    }

    @Test
    public void notificationWaitsForEverySetting() {
        Sensor sensor = Device.addPressureSensor();
        Intent partial = settings("1", "0", "0", "0");
        // With one extra missing, readings produce no notification.
        partial.removeExtra("intent_edtext_normal_range_press");
        ServiceController<ServicePressure> controller = Robolectric.buildService(ServicePressure.class, partial).create().startCommand(0, 1);
        Device.report(sensor, 1020f);
        assertNull(shadowOf(controller.get()).getLastForegroundNotification());

        // A second start with the full set is enough for the next reading to post. The normal
        // value 760 is compared in hPa here, so 1020 hPa is high and sunny.
        controller.withIntent(settings("1", "0", "0", "0")).startCommand(0, 2);
        Device.report(sensor, 1020f);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("1020.0 hPa", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(R.mipmap.sunny, controller.get().iconResource);

        // a correction that is no number, such as a lone "-", counts as 0
        controller.withIntent(settings("1", "-", "0", "0")).startCommand(0, 3);
        Device.report(sensor, 1021f);
        notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("1021.0 hPa", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void withoutSensorTheServicesStopThemselves() {
        ServicePressure pressure = Robolectric.buildService(ServicePressure.class, settings("0", "0", "0", "0")).create().startCommand(0, 1).get();
        assertTrue(shadowOf(pressure).isStoppedBySelf());
        // Started without an intent, the reader also stops when it finds no sensor.
        ServiceWriteCurrPress current = Robolectric.buildService(ServiceWriteCurrPress.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(current).isStoppedBySelf());
    }

    @Test
    public void iconFollowsUnitSizeColourAndRange() {
        // Built but never created, so the fields can be set directly and computeIconResource
        // called on its own.
        ServicePressure service = Robolectric.buildService(ServicePressure.class).get();
        // hPa reading, correction, unit, size, colour -> icon
        Object[][] cases = {
                {1013.25f, 0f, 0, 0, 0, R.mipmap.is760},
                {1013.25f, 2f, 0, 0, 0, R.mipmap.is762},
                {1013.25f, 0f, 0, 1, 1, R.mipmap.ib760},
                {960f, 0f, 0, 0, 5, R.mipmap.immin},
                {1060f, 0f, 0, 1, 4, R.mipmap.irmax},
                {1013.25f, 0f, 1, 0, 2, R.mipmap.isy1013},
                {960f, 0f, 1, 0, 2, R.mipmap.iymin_hpa},
                {1013.25f, 0f, 2, 0, 3, R.mipmap.isg299},
                {1013.25f, 1.5f, 2, 0, 3, R.mipmap.igmax_inhg},
                {1013.25f, 0f, 1, 1, 0, 0},
                {1013.25f, 0f, 0, 0, 6, 0},
        };
        // Readings are converted to the unit before the correction is added. 1013.25 hPa is 760
        // mmHg, or 762 with a correction of 2. It is also 29.92 inHg, or 31.42 with 1.5, which
        // gives the top inHg icon. 960 and 1060 hPa get the bottom and top mmHg icons.
        // Combinations without an icon, such as size 1 in hPa or colour 6, return 0.
        for (Object[] c : cases) {
            service.pressureReading = (Float) c[0];
            service.correctedValue = (Float) c[1];
            service.unitIndex = (Integer) c[2];
            service.sizeIndex = (Integer) c[3];
            service.colorIndex = (Integer) c[4];
            assertEquals(c[5], service.computeIconResource());
        }
    }

    @Test
    public void alarmRecordsAReadingEveryFourMinutes() throws Exception {
        Sensor sensor = Device.addPressureSensor();
        Application app = (Application) Device.context();
        Robolectric.buildService(ServicePressure.class, settings("0", "0", "0", "0")).create();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Creating the service alone schedules the repeating alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(240000L, alarm.getIntervalMs());
        // Sending the alarm's intent starts both services, the table writer first and then the
        // reader.
        alarm.operation.send();
        Device.idle();

        Intent toDb = shadowOf(app).getNextStartedService();
        Intent current = shadowOf(app).getNextStartedService();
        assertEquals(ServiceWriteToDB.class.getName(), toDb.getComponent().getClassName());
        assertEquals(ServiceWriteCurrPress.class.getName(), current.getComponent().getClassName());

        ServiceWriteCurrPress reader = Robolectric.buildService(ServiceWriteCurrPress.class, current).create().startCommand(0, 1).get();
        Device.report(sensor, 1009.5f);
        // The reader stores the reading in the "CurrentValues" preferences under "press" and stops
        // after one reading.
        assertEquals(1009.5f, app.getSharedPreferences("CurrentValues", Context.MODE_PRIVATE).getFloat("press", 0), 0f);
        assertTrue(shadowOf(reader).isStoppedBySelf());

        // The writer runs after the reader here, and its single row carries 1009.5 and a time
        // within a minute of now.
        ServiceWriteToDB writer = Robolectric.buildService(ServiceWriteToDB.class, toDb).create().startCommand(0, 1).get();
        assertTrue(shadowOf(writer).isStoppedBySelf());
        SQLiteDatabase db = new DataBase(app).getReadableDatabase();
        Cursor cursor = db.query("values_for_chart", new String[] {"time", "press"}, null, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(1009.5f, cursor.getFloat(1), 0f);
        assertTrue(Math.abs(System.currentTimeMillis() - cursor.getLong(0)) < 60000);
        cursor.close();
        db.close();
    }
}
