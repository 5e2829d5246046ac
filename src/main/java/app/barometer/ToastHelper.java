/*
 * Shows a toast with text from a string resource at the given gravity and offsets. It returns the
 * wall-clock time in milliseconds taken just after show is called. The text is resolved through
 * the fragment's resources, while the toast itself uses the given context.
 */
package app.barometer;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper
{
    public static long showToast(final PressureFragment pressureFragment, final int messageResId, final Context context, final int duration, final int gravity, final int xOffset, final int yOffset)
    {
        final Toast toast = Toast.makeText(context, pressureFragment.getResources().getString(messageResId), duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
        return System.currentTimeMillis();
    }
}
