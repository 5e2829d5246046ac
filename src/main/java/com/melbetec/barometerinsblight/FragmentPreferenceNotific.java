/*
 * Builds the notification settings screen and keeps a pressure service in step with it. onCreate
 * loads the preferences, swaps the icon size list to match the stored measurement units and
 * attaches two listeners. Each listener re-reads the stored pressure settings into the shared
 * fields, packs them with the current icon colour and size into an intent for ServicePressure, and
 * starts or stops that service depending on the status bar checkbox. The checkbox reacts to
 * clicks, while the colour and size lists react to value changes.
 */
package com.melbetec.barometerinsblight;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

public class FragmentPreferenceNotific extends PreferenceFragment {
    /**
     * Cached copies of stored settings. They are filled in onCreate and filled again at the start
     * of every listener call, so each intent carries the values saved at that moment rather than
     * those seen when the screen opened.
     */
    String measureUnits, pressCorrection,normValue,normRange;
    SharedPreferences sp;
    CheckBoxPreference chbpShowInSB;
    ListPreference listIconsColor, listIconsSize;

    @Override
    public void onCreate(Bundle iState) {
        super.onCreate(iState);

        addPreferencesFromResource(R.xml.preference_notific);

        // The application context is used so the preferences are read from the app-wide default
        // file, the same one the other settings screens write to.
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        measureUnits = sp.getString("pref_list_pressure_measure_units", "0");
        pressCorrection = sp.getString("pref_edtext_correction_press", "0");
        normValue = sp.getString("pref_edtext_norm_value_press", "760");
        normRange = sp.getString("pref_edtext_norm_range_press", "10");

        chbpShowInSB = (CheckBoxPreference) findPreference("pref_chb_show_in_status_bar_press");
        listIconsColor = (ListPreference) findPreference("pref_list_icons_color_press");
        listIconsSize = (ListPreference) findPreference("pref_list_icons_size_press");

        // Модернизация списка размеров иконок уведомлений изходя из установленных единиц измерения
        int i = Integer.parseInt(measureUnits);
        // Units index 1 or 2 switches to the alternate size arrays and selects their first entry.
        // Index 0 restores the default arrays. Any other index leaves the entries defined in the
        // XML. Integer.parseInt expects the stored units value to be an integer string.
        if (i == 1 | i == 2) {
            listIconsSize.setEntries(R.array.array_IconsSize_1);
            listIconsSize.setEntryValues(R.array.array_IconsSize_values_1);
            listIconsSize.setValueIndex(0);
        }
        if (i == 0) {
            listIconsSize.setEntries(R.array.array_IconsSize);
            listIconsSize.setEntryValues(R.array.array_IconsSize_values);
        }

        // The listeners are attached only after the size list has its final entries, so no
        // callback fires while the list is being rebuilt.
        chbpShowInSB.setOnPreferenceClickListener(opClick);
        listIconsColor.setOnPreferenceChangeListener(opChange);
        listIconsSize.setOnPreferenceChangeListener(opChange);

    }

    /**
     * Click handler for the status bar checkbox. Android toggles a CheckBoxPreference before
     * calling this listener, so isChecked below already holds the new state.
     */
    Preference.OnPreferenceClickListener opClick = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            Intent intent = new Intent(getActivity().getApplicationContext(), ServicePressure.class);
            intent.putExtra("intent_action", 0);
            // Варианты использования
                        /* 1. Обновление данных в Шторке*/

            sp = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            measureUnits = sp.getString("pref_list_pressure_measure_units", "0");
            pressCorrection = sp.getString("pref_edtext_correction_press", "0");
            normValue = sp.getString("pref_edtext_norm_value_press", "760");
            normRange = sp.getString("pref_edtext_norm_range_press", "10");

            // Only the checkbox key is handled. Any other key falls through with no intent sent.
            switch (preference.getKey()) {
                case "pref_chb_show_in_status_bar_press":
                    intent.putExtra("intent_list_measure_units_press", measureUnits);
                    intent.putExtra("intent_edtext_correction_press", pressCorrection);
                    intent.putExtra("intent_list_icons_color_press", listIconsColor.getValue());
                    intent.putExtra("intent_list_icons_size_press", listIconsSize.getValue());
                    intent.putExtra("intent_edtext_normal_value_press", normValue);
                    intent.putExtra("intent_edtext_normal_range_press", normRange);

                    int i = Integer.parseInt(measureUnits);
                    // A later putExtra with the same key replaces the earlier value. For units 1
                    // or 2 the size extra sent becomes "0" whatever the list shows. For units 0
                    // the list value is written again.
                    if (i == 1 | i == 2) {
                        intent.putExtra("intent_list_icons_size_press", "0");
                    }
                    if (i == 0) {
                        intent.putExtra("intent_list_icons_size_press", listIconsSize.getValue());
                    }

                    // A checked box starts the service (or redelivers the intent if it is
                    // running). An unchecked box stops it.
                    if (chbpShowInSB.isChecked())
                        getActivity().startService(intent);
                    if (!chbpShowInSB.isChecked())
                        getActivity().stopService(intent);
                    break;

            }

            // Returning false marks the click as unhandled, so the preference's normal click
            // handling still runs.
            return false;
        }
    };

    /**
     * Change handler for the icon colour and size lists. Android calls it before storing the new
     * value, so the changed list must be read from newValue; its getValue still returns the old
     * choice.
     */
    Preference.OnPreferenceChangeListener opChange = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            Intent intent = new Intent(getActivity().getApplicationContext(), ServicePressure.class);
            intent.putExtra("intent_action", 0);
            // Варианты использования
                        /* 1. Обновление данных в Шторке*/

            sp = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            measureUnits = sp.getString("pref_list_pressure_measure_units", "0");
            pressCorrection = sp.getString("pref_edtext_correction_press", "0");
            normValue = sp.getString("pref_edtext_norm_value_press", "760");
            normRange = sp.getString("pref_edtext_norm_range_press", "10");

            // Both cases send the same six extras. They differ only in which icon value comes from
            // newValue and which from the other list's current value.
            switch (preference.getKey()) {
                case "pref_list_icons_color_press":
                    intent.putExtra("intent_list_measure_units_press", measureUnits);
                    intent.putExtra("intent_edtext_correction_press", pressCorrection);
                    intent.putExtra("intent_list_icons_color_press", newValue.toString());
                    intent.putExtra("intent_list_icons_size_press", listIconsSize.getValue());
                    intent.putExtra("intent_edtext_normal_value_press", normValue);
                    intent.putExtra("intent_edtext_normal_range_press", normRange);

                    if (chbpShowInSB.isChecked())
                        getActivity().startService(intent);
                    if (!chbpShowInSB.isChecked())
                        getActivity().stopService(intent);
                    break;
                case "pref_list_icons_size_press":
                    intent.putExtra("intent_list_measure_units_press", measureUnits);
                    intent.putExtra("intent_edtext_correction_press", pressCorrection);
                    intent.putExtra("intent_list_icons_color_press", listIconsColor.getValue());
                    intent.putExtra("intent_list_icons_size_press", newValue.toString());
                    intent.putExtra("intent_edtext_normal_value_press", normValue);
                    intent.putExtra("intent_edtext_normal_range_press", normRange);

                    if (chbpShowInSB.isChecked())
                        getActivity().startService(intent);
                    if (!chbpShowInSB.isChecked())
                        getActivity().stopService(intent);
                    break;
            }

            // Returning true lets the list save newValue. Returning false would reject the change.
            return true;
        }
    };
}
