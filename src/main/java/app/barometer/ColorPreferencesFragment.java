/*
 * Shows the color settings screen from an XML resource, with no listeners or checks added here.
 */
package app.barometer;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.melbetec.barometerinsblight.R;

public final class ColorPreferencesFragment extends PreferenceFragment
{

    public ColorPreferencesFragment()
    {
    }

    @Override
    public final void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_color);
    }
}
