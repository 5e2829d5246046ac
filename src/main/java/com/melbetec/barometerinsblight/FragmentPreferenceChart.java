/*
 * Builds the chart settings screen from the preference_chart XML and keeps six numeric settings
 * within fixed ranges: 1–15 for two of them, 0–10 for one, 5–25 for two and 100–300 for one.
 * onCreate looks up each EditTextPreference by key and limits its dialog field to numeric entry.
 * onResume then checks each stored string in turn and rewrites any empty, unparsable or
 * out-of-range value to the nearest bound.
 */
package com.melbetec.barometerinsblight;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.text.InputType;
import android.widget.EditText;

public class FragmentPreferenceChart extends PreferenceFragment {

    /**
     * Each preference is paired with the EditText inside its dialog; all pairs are filled in
     * onCreate and must be non-null before onResume runs.
     */
    EditTextPreference edtextChartLineThickness, edtextAxesLineThickness,
            edtextGridLineThickness, edtextAxesCaptionsSize,
            edtextAxesNamesSize, edtextHeightOfArea;
    EditText etChartLineThickness, etAxesLineThickness,
            etGridLineThickness, etAxesCaptionsSize,
            etAxesNamesSize, etHeightOfArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findPreference calls. A key the inflated resource does not define
        // gives null, which then fails at getEditText.
        addPreferencesFromResource(R.xml.preference_chart);
        edtextChartLineThickness = (EditTextPreference) findPreference("pref_edtext_chart_line_thickness");
        edtextAxesLineThickness = (EditTextPreference) findPreference("pref_edtext_axes_line_thickness");
        edtextGridLineThickness = (EditTextPreference) findPreference("pref_edtext_grid_line_thickness");

        edtextAxesCaptionsSize = (EditTextPreference) findPreference("pref_edtext_axes_captions_size");
        edtextAxesNamesSize = (EditTextPreference) findPreference("pref_edtext_axes_names_size");
        edtextHeightOfArea = (EditTextPreference) findPreference("pref_edtext_height_of_area");

        //вытаскиваем из EditTextPreference EditText (это всего лишь его часть)
        etChartLineThickness = edtextChartLineThickness.getEditText();
        //меняем класс значения для поля редактирования
        etChartLineThickness.setInputType(InputType.TYPE_CLASS_NUMBER|
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etAxesLineThickness = edtextAxesLineThickness.getEditText();
        etAxesLineThickness.setInputType(InputType.TYPE_CLASS_NUMBER|
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etGridLineThickness = edtextGridLineThickness.getEditText();
        etGridLineThickness.setInputType(InputType.TYPE_CLASS_NUMBER|
                InputType.TYPE_NUMBER_FLAG_DECIMAL);

        etAxesCaptionsSize = edtextAxesCaptionsSize.getEditText();
        etAxesCaptionsSize.setInputType(InputType.TYPE_CLASS_NUMBER|
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etAxesNamesSize = edtextAxesNamesSize.getEditText();
        etAxesNamesSize.setInputType(InputType.TYPE_CLASS_NUMBER|
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etHeightOfArea = edtextHeightOfArea.getEditText();
        // Unlike the other five fields, this one has no decimal flag, so the keyboard offers whole
        // numbers only for the area height.
        etHeightOfArea.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * On every resume each setting is forced into its range: empty or not a number becomes the
     * lower bound, and values at or past either bound are rewritten to that bound. Example: a line
     * thickness of 20 becomes "15", 0.5 becomes "1".
     */
    @Override
    public void onResume() {
        // Clamping happens only here, so a value saved while the screen stays open is kept as
        // entered until the fragment resumes again.
        super.onResume();

        float etValue;

        // Empty text is first set to the lower bound. The non-empty test below is evaluated
        // afterwards, so the freshly set value is parsed and range-checked as well.
        if (edtextChartLineThickness.getText().length() == 0) {
            edtextChartLineThickness.setText("1");
            etValue = Float.parseFloat(edtextChartLineThickness.getText());
        }

        if (edtextChartLineThickness.getText().length() != 0) {
            // Text that is not a number, such as a lone ".", counts as 0 and so gets the lower
            // bound.
            etValue = parseFloatOrZero(edtextChartLineThickness.getText());
            // The two bound tests are independent, and a value exactly on a bound still gets
            // setText, so "1.0" becomes "1". setText on an EditTextPreference also persists the
            // string, so the clamped value is what later readers of the preference get.
            if (etValue <= 1) {
                edtextChartLineThickness.setText("1");
            }
            if (etValue >= 15) {
                edtextChartLineThickness.setText("15");
            }
        }

        if (edtextAxesLineThickness.getText().length() == 0) {
            edtextAxesLineThickness.setText("1");
            etValue = Float.parseFloat(edtextAxesLineThickness.getText());
        }

        if (edtextAxesLineThickness.getText().length() != 0) {
            etValue = parseFloatOrZero(edtextAxesLineThickness.getText());
            if (etValue <= 1)
                edtextAxesLineThickness.setText("1");
            if (etValue >= 15)
                edtextAxesLineThickness.setText("15");
        }

        // This range starts at 0 rather than 1, so 0 is kept; "abc" parses as 0 and is set to "0",
        // while 12 becomes "10".
        if (edtextGridLineThickness.getText().length() == 0) {
            edtextGridLineThickness.setText("0");
            etValue = Float.parseFloat(edtextGridLineThickness.getText());
        }

        if (edtextGridLineThickness.getText().length() != 0) {
            etValue = parseFloatOrZero(edtextGridLineThickness.getText());
            if (etValue <= 0)
                edtextGridLineThickness.setText("0");
            if (etValue >= 10)
                edtextGridLineThickness.setText("10");
        }

        // Both text sizes share the range 5–25: 3 becomes "5", 30 becomes "25", and 12.5 is left
        // as typed.
        if (edtextAxesCaptionsSize.getText().length() == 0) {
            edtextAxesCaptionsSize.setText("5");
            etValue = Float.parseFloat(edtextAxesCaptionsSize.getText());
        }

        if (edtextAxesCaptionsSize.getText().length() != 0) {
            etValue = parseFloatOrZero(edtextAxesCaptionsSize.getText());
            if (etValue <= 5)
                edtextAxesCaptionsSize.setText("5");
            if (etValue >= 25)
                edtextAxesCaptionsSize.setText("25");
        }

        if (edtextAxesNamesSize.getText().length() == 0) {
            edtextAxesNamesSize.setText("5");
            etValue = Float.parseFloat(edtextAxesNamesSize.getText());
        }

        if (edtextAxesNamesSize.getText().length() != 0) {
            etValue = parseFloatOrZero(edtextAxesNamesSize.getText());
            if (etValue <= 5)
                edtextAxesNamesSize.setText("5");
            if (etValue >= 25)
                edtextAxesNamesSize.setText("25");
        }

        // An empty area height becomes "100", and values are held within 100–300: 50 becomes "100"
        // and 450 becomes "300".
        if (edtextHeightOfArea.getText().length() == 0) {
            edtextHeightOfArea.setText("100");
            etValue = Float.parseFloat(edtextHeightOfArea.getText());
        }

        if (edtextHeightOfArea.getText().length() != 0) {
            etValue = parseFloatOrZero(edtextHeightOfArea.getText());
            if (etValue <= 100)
                edtextHeightOfArea.setText("100");
            if (etValue >= 300)
                edtextHeightOfArea.setText("300");
        }
    }

    /** Text that is not a number, such as a lone ".", counts as 0, as an empty field does. */
    private static float parseFloatOrZero(String text) {
        try { return Float.parseFloat(text); } catch (NumberFormatException e) { return 0; }
    }
}
