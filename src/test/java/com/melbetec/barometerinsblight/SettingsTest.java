/*
 * Robolectric tests that drive the settings screens through the main activity's navigation drawer
 * and check what each setting does. `open` lazily launches one activity per test and switches
 * screens on it. `tap` and `change` act on preferences. Changes that concern the status-bar
 * service are checked through the start and stop intents that the shadow application records.
 * Settings for the chart, colour and theme are checked on the pressure screen that reads them.
 */
package com.melbetec.barometerinsblight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/** The four settings screens, opened from ActivityMain's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    final Application app = (Application) Device.context();
    final ShadowApplication shadowApp = shadowOf(app);
    /**
     * Created by the first `open` call in a test and shared by every later `open`, so a second
     * `open` switches screens on the same activity rather than starting a new one.
     */
    ActivityController<ActivityMain> controller;

    @After
    public void close() {
        // Tests that never call `open` leave this null, so there is nothing to shut down.
        if (controller != null) controller.pause().stop().destroy();
    }

    private Fragment open(int drawerItem) {
        if (controller == null) controller = Device.launch();
        ActivityMain activity = controller.get();
        // Item positions run from 0 for the pressure screen up to 4 for the colour screen, as
        // these tests use them.
        activity.navigationDrawerFragment.drawerListView.performItemClick(null, drawerItem, drawerItem);
        // Without this the drawer's fragment transaction is still pending and `findFragmentById`
        // would return the previous screen.
        activity.getFragmentManager().executePendingTransactions();
        // Drops any services started by launching or switching, so `getNextStartedService`
        // afterwards sees only intents caused by the test's own actions.
        shadowApp.clearStartedServices();
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the preference's row in the settings list, as the user does. */
    private static void tap(PreferenceFragment screen, String key) {
        ListView list = screen.getView().findViewById(android.R.id.list);
        Preference preference = screen.findPreference(key);
        // Matches the row by identity with the preference object; if no row matches, nothing is
        // clicked and the test goes on silently.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) list.performItemClick(null, i, i);
        }
    }

    /** A new value chosen in the preference's dialog, which hands it to the listener first. */
    private static void change(Preference preference, String value) {
        // Only the listener runs; the preference's stored value is not changed, so later reads
        // still see the old value unless the test stores it itself.
        assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
    }

    private static void assertSettings(Intent intent, String units, String correction, String color,
                                       String size, String normal, String range) {
        assertEquals(ServicePressure.class.getName(), intent.getComponent().getClassName());
        // The default of 1 makes a missing extra fail, since the expected action is 0.
        assertEquals(0, intent.getIntExtra("intent_action", 1));
        assertEquals(units, intent.getStringExtra("intent_list_measure_units_press"));
        assertEquals(correction, intent.getStringExtra("intent_edtext_correction_press"));
        assertEquals(color, intent.getStringExtra("intent_list_icons_color_press"));
        assertEquals(size, intent.getStringExtra("intent_list_icons_size_press"));
        assertEquals(normal, intent.getStringExtra("intent_edtext_normal_value_press"));
        assertEquals(range, intent.getStringExtra("intent_edtext_normal_range_press"));
    }

    @Test
    public void pressureSettingsResendTheServiceItsSettings() {
        Device.prefs().edit().putString("pref_list_icons_size_press", "1").commit();
        PreferenceFragment screen = (PreferenceFragment) open(1);
        ListPreference units = (ListPreference) screen.findPreference("pref_list_pressure_measure_units");
        EditTextPreference correction = (EditTextPreference) screen.findPreference("pref_edtext_correction_press");
        EditTextPreference normal = (EditTextPreference) screen.findPreference("pref_edtext_norm_value_press");
        assertEquals("0", units.getValue());
        assertEquals("760", normal.getText());

        // An empty correction is sent to the service as "0", as the next assertions expect.
        correction.setText("");
        change(units, "1");
        // The size extra comes out as "0" here, although "1" was stored before the screen opened.
        assertSettings(shadowApp.getNextStartedService(), "1", "0", "0", "0", "760", "10");
        // `change` stores nothing, so the new units are stored here for the following intents.
        units.setValue("1");

        change(normal, "1013");
        assertSettings(shadowApp.getNextStartedService(), "1", "0", "0", "1", "1013", "10");
        // The 1013 above was never stored, so this intent carries the stored 760 again.
        change(correction, "");
        assertSettings(shadowApp.getNextStartedService(), "1", "0", "0", "1", "760", "10");

        // With the status-bar box off, a setting change stops the service instead of restarting
        // it.
        Device.prefs().edit().putBoolean("pref_chb_show_in_status_bar_press", false).commit();
        change(correction, "-1.5");
        assertNull(shadowApp.getNextStartedService());
        assertEquals(ServicePressure.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void statusBarCheckboxStartsAndStopsTheService() {
        Device.prefs().edit().putString("pref_list_icons_color_press", "4").commit();
        PreferenceFragment screen = (PreferenceFragment) open(2);
        // The box starts checked, so the first tap turns it off and stops the service; the second
        // turns it on and starts it with the stored settings, colour "4" among them.
        tap(screen, "pref_chb_show_in_status_bar_press");
        assertEquals(ServicePressure.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        tap(screen, "pref_chb_show_in_status_bar_press");
        assertSettings(shadowApp.getNextStartedService(), "0", "0", "4", "0", "760", "10");

        ListPreference color = (ListPreference) screen.findPreference("pref_list_icons_color_press");
        // A new icon colour restarts the service with the chosen value "2" rather than the stored
        // "4".
        change(color, "2");
        assertSettings(shadowApp.getNextStartedService(), "0", "0", "2", "0", "760", "10");
    }

    @Test
    public void iconSizeListFollowsTheUnits() {
        ListPreference size = (ListPreference) ((PreferenceFragment) open(2)).findPreference("pref_list_icons_size_press");
        // Under the default units the size list offers two entries.
        assertEquals(2, size.getEntryValues().length);

        Device.prefs().edit().putString("pref_list_pressure_measure_units", "2")
                .putString("pref_list_icons_size_press", "1").commit();
        // Opening the screen again rebuilds it from the new units "2", which leave a single size
        // entry and reset the stored "1" to "0".
        size = (ListPreference) ((PreferenceFragment) open(2)).findPreference("pref_list_icons_size_press");
        assertEquals(1, size.getEntryValues().length);
        assertEquals("0", size.getValue());
    }

    @Test
    public void chartSettingsAreClampedAndUsedByTheChart() {
        Device.addPressureSensor();
        Device.prefs().edit().putString("pref_edtext_chart_line_thickness", "20")
                .putString("pref_edtext_axes_line_thickness", "0.5")
                .putString("pref_edtext_grid_line_thickness", "")
                .putString("pref_edtext_axes_captions_size", "10")
                .putString("pref_edtext_axes_names_size", "30")
                .putString("pref_edtext_height_of_area", "150").commit();
        // Opening the chart screen rewrites out-of-range values: 20 falls to 15, 0.5 rises to 1,
        // empty becomes 0, and 30 falls to 25.
        open(3);
        assertEquals("15", Device.prefs().getString("pref_edtext_chart_line_thickness", null));
        assertEquals("1", Device.prefs().getString("pref_edtext_axes_line_thickness", null));
        assertEquals("0", Device.prefs().getString("pref_edtext_grid_line_thickness", null));
        assertEquals("25", Device.prefs().getString("pref_edtext_axes_names_size", null));

        FragmentPressure pressure = (FragmentPressure) open(0);
        // The stored area height of 150 gives a plot 450 pixels high.
        assertEquals(450, pressure.PressurePlot.getLayoutParams().height);
        // Text sizes come out at twice the stored number here: captions 10 give 20, and names
        // clamped to 25 give 50.
        assertEquals(20f, pressure.PressurePlot.getGraphWidget().getDomainLabelPaint().getTextSize(), 0f);
        assertEquals(50f, pressure.PressurePlot.getDomainLabelWidget().getLabelPaint().getTextSize(), 0f);

        // a lone decimal point counts as 0: the chart clamps it, and the settings screen too
        Device.prefs().edit().putString("pref_edtext_axes_captions_size", ".").commit();
        pressure = (FragmentPressure) open(0);
        // The "." counts as 0 and is clamped to 5, which gives a text size of 10.
        assertEquals(10f, pressure.PressurePlot.getGraphWidget().getDomainLabelPaint().getTextSize(), 0f);
        open(3);
        // The settings screen writes the clamped 5 back in place of the ".".
        assertEquals("5", Device.prefs().getString("pref_edtext_axes_captions_size", null));
    }

    @Test
    public void chosenColourIsStoredAndShown() throws Exception {
        Sensor sensor = Device.addPressureSensor();
        PreferenceFragment screen = (PreferenceFragment) open(4);
        tap(screen, "pref_color_indic_pressure");
        // Tapping the colour row opens the text dialog built by the colour preference; its only
        // view is the input field.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        // The field starts with the XML default written as `#AARRGGBB`.
        assertEquals("#FF00BCD4", input.getText().toString());
        input.setText("#FF123456");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click on the positive button run before the stored int is read.
        Device.idle();
        assertEquals(0xFF123456, Device.prefs().getInt("pref_color_indic_pressure", 0));

        FragmentPressure pressure = (FragmentPressure) open(0);
        // A reading has to arrive and the screen has to refresh before the text takes its colour.
        Device.report(sensor, 1013.25f);
        Device.tick();
        assertEquals(0xFF123456, pressure.tvPressure.getCurrentTextColor());
    }

    @Test
    public void themeSettingSwitchesLightAndDark() {
        Device.addPressureSensor();
        Device.prefs().edit().putString("pref_color_app_theme", "1").commit();
        FragmentPressure pressure = (FragmentPressure) open(0);
        // Theme "1" keeps `AppBaseTheme` on the activity and gives the main layout the dark
        // material background.
        assertEquals(R.style.AppBaseTheme, (int) shadowOf(controller.get()).callGetThemeResId());
        assertEquals(app.getResources().getColor(androidx.appcompat.R.color.background_material_dark),
                ((ColorDrawable) pressure.llMain.getBackground()).getColor());
    }
}
