/*
 * Shows the common settings screen and passes changes to four of its preferences on to
 * ServicePressure. onCreate inflates preference_common, reads the stored checkbox and icon values,
 * limits three text fields to numeric entry and attaches one shared listener, opChange, to the
 * measure-unit list and the three text preferences. On each change the listener re-reads the
 * stored values and builds an Intent carrying the settings, taking the changed one from newValue.
 * It then starts the service when the checkbox is on, or stops it when it is off.
 */
package com.melbetec.barometerinsblight;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.EditText;

// класс, реализующий управление настройками, относящимися к
// индикатору давления в строке состояния
public class FragmentPreferenceCommon extends PreferenceFragment {

    /**
     * These fields are shared with opChange, which overwrites sp, the checkbox flag and both icon
     * strings on every change, so they hold the latest stored values rather than those read in
     * onCreate.
     */
    SharedPreferences sp;
    boolean chbpShowInSBpressBool;
    EditText etCorrection, etNormValue, etNormRange;
    String iconsColor,iconsSize;
    ListPreference listMeasureUnits;
    EditTextPreference etpCorrection, etpNormValue, etpNormRange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_common);

        //получаем объект SharedPreferences
        sp = PreferenceManager.getDefaultSharedPreferences
                (getActivity().getApplicationContext());
        //читаем его, заодно присваивая значения по умолчанию, если
        //не удалось прочитать
        chbpShowInSBpressBool = sp.getBoolean
                ("pref_chb_show_in_status_bar_press", true);
        // "0" is used when the key has never been stored; the listener repeats the same defaults,
        // so both reads agree.
        iconsColor = sp.getString
                ("pref_list_icons_color_press", "0");
        iconsSize = sp.getString("pref_list_icons_size_press", "0");

        listMeasureUnits =(ListPreference)
                findPreference("pref_list_pressure_measure_units");
        // These casts assume the keys exist in preference_common with these types; a missing key
        // leaves null, which fails at getEditText or in the listener.
        etpCorrection = (EditTextPreference)
                findPreference("pref_edtext_correction_press");
        etpNormValue = (EditTextPreference)
                findPreference("pref_edtext_norm_value_press");
        etpNormRange = (EditTextPreference)
                findPreference("pref_edtext_norm_range_press");

        //вытаскиваем из EditTextPreference EditText (это всего лишь его часть)
        etCorrection = etpCorrection.getEditText();
        //меняем класс значения для поля редактирования (дробное число со знаком)
        etCorrection.setInputType
                (InputType.TYPE_CLASS_NUMBER|
                        InputType.TYPE_NUMBER_FLAG_DECIMAL|
                        InputType.TYPE_NUMBER_FLAG_SIGNED);
        // Unlike the correction field, these two fields get no signed flag, so their keyboard
        // offers no minus sign.
        etNormValue = etpNormValue.getEditText();
        etNormValue.setInputType(InputType.TYPE_CLASS_NUMBER|
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etNormRange = etpNormRange.getEditText();
        etNormRange.setInputType(InputType.TYPE_CLASS_NUMBER|
                InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //привязываем слушателя к компонентам
        listMeasureUnits.setOnPreferenceChangeListener(opChange);
        etpCorrection.setOnPreferenceChangeListener(opChange);
        etpNormValue.setOnPreferenceChangeListener(opChange);
        etpNormRange.setOnPreferenceChangeListener(opChange);
    }

    //слушатель изменений настроек
    Preference.OnPreferenceChangeListener opChange = new Preference.OnPreferenceChangeListener() {
        // Android calls this before storing newValue, so for the changed key getText or getValue
        // still return the old value. That is why each case takes the changed setting from
        // newValue and the others from the preferences. opChange is a field initializer, so it
        // already exists when onCreate attaches it.
        @Override
        public boolean onPreferenceChange(Preference preference,
                                          Object newValue) {

            // Uses getActivity(), so the listener relies on the fragment still being attached when
            // a preference changes.
            Intent intent = new Intent(getActivity().getApplicationContext(),
                            ServicePressure.class);
            // The same "intent_action" value, 0, is sent for every key handled below.
            intent.putExtra("intent_action", 0);

            //получаем объект SharedPreferences
            sp = PreferenceManager.getDefaultSharedPreferences
                    (getActivity().getApplicationContext());
            //читаем его, заодно присваивая значения по умолчанию, если
            //не удалось прочитать
            chbpShowInSBpressBool = sp.getBoolean
                    ("pref_chb_show_in_status_bar_press", true);
            // The checkbox and icon values are re-read on each change because they may have
            // changed since onCreate; the checkbox then picks start or stop below.
            iconsColor = sp.getString
                            ("pref_list_icons_color_press", "0");
            iconsSize = sp.getString("pref_list_icons_size_press", "0");
            String adjCorString = etpCorrection.getText();
            // An empty correction is sent as "0", so the service always gets a number for it. The
            // case that edits the correction sends newValue instead of this, by the same rule.
            if ("".equals(adjCorString))
            {
                adjCorString = "0";
            }

            // Only the four keys given this listener match a case; any other key falls to default
            // and sends nothing.
            switch (preference.getKey()){
                case "pref_list_pressure_measure_units":
                    //в Intent записываем строковое значение
                    //устанавливаемое в настройках
                    intent.putExtra("intent_list_measure_units_press", newValue.toString());
                    intent.putExtra("intent_edtext_correction_press", adjCorString);
                    intent.putExtra("intent_list_icons_color_press", iconsColor);
                    intent.putExtra("intent_edtext_normal_value_press", etpNormValue.getText());
                    intent.putExtra("intent_edtext_normal_range_press", etpNormRange.getText());
                    
                    //конвертируем значение, которое сейчас присвоено
                    //настройке "тип отображаемого давления"
                    int i = Integer.parseInt(newValue.toString());
                    // newValue must be a whole-number string or parseInt throws. For 1 or 2 the
                    // icon size sent is forced to "0", for 0 the stored size is sent, and any
                    // other number adds no icon-size extra.
                    if (i == 1 || i == 2) {
                        intent.putExtra("intent_list_icons_size_press", "0");
                    }
                    if (i == 0) {
                        intent.putExtra("intent_list_icons_size_press", iconsSize);
                    }

                    //на основании положения "галки", решаем стартовать,
                    //или останавливать сервис
                    if (chbpShowInSBpressBool) {
                        // Exactly one of the two tests holds, so each change either starts the
                        // service with the new extras or stops it. stopService uses the intent
                        // only to name the service, so its extras play no part there.
                        getActivity().startService(intent);
                    }
                    if (!chbpShowInSBpressBool) {
                        getActivity().stopService(intent);
                    }
                    break;

                case "pref_edtext_correction_press":
                    //в Intent записываем строковое значение
                    //устанавливаемое в настройках
                    intent.putExtra("intent_edtext_correction_press", "".equals(newValue.toString()) ? "0" : newValue.toString());
                    // getValue() returns the unit already stored, since only the correction is
                    // pending in this case. For example, clearing the correction while the stored
                    // units are "1" sends correction "0" and units "1".
                    intent.putExtra("intent_list_measure_units_press", listMeasureUnits.getValue());
                    intent.putExtra("intent_list_icons_color_press", iconsColor);
                    intent.putExtra("intent_list_icons_size_press", iconsSize);
                    intent.putExtra("intent_edtext_normal_value_press", etpNormValue.getText());
                    intent.putExtra("intent_edtext_normal_range_press", etpNormRange.getText());

                    //на основании положения "галки", решаем стартовать,
                    //или останавливать сервис
                    if (chbpShowInSBpressBool) {
                        getActivity().startService(intent);
                    }
                    if (!chbpShowInSBpressBool) {
                        getActivity().stopService(intent);
                    }
                    break;

                // newValue is sent unchanged even when empty, unlike the correction, where an
                // empty value becomes "0".
                case "pref_edtext_norm_value_press":
                    //в Intent записываем строковое значение
                    //устанавливаемое в настройках
                    intent.putExtra("intent_edtext_normal_value_press", newValue.toString());
                    // The stored icon size is sent as is here; only the measure-unit case forces
                    // it to "0", for units 1 and 2.
                    intent.putExtra("intent_list_icons_size_press", iconsSize);
                    intent.putExtra("intent_list_measure_units_press", listMeasureUnits.getValue());
                    intent.putExtra("intent_edtext_correction_press", adjCorString);
                    intent.putExtra("intent_list_icons_color_press", iconsColor);
                    intent.putExtra("intent_edtext_normal_range_press", etpNormRange.getText());

                    //на основании положения "галки", решаем стартовать,
                    //или останавливать сервис
                    if (chbpShowInSBpressBool) {
                        getActivity().startService(intent);
                    }
                    if (!chbpShowInSBpressBool) {
                        getActivity().stopService(intent);
                    }
                    break;

                case "pref_edtext_norm_range_press":
                    //в Intent записываем строковое значение
                    //устанавливаемое в настройках
                    intent.putExtra("intent_edtext_normal_range_press", newValue.toString());
                    intent.putExtra("intent_list_icons_size_press", iconsSize);
                    intent.putExtra("intent_list_measure_units_press", listMeasureUnits.getValue());
                    intent.putExtra("intent_edtext_correction_press", adjCorString);
                    intent.putExtra("intent_list_icons_color_press", iconsColor);
                    intent.putExtra("intent_edtext_normal_value_press", etpNormValue.getText());

                    //на основании положения "галки", решаем стартовать,
                    //или останавливать сервис
                    if (chbpShowInSBpressBool) {
                        getActivity().startService(intent);
                    }
                    if (!chbpShowInSBpressBool) {
                        getActivity().stopService(intent);
                    }
                    break;
                default:
                    break;
            }
            // Returning true lets the preference store newValue; false would keep the old value on
            // screen and in storage.
            return true;
        }
    };

    /**
     * These three overrides only call the superclass; no listener is removed and no state is saved
     * when the fragment pauses or is destroyed.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
