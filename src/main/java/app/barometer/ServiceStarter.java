/*
 * Starts the given service intent as a foreground service through the supplied context.
 */
package app.barometer;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter {

    public static void startService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
