/*
 * Robolectric tests of the home-screen widget, fed through the "CurrentValues" preferences that
 * hold the latest reading in hPa. The first test covers the widget's life cycle. It is enabled by
 * broadcast, then drawn, then refreshed by its repeating alarm, then tapped to open the app, and
 * last disabled so that the alarm is cancelled. The second test checks how the units setting, the
 * correction and the normal value shape the texts and the weather icon.
 */
package com.melbetec.barometerinsblight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /**
     * Writes the reading the widget displays, always in hPa, whatever units are chosen.
     */
    private static void storeReading(float hPa) {
        Device.context().getSharedPreferences("CurrentValues", Context.MODE_PRIVATE).edit().putFloat("press", hPa).commit();
    }

    @Test
    public void showsTheReadingRefreshesOnTheAlarmAndOpensTheApp() throws Exception {
        Application app = (Application) Device.context();
        storeReading(1013.25f);
        Device.prefs().edit().putInt("pref_color_text_widget", 0xFFFFFF00)
                .putInt("pref_color_background_widget", 0xFF000080).commit();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The enable broadcast is what schedules the refresh alarm checked below.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, WidgetPressure.class));
        Device.idle();
        int id = widgets.createWidget(WidgetPressure.class, R.layout.widget_4x1);

        View widget = widgets.getViewFor(id);
        // 1013.25 hPa is about 760.0 mmHg and 29.92 inHg; the main text uses the default units,
        // and the side texts show the other two units.
        assertEquals("760 mmHg", text(widget, R.id.tvPressWidgetMain));
        assertEquals("1013 hPa", text(widget, R.id.tvPressWidgetLeft));
        assertEquals("29.9 inHg", text(widget, R.id.tvPressWidgetRight));
        // At 760 mmHg, equal to the default normal value, the icon is cloudy.
        assertEquals(R.mipmap.cloudy, shadowOf(widget.findViewById(R.id.imvWeatherIconWidget).getBackground()).getCreatedFromResId());
        assertEquals(0xFFFFFF00, ((TextView) widget.findViewById(R.id.tvPressWidgetMain)).getCurrentTextColor());
        assertEquals(0xFF000080, ((ColorDrawable) widget.findViewById(R.id.ll_widget).getBackground()).getColor());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // Repeats every 120000 ms, that is every two minutes.
        assertEquals(120000L, alarm.getIntervalMs());
        storeReading(1030f);
        // Firing the alarm's pending intent redraws the widget from the newly stored reading.
        alarm.operation.send();
        Device.idle();
        widget = widgets.getViewFor(id);
        // 1030 hPa is about 772.6 mmHg, shown as 773, and the higher pressure turns the icon
        // sunny.
        assertEquals("773 mmHg", text(widget, R.id.tvPressWidgetMain));
        assertEquals(R.mipmap.sunny, shadowOf(widget.findViewById(R.id.imvWeatherIconWidget).getBackground()).getCreatedFromResId());

        widget.findViewById(R.id.ll_widget).performClick();
        Device.idle();
        assertEquals(ActivityMain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Disabling the widget cancels the refresh alarm.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, WidgetPressure.class));
        Device.idle();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void mainTextFollowsTheUnitsWithTheCorrection() {
        storeReading(1013.25f);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(Device.context()));
        Device.prefs().edit().putString("pref_list_pressure_measure_units", "1")
                .putString("pref_edtext_correction_press", "2").commit();
        View widget = widgets.getViewFor(widgets.createWidget(WidgetPressure.class, R.layout.widget_4x1));
        // In units "1" the correction of 2 makes 1015.25 hPa, shown as 1015; the left text gives
        // the same corrected pressure as 761.5 mmHg, shown as 762.
        assertEquals("1015 hPa", text(widget, R.id.tvPressWidgetMain));
        assertEquals("762 mmHg", text(widget, R.id.tvPressWidgetLeft));

        Device.prefs().edit().putString("pref_list_pressure_measure_units", "2")
                .putString("pref_edtext_correction_press", "0.5")
                .putString("pref_edtext_norm_value_press", "30").commit();
        widget = widgets.getViewFor(widgets.createWidget(WidgetPressure.class, R.layout.widget_4x1));
        // 29.92 inHg plus the correction of 0.5 gives 30.42, shown as 30.4; the right text gives
        // the corrected value as about 772.7 mmHg, shown as 773.
        assertEquals("30.4 inHg", text(widget, R.id.tvPressWidgetMain));
        assertEquals("773 mmHg", text(widget, R.id.tvPressWidgetRight));
        // Against a normal value of 30 inHg, 30.4 still gives the cloudy icon.
        assertEquals(R.mipmap.cloudy, shadowOf(widget.findViewById(R.id.imvWeatherIconWidget).getBackground()).getCreatedFromResId());

        // a correction that is no number, such as a lone "-", counts as 0
        Device.prefs().edit().putString("pref_edtext_correction_press", "-").commit();
        widget = widgets.getViewFor(widgets.createWidget(WidgetPressure.class, R.layout.widget_4x1));
        // With the correction counted as 0, the plain 29.92 inHg is shown.
        assertEquals("29.9 inHg", text(widget, R.id.tvPressWidgetMain));
    }
}
