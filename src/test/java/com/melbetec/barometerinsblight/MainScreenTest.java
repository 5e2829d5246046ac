/*
 * Drives the pressure screen through ActivityMain with a fake sensor, settings written into the
 * default preferences and rows seeded into the chart table. Each test sets preferences and rows
 * before start(), because the screen reads them when it is created. It then reports readings and
 * ticks the looper so the periodic update writes the views. The checks cover unit conversion and
 * correction, the normal band and its icon, the trend against a stored row, the chart's span and
 * sampling, saved text zoom and the range fields' validation.
 */
package com.melbetec.barometerinsblight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main screen's reading, trend and chart, as ActivityMain shows them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Set by start() and torn down in close(), which a test may also call itself before starting
     * again.
     */
    ActivityController<ActivityMain> controller;
    FragmentPressure screen;

    private FragmentPressure start() {
        controller = Device.launch();
        screen = (FragmentPressure) controller.get().getFragmentManager().findFragmentById(R.id.container);
        return screen;
    }

    @After
    public void close() {
        // Null when a test failed before start(), in which case nothing is torn down.
        if (controller != null) controller.pause().stop().destroy();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static int iconOf(View view) {
        // The resource id the background drawable was loaded from, which identifies the weather
        // icon shown.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsCorrectedReadingStatusAndForecast() throws Exception {
        // 1013.25 hPa is 760.0 mmHg, so a correction of 2 gives 762.0, equal to the normal value
        // set here.
        Device.prefs().edit().putString("pref_edtext_correction_press", "2")
                .putString("pref_edtext_norm_value_press", "762").commit();
        Sensor sensor = Device.addPressureSensor();
        start();
        Device.report(sensor, 1013.25f);
        Device.tick();

        assertEquals("762.0", text(screen.tvPressure));
        assertEquals("mm", text(screen.tvPressureMUup));
        assertEquals("Hg", text(screen.tvPressureMUdw));
        assertEquals("Normal pressure", text(screen.tvStatus));
        assertEquals(Color.GREEN, screen.tvStatus.getCurrentTextColor());
        assertEquals(R.mipmap.cloudy, iconOf(screen.imvWeatherIcon));

        // Tapping the icon shows the forecast as a toast and vibrates for 50 ms.
        screen.imvWeatherIcon.performClick();
        assertEquals("Forecast: changeable, cloudy", ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = (Vibrator) Device.context().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(50, shadowOf(vibrator).getMilliseconds());

        // in hPa the correction is added once to each reading, however many ticks pass
        Device.prefs().edit().putString("pref_list_pressure_measure_units", "1").commit();
        Device.tick();
        Device.tick();
        // 1013.25 + 2 = 1015.25, shown to one decimal as 1015.3 after both ticks.
        assertEquals("1015.3", text(screen.tvPressure));
    }

    @Test
    public void settingsThatAreNotNumbersCountAsZero() throws Exception {
        // With both settings counted as 0, the reading is the plain 760.0 mmHg, far above a normal
        // value of 0, hence high.
        Device.prefs().edit().putString("pref_edtext_correction_press", "-")
                .putString("pref_edtext_norm_value_press", ".").commit();
        Sensor sensor = Device.addPressureSensor();
        start();
        Device.report(sensor, 1013.25f);
        Device.tick();
        assertEquals("760.0", text(screen.tvPressure));
        assertEquals("High pressure", text(screen.tvStatus));
    }

    @Test
    public void convertsUnitsAndPlacesBandEdges() throws Exception {
        Sensor sensor = Device.addPressureSensor();
        start();
        // units, normal value, range, reading in hPa -> text, status, icon
        Object[][] cases = {
                {"1", "1013", "10", 1008f, "1008.0", "Normal pressure", R.mipmap.cloudy},
                {"1", "1013", "10", 1007.9f, "1007.9", "Low pressure", R.mipmap.rainny},
                {"1", "1013", "10", 1018.1f, "1018.1", "High pressure", R.mipmap.sunny},
                {"0", "760", "10", 1000f, "750.1", "Low pressure", R.mipmap.rainny},
                {"2", "30", "1", 1013.25f, "29.92", "Normal pressure", R.mipmap.cloudy},
        };
        // For a normal value of 1013 and range 10, 1008.0 is normal, 1007.9 low and 1018.1 high,
        // consistent with a band of half the range on each side. 1000 hPa is 750.06 mmHg, below
        // 755. In inches 1013.25 hPa is 29.92, shown with two decimals and inside 29.5 to 30.5.
        for (Object[] c : cases) {
            Device.prefs().edit().putString("pref_list_pressure_measure_units", (String) c[0])
                    .putString("pref_edtext_norm_value_press", (String) c[1])
                    .putString("pref_edtext_norm_range_press", (String) c[2]).commit();
            // Settings are read on each tick, so changing them between reports takes effect
            // without restarting the screen.
            Device.report(sensor, (Float) c[3]);
            Device.tick();
            assertEquals(c[4], text(screen.tvPressure));
            assertEquals(c[5], text(screen.tvStatus));
            assertEquals(c[6], iconOf(screen.imvWeatherIcon));
        }
        // The last case used inches, whose upper label is "in"; switching back to hPa changes the
        // lower label.
        assertEquals("in", text(screen.tvPressureMUup));
        Device.prefs().edit().putString("pref_list_pressure_measure_units", "1").commit();
        Device.report(sensor, 1000f);
        Device.tick();
        assertEquals("hPa", text(screen.tvPressureMUdw));
    }

    @Test
    public void withoutSensorShowsOnlyTheMessage() {
        start();
        assertEquals("Pressure sensor not found", text(screen.tvPressure));
        assertEquals(View.GONE, screen.tvStatus.getVisibility());
        assertEquals(View.GONE, screen.PressurePlot.getVisibility());
        assertEquals(View.GONE, screen.imvWeatherIcon.getVisibility());
    }

    /** The main screen over a table of equal stored readings, as the alarm leaves them. */
    private Sensor startWithRowsOf1000hPa(int count) {
        // All rows hold 1000 hPa and are stored before start(), so the screen reads them when it
        // is created.
        float[] rows = new float[count];
        java.util.Arrays.fill(rows, 1000f);
        Device.storeRows(rows);
        Sensor sensor = Device.addPressureSensor();
        start();
        return sensor;
    }

    @Test
    public void trendComparesWithTheStoredRowOfThePeriod() throws Exception {
        Sensor sensor = startWithRowsOf1000hPa(50);
        // Progress 1 of the period bar is the default three-hour period.
        assertEquals(1, screen.sbTimeRange1.getProgress());
        assertEquals("Change for 3 hours", text(screen.tvChange));

        // 10 hPa above the stored 1000 is 7.5 mmHg. The text shows only the size of the change,
        // while DeltaValue1 carries its sign.
        Device.report(sensor, 1010f);
        Device.tick();
        assertEquals("7.5 mmHg", text(screen.tvUpDown));
        assertEquals(View.VISIBLE, screen.imvUpDown.getVisibility());
        assertTrue(screen.DeltaValue1 > 0);

        Device.report(sensor, 990f);
        Device.tick();
        assertEquals("7.5 mmHg", text(screen.tvUpDown));
        assertTrue(screen.DeltaValue1 < 0);

        // A reading equal to the stored row gives no change and hides the arrow.
        Device.report(sensor, 1000f);
        Device.tick();
        assertEquals("no change", text(screen.tvUpDown));
        assertEquals(View.GONE, screen.imvUpDown.getVisibility());
    }

    @Test
    public void trendNeedsRowsReachingBackThePeriod() throws Exception {
        Sensor sensor = startWithRowsOf1000hPa(20);
        Device.report(sensor, 1001f);
        Device.tick();
        // 3 hours reach 45 rows back: 20 rows are too few
        assertEquals("no change", text(screen.tvUpDown));

        // Moving the bar updates the caption at once; the trend waits for the next tick.
        screen.sbTimeRange1.setProgress(0);
        assertEquals("Change for 1 hour", text(screen.tvChange));
        Device.tick();
        // One hour reaches 15 rows back, within the 20 stored. 1 hPa above 1000 is 0.75 mmHg,
        // shown as 0.8.
        assertEquals("0.8 mmHg", text(screen.tvUpDown));
    }

    @Test
    public void emptyTableGivesNoTrendAndAToast() throws Exception {
        Sensor sensor = Device.addPressureSensor();
        start();
        // The empty table is reported as a toast while the screen starts.
        assertEquals("Data is not collected yet", ShadowToast.getTextOfLatestToast());
        Device.report(sensor, 1010f);
        Device.tick();
        assertEquals("no change", text(screen.tvUpDown));
    }

    @Test
    public void chartPlotsStoredRowsOverTheChosenSpan() throws Exception {
        float[] rows = new float[200];
        // Row i holds 1000 + i·0.1 hPa, so the newest row, 199, holds 1019.9.
        for (int i = 0; i < rows.length; i++) rows[i] = 1000f + i * 0.1f;
        Device.storeRows(rows);
        Device.addPressureSensor();
        start();

        // The series holds 93 points, the last being the newest row. Each point is converted from
        // hPa to mmHg as value × 100 × 0.0075006.
        assertEquals(93, screen.PressureSeries.size());
        assertEquals(1019.9f * 100 * 0.0075006f, screen.PressureSeries.getY(92).floatValue(), 0.001f);
        assertEquals(1019.8f * 100 * 0.0075006f, screen.PressureSeries.getY(91).floatValue(), 0.001f);
        long right = screen.PressureSeries.getX(92).longValue();
        assertEquals(right, screen.PressurePlot.getDomainRightMax().longValue());
        // The domain spans exactly six hours back from the newest point.
        assertEquals(right - 6 * 3600000L, screen.PressurePlot.getDomainLeftMin().longValue());
        assertEquals("Time, h", screen.PressurePlot.getDomainLabel());
        assertEquals("Pressure, mmHg", screen.PressurePlot.getRangeLabel());
        assertEquals("Chart for the last 6 hours", text(screen.tvShowChart));

        // 12 hours take every second row
        screen.sbTimeRange.setProgress(1);
        assertEquals("Chart for the last 12 hours", text(screen.tvShowChart));
        // Counting every second row from the newest, point 92 is row 199 and point 91 is row 197,
        // which holds 1019.7 hPa.
        assertEquals(1019.7f * 100 * 0.0075006f, screen.PressureSeries.getY(91).floatValue(), 0.001f);
        assertEquals(right - 12 * 3600000L, screen.PressurePlot.getDomainLeftMin().longValue());

        // a day needs more than 372 rows
        ShadowToast.reset();
        // With 200 rows the toast appears and the points read 0.
        screen.sbTimeRange.setProgress(2);
        assertEquals("Data is not collected yet", ShadowToast.getTextOfLatestToast());
        assertEquals(0f, screen.PressureSeries.getY(92).floatValue(), 0f);
    }

    @Test
    public void zoomChangesTheReadingSizeAndKeepsIt() throws Exception {
        Device.addPressureSensor();
        start();
        // 65 is the starting size, and one zoom-in step takes it to 80.
        assertEquals(65f, screen.tvPressure.getTextSize(), 0.01f);
        screen.imvZoomIn.performClick();
        assertEquals(80f, screen.tvPressure.getTextSize(), 0.01f);
        assertEquals(23f, screen.tvStatus.getTextSize(), 0.01f);
        // Closing and starting again shows the chosen size was saved and is read back on start.
        close();

        start();
        assertEquals(80f, screen.tvPressure.getTextSize(), 0.01f);
        // Five steps down from 80 stop at 50, with the status text at 18.
        for (int i = 0; i < 5; i++) screen.imvZoomOut.performClick();
        assertEquals(50f, screen.tvPressure.getTextSize(), 0.01f);
        assertEquals(18f, screen.tvStatus.getTextSize(), 0.01f);
    }

    @Test
    public void refreshChecksFromAndTo() throws Exception {
        Device.addPressureSensor();
        start();
        EditText from = screen.etFrom, to = screen.etTo;
        // The fields start at the bounds of the default six-hour span.
        assertEquals("450", text(from));
        assertEquals("850", text(to));

        from.setText("740");
        to.setText("780");
        ShadowToast.reset();
        screen.imvRefresh.performClick();
        // A valid pair raises no toast and becomes the chart's range bounds.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(740f, screen.PressurePlot.getRangeBottomMin().floatValue(), 0f);
        assertEquals(780f, screen.PressurePlot.getRangeTopMax().floatValue(), 0f);

        from.setText("");
        // An empty field is rejected with a toast, and From goes back to 450.
        screen.imvRefresh.performClick();
        assertEquals("The field can not be empty", ShadowToast.getTextOfLatestToast());
        assertEquals("450", text(from));

        from.setText("100");
        screen.imvRefresh.performClick();
        assertEquals("Enter a value from 450 to 850", ShadowToast.getTextOfLatestToast());
        assertEquals("450", text(from));
        assertEquals(450f, screen.PressurePlot.getRangeBottomMin().floatValue(), 0f);

        // a lone decimal point is no number, so it is out of range, on refresh and on a new span
        from.setText(".");
        screen.imvRefresh.performClick();
        assertEquals("450", text(from));
        to.setText(".");
        // Changing the span validates the fields too. For the new span the allowed range is 455 to
        // 855, and the invalid To field is reset to 455.
        screen.sbTimeRange.setProgress(1);
        assertEquals("Enter a value from 455 to 855", ShadowToast.getTextOfLatestToast());
        assertEquals("455", text(to));

        from.setText("800");
        to.setText("790");
        screen.imvRefresh.performClick();
        // A From value above To is rejected with its own toast.
        assertEquals("The From value must be less than the To value", ShadowToast.getTextOfLatestToast());
        assertEquals(790f, screen.PressurePlot.getRangeBottomMin().floatValue(), 0f);
    }
}
