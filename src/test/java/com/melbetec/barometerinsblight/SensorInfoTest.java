/*
 * Opens the sensor-info activity the way the drawer does and checks what it shows. With a sensor
 * it lists the sensor's properties with units; without one it shows a message. Text colours follow
 * the theme preference, and the Up item finishes the activity.
 */
package com.melbetec.barometerinsblight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

/** The sensor-info screen, opened from ActivityMain's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SensorInfoTest {

    /**
     * Robolectric records the started activity but does not run it, so the recorded intent is
     * taken from the application shadow and the activity is built from it here.
     */
    private static ActivitySensorInfo openFromDrawer() {
        ActivityMain main = Device.launch().get();
        main.navigationDrawerFragment.drawerListView.performItemClick(null, 5, 5);
        Intent intent = shadowOf((Application) Device.context()).getNextStartedActivity();
        return Robolectric.buildActivity(ActivitySensorInfo.class, intent).setup().get();
    }

    private static String text(ActivitySensorInfo activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSensorAndClosesOnUp() {
        Sensor sensor = Device.addPressureSensor();
        // Properties that have no shadow setter are written into the sensor's fields by
        // reflection.
        shadowOf(sensor).setName("BMP280 Pressure");
        shadowOf(sensor).setMaximumRange(1100f);
        shadowOf(sensor).setMinDelay(40000);
        ReflectionHelpers.setField(sensor, "mVendor", "Bosch");
        ReflectionHelpers.setField(sensor, "mPower", 0.5f);
        ReflectionHelpers.setField(sensor, "mResolution", 0.01f);
        ReflectionHelpers.setField(sensor, "mVersion", 2);
        // With theme "1" the label colour checked below is white; withoutSensorSaysSo, on the
        // default theme, finds black.
        Device.prefs().edit().putString("pref_color_app_theme", "1").commit();

        ActivitySensorInfo info = openFromDrawer();
        assertEquals(" BMP280 Pressure", text(info, R.id.tvSensorNameP));
        assertEquals(" Bosch", text(info, R.id.tvSensorVendorP));
        assertEquals(" 0.5 mA", text(info, R.id.tvSensorPowerP));
        assertEquals(" 1100.0 hpa", text(info, R.id.tvSensorRangeP));
        assertEquals(" 0.01 hpa", text(info, R.id.tvSensorResolutionP));
        // The minimum delay of 40000 µs is shown in milliseconds.
        assertEquals(" 40 ms", text(info, R.id.tvSensorDelayP));
        assertEquals(" 2", text(info, R.id.tvSensorVersion));
        // 6 is the value of Sensor.TYPE_PRESSURE.
        assertEquals(" 6", text(info, R.id.tvSensorType));
        assertEquals(View.GONE, info.findViewById(R.id.tvNoSensor).getVisibility());
        assertEquals(Color.WHITE, ((TextView) info.findViewById(R.id.textView23)).getCurrentTextColor());

        // The home item is handled and finishes the activity.
        assertTrue(info.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(info.isFinishing());
    }

    @Test
    public void withoutSensorSaysSo() {
        // With no sensor registered, the message shows and the details block is hidden.
        ActivitySensorInfo info = openFromDrawer();
        assertEquals(View.VISIBLE, info.findViewById(R.id.tvNoSensor).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.llSensorInfo).getVisibility());
        assertEquals(Color.BLACK, ((TextView) info.findViewById(R.id.tvSensorNameP)).getCurrentTextColor());
    }
}
