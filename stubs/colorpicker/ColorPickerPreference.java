package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Small working replacement for the colour picker library's ColorPickerPreference, which no
 * registry here serves: a preference that shows its colour, lets the user enter another as
 * #AARRGGBB and persists it as an int under its key, starting from its XML default.
 */
public class ColorPickerPreference extends Preference {

    private int color = Color.BLACK;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return Color.parseColor(a.getString(index));
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        setColor(restorePersistedValue ? getPersistedInt(color) : (Integer) defaultValue);
    }

    @Override
    protected void onClick() {
        final EditText input = new EditText(getContext());
        input.setText(String.format("#%08X", color));
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        int chosen = Color.parseColor(input.getText().toString().trim());
                        if (callChangeListener(chosen)) setColor(chosen);
                    } catch (IllegalArgumentException notAColour) {
                        // the colour stays as it was
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void setColor(int color) {
        this.color = color;
        persistInt(color);
        GradientDrawable swatch = new GradientDrawable();
        swatch.setColor(color);
        swatch.setSize(48, 48);
        setIcon(swatch);
        setSummary(String.format("#%08X", color));
    }
}
