/*
 * Shows the color settings screen by inflating the preference_color XML resource; the entries and
 * their storage come from that resource.
 */
package com.melbetec.barometerinsblight;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import colorpicker.ColorPickerPreference;

public class FragmentPreferenceColor extends PreferenceFragment {

    ColorPickerPreference cppIndicColor, colorTextWidget, colorBackgroundWidget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_color);
    }
}
