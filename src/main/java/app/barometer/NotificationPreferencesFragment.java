/*
 * Shows the status-bar notification settings and tells the pressure service when they change. Each
 * listener rereads measure units, correction, normal value and normal range from default shared
 * preferences. It puts these, with the icon color and size, into an intent tagged with action 0,
 * then starts the service when the status-bar checkbox is ticked and stops it otherwise. onCreate
 * must run before any listener fires, because the listeners use the preference fields it sets. The
 * stored units value also decides which list of icon sizes is offered.
 */
package app.barometer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.melbetec.barometerinsblight.R;
import com.melbetec.barometerinsblight.ServicePressure;

public final class NotificationPreferencesFragment extends PreferenceFragment
{
    /**
     * The three preference fields are set in onCreate. The four string fields are refreshed from
     * shared preferences on every listener call, with defaults "0", "0", "760" and "10".
     */
    public ListPreference iconsColorPref;
    public ListPreference iconsSizePref;
    public String measureUnits;
    public String correction;
    public String normalValue;
    public String normalRange;
    public CheckBoxPreference showInStatusBarPref;
    public SharedPreferences prefs;
    /**
     * Handles clicks on the status-bar checkbox. The checked state read here decides whether the
     * service is started or stopped.
     */
    public final Preference.OnPreferenceClickListener clickListener = new Preference.OnPreferenceClickListener()
    {
        @Override
        public final boolean onPreferenceClick(final Preference preference)
        {
            final Intent intent = new Intent(getActivity().getApplicationContext(), ServicePressure.class);
            intent.putExtra("intent_action", 0);
            prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            measureUnits = prefs.getString("pref_list_pressure_measure_units", "0");
            correction = prefs.getString("pref_edtext_correction_press", "0");
            normalValue = prefs.getString("pref_edtext_norm_value_press", "760");
            normalRange = prefs.getString("pref_edtext_norm_range_press", "10");
            // Only the checkbox key is handled. A click on any other preference sends nothing.
            switch (preference.getKey())
            {
            case "pref_chb_show_in_status_bar_press":
                intent.putExtra("intent_list_measure_units_press", measureUnits);
                intent.putExtra("intent_edtext_correction_press", correction);
                intent.putExtra("intent_list_icons_color_press", iconsColorPref.getValue());
                intent.putExtra("intent_list_icons_size_press", iconsSizePref.getValue());
                intent.putExtra("intent_edtext_normal_value_press", normalValue);
                intent.putExtra("intent_edtext_normal_range_press", normalRange);
                // parseInt throws NumberFormatException if the stored units value is not an
                // integer. Units 1 or 2 overwrite the size extra with "0", and units 0 put the
                // selected size again. Any other index keeps the size put above. For example,
                // units "2" sends size "0" whatever the list shows.
                int unitIndex = Integer.parseInt(measureUnits);
                if (unitIndex == 1 || unitIndex == 2)
                {
                    intent.putExtra("intent_list_icons_size_press", "0");
                }
                if (unitIndex == 0)
                {
                    intent.putExtra("intent_list_icons_size_press", iconsSizePref.getValue());
                }
                // Both tests read the same checkbox state, so exactly one of start and stop runs.
                if (showInStatusBarPref.isChecked())
                {
                    getActivity().startService(intent);
                }
                if (!showInStatusBarPref.isChecked())
                {
                    getActivity().stopService(intent);
                }
                break;
            }
            // Returning false lets the framework go on with its own click handling after this
            // listener.
            return false;
        }
    };
    
    /**
     * newValue holds the new color or size, since the stored value is not yet updated when this
     * runs.
     */
    public final Preference.OnPreferenceChangeListener changeListener = new Preference.OnPreferenceChangeListener()
    {

        @Override
        public final boolean onPreferenceChange(final Preference preference, final Object newValue)
        {
            final Intent intent = new Intent(getActivity().getApplicationContext(), ServicePressure.class);
            intent.putExtra("intent_action", 0);
            prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            measureUnits = prefs.getString("pref_list_pressure_measure_units", "0");
            correction = prefs.getString("pref_edtext_correction_press", "0");
            normalValue = prefs.getString("pref_edtext_norm_value_press", "760");
            normalRange = prefs.getString("pref_edtext_norm_range_press", "10");
            // A color or size change sends its new value together with the current value of the
            // other setting. Any other key returns true at once and sends nothing.
            switch (preference.getKey())
            {
            case "pref_list_icons_color_press":
                intent.putExtra("intent_list_measure_units_press", measureUnits);
                intent.putExtra("intent_edtext_correction_press", correction);
                intent.putExtra("intent_list_icons_color_press", newValue.toString());
                intent.putExtra("intent_list_icons_size_press", iconsSizePref.getValue());
                intent.putExtra("intent_edtext_normal_value_press", normalValue);
                intent.putExtra("intent_edtext_normal_range_press", normalRange);
                // If the box is ticked, the service is started and true is returned. If it is not,
                // the switch breaks and the service is stopped below.
                if (showInStatusBarPref.isChecked())
                {
                    getActivity().startService(intent);
                }
                if (showInStatusBarPref.isChecked())
                {
                    return true;
                }
                break;

            case "pref_list_icons_size_press":
                intent.putExtra("intent_list_measure_units_press", measureUnits);
                intent.putExtra("intent_edtext_correction_press", correction);
                intent.putExtra("intent_list_icons_color_press", iconsColorPref.getValue());
                intent.putExtra("intent_list_icons_size_press", newValue.toString());
                intent.putExtra("intent_edtext_normal_value_press", normalValue);
                intent.putExtra("intent_edtext_normal_range_press", normalRange);
                if (showInStatusBarPref.isChecked())
                {
                    getActivity().startService(intent);
                }
                if (showInStatusBarPref.isChecked())
                {
                    return true;
                }
                break;

            default:
                return true;
            }
            // Reached only for a color or size change while the status-bar box is unticked. Every
            // path in this listener returns true, so the new value is always saved.
            getActivity().stopService(intent);
            return true;
        }
    };

    public NotificationPreferencesFragment()
    {
    }

    @Override
    public final void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_notific);
        // These reads use the same keys and defaults as the listeners. Only measureUnits is used
        // here, to choose the size list.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        measureUnits = prefs.getString("pref_list_pressure_measure_units", "0");
        correction = prefs.getString("pref_edtext_correction_press", "0");
        normalValue = prefs.getString("pref_edtext_norm_value_press", "760");
        normalRange = prefs.getString("pref_edtext_norm_range_press", "10");
        showInStatusBarPref = (CheckBoxPreference) findPreference("pref_chb_show_in_status_bar_press");
        iconsColorPref = (ListPreference) findPreference("pref_list_icons_color_press");
        iconsSizePref = (ListPreference) findPreference("pref_list_icons_size_press");
        // For units 1 or 2, the size list is replaced by alternate arrays and its first entry is
        // selected, which also stores that entry's value. Units 0 restore the default arrays.
        // Other values leave the list as the resource defines it. parseInt throws on non-integer
        // text.
        int unitIndex = Integer.parseInt(measureUnits);
        if (unitIndex == 1 || unitIndex == 2)
        {
            iconsSizePref.setEntries(R.array.array_IconsSize_1);
            iconsSizePref.setEntryValues(R.array.array_IconsSize_values_1);
            iconsSizePref.setValueIndex(0);
        }
        if (unitIndex == 0)
        {
            iconsSizePref.setEntries(R.array.array_IconsSize);
            iconsSizePref.setEntryValues(R.array.array_IconsSize_values);
        }
        // Listeners are attached last, after every field they read has been set.
        showInStatusBarPref.setOnPreferenceClickListener(clickListener);
        iconsColorPref.setOnPreferenceChangeListener(changeListener);
        iconsSizePref.setOnPreferenceChangeListener(changeListener);
    }
}
