/*
 * Shows the chart appearance settings from an XML resource and keeps six numeric text preferences
 * within fixed bounds. onCreate must run first. It loads the resource, looks up each preference by
 * key and limits its keyboard to digits, with a decimal point allowed for all but the area height.
 * Each time the screen resumes, empty or out-of-range values are rewritten as bound strings, so
 * the stored settings stay inside their ranges.
 */
package app.barometer;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.text.InputType;

import com.melbetec.barometerinsblight.R;

public final class ChartPreferencesFragment extends PreferenceFragment
{
    /**
     * These six fields are set in onCreate and read in onResume. They stay null until onCreate has
     * run.
     */
    public EditTextPreference axesCaptionsSize;
    public EditTextPreference axesLineThickness;
    public EditTextPreference axesNamesSize;
    public EditTextPreference chartLineThickness;
    public EditTextPreference gridLineThickness;
    public EditTextPreference heightOfArea;

    public ChartPreferencesFragment()
    {
    }

    @Override
    public final void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);
        // Must come before the findPreference calls, since those keys exist only once the resource
        // is loaded.
        addPreferencesFromResource(R.xml.preference_chart);
        chartLineThickness = (EditTextPreference) findPreference("pref_edtext_chart_line_thickness");
        axesLineThickness = (EditTextPreference) findPreference("pref_edtext_axes_line_thickness");
        gridLineThickness = (EditTextPreference) findPreference("pref_edtext_grid_line_thickness");
        axesCaptionsSize = (EditTextPreference) findPreference("pref_edtext_axes_captions_size");
        axesNamesSize = (EditTextPreference) findPreference("pref_edtext_axes_names_size");
        heightOfArea = (EditTextPreference) findPreference("pref_edtext_height_of_area");
        chartLineThickness.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        axesLineThickness.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        gridLineThickness.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        axesCaptionsSize.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        axesNamesSize.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Area height takes whole numbers only, so it lacks the decimal flag the other five have.
        heightOfArea.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Empty fields get a default, then each value is clamped, text that is not a number counting
     * as 0: line thickness 1 to 15, grid 0 to 10, caption and name sizes 5 to 25, area height 100
     * to 300.
     */
    @Override
    public final void onResume()
    {
        super.onResume();
        // An empty field is first set to the lower bound, so the range check below always finds
        // text to parse.
        if (chartLineThickness.getText().length() == 0)
        {
            chartLineThickness.setText("1");
            Float.parseFloat(chartLineThickness.getText());
        }
        float f;
        if (chartLineThickness.getText().length() != 0)
        {
            // The value is parsed once, before either test, so the upper test still sees the typed
            // number even after the lower test has rewritten the text.
            f = parseFloatOrZero(chartLineThickness.getText());
            // Both tests are inclusive. For example, 0.4 becomes "1", 20 becomes "15" and 7.5 is
            // kept as typed. Exactly 1 or 15 is rewritten as the same number, so text such as
            // "1.0" is stored as "1".
            if (f <= 1.0F)
            {
                chartLineThickness.setText("1");
            }
            if (f >= 15F)
            {
                chartLineThickness.setText("15");
            }
        }
        if (axesLineThickness.getText().length() == 0)
        {
            axesLineThickness.setText("1");
            Float.parseFloat(axesLineThickness.getText());
        }
        if (axesLineThickness.getText().length() != 0)
        {
            f = parseFloatOrZero(axesLineThickness.getText());
            if (f <= 1.0F)
            {
                axesLineThickness.setText("1");
            }
            if (f >= 15F)
            {
                axesLineThickness.setText("15");
            }
        }
        if (gridLineThickness.getText().length() == 0)
        {
            // Unlike the two line thicknesses, the grid default and lower bound are both 0.
            gridLineThickness.setText("0");
            Float.parseFloat(gridLineThickness.getText());
        }
        if (gridLineThickness.getText().length() != 0)
        {
            f = parseFloatOrZero(gridLineThickness.getText());
            // For example, 12 becomes "10", 0.5 is kept, and text that does not parse becomes "0".
            if (f <= 0.0F)
            {
                gridLineThickness.setText("0");
            }
            if (f >= 10F)
            {
                gridLineThickness.setText("10");
            }
        }
        if (axesCaptionsSize.getText().length() == 0)
        {
            // Caption size and name size share the same default of 5 and the same 5 to 25 range.
            axesCaptionsSize.setText("5");
            Float.parseFloat(axesCaptionsSize.getText());
        }
        if (axesCaptionsSize.getText().length() != 0)
        {
            f = parseFloatOrZero(axesCaptionsSize.getText());
            // For example, 4 becomes "5", 30 becomes "25" and 12.5 is kept.
            if (f <= 5F)
            {
                axesCaptionsSize.setText("5");
            }
            if (f >= 25F)
            {
                axesCaptionsSize.setText("25");
            }
        }
        if (axesNamesSize.getText().length() == 0)
        {
            axesNamesSize.setText("5");
            Float.parseFloat(axesNamesSize.getText());
        }
        if (axesNamesSize.getText().length() != 0)
        {
            f = parseFloatOrZero(axesNamesSize.getText());
            if (f <= 5F)
            {
                axesNamesSize.setText("5");
            }
            if (f >= 25F)
            {
                axesNamesSize.setText("25");
            }
        }
        if (heightOfArea.getText().length() == 0)
        {
            // The empty default equals the lower bound, 100.
            heightOfArea.setText("100");
            Float.parseFloat(heightOfArea.getText());
        }
        if (heightOfArea.getText().length() != 0)
        {
            f = parseFloatOrZero(heightOfArea.getText());
            // For example, 99 becomes "100", 400 becomes "300" and 250 is kept.
            if (f <= 100F)
            {
                heightOfArea.setText("100");
            }
            if (f >= 300F)
            {
                heightOfArea.setText("300");
            }
        }
    }

    /** Text that is not a number, such as a lone ".", counts as 0, as an empty field does. */
    private static float parseFloatOrZero(final String text)
    {
        // Only NumberFormatException is caught and mapped to 0. Because 0 is at or below every
        // lower bound, bad text is raised to the lower bound.
        try { return Float.parseFloat(text); } catch (final NumberFormatException e) { return 0.0F; }
    }
}
