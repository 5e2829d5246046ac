/*
 * Shows the main pressure settings (measure units, correction, normal value and normal range) and
 * pushes every change to the pressure service. One change listener maps the changed key to a case
 * number and builds an intent with action 0 carrying all six settings. The changed setting comes
 * from newValue, and the others come from the preference widgets or shared preferences. The
 * service is started when the status-bar option is on and stopped when it is off. onCreate loads
 * the screen, finds the four preferences, limits their keyboards and attaches the listener, and
 * the lifecycle overrides only call through to the base class.
 */
package app.barometer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.InputType;

import com.melbetec.barometerinsblight.R;
import com.melbetec.barometerinsblight.ServicePressure;

public final class PressurePreferencesFragment extends PreferenceFragment
{
    /**
     * Icon color, icon size and the status-bar flag are not preferences on this screen. They are
     * read from shared preferences on each change, with defaults "0", "0" and true.
     */
    public SharedPreferences prefs;
    public String iconsColor;
    public String iconsSize;
    public EditTextPreference correctionPref;
    public ListPreference measureUnitsPref;
    public EditTextPreference normalRangePref;
    public EditTextPreference normalValuePref;
    public boolean showInStatusBar;
        /**
         * Each extra is filled from newValue, since the stored preference is not
         * yet updated when this runs.
         */
        public final Preference.OnPreferenceChangeListener changeListener = new Preference.OnPreferenceChangeListener()
        {
            @Override
            public final boolean onPreferenceChange(final Preference preference, final Object newValue)
            {
                int i;
                final Intent intent = new Intent(getActivity().getApplicationContext(), ServicePressure.class);
                intent.putExtra("intent_action", 0);
                prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
                // The status-bar flag defaults to true, so the service is started when that
                // setting has never been stored.
                showInStatusBar = prefs.getBoolean("pref_chb_show_in_status_bar_press", true);
                iconsColor = prefs.getString("pref_list_icons_color_press", "0");
                iconsSize = prefs.getString("pref_list_icons_size_press", "0");
                // The current correction is read from its widget, and an empty value is sent as
                // "0". This value is used by every case except the correction case, which takes
                // newValue instead.
                String s = correctionPref.getText();
                if ("".equals(s))
                {
                    s = "0";
                }
                // Keys map to cases: correction 0, normal value 1, normal range 2 and units 3. Any
                // other key gets -1 and reaches the default, which accepts the change without
                // sending an intent.
                switch (preference.getKey())
                {
                default:
                    i = -1;
                    break;
                case "pref_list_pressure_measure_units":
                    i = 3;
                    break;
                case "pref_edtext_norm_range_press":
                    i = 2;
                    break;
                case "pref_edtext_correction_press":
                    i = 0;
                    break;
                case "pref_edtext_norm_value_press":
                    i = 1;
                    break;
                }
                switch (i)
                {
                case 0:
                    // An empty new correction is sent as "0", matching the fallback used for the
                    // stored correction.
                    intent.putExtra("intent_edtext_correction_press", "".equals(newValue.toString()) ? "0" : newValue.toString());
                    intent.putExtra("intent_list_measure_units_press", measureUnitsPref.getValue());
                    intent.putExtra("intent_list_icons_color_press", iconsColor);
                    intent.putExtra("intent_list_icons_size_press", iconsSize);
                    // Normal value and range are sent as the widget text, with no fallback for
                    // empty text.
                    intent.putExtra("intent_edtext_normal_value_press", normalValuePref.getText());
                    intent.putExtra("intent_edtext_normal_range_press", normalRangePref.getText());
                    // When the flag is on, the service is started and true returned. When it is
                    // off, break leads to stopService below. Cases 1 to 3 follow the same pattern.
                    if (showInStatusBar)
                    {
                        getActivity().startService(intent);
                    }
                    if (!showInStatusBar)
                    {
                        break;
                    }
                    return true;

                case 1:
                    intent.putExtra("intent_edtext_normal_value_press", newValue.toString());
                    intent.putExtra("intent_list_icons_size_press", iconsSize);
                    intent.putExtra("intent_list_measure_units_press", measureUnitsPref.getValue());
                    intent.putExtra("intent_edtext_correction_press", s);
                    intent.putExtra("intent_list_icons_color_press", iconsColor);
                    intent.putExtra("intent_edtext_normal_range_press", normalRangePref.getText());
                    if (showInStatusBar)
                    {
                        getActivity().startService(intent);
                    }
                    if (!showInStatusBar)
                    {
                        break;
                    }
                    return true;

                case 2:
                    intent.putExtra("intent_edtext_normal_range_press", newValue.toString());
                    intent.putExtra("intent_list_icons_size_press", iconsSize);
                    intent.putExtra("intent_list_measure_units_press", measureUnitsPref.getValue());
                    intent.putExtra("intent_edtext_correction_press", s);
                    intent.putExtra("intent_list_icons_color_press", iconsColor);
                    intent.putExtra("intent_edtext_normal_value_press", normalValuePref.getText());
                    if (showInStatusBar)
                    {
                        getActivity().startService(intent);
                    }
                    if (!showInStatusBar)
                    {
                        break;
                    }
                    return true;

                case 3:
                    intent.putExtra("intent_list_measure_units_press", newValue.toString());
                    intent.putExtra("intent_edtext_correction_press", s);
                    intent.putExtra("intent_list_icons_color_press", iconsColor);
                    intent.putExtra("intent_edtext_normal_value_press", normalValuePref.getText());
                    intent.putExtra("intent_edtext_normal_range_press", normalRangePref.getText());
                    // i is reused here for the new units index. "1" or "2" sends icon size "0",
                    // "0" sends the stored size, and any other index sends no size extra. parseInt
                    // throws on non-integer text.
                    i = Integer.parseInt(newValue.toString());
                    if (i == 1 || i == 2)
                    {
                        intent.putExtra("intent_list_icons_size_press", "0");
                    }
                    if (i == 0)
                    {
                        intent.putExtra("intent_list_icons_size_press", iconsSize);
                    }
                    if (showInStatusBar)
                    {
                        getActivity().startService(intent);
                    }
                    if (!showInStatusBar)
                    {
                        break;
                    }
                    return true;

                default:
                    return true;
                }
                // Reached only from a break, that is, when the status-bar flag is off. Every path
                // returns true, so each change is always saved.
                getActivity().stopService(intent);
                return true;
            }
        };

    public PressurePreferencesFragment()
    {
    }

    @Override
    public final void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_common);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        showInStatusBar = prefs.getBoolean("pref_chb_show_in_status_bar_press", true);
        iconsColor = prefs.getString("pref_list_icons_color_press", "0");
        iconsSize = prefs.getString("pref_list_icons_size_press", "0");
        measureUnitsPref = (ListPreference) findPreference("pref_list_pressure_measure_units");
        correctionPref = (EditTextPreference) findPreference("pref_edtext_correction_press");
        normalValuePref = (EditTextPreference) findPreference("pref_edtext_norm_value_press");
        normalRangePref = (EditTextPreference) findPreference("pref_edtext_norm_range_press");
        // Only the correction allows a sign, so it can be negative. Normal value and range accept
        // unsigned decimals.
        correctionPref.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED);
        normalValuePref.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        normalRangePref.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The same listener instance serves all four preferences and tells them apart by key.
        measureUnitsPref.setOnPreferenceChangeListener(changeListener);
        correctionPref.setOnPreferenceChangeListener(changeListener);
        normalValuePref.setOnPreferenceChangeListener(changeListener);
        normalRangePref.setOnPreferenceChangeListener(changeListener);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }
}
