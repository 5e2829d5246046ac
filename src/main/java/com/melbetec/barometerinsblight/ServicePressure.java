/*
 * Runs as a started Android service that keeps an ongoing foreground notification showing the air
 * pressure from the device's pressure sensor. onStartCommand registers the service as its own
 * sensor listener and copies six display settings from the start intent into public string fields.
 * onSensorChanged then parses those strings, converts each hPa reading into the chosen unit with a
 * correction offset, picks two icons, rebuilds the notification and calls startForeground.
 * computeIconResource reads the same fields to pick a status-bar icon for the rounded value, while
 * the large icon comes from comparing the value with a band around a user-given normal value.
 * onCreate also schedules a repeating alarm broadcast, and onDestroy unregisters the listener.
 */
package com.melbetec.barometerinsblight;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

import androidx.core.app.NotificationCompat;

/**
 * The service is also its own SensorEventListener, so the object that owns the notification
 * receives the readings directly. All state is held in public fields: onStartCommand writes the
 * setting strings, onSensorChanged turns them into numbers, and computeIconResource reads those
 * numbers back. Because onBind returns null, the class is only used as a started service and never
 * through a bound client.
 */
public class ServicePressure extends Service implements SensorEventListener
{
    /**
     * Default pressure sensor looked up in onCreate; it stays null on a device without one, and
     * onStartCommand and onDestroy both test it before touching sensorManager, so a null sensor
     * means the listener is never registered.
     */
    public Sensor sensor;
    /**
     * Sensor service handle obtained in onCreate; it is used to register this listener in
     * onStartCommand and to unregister it in onDestroy.
     */
    public SensorManager sensorManager;
    /**
     * Set to the application context on every sensor event, just before it is used to build the
     * intent, the channel and the notification, so it is null until the first complete reading has
     * been handled.
     */
    public Context context;

    /**
     * Last notification built by onSensorChanged; a new one replaces it on every complete reading,
     * and the same instance is what startForeground receives.
     */
    public Notification notification;
    /**
     * Second line of the notification, loaded from a string resource on every complete reading; it
     * stays null until then.
     */
    public CharSequence statusText;
    /**
     * Bold title of the notification, such as the value and unit text; the default branch of the
     * unit switch resets it to empty when unitIndex is not 0, 1 or 2.
     */
    public String displayText = "";

    /**
     * Status-bar icon id returned by computeIconResource; it is 0 when no lookup table matched the
     * current unit, size, color and rounded value.
     */
    public int notificationIcon = 0;
    /**
     * Large icon id chosen by comparing the converted value with the normal band; it starts at 0
     * and is not reassigned when the value lands exactly on a band edge or when unitIndex has no
     * branch, so it can keep the previous event's icon.
     */
    public int iconResource = 0;

    /**
     * The six setting strings below arrive as intent extras when the start action is 0; each is
     * null until then, and onSensorChanged returns early while any of them is null.
     */
    public String measureUnits;
    public String correction;
    public String iconColor;
    public String iconSize;
    public String normalValue;
    public String normalRange;

    /**
     * Parsed forms of iconColor, iconSize and measureUnits, redone on each sensor event;
     * computeIconResource only has tables for colorIndex 0 to 5, sizeIndex 0 (all units) or 1
     * (mmHg), and unitIndex 0 to 2.
     */
    public int colorIndex;
    public int sizeIndex;
    public int unitIndex;

    /**
     * Offset added to the converted value in the display unit itself, so 2 means 2 mmHg, 2 hPa or
     * 2 inHg depending on unitIndex; blank or non-numeric text gives 0.
     */
    public float correctedValue = 0;
    /**
     * Raw sensor value in hPa, taken from values[0]; in the hPa branch it is overwritten with the
     * corrected value, and the next event replaces it with a fresh raw reading.
     */
    public float pressureReading;
    /**
     * The normal value and the full width of the normal band, both in the display unit; rangeLow
     * and rangeHigh are the band edges, recomputed on every complete reading.
     */
    public float normalValueReading = 0;
    public float normalRangeValue = 0;
    public float rangeLow = 0;
    public float rangeHigh = 0;

    /**
     * Handles each pressure reading: it parses the settings, fills rangeLow and rangeHigh, asks
     * computeIconResource for the small icon, formats the text and large icon for the selected
     * unit, then builds and posts the notification. Any setting that is still null stops the
     * method before the notification is touched, and fields parsed before that point keep their
     * new values.
     */
    @Override
    public final void onSensorChanged(SensorEvent event)
    {
        // The listener is registered for the pressure sensor only, but the type test keeps any
        // other event from being read as hPa.
        if( event.sensor.getType() == Sensor.TYPE_PRESSURE )
        {
            // Android reports TYPE_PRESSURE readings in hPa (millibar), which is the base for
            // every unit conversion below.
            pressureReading = event.values[0]; // get current pressure in hPa

            // nothing is shown until every setting has been received
            if(correction == null) return;
            // An empty correction string counts as 0, and so does text that is not a number.
            if( correction.length() == 0) correctedValue = Float.parseFloat("0");
            // parseFloatOrZero turns malformed text into 0 instead of letting
            // NumberFormatException escape from the sensor callback.
            if( correction.length() != 0) correctedValue = parseFloatOrZero(correction);

            // Unlike the float settings, the three index strings go straight to Integer.parseInt,
            // which throws NumberFormatException for text such as an empty string or "1.0", so
            // these must hold plain decimal integers.
            if(iconColor == null) return;
            colorIndex = Integer.parseInt(iconColor);
            if(iconSize == null) return;
            sizeIndex = Integer.parseInt(iconSize);
            if(measureUnits == null) return;
            unitIndex = Integer.parseInt(measureUnits);

            // Same pattern as the correction: a blank or non-numeric normal value becomes 0.
            if(normalValue == null) return;
            if( normalValue.length() == 0) normalValueReading = Float.parseFloat("0");
            if( normalValue.length() != 0) normalValueReading = parseFloatOrZero(normalValue);

            // The band width follows the same parsing rule; with a width of 0 both edges equal the
            // normal value, so the band has no interior.
            if(normalRange == null) return;
            if( normalRange.length() == 0) normalRangeValue = Float.parseFloat("0");
            if( normalRange.length() != 0) normalRangeValue = parseFloatOrZero(normalRange);

            // The band is centred on the normal value: with normal value 760 and width 10,
            // rangeLow is 755 and rangeHigh is 765, both in the unit the user picked.
            rangeLow = (normalValueReading - (normalRangeValue / 2));
            rangeHigh = (normalValueReading + (normalRangeValue / 2));

            // Must run after correctedValue and the three index fields have been set above,
            // because computeIconResource reads them and the current pressureReading; in the hPa
            // branch it therefore sees the raw reading before the correction is added to the
            // field.
            notificationIcon = computeIconResource();

            // Each branch converts the hPa reading into one unit, rounds it for the title, and
            // compares the same value with the band to choose the large icon.
            switch(unitIndex)
            {
                case 0: // mmHg
                    // hPa times 100 gives pascals and 0.0075006 converts pascals to mmHg: 1013.25
                    // hPa gives 101325 Pa, about 759.998 mmHg, and with a correction of 0 the
                    // title shows 760.0.
                    float mmhgValue = pressureReading * 100 * 0.0075006F + correctedValue;
                    // new BigDecimal(float) takes the exact binary value, so a float that prints
                    // as x.x5 may sit just below it and round down instead of up.
                    BigDecimal pressureBigDec = new BigDecimal(mmhgValue).setScale(1, RoundingMode.HALF_UP);
                    // String.format without a Locale uses the device's default format locale, so
                    // the decimal separator may be a comma.
                    displayText = String.format("%1.1f", pressureBigDec.floatValue())+" "+getResources().getText(R.string.mmHg);
                    // The three tests split the value into below, above or strictly inside the
                    // band; a value exactly equal to rangeLow or rangeHigh passes none of them and
                    // leaves iconResource unchanged.
                    if(mmhgValue < rangeLow) iconResource = R.mipmap.rainny;
                    if(mmhgValue > rangeHigh) iconResource = R.mipmap.sunny;
                    if(mmhgValue > rangeLow && mmhgValue < rangeHigh) iconResource = R.mipmap.cloudy;
                    break;
                // Here the correction is written back into pressureReading itself, so the band
                // tests and the startForeground guard below both use the corrected hPa value.
                case 1: // hPa
                    pressureReading = pressureReading + correctedValue;
                    // One decimal place, rounded half up: a corrected reading of 1012.76 becomes
                    // 1012.8 in the title.
                    BigDecimal pressureBigDec2 = new BigDecimal(pressureReading).setScale(1, RoundingMode.HALF_UP);
                    displayText = String.format("%1.1f", pressureBigDec2.floatValue())+" "+getResources().getText(R.string.hPa);
                    // Compared in hPa, so normalValue and normalRange are expected in hPa when
                    // unitIndex is 1.
                    if(pressureReading < rangeLow) iconResource = R.mipmap.rainny;
                    if(pressureReading > rangeHigh) iconResource = R.mipmap.sunny;
                    if(pressureReading > rangeLow && pressureReading < rangeHigh) iconResource = R.mipmap.cloudy;
                    break;
                case 2: // inHg
                    // mmHg divided by 25.4 gives inHg; 759.998 mmHg becomes about 29.92 inHg, and
                    // the correction, in inHg, is added after the division.
                    float inhgValue = pressureReading * 100 * 0.0075006F / 25.4F + correctedValue;
                    // The title keeps two decimal places, while computeIconResource rounds the
                    // same quantity to one place for its icon key, so 29.92 is shown but the icon
                    // is keyed by 29.9.
                    BigDecimal pressureBigDec3 = new BigDecimal(inhgValue).setScale(2, RoundingMode.HALF_UP);
                    float inhgRoundedValue = pressureBigDec3.floatValue();
                    displayText = String.format("%1.2f", inhgRoundedValue)+" "+getResources().getText(R.string.inHg);
                    // The band test uses the rounded two-place value rather than the raw float, so
                    // 29.995 rounds to 30.00 and is compared as 30.00.
                    if(inhgRoundedValue < rangeLow) iconResource = R.mipmap.rainny;
                    if(inhgRoundedValue > rangeHigh) iconResource = R.mipmap.sunny;
                    if(inhgRoundedValue > rangeLow && inhgRoundedValue < rangeHigh) iconResource = R.mipmap.cloudy;
                    break;
                default:
                    // An unknown unit index blanks the title but still lets the notification be
                    // built with whatever icons are current.
                    displayText = "";
                    break;
            }

            // Loaded from resources each time so the text follows the current configuration's
            // language.
            statusText = getResources().getText(R.string.current_preass);

            context = getApplicationContext();
            // Tapping the notification opens ActivityMain; CLEAR_TOP with SINGLE_TOP reuses an
            // existing ActivityMain on top of the task instead of stacking a new copy.
            Intent notificationIntent = new Intent(context, ActivityMain.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_ONE_SHOT allows the PendingIntent to be sent once; it is requested again on
            // every sensor event before being attached to the rebuilt notification.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

            // From Android 8.0 notifications need a channel, so this branch creates one and uses
            // the compat builder; older versions take the plain Notification.Builder path below.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
            {
                CharSequence name = "Background Service 1";
                String CHANNEL_ID = "channel_3";
                int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                // Built on every event with the same ID; creating a channel whose ID already
                // exists does not add a second channel.
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(mChannel);

                // The compat builder is tied to CHANNEL_ID so the notification is posted on the
                // channel just registered.
                NotificationCompat.Builder nw = new NotificationCompat.Builder( this,CHANNEL_ID);
                nw.setOngoing(true);
                nw.setContentIntent(contentIntent);
                // notificationIcon comes from computeIconResource and is 0 when no table entry
                // matched the current settings.
                nw.setSmallIcon(notificationIcon);//<- Icon from Stat Bar. You should always have atleast this
                // Decodes the weather-style icon chosen by the band test; the result is checked
                // for null before its size is read.
                Bitmap icon2 = BitmapFactory.decodeResource(context.getResources(), iconResource);
                int version = Build.VERSION.SDK_INT;

                if(icon2!=null)
                {
                    // Only before API 27 is the large icon shrunk here to the compat maximum
                    // dimensions; on newer versions the bitmap is passed through at its decoded
                    // size.
                    if(version < 27) {
                        Resources res = getResources();
                        int height = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
                        int width = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
                        if (icon2.getWidth() > width || icon2.getHeight() > height) {
                            // The smaller of the two ratios keeps the aspect ratio and fits both
                            // limits: a 256 by 128 bitmap against a 64 by 64 limit gives min(0.25,
                            // 0.5) = 0.25, so it becomes 64 by 32; Math.max keeps each divisor at
                            // least 1.
                            double viewToIconRatio = Math.min((double) width / Math.max(1, icon2.getWidth()), (double) height / Math.max(1, icon2.getHeight()));
                            // Rounding up with ceil keeps a non-zero side from shrinking to 0
                            // pixels, so the scaled bitmap never gets a zero dimension.
                            int w = (int) Math.ceil(icon2.getWidth() * viewToIconRatio);
                            int h = (int) Math.ceil(icon2.getHeight() * viewToIconRatio);
                            icon2 = Bitmap.createScaledBitmap(icon2, w, h, true);
                        }
                    }
                }
                // icon2 may be null here when decoding failed, in which case no bitmap is passed
                // to the notification.
                nw.setLargeIcon(icon2);//<- Icon that shown in notification drawer. Optional
                nw.setContentTitle(displayText);//<- Title bold text
                nw.setContentText(statusText);//<- text that can be change with new Data
                // The notification is reposted on every reading, and alerting only once keeps
                // those updates from sounding or vibrating again.
                nw.setOnlyAlertOnce(true);
                // A fixed time of 0 keeps the displayed time from changing with each update.
                nw.setWhen(0);
                nw.setPriority(NotificationManager.IMPORTANCE_HIGH);
                nw.setCategory(Notification.CATEGORY_SERVICE);

                // Both flags are OR-ed into the built notification: FLAG_FOREGROUND_SERVICE marks
                // it as the service's own and FLAG_NO_CLEAR keeps "clear all" from removing it.
                notification = nw.build();
                notification.flags |= Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_NO_CLEAR;
                // The notification is only posted once the reading is positive; on the hPa branch
                // this is the corrected value. Calling startForeground again with the same ID 3
                // replaces the existing notification rather than adding one.
                if(pressureReading>0) startForeground(3, notification);
            }
            else if( Build.VERSION.SDK_INT < Build.VERSION_CODES.O )
            {
                // Pre-8.0 path: the same title, text, icons and flags are set, but there is no
                // channel and the large icon is decoded without the size check used above.
                Notification.Builder notificationBuilder;

                notificationBuilder = new Notification.Builder(context)
                        .setContentIntent(contentIntent)
                        .setSmallIcon(notificationIcon) // <- Icon from Stat Bar. You should always have atleast this
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconResource)) // <- Icon that shown in notification drawer. Optional
                        .setContentTitle(displayText) // <- Title bold text
                        .setContentText(statusText) // <- text that can be change with new Data
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .setWhen(0);

                // Built once all fields are set; the foreground flags are added to the finished
                // object below, as in the channel branch.
                notification = notificationBuilder.build();
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                // Same flags as the newer path, so the notification is marked as the service's own
                // and survives "clear all".
                notification.flags |= Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_NO_CLEAR;

                // Same guard and ID as the channel branch, so both paths update one notification
                // slot.
                if(pressureReading>0) startForeground(3, notification);
            }
        }
    }

    /** Text that is not a number, such as a lone "." or "-", counts as 0, as an empty field does. */
    private static float parseFloatOrZero(String text) {
        // Float.parseFloat also accepts forms such as "1e2" or "NaN", which pass through
        // unchanged; only text it rejects becomes 0.
        try { return Float.parseFloat(text); } catch (NumberFormatException e) { return 0; }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy)
    {
        // accuracy changes are ignored
    }

    /**
     * Binding is not supported: returning null means clients can only start and stop this service.
     */
    @Override
    public final IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * Looks up the pressure sensor and schedules the repeating alarm; the service stops itself
     * right away when the device has no pressure sensor.
     */
    @Override
    public final void onCreate()
    {
        super.onCreate();

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // getDefaultSensor returns null when the hardware lacks this sensor type, which is the
        // value every later method checks.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        Context context = getApplicationContext();

        // The alarm sends a broadcast to ReceiverAlarmManager, starting now and repeating every
        // 240000 ms (1000 times 60 times 4); RTC_WAKEUP lets it fire while the device sleeps.
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent in = new Intent(context, ReceiverAlarmManager.class);
        // Request code 0 and flags 0 mean the same PendingIntent is matched on each onCreate, so
        // rescheduling replaces the earlier repeating alarm rather than adding another.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, in, 0);
        long startTime =  System.currentTimeMillis(); // current time
        long interval = (1000 * 60 * 4); // time to repeat every 4 minutes
        // Since API 19 setRepeating alarms are inexact, so the 4-minute interval is approximate.
        am.setRepeating(AlarmManager.RTC_WAKEUP, startTime, interval, pi); // Millisec * Second * Minute

        // The alarm is already scheduled at this point, so it is set even on a device without a
        // pressure sensor.
        if (sensor == null) this.stopSelf();
    }

    /**
     * Releases the sensor so readings stop when the service is destroyed; the null check matches
     * the case where the listener was never registered.
     */
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if(sensor != null) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    /**
     * Each start registers the listener and reads the action extra: action 0 loads the six
     * settings, action 1 (also the default when the extra is absent) stops the service. A null
     * intent, as on a sticky restart, raises a NullPointerException that is caught here.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId)
    {
        super.onStartCommand(intent, flags, startId);
        // Without a sensor the service requests its own stop and skips all setup below, returning
        // START_STICKY.
        if (sensor == null)this.stopSelf();

        if (sensor != null)
        {
            // The last argument is a sampling period in microseconds, 2000000 meaning a reading
            // about every 2 seconds; the system may deliver events faster or slower.
            sensorManager.registerListener(this, sensor, 2000000);
            try {
                // Missing the extra yields 1, so an intent without an action stops the service
                // instead of leaving it running with null settings.
                int action = intent.getIntExtra("intent_action", 1);
                if (action == 0) {
                    // These extra keys must match the ones the sender puts in the intent; a
                    // missing key leaves that field null, and onSensorChanged then returns before
                    // posting anything.
                    measureUnits = intent.getStringExtra("intent_list_measure_units_press");
                    correction = intent.getStringExtra("intent_edtext_correction_press");
                    iconColor = intent.getStringExtra("intent_list_icons_color_press");
                    iconSize = intent.getStringExtra("intent_list_icons_size_press");
                    normalValue = intent.getStringExtra("intent_edtext_normal_value_press");
                    normalRange = intent.getStringExtra("intent_edtext_normal_range_press");
                }
                // Stopping leads to onDestroy, which unregisters the listener registered a few
                // lines above.
                if (action == 1) this.stopSelf();
            } catch (NullPointerException e) {
                // Reached when intent is null; the error is logged and shown as a toast, and
                // START_STICKY_COMPATIBILITY is returned instead of START_STICKY.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Error! " + e, Toast.LENGTH_LONG).show();
                return START_STICKY_COMPATIBILITY;
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, in which case
        // the intent passed back in may be null.
        return START_STICKY;
    }

    /**
     * Returns the status-bar icon id for the current reading by converting it into mmHg, hPa and
     * inHg, rounding each, and looking the rounded value up in a table picked by unitIndex,
     * sizeIndex and colorIndex. Out-of-range values map to a per-color min or max icon, and any
     * combination without a table gives 0. It reads pressureReading, correctedValue and the three
     * index fields, so those must be set first.
     */
    public final int computeIconResource() {
        // Sensor pressure converted from hPa to pascals
        float pascals = pressureReading * 100;  // in pascals

        // Converted pressure values with correction already applied
        float mmhgWithCorrection = (pascals * 0.0075006f) + correctedValue;          // in mmHg
        // Math.round rounds half up to the nearest integer: 759.998 mmHg becomes 760, and 729.5
        // becomes 730.
        int mmhgRounded = Math.round(mmhgWithCorrection);

        // Here the correction is added to the raw hPa reading; 1013.25 with a correction of -1.5
        // gives 1011.75, which rounds to 1012.
        float hpaWithCorrection = pressureReading + correctedValue;   // in hPa
        int hpaRounded = Math.round(hpaWithCorrection);

        // inHg calculation
        float mmhgDouble = pascals * 0.0075006f;          // mmHg without correction
        // As in onSensorChanged, the inHg correction is added after converting, so it is in inHg;
        // the float sum is only widened to double at the end.
        double inhgWithCorrection = (mmhgDouble / 25.4f) + correctedValue;
        // One decimal place, half up: 29.9212 becomes 29.9, and 28.95 would become 29.0 unless its
        // binary value sits just below 28.95.
        BigDecimal inhgBigDec = new BigDecimal(inhgWithCorrection).setScale(1, RoundingMode.HALF_UP);
        float inhgRounded = inhgBigDec.floatValue();
        // Float.toString gives the shortest decimal that reads back as the same float, so a
        // one-place value prints with exactly one digit after the point and matches the string
        // cases below.
        String inhgKey = String.valueOf(inhgRounded);   // "29.0", "29.1", etc.

        // Every branch below only assigns result, so a unit and size pair without a block, or a
        // colorIndex outside 0 to 5, returns 0.
        int result = 0;   // default — will be overwritten unless a matching case is found

        // ===================== INHG (Unit Index 2) ===================================
        if (unitIndex == 2 && sizeIndex == 0) {
            // Six color sets for inHg at size 0; each set first assigns its min or max icon and
            // then lets the string switch overwrite result for the 21 keys from 29.0 to 31.0.
            switch (colorIndex) {
                case 0:
                    // The bounds are compared with the rounded value, so 28.9 and below take the
                    // min icon and 31.1 and above take the max icon, while 29.0 and 31.0 fall
                    // through to the table.
                    if(inhgRounded < 29) {result = R.mipmap.iwmin_inhg;}
                    if(inhgRounded > 31) {result = R.mipmap.iwmax_inhg;}

                    // Keys step by 0.1 from "29.0" to "31.0"; a value such as 29.9212 after
                    // rounding reads "29.9" and selects the matching entry.
                    switch (inhgKey) {
                        // The lowest key, reached for values that round to 29.0, from about 28.95
                        // up to just below 29.05.
                        case "29.0": result = R.mipmap.is290; break;
                        case "29.1": result = R.mipmap.is291; break;
                        case "29.2": result = R.mipmap.is292; break;
                        case "29.3": result = R.mipmap.is293; break;
                        case "29.4": result = R.mipmap.is294; break;
                        case "29.5": result = R.mipmap.is295; break;
                        case "29.6": result = R.mipmap.is296; break;
                        case "29.7": result = R.mipmap.is297; break;
                        case "29.8": result = R.mipmap.is298; break;
                        case "29.9": result = R.mipmap.is299; break;
                        case "30.0": result = R.mipmap.is300; break;
                        case "30.1": result = R.mipmap.is301; break;
                        case "30.2": result = R.mipmap.is302; break;
                        case "30.3": result = R.mipmap.is303; break;
                        case "30.4": result = R.mipmap.is304; break;
                        case "30.5": result = R.mipmap.is305; break;
                        case "30.6": result = R.mipmap.is306; break;
                        case "30.7": result = R.mipmap.is307; break;
                        case "30.8": result = R.mipmap.is308; break;
                        case "30.9": result = R.mipmap.is309; break;
                        // The highest key; 31.04 rounds to 31.0 and lands here, while 31.05 rounds
                        // to 31.1 and keeps the max icon set above.
                        case "31.0": result = R.mipmap.is310; break;
                    }
                    // Ends the color case so one color set is applied; without it the next color's
                    // min and max checks would run too.
                    break;
                // Same inHg ranges and keys as color 0, but with the colorIndex 1 icon set; for
                // example 30.2 selects the "30.2" entry of this set.
                case 1:
                    if(inhgRounded < 29) {result = R.mipmap.ibmin_inhg;}
                    if(inhgRounded > 31) {result = R.mipmap.ibmax_inhg;}

                    // A value that rounds inside 29.0 to 31.0 always matches one of these 21 keys,
                    // so the min and max assignments above only last for out-of-range values.
                    switch (inhgKey) {
                        case "29.0": result = R.mipmap.isb290; break;
                        case "29.1": result = R.mipmap.isb291; break;
                        case "29.2": result = R.mipmap.isb292; break;
                        case "29.3": result = R.mipmap.isb293; break;
                        case "29.4": result = R.mipmap.isb294; break;
                        case "29.5": result = R.mipmap.isb295; break;
                        case "29.6": result = R.mipmap.isb296; break;
                        case "29.7": result = R.mipmap.isb297; break;
                        case "29.8": result = R.mipmap.isb298; break;
                        case "29.9": result = R.mipmap.isb299; break;
                        case "30.0": result = R.mipmap.isb300; break;
                        case "30.1": result = R.mipmap.isb301; break;
                        case "30.2": result = R.mipmap.isb302; break;
                        case "30.3": result = R.mipmap.isb303; break;
                        case "30.4": result = R.mipmap.isb304; break;
                        case "30.5": result = R.mipmap.isb305; break;
                        case "30.6": result = R.mipmap.isb306; break;
                        case "30.7": result = R.mipmap.isb307; break;
                        case "30.8": result = R.mipmap.isb308; break;
                        case "30.9": result = R.mipmap.isb309; break;
                        case "31.0": result = R.mipmap.isb310; break;
                    }
                    break;
                // colorIndex 2 follows the same layout: below 29 min icon, above 31 max icon,
                // otherwise the entry keyed by the one-decimal string.
                case 2:
                    if(inhgRounded < 29) {result = R.mipmap.iymin_inhg;}
                    if(inhgRounded > 31) {result = R.mipmap.iymax_inhg;}

                    // With a correction of 0.05, 29.9212 becomes 29.9712, which rounds to 30.0 and
                    // selects the "30.0" entry in this set.
                    switch (inhgKey) {
                        case "29.0": result = R.mipmap.isy290; break;
                        case "29.1": result = R.mipmap.isy291; break;
                        case "29.2": result = R.mipmap.isy292; break;
                        case "29.3": result = R.mipmap.isy293; break;
                        case "29.4": result = R.mipmap.isy294; break;
                        case "29.5": result = R.mipmap.isy295; break;
                        case "29.6": result = R.mipmap.isy296; break;
                        case "29.7": result = R.mipmap.isy297; break;
                        case "29.8": result = R.mipmap.isy298; break;
                        case "29.9": result = R.mipmap.isy299; break;
                        case "30.0": result = R.mipmap.isy300; break;
                        case "30.1": result = R.mipmap.isy301; break;
                        case "30.2": result = R.mipmap.isy302; break;
                        case "30.3": result = R.mipmap.isy303; break;
                        case "30.4": result = R.mipmap.isy304; break;
                        case "30.5": result = R.mipmap.isy305; break;
                        case "30.6": result = R.mipmap.isy306; break;
                        case "30.7": result = R.mipmap.isy307; break;
                        case "30.8": result = R.mipmap.isy308; break;
                        case "30.9": result = R.mipmap.isy309; break;
                        case "31.0": result = R.mipmap.isy310; break;
                    }
                    break;
                // colorIndex 3 repeats the same bounds; a reading that rounds to 28.9 sets the min
                // icon here and no string key overrides it.
                case 3:
                    if(inhgRounded < 29) {result = R.mipmap.igmin_inhg;}
                    if(inhgRounded > 31) {result = R.mipmap.igmax_inhg;}

                    // Keys are strings, so the lookup depends on Float.toString formatting, which
                    // yields "30.1" rather than "30.10".
                    switch (inhgKey) {
                        case "29.0": result = R.mipmap.isg290; break;
                        case "29.1": result = R.mipmap.isg291; break;
                        case "29.2": result = R.mipmap.isg292; break;
                        case "29.3": result = R.mipmap.isg293; break;
                        case "29.4": result = R.mipmap.isg294; break;
                        case "29.5": result = R.mipmap.isg295; break;
                        case "29.6": result = R.mipmap.isg296; break;
                        case "29.7": result = R.mipmap.isg297; break;
                        case "29.8": result = R.mipmap.isg298; break;
                        case "29.9": result = R.mipmap.isg299; break;
                        case "30.0": result = R.mipmap.isg300; break;
                        case "30.1": result = R.mipmap.isg301; break;
                        case "30.2": result = R.mipmap.isg302; break;
                        case "30.3": result = R.mipmap.isg303; break;
                        case "30.4": result = R.mipmap.isg304; break;
                        case "30.5": result = R.mipmap.isg305; break;
                        case "30.6": result = R.mipmap.isg306; break;
                        case "30.7": result = R.mipmap.isg307; break;
                        case "30.8": result = R.mipmap.isg308; break;
                        case "30.9": result = R.mipmap.isg309; break;
                        case "31.0": result = R.mipmap.isg310; break;
                    }
                    break;
                // colorIndex 4 uses the same bounds and 21 keys; 31.3 is above 31 and keeps this
                // set's max icon.
                case 4:
                    if(inhgRounded < 29) {result = R.mipmap.irmin_inhg;}
                    if(inhgRounded > 31) {result = R.mipmap.irmax_inhg;}

                    // As in the other sets, the switch runs after the bound checks, so an exact
                    // key match replaces whatever those checks assigned.
                    switch (inhgKey) {
                        case "29.0": result = R.mipmap.isr290; break;
                        case "29.1": result = R.mipmap.isr291; break;
                        case "29.2": result = R.mipmap.isr292; break;
                        case "29.3": result = R.mipmap.isr293; break;
                        case "29.4": result = R.mipmap.isr294; break;
                        case "29.5": result = R.mipmap.isr295; break;
                        case "29.6": result = R.mipmap.isr296; break;
                        case "29.7": result = R.mipmap.isr297; break;
                        case "29.8": result = R.mipmap.isr298; break;
                        case "29.9": result = R.mipmap.isr299; break;
                        case "30.0": result = R.mipmap.isr300; break;
                        case "30.1": result = R.mipmap.isr301; break;
                        case "30.2": result = R.mipmap.isr302; break;
                        case "30.3": result = R.mipmap.isr303; break;
                        case "30.4": result = R.mipmap.isr304; break;
                        case "30.5": result = R.mipmap.isr305; break;
                        case "30.6": result = R.mipmap.isr306; break;
                        case "30.7": result = R.mipmap.isr307; break;
                        case "30.8": result = R.mipmap.isr308; break;
                        case "30.9": result = R.mipmap.isr309; break;
                        case "31.0": result = R.mipmap.isr310; break;
                    }
                    break;
                // colorIndex 5 is the last inHg color set; any higher colorIndex matches no case
                // and leaves result at 0.
                case 5:
                    if(inhgRounded < 29) {result = R.mipmap.immin_inhg;}
                    if(inhgRounded > 31) {result = R.mipmap.immax_inhg;}

                    // Same 21 keys; 29.5 for example selects the "29.5" entry of this set.
                    switch (inhgKey) {
                        case "29.0": result = R.mipmap.ism290; break;
                        case "29.1": result = R.mipmap.ism291; break;
                        case "29.2": result = R.mipmap.ism292; break;
                        case "29.3": result = R.mipmap.ism293; break;
                        case "29.4": result = R.mipmap.ism294; break;
                        case "29.5": result = R.mipmap.ism295; break;
                        case "29.6": result = R.mipmap.ism296; break;
                        case "29.7": result = R.mipmap.ism297; break;
                        case "29.8": result = R.mipmap.ism298; break;
                        case "29.9": result = R.mipmap.ism299; break;
                        case "30.0": result = R.mipmap.ism300; break;
                        case "30.1": result = R.mipmap.ism301; break;
                        case "30.2": result = R.mipmap.ism302; break;
                        case "30.3": result = R.mipmap.ism303; break;
                        case "30.4": result = R.mipmap.ism304; break;
                        case "30.5": result = R.mipmap.ism305; break;
                        case "30.6": result = R.mipmap.ism306; break;
                        case "30.7": result = R.mipmap.ism307; break;
                        case "30.8": result = R.mipmap.ism308; break;
                        case "30.9": result = R.mipmap.ism309; break;
                        case "31.0": result = R.mipmap.ism310; break;
                    }
                    // Closes the last inHg color case; sizeIndex 1 has no inHg block, so that
                    // combination returns 0.
                    break;
            }
        }

        // ===================== HPA (Unit Index 1) ===================================
        if (unitIndex == 1 && sizeIndex == 0) {
            // Six color sets for hPa at size 0, keyed by the hPa value rounded to a whole number;
            // entries cover every integer from 970 to 1050, 81 in all.
            switch (colorIndex) {
                case 0:
                    // Rounded values of 969 or lower take the min icon and 1051 or higher take the
                    // max icon; 969.5 rounds to 970 and reaches the table instead.
                    if(hpaRounded < 970) {result = R.mipmap.iwmin_hpa;}
                    if(hpaRounded > 1050) {result = R.mipmap.iwmax_hpa;}

                    // An int switch on the rounded hPa value, so 1013.25 with no correction rounds
                    // to 1013 and picks that entry.
                    switch (hpaRounded) {
                        // Lowest hPa entry, reached for corrected readings from 969.5 up to just
                        // under 970.5.
                        case 970: result = R.mipmap.is970; break;
                        case 971: result = R.mipmap.is971; break;
                        case 972: result = R.mipmap.is972; break;
                        case 973: result = R.mipmap.is973; break;
                        case 974: result = R.mipmap.is974; break;
                        case 975: result = R.mipmap.is975; break;
                        case 976: result = R.mipmap.is976; break;
                        case 977: result = R.mipmap.is977; break;
                        case 978: result = R.mipmap.is978; break;
                        case 979: result = R.mipmap.is979; break;
                        case 980: result = R.mipmap.is980; break;
                        case 981: result = R.mipmap.is981; break;
                        case 982: result = R.mipmap.is982; break;
                        case 983: result = R.mipmap.is983; break;
                        case 984: result = R.mipmap.is984; break;
                        case 985: result = R.mipmap.is985; break;
                        case 986: result = R.mipmap.is986; break;
                        case 987: result = R.mipmap.is987; break;
                        case 988: result = R.mipmap.is988; break;
                        case 989: result = R.mipmap.is989; break;
                        case 990: result = R.mipmap.is990; break;
                        case 991: result = R.mipmap.is991; break;
                        case 992: result = R.mipmap.is992; break;
                        case 993: result = R.mipmap.is993; break;
                        case 994: result = R.mipmap.is994; break;
                        case 995: result = R.mipmap.is995; break;
                        case 996: result = R.mipmap.is996; break;
                        case 997: result = R.mipmap.is997; break;
                        case 998: result = R.mipmap.is998; break;
                        case 999: result = R.mipmap.is999; break;
                        // Readings around 1000 hPa land on this entry, for example 999.6 rounds to
                        // 1000.
                        case 1000: result = R.mipmap.is1000; break;
                        case 1001: result = R.mipmap.is1001; break;
                        case 1002: result = R.mipmap.is1002; break;
                        case 1003: result = R.mipmap.is1003; break;
                        case 1004: result = R.mipmap.is1004; break;
                        case 1005: result = R.mipmap.is1005; break;
                        case 1006: result = R.mipmap.is1006; break;
                        case 1007: result = R.mipmap.is1007; break;
                        case 1008: result = R.mipmap.is1008; break;
                        case 1009: result = R.mipmap.is1009; break;
                        case 1010: result = R.mipmap.is1010; break;
                        case 1011: result = R.mipmap.is1011; break;
                        case 1012: result = R.mipmap.is1012; break;
                        case 1013: result = R.mipmap.is1013; break;
                        case 1014: result = R.mipmap.is1014; break;
                        case 1015: result = R.mipmap.is1015; break;
                        case 1016: result = R.mipmap.is1016; break;
                        case 1017: result = R.mipmap.is1017; break;
                        case 1018: result = R.mipmap.is1018; break;
                        case 1019: result = R.mipmap.is1019; break;
                        case 1020: result = R.mipmap.is1020; break;
                        case 1021: result = R.mipmap.is1021; break;
                        case 1022: result = R.mipmap.is1022; break;
                        case 1023: result = R.mipmap.is1023; break;
                        case 1024: result = R.mipmap.is1024; break;
                        case 1025: result = R.mipmap.is1025; break;
                        case 1026: result = R.mipmap.is1026; break;
                        case 1027: result = R.mipmap.is1027; break;
                        case 1028: result = R.mipmap.is1028; break;
                        case 1029: result = R.mipmap.is1029; break;
                        case 1030: result = R.mipmap.is1030; break;
                        case 1031: result = R.mipmap.is1031; break;
                        case 1032: result = R.mipmap.is1032; break;
                        case 1033: result = R.mipmap.is1033; break;
                        case 1034: result = R.mipmap.is1034; break;
                        case 1035: result = R.mipmap.is1035; break;
                        case 1036: result = R.mipmap.is1036; break;
                        case 1037: result = R.mipmap.is1037; break;
                        case 1038: result = R.mipmap.is1038; break;
                        case 1039: result = R.mipmap.is1039; break;
                        case 1040: result = R.mipmap.is1040; break;
                        case 1041: result = R.mipmap.is1041; break;
                        case 1042: result = R.mipmap.is1042; break;
                        case 1043: result = R.mipmap.is1043; break;
                        case 1044: result = R.mipmap.is1044; break;
                        case 1045: result = R.mipmap.is1045; break;
                        case 1046: result = R.mipmap.is1046; break;
                        case 1047: result = R.mipmap.is1047; break;
                        case 1048: result = R.mipmap.is1048; break;
                        case 1049: result = R.mipmap.is1049; break;
                        // Highest hPa entry; 1050.49 rounds to 1050 here, while 1050.5 rounds to
                        // 1051 and keeps the max icon.
                        case 1050: result = R.mipmap.is1050; break;
                    }
                    // Ends color set 0 for hPa so only one set's assignments apply.
                    break;
                // colorIndex 1 uses the same 970 to 1050 range with its own min, max and per-value
                // icons.
                case 1:
                    if(hpaRounded < 970) {result = R.mipmap.ibmin_hpa;}
                    if(hpaRounded > 1050) {result = R.mipmap.ibmax_hpa;}

                    // 1011.75 (1013.25 with a correction of -1.5) rounds to 1012 and selects that
                    // entry of this set.
                    switch (hpaRounded) {
                        case 970: result = R.mipmap.isb970; break;
                        case 971: result = R.mipmap.isb971; break;
                        case 972: result = R.mipmap.isb972; break;
                        case 973: result = R.mipmap.isb973; break;
                        case 974: result = R.mipmap.isb974; break;
                        case 975: result = R.mipmap.isb975; break;
                        case 976: result = R.mipmap.isb976; break;
                        case 977: result = R.mipmap.isb977; break;
                        case 978: result = R.mipmap.isb978; break;
                        case 979: result = R.mipmap.isb979; break;
                        case 980: result = R.mipmap.isb980; break;
                        case 981: result = R.mipmap.isb981; break;
                        case 982: result = R.mipmap.isb982; break;
                        case 983: result = R.mipmap.isb983; break;
                        case 984: result = R.mipmap.isb984; break;
                        case 985: result = R.mipmap.isb985; break;
                        case 986: result = R.mipmap.isb986; break;
                        case 987: result = R.mipmap.isb987; break;
                        case 988: result = R.mipmap.isb988; break;
                        case 989: result = R.mipmap.isb989; break;
                        case 990: result = R.mipmap.isb990; break;
                        case 991: result = R.mipmap.isb991; break;
                        case 992: result = R.mipmap.isb992; break;
                        case 993: result = R.mipmap.isb993; break;
                        case 994: result = R.mipmap.isb994; break;
                        case 995: result = R.mipmap.isb995; break;
                        case 996: result = R.mipmap.isb996; break;
                        case 997: result = R.mipmap.isb997; break;
                        case 998: result = R.mipmap.isb998; break;
                        case 999: result = R.mipmap.isb999; break;
                        case 1000: result = R.mipmap.isb1000; break;
                        case 1001: result = R.mipmap.isb1001; break;
                        case 1002: result = R.mipmap.isb1002; break;
                        case 1003: result = R.mipmap.isb1003; break;
                        case 1004: result = R.mipmap.isb1004; break;
                        case 1005: result = R.mipmap.isb1005; break;
                        case 1006: result = R.mipmap.isb1006; break;
                        case 1007: result = R.mipmap.isb1007; break;
                        case 1008: result = R.mipmap.isb1008; break;
                        case 1009: result = R.mipmap.isb1009; break;
                        case 1010: result = R.mipmap.isb1010; break;
                        case 1011: result = R.mipmap.isb1011; break;
                        case 1012: result = R.mipmap.isb1012; break;
                        case 1013: result = R.mipmap.isb1013; break;
                        case 1014: result = R.mipmap.isb1014; break;
                        case 1015: result = R.mipmap.isb1015; break;
                        case 1016: result = R.mipmap.isb1016; break;
                        case 1017: result = R.mipmap.isb1017; break;
                        case 1018: result = R.mipmap.isb1018; break;
                        case 1019: result = R.mipmap.isb1019; break;
                        case 1020: result = R.mipmap.isb1020; break;
                        case 1021: result = R.mipmap.isb1021; break;
                        case 1022: result = R.mipmap.isb1022; break;
                        case 1023: result = R.mipmap.isb1023; break;
                        case 1024: result = R.mipmap.isb1024; break;
                        case 1025: result = R.mipmap.isb1025; break;
                        case 1026: result = R.mipmap.isb1026; break;
                        case 1027: result = R.mipmap.isb1027; break;
                        case 1028: result = R.mipmap.isb1028; break;
                        case 1029: result = R.mipmap.isb1029; break;
                        case 1030: result = R.mipmap.isb1030; break;
                        case 1031: result = R.mipmap.isb1031; break;
                        case 1032: result = R.mipmap.isb1032; break;
                        case 1033: result = R.mipmap.isb1033; break;
                        case 1034: result = R.mipmap.isb1034; break;
                        case 1035: result = R.mipmap.isb1035; break;
                        case 1036: result = R.mipmap.isb1036; break;
                        case 1037: result = R.mipmap.isb1037; break;
                        case 1038: result = R.mipmap.isb1038; break;
                        case 1039: result = R.mipmap.isb1039; break;
                        case 1040: result = R.mipmap.isb1040; break;
                        case 1041: result = R.mipmap.isb1041; break;
                        case 1042: result = R.mipmap.isb1042; break;
                        case 1043: result = R.mipmap.isb1043; break;
                        case 1044: result = R.mipmap.isb1044; break;
                        case 1045: result = R.mipmap.isb1045; break;
                        case 1046: result = R.mipmap.isb1046; break;
                        case 1047: result = R.mipmap.isb1047; break;
                        case 1048: result = R.mipmap.isb1048; break;
                        case 1049: result = R.mipmap.isb1049; break;
                        case 1050: result = R.mipmap.isb1050; break;
                    }
                    break;
                // colorIndex 2 follows the same hPa layout; a rounded 965 keeps this set's min
                // icon because no case matches it.
                case 2:
                    if(hpaRounded < 970) {result = R.mipmap.iymin_hpa;}
                    if(hpaRounded > 1050) {result = R.mipmap.iymax_hpa;}

                    // Every integer from 970 through 1050 has an entry, so no in-range value
                    // leaves the min or max assignment in place.
                    switch (hpaRounded) {
                        case 970: result = R.mipmap.isy970; break;
                        case 971: result = R.mipmap.isy971; break;
                        case 972: result = R.mipmap.isy972; break;
                        case 973: result = R.mipmap.isy973; break;
                        case 974: result = R.mipmap.isy974; break;
                        case 975: result = R.mipmap.isy975; break;
                        case 976: result = R.mipmap.isy976; break;
                        case 977: result = R.mipmap.isy977; break;
                        case 978: result = R.mipmap.isy978; break;
                        case 979: result = R.mipmap.isy979; break;
                        case 980: result = R.mipmap.isy980; break;
                        case 981: result = R.mipmap.isy981; break;
                        case 982: result = R.mipmap.isy982; break;
                        case 983: result = R.mipmap.isy983; break;
                        case 984: result = R.mipmap.isy984; break;
                        case 985: result = R.mipmap.isy985; break;
                        case 986: result = R.mipmap.isy986; break;
                        case 987: result = R.mipmap.isy987; break;
                        case 988: result = R.mipmap.isy988; break;
                        case 989: result = R.mipmap.isy989; break;
                        case 990: result = R.mipmap.isy990; break;
                        case 991: result = R.mipmap.isy991; break;
                        case 992: result = R.mipmap.isy992; break;
                        case 993: result = R.mipmap.isy993; break;
                        case 994: result = R.mipmap.isy994; break;
                        case 995: result = R.mipmap.isy995; break;
                        case 996: result = R.mipmap.isy996; break;
                        case 997: result = R.mipmap.isy997; break;
                        case 998: result = R.mipmap.isy998; break;
                        case 999: result = R.mipmap.isy999; break;
                        case 1000: result = R.mipmap.isy1000; break;
                        case 1001: result = R.mipmap.isy1001; break;
                        case 1002: result = R.mipmap.isy1002; break;
                        case 1003: result = R.mipmap.isy1003; break;
                        case 1004: result = R.mipmap.isy1004; break;
                        case 1005: result = R.mipmap.isy1005; break;
                        case 1006: result = R.mipmap.isy1006; break;
                        case 1007: result = R.mipmap.isy1007; break;
                        case 1008: result = R.mipmap.isy1008; break;
                        case 1009: result = R.mipmap.isy1009; break;
                        case 1010: result = R.mipmap.isy1010; break;
                        case 1011: result = R.mipmap.isy1011; break;
                        case 1012: result = R.mipmap.isy1012; break;
                        case 1013: result = R.mipmap.isy1013; break;
                        case 1014: result = R.mipmap.isy1014; break;
                        case 1015: result = R.mipmap.isy1015; break;
                        case 1016: result = R.mipmap.isy1016; break;
                        case 1017: result = R.mipmap.isy1017; break;
                        case 1018: result = R.mipmap.isy1018; break;
                        case 1019: result = R.mipmap.isy1019; break;
                        case 1020: result = R.mipmap.isy1020; break;
                        case 1021: result = R.mipmap.isy1021; break;
                        case 1022: result = R.mipmap.isy1022; break;
                        case 1023: result = R.mipmap.isy1023; break;
                        case 1024: result = R.mipmap.isy1024; break;
                        case 1025: result = R.mipmap.isy1025; break;
                        case 1026: result = R.mipmap.isy1026; break;
                        case 1027: result = R.mipmap.isy1027; break;
                        case 1028: result = R.mipmap.isy1028; break;
                        case 1029: result = R.mipmap.isy1029; break;
                        case 1030: result = R.mipmap.isy1030; break;
                        case 1031: result = R.mipmap.isy1031; break;
                        case 1032: result = R.mipmap.isy1032; break;
                        case 1033: result = R.mipmap.isy1033; break;
                        case 1034: result = R.mipmap.isy1034; break;
                        case 1035: result = R.mipmap.isy1035; break;
                        case 1036: result = R.mipmap.isy1036; break;
                        case 1037: result = R.mipmap.isy1037; break;
                        case 1038: result = R.mipmap.isy1038; break;
                        case 1039: result = R.mipmap.isy1039; break;
                        case 1040: result = R.mipmap.isy1040; break;
                        case 1041: result = R.mipmap.isy1041; break;
                        case 1042: result = R.mipmap.isy1042; break;
                        case 1043: result = R.mipmap.isy1043; break;
                        case 1044: result = R.mipmap.isy1044; break;
                        case 1045: result = R.mipmap.isy1045; break;
                        case 1046: result = R.mipmap.isy1046; break;
                        case 1047: result = R.mipmap.isy1047; break;
                        case 1048: result = R.mipmap.isy1048; break;
                        case 1049: result = R.mipmap.isy1049; break;
                        case 1050: result = R.mipmap.isy1050; break;
                    }
                    break;
                // colorIndex 3 repeats the same hPa bounds and 81 entries with its own icons.
                case 3:
                    if(hpaRounded < 970) {result = R.mipmap.igmin_hpa;}
                    if(hpaRounded > 1050) {result = R.mipmap.igmax_hpa;}

                    // 1030.4 rounds to 1030 and picks that entry; 1030.5 would round up to 1031.
                    switch (hpaRounded) {
                        case 970: result = R.mipmap.isg970; break;
                        case 971: result = R.mipmap.isg971; break;
                        case 972: result = R.mipmap.isg972; break;
                        case 973: result = R.mipmap.isg973; break;
                        case 974: result = R.mipmap.isg974; break;
                        case 975: result = R.mipmap.isg975; break;
                        case 976: result = R.mipmap.isg976; break;
                        case 977: result = R.mipmap.isg977; break;
                        case 978: result = R.mipmap.isg978; break;
                        case 979: result = R.mipmap.isg979; break;
                        case 980: result = R.mipmap.isg980; break;
                        case 981: result = R.mipmap.isg981; break;
                        case 982: result = R.mipmap.isg982; break;
                        case 983: result = R.mipmap.isg983; break;
                        case 984: result = R.mipmap.isg984; break;
                        case 985: result = R.mipmap.isg985; break;
                        case 986: result = R.mipmap.isg986; break;
                        case 987: result = R.mipmap.isg987; break;
                        case 988: result = R.mipmap.isg988; break;
                        case 989: result = R.mipmap.isg989; break;
                        case 990: result = R.mipmap.isg990; break;
                        case 991: result = R.mipmap.isg991; break;
                        case 992: result = R.mipmap.isg992; break;
                        case 993: result = R.mipmap.isg993; break;
                        case 994: result = R.mipmap.isg994; break;
                        case 995: result = R.mipmap.isg995; break;
                        case 996: result = R.mipmap.isg996; break;
                        case 997: result = R.mipmap.isg997; break;
                        case 998: result = R.mipmap.isg998; break;
                        case 999: result = R.mipmap.isg999; break;
                        case 1000: result = R.mipmap.isg1000; break;
                        case 1001: result = R.mipmap.isg1001; break;
                        case 1002: result = R.mipmap.isg1002; break;
                        case 1003: result = R.mipmap.isg1003; break;
                        case 1004: result = R.mipmap.isg1004; break;
                        case 1005: result = R.mipmap.isg1005; break;
                        case 1006: result = R.mipmap.isg1006; break;
                        case 1007: result = R.mipmap.isg1007; break;
                        case 1008: result = R.mipmap.isg1008; break;
                        case 1009: result = R.mipmap.isg1009; break;
                        case 1010: result = R.mipmap.isg1010; break;
                        case 1011: result = R.mipmap.isg1011; break;
                        case 1012: result = R.mipmap.isg1012; break;
                        case 1013: result = R.mipmap.isg1013; break;
                        case 1014: result = R.mipmap.isg1014; break;
                        case 1015: result = R.mipmap.isg1015; break;
                        case 1016: result = R.mipmap.isg1016; break;
                        case 1017: result = R.mipmap.isg1017; break;
                        case 1018: result = R.mipmap.isg1018; break;
                        case 1019: result = R.mipmap.isg1019; break;
                        case 1020: result = R.mipmap.isg1020; break;
                        case 1021: result = R.mipmap.isg1021; break;
                        case 1022: result = R.mipmap.isg1022; break;
                        case 1023: result = R.mipmap.isg1023; break;
                        case 1024: result = R.mipmap.isg1024; break;
                        case 1025: result = R.mipmap.isg1025; break;
                        case 1026: result = R.mipmap.isg1026; break;
                        case 1027: result = R.mipmap.isg1027; break;
                        case 1028: result = R.mipmap.isg1028; break;
                        case 1029: result = R.mipmap.isg1029; break;
                        case 1030: result = R.mipmap.isg1030; break;
                        case 1031: result = R.mipmap.isg1031; break;
                        case 1032: result = R.mipmap.isg1032; break;
                        case 1033: result = R.mipmap.isg1033; break;
                        case 1034: result = R.mipmap.isg1034; break;
                        case 1035: result = R.mipmap.isg1035; break;
                        case 1036: result = R.mipmap.isg1036; break;
                        case 1037: result = R.mipmap.isg1037; break;
                        case 1038: result = R.mipmap.isg1038; break;
                        case 1039: result = R.mipmap.isg1039; break;
                        case 1040: result = R.mipmap.isg1040; break;
                        case 1041: result = R.mipmap.isg1041; break;
                        case 1042: result = R.mipmap.isg1042; break;
                        case 1043: result = R.mipmap.isg1043; break;
                        case 1044: result = R.mipmap.isg1044; break;
                        case 1045: result = R.mipmap.isg1045; break;
                        case 1046: result = R.mipmap.isg1046; break;
                        case 1047: result = R.mipmap.isg1047; break;
                        case 1048: result = R.mipmap.isg1048; break;
                        case 1049: result = R.mipmap.isg1049; break;
                        case 1050: result = R.mipmap.isg1050; break;
                    }
                    break;
                // colorIndex 4 repeats the same hPa layout; a rounded 1055 keeps the max icon set
                // just below.
                case 4:
                    if(hpaRounded < 970) {result = R.mipmap.irmin_hpa;}
                    if(hpaRounded > 1050) {result = R.mipmap.irmax_hpa;}

                    // The exact-value switch runs last, so for any value from 970 to 1050 it
                    // overrides the min and max checks.
                    switch (hpaRounded) {
                        case 970: result = R.mipmap.isr970; break;
                        case 971: result = R.mipmap.isr971; break;
                        case 972: result = R.mipmap.isr972; break;
                        case 973: result = R.mipmap.isr973; break;
                        case 974: result = R.mipmap.isr974; break;
                        case 975: result = R.mipmap.isr975; break;
                        case 976: result = R.mipmap.isr976; break;
                        case 977: result = R.mipmap.isr977; break;
                        case 978: result = R.mipmap.isr978; break;
                        case 979: result = R.mipmap.isr979; break;
                        case 980: result = R.mipmap.isr980; break;
                        case 981: result = R.mipmap.isr981; break;
                        case 982: result = R.mipmap.isr982; break;
                        case 983: result = R.mipmap.isr983; break;
                        case 984: result = R.mipmap.isr984; break;
                        case 985: result = R.mipmap.isr985; break;
                        case 986: result = R.mipmap.isr986; break;
                        case 987: result = R.mipmap.isr987; break;
                        case 988: result = R.mipmap.isr988; break;
                        case 989: result = R.mipmap.isr989; break;
                        case 990: result = R.mipmap.isr990; break;
                        case 991: result = R.mipmap.isr991; break;
                        case 992: result = R.mipmap.isr992; break;
                        case 993: result = R.mipmap.isr993; break;
                        case 994: result = R.mipmap.isr994; break;
                        case 995: result = R.mipmap.isr995; break;
                        case 996: result = R.mipmap.isr996; break;
                        case 997: result = R.mipmap.isr997; break;
                        case 998: result = R.mipmap.isr998; break;
                        case 999: result = R.mipmap.isr999; break;
                        case 1000: result = R.mipmap.isr1000; break;
                        case 1001: result = R.mipmap.isr1001; break;
                        case 1002: result = R.mipmap.isr1002; break;
                        case 1003: result = R.mipmap.isr1003; break;
                        case 1004: result = R.mipmap.isr1004; break;
                        case 1005: result = R.mipmap.isr1005; break;
                        case 1006: result = R.mipmap.isr1006; break;
                        case 1007: result = R.mipmap.isr1007; break;
                        case 1008: result = R.mipmap.isr1008; break;
                        case 1009: result = R.mipmap.isr1009; break;
                        case 1010: result = R.mipmap.isr1010; break;
                        case 1011: result = R.mipmap.isr1011; break;
                        case 1012: result = R.mipmap.isr1012; break;
                        case 1013: result = R.mipmap.isr1013; break;
                        case 1014: result = R.mipmap.isr1014; break;
                        case 1015: result = R.mipmap.isr1015; break;
                        case 1016: result = R.mipmap.isr1016; break;
                        case 1017: result = R.mipmap.isr1017; break;
                        case 1018: result = R.mipmap.isr1018; break;
                        case 1019: result = R.mipmap.isr1019; break;
                        case 1020: result = R.mipmap.isr1020; break;
                        case 1021: result = R.mipmap.isr1021; break;
                        case 1022: result = R.mipmap.isr1022; break;
                        case 1023: result = R.mipmap.isr1023; break;
                        case 1024: result = R.mipmap.isr1024; break;
                        case 1025: result = R.mipmap.isr1025; break;
                        case 1026: result = R.mipmap.isr1026; break;
                        case 1027: result = R.mipmap.isr1027; break;
                        case 1028: result = R.mipmap.isr1028; break;
                        case 1029: result = R.mipmap.isr1029; break;
                        case 1030: result = R.mipmap.isr1030; break;
                        case 1031: result = R.mipmap.isr1031; break;
                        case 1032: result = R.mipmap.isr1032; break;
                        case 1033: result = R.mipmap.isr1033; break;
                        case 1034: result = R.mipmap.isr1034; break;
                        case 1035: result = R.mipmap.isr1035; break;
                        case 1036: result = R.mipmap.isr1036; break;
                        case 1037: result = R.mipmap.isr1037; break;
                        case 1038: result = R.mipmap.isr1038; break;
                        case 1039: result = R.mipmap.isr1039; break;
                        case 1040: result = R.mipmap.isr1040; break;
                        case 1041: result = R.mipmap.isr1041; break;
                        case 1042: result = R.mipmap.isr1042; break;
                        case 1043: result = R.mipmap.isr1043; break;
                        case 1044: result = R.mipmap.isr1044; break;
                        case 1045: result = R.mipmap.isr1045; break;
                        case 1046: result = R.mipmap.isr1046; break;
                        case 1047: result = R.mipmap.isr1047; break;
                        case 1048: result = R.mipmap.isr1048; break;
                        case 1049: result = R.mipmap.isr1049; break;
                        case 1050: result = R.mipmap.isr1050; break;
                    }
                    break;
                // colorIndex 5 is the last hPa color set; values outside 0 to 5 match nothing and
                // leave result at 0.
                case 5:
                    if(hpaRounded < 970) {result = R.mipmap.immin_hpa;}
                    if(hpaRounded > 1050) {result = R.mipmap.immax_hpa;}

                    // Same 81 integer keys; 990.2 rounds to 990 and selects that entry.
                    switch (hpaRounded) {
                        case 970: result = R.mipmap.ism970; break;
                        case 971: result = R.mipmap.ism971; break;
                        case 972: result = R.mipmap.ism972; break;
                        case 973: result = R.mipmap.ism973; break;
                        case 974: result = R.mipmap.ism974; break;
                        case 975: result = R.mipmap.ism975; break;
                        case 976: result = R.mipmap.ism976; break;
                        case 977: result = R.mipmap.ism977; break;
                        case 978: result = R.mipmap.ism978; break;
                        case 979: result = R.mipmap.ism979; break;
                        case 980: result = R.mipmap.ism980; break;
                        case 981: result = R.mipmap.ism981; break;
                        case 982: result = R.mipmap.ism982; break;
                        case 983: result = R.mipmap.ism983; break;
                        case 984: result = R.mipmap.ism984; break;
                        case 985: result = R.mipmap.ism985; break;
                        case 986: result = R.mipmap.ism986; break;
                        case 987: result = R.mipmap.ism987; break;
                        case 988: result = R.mipmap.ism988; break;
                        case 989: result = R.mipmap.ism989; break;
                        case 990: result = R.mipmap.ism990; break;
                        case 991: result = R.mipmap.ism991; break;
                        case 992: result = R.mipmap.ism992; break;
                        case 993: result = R.mipmap.ism993; break;
                        case 994: result = R.mipmap.ism994; break;
                        case 995: result = R.mipmap.ism995; break;
                        case 996: result = R.mipmap.ism996; break;
                        case 997: result = R.mipmap.ism997; break;
                        case 998: result = R.mipmap.ism998; break;
                        case 999: result = R.mipmap.ism999; break;
                        case 1000: result = R.mipmap.ism1000; break;
                        case 1001: result = R.mipmap.ism1001; break;
                        case 1002: result = R.mipmap.ism1002; break;
                        case 1003: result = R.mipmap.ism1003; break;
                        case 1004: result = R.mipmap.ism1004; break;
                        case 1005: result = R.mipmap.ism1005; break;
                        case 1006: result = R.mipmap.ism1006; break;
                        case 1007: result = R.mipmap.ism1007; break;
                        case 1008: result = R.mipmap.ism1008; break;
                        case 1009: result = R.mipmap.ism1009; break;
                        case 1010: result = R.mipmap.ism1010; break;
                        case 1011: result = R.mipmap.ism1011; break;
                        case 1012: result = R.mipmap.ism1012; break;
                        case 1013: result = R.mipmap.ism1013; break;
                        case 1014: result = R.mipmap.ism1014; break;
                        case 1015: result = R.mipmap.ism1015; break;
                        case 1016: result = R.mipmap.ism1016; break;
                        case 1017: result = R.mipmap.ism1017; break;
                        case 1018: result = R.mipmap.ism1018; break;
                        case 1019: result = R.mipmap.ism1019; break;
                        case 1020: result = R.mipmap.ism1020; break;
                        case 1021: result = R.mipmap.ism1021; break;
                        case 1022: result = R.mipmap.ism1022; break;
                        case 1023: result = R.mipmap.ism1023; break;
                        case 1024: result = R.mipmap.ism1024; break;
                        case 1025: result = R.mipmap.ism1025; break;
                        case 1026: result = R.mipmap.ism1026; break;
                        case 1027: result = R.mipmap.ism1027; break;
                        case 1028: result = R.mipmap.ism1028; break;
                        case 1029: result = R.mipmap.ism1029; break;
                        case 1030: result = R.mipmap.ism1030; break;
                        case 1031: result = R.mipmap.ism1031; break;
                        case 1032: result = R.mipmap.ism1032; break;
                        case 1033: result = R.mipmap.ism1033; break;
                        case 1034: result = R.mipmap.ism1034; break;
                        case 1035: result = R.mipmap.ism1035; break;
                        case 1036: result = R.mipmap.ism1036; break;
                        case 1037: result = R.mipmap.ism1037; break;
                        case 1038: result = R.mipmap.ism1038; break;
                        case 1039: result = R.mipmap.ism1039; break;
                        case 1040: result = R.mipmap.ism1040; break;
                        case 1041: result = R.mipmap.ism1041; break;
                        case 1042: result = R.mipmap.ism1042; break;
                        case 1043: result = R.mipmap.ism1043; break;
                        case 1044: result = R.mipmap.ism1044; break;
                        case 1045: result = R.mipmap.ism1045; break;
                        case 1046: result = R.mipmap.ism1046; break;
                        case 1047: result = R.mipmap.ism1047; break;
                        case 1048: result = R.mipmap.ism1048; break;
                        case 1049: result = R.mipmap.ism1049; break;
                        case 1050: result = R.mipmap.ism1050; break;
                    }
                    // Closes the hPa block; sizeIndex 1 has no hPa tables either, so that
                    // combination returns 0.
                    break;
            }
        }

        // ===================== MMHG (Unit Index 0) ===================================
        if (unitIndex == 0) {
            // mmHg is the only unit with two icon sizes; sizeIndex 1 uses this block and sizeIndex
            // 0 the one that follows, and any other size returns 0.
            if (sizeIndex == 1) {
                // Six color sets keyed by whole mmHg from 730 to 790, 61 entries each, with min
                // and max icons outside that range.
                switch (colorIndex) {
                    case 0:
                        // 729 or lower takes the min icon and 791 or higher the max icon; the same
                        // min and max icons are also used by the size-0 block for this color.
                        if(mmhgRounded < 730) {result = R.mipmap.iwmin;}
                        if(mmhgRounded > 790) {result = R.mipmap.iwmax;}

                        // 759.998 mmHg from 1013.25 hPa rounds to 760 and picks that entry.
                        switch (mmhgRounded) {
                            // Lowest mmHg entry, reached from 729.5 up to just under 730.5 after
                            // correction.
                            case 730: result = R.mipmap.i730; break;
                            case 731: result = R.mipmap.i731; break;
                            case 732: result = R.mipmap.i732; break;
                            case 733: result = R.mipmap.i733; break;
                            case 734: result = R.mipmap.i734; break;
                            case 735: result = R.mipmap.i735; break;
                            case 736: result = R.mipmap.i736; break;
                            case 737: result = R.mipmap.i737; break;
                            case 738: result = R.mipmap.i738; break;
                            case 739: result = R.mipmap.i739; break;
                            case 740: result = R.mipmap.i740; break;
                            case 741: result = R.mipmap.i741; break;
                            case 742: result = R.mipmap.i742; break;
                            case 743: result = R.mipmap.i743; break;
                            case 744: result = R.mipmap.i744; break;
                            case 745: result = R.mipmap.i745; break;
                            case 746: result = R.mipmap.i746; break;
                            case 747: result = R.mipmap.i747; break;
                            case 748: result = R.mipmap.i748; break;
                            case 749: result = R.mipmap.i749; break;
                            case 750: result = R.mipmap.i750; break;
                            case 751: result = R.mipmap.i751; break;
                            case 752: result = R.mipmap.i752; break;
                            case 753: result = R.mipmap.i753; break;
                            case 754: result = R.mipmap.i754; break;
                            case 755: result = R.mipmap.i755; break;
                            case 756: result = R.mipmap.i756; break;
                            case 757: result = R.mipmap.i757; break;
                            case 758: result = R.mipmap.i758; break;
                            case 759: result = R.mipmap.i759; break;
                            case 760: result = R.mipmap.i760; break;
                            case 761: result = R.mipmap.i761; break;
                            case 762: result = R.mipmap.i762; break;
                            case 763: result = R.mipmap.i763; break;
                            case 764: result = R.mipmap.i764; break;
                            case 765: result = R.mipmap.i765; break;
                            case 766: result = R.mipmap.i766; break;
                            case 767: result = R.mipmap.i767; break;
                            case 768: result = R.mipmap.i768; break;
                            case 769: result = R.mipmap.i769; break;
                            case 770: result = R.mipmap.i770; break;
                            case 771: result = R.mipmap.i771; break;
                            case 772: result = R.mipmap.i772; break;
                            case 773: result = R.mipmap.i773; break;
                            case 774: result = R.mipmap.i774; break;
                            case 775: result = R.mipmap.i775; break;
                            case 776: result = R.mipmap.i776; break;
                            case 777: result = R.mipmap.i777; break;
                            case 778: result = R.mipmap.i778; break;
                            case 779: result = R.mipmap.i779; break;
                            case 780: result = R.mipmap.i780; break;
                            case 781: result = R.mipmap.i781; break;
                            case 782: result = R.mipmap.i782; break;
                            case 783: result = R.mipmap.i783; break;
                            case 784: result = R.mipmap.i784; break;
                            case 785: result = R.mipmap.i785; break;
                            case 786: result = R.mipmap.i786; break;
                            case 787: result = R.mipmap.i787; break;
                            case 788: result = R.mipmap.i788; break;
                            case 789: result = R.mipmap.i789; break;
                            // Highest mmHg entry; 790.5 rounds to 791 and keeps the max icon
                            // instead.
                            case 790: result = R.mipmap.i790; break;
                        }
                        break;
                    // colorIndex 1 at size 1 uses the same 730 to 790 range with its own icons.
                    case 1:
                        if(mmhgRounded < 730) {result = R.mipmap.ibmin;}
                        if(mmhgRounded > 790) {result = R.mipmap.ibmax;}

                        // A correction of -3 turns 759.998 into 756.998, which rounds to 757 and
                        // selects that entry.
                        switch (mmhgRounded) {
                            case 730: result = R.mipmap.ib730; break;
                            case 731: result = R.mipmap.ib731; break;
                            case 732: result = R.mipmap.ib732; break;
                            case 733: result = R.mipmap.ib733; break;
                            case 734: result = R.mipmap.ib734; break;
                            case 735: result = R.mipmap.ib735; break;
                            case 736: result = R.mipmap.ib736; break;
                            case 737: result = R.mipmap.ib737; break;
                            case 738: result = R.mipmap.ib738; break;
                            case 739: result = R.mipmap.ib739; break;
                            case 740: result = R.mipmap.ib740; break;
                            case 741: result = R.mipmap.ib741; break;
                            case 742: result = R.mipmap.ib742; break;
                            case 743: result = R.mipmap.ib743; break;
                            case 744: result = R.mipmap.ib744; break;
                            case 745: result = R.mipmap.ib745; break;
                            case 746: result = R.mipmap.ib746; break;
                            case 747: result = R.mipmap.ib747; break;
                            case 748: result = R.mipmap.ib748; break;
                            case 749: result = R.mipmap.ib749; break;
                            case 750: result = R.mipmap.ib750; break;
                            case 751: result = R.mipmap.ib751; break;
                            case 752: result = R.mipmap.ib752; break;
                            case 753: result = R.mipmap.ib753; break;
                            case 754: result = R.mipmap.ib754; break;
                            case 755: result = R.mipmap.ib755; break;
                            case 756: result = R.mipmap.ib756; break;
                            case 757: result = R.mipmap.ib757; break;
                            case 758: result = R.mipmap.ib758; break;
                            case 759: result = R.mipmap.ib759; break;
                            case 760: result = R.mipmap.ib760; break;
                            case 761: result = R.mipmap.ib761; break;
                            case 762: result = R.mipmap.ib762; break;
                            case 763: result = R.mipmap.ib763; break;
                            case 764: result = R.mipmap.ib764; break;
                            case 765: result = R.mipmap.ib765; break;
                            case 766: result = R.mipmap.ib766; break;
                            case 767: result = R.mipmap.ib767; break;
                            case 768: result = R.mipmap.ib768; break;
                            case 769: result = R.mipmap.ib769; break;
                            case 770: result = R.mipmap.ib770; break;
                            case 771: result = R.mipmap.ib771; break;
                            case 772: result = R.mipmap.ib772; break;
                            case 773: result = R.mipmap.ib773; break;
                            case 774: result = R.mipmap.ib774; break;
                            case 775: result = R.mipmap.ib775; break;
                            case 776: result = R.mipmap.ib776; break;
                            case 777: result = R.mipmap.ib777; break;
                            case 778: result = R.mipmap.ib778; break;
                            case 779: result = R.mipmap.ib779; break;
                            case 780: result = R.mipmap.ib780; break;
                            case 781: result = R.mipmap.ib781; break;
                            case 782: result = R.mipmap.ib782; break;
                            case 783: result = R.mipmap.ib783; break;
                            case 784: result = R.mipmap.ib784; break;
                            case 785: result = R.mipmap.ib785; break;
                            case 786: result = R.mipmap.ib786; break;
                            case 787: result = R.mipmap.ib787; break;
                            case 788: result = R.mipmap.ib788; break;
                            case 789: result = R.mipmap.ib789; break;
                            case 790: result = R.mipmap.ib790; break;
                        }
                        break;
                    // colorIndex 2 at size 1 repeats the same layout; a rounded 725 keeps its min
                    // icon.
                    case 2:
                        if(mmhgRounded < 730) {result = R.mipmap.iymin;}
                        if(mmhgRounded > 790) {result = R.mipmap.iymax;}

                        // Each integer from 730 to 790 has an entry, so any in-range value
                        // overrides the min and max checks.
                        switch (mmhgRounded) {
                            case 730: result = R.mipmap.iy730; break;
                            case 731: result = R.mipmap.iy731; break;
                            case 732: result = R.mipmap.iy732; break;
                            case 733: result = R.mipmap.iy733; break;
                            case 734: result = R.mipmap.iy734; break;
                            case 735: result = R.mipmap.iy735; break;
                            case 736: result = R.mipmap.iy736; break;
                            case 737: result = R.mipmap.iy737; break;
                            case 738: result = R.mipmap.iy738; break;
                            case 739: result = R.mipmap.iy739; break;
                            case 740: result = R.mipmap.iy740; break;
                            case 741: result = R.mipmap.iy741; break;
                            case 742: result = R.mipmap.iy742; break;
                            case 743: result = R.mipmap.iy743; break;
                            case 744: result = R.mipmap.iy744; break;
                            case 745: result = R.mipmap.iy745; break;
                            case 746: result = R.mipmap.iy746; break;
                            case 747: result = R.mipmap.iy747; break;
                            case 748: result = R.mipmap.iy748; break;
                            case 749: result = R.mipmap.iy749; break;
                            case 750: result = R.mipmap.iy750; break;
                            case 751: result = R.mipmap.iy751; break;
                            case 752: result = R.mipmap.iy752; break;
                            case 753: result = R.mipmap.iy753; break;
                            case 754: result = R.mipmap.iy754; break;
                            case 755: result = R.mipmap.iy755; break;
                            case 756: result = R.mipmap.iy756; break;
                            case 757: result = R.mipmap.iy757; break;
                            case 758: result = R.mipmap.iy758; break;
                            case 759: result = R.mipmap.iy759; break;
                            case 760: result = R.mipmap.iy760; break;
                            case 761: result = R.mipmap.iy761; break;
                            case 762: result = R.mipmap.iy762; break;
                            case 763: result = R.mipmap.iy763; break;
                            case 764: result = R.mipmap.iy764; break;
                            case 765: result = R.mipmap.iy765; break;
                            case 766: result = R.mipmap.iy766; break;
                            case 767: result = R.mipmap.iy767; break;
                            case 768: result = R.mipmap.iy768; break;
                            case 769: result = R.mipmap.iy769; break;
                            case 770: result = R.mipmap.iy770; break;
                            case 771: result = R.mipmap.iy771; break;
                            case 772: result = R.mipmap.iy772; break;
                            case 773: result = R.mipmap.iy773; break;
                            case 774: result = R.mipmap.iy774; break;
                            case 775: result = R.mipmap.iy775; break;
                            case 776: result = R.mipmap.iy776; break;
                            case 777: result = R.mipmap.iy777; break;
                            case 778: result = R.mipmap.iy778; break;
                            case 779: result = R.mipmap.iy779; break;
                            case 780: result = R.mipmap.iy780; break;
                            case 781: result = R.mipmap.iy781; break;
                            case 782: result = R.mipmap.iy782; break;
                            case 783: result = R.mipmap.iy783; break;
                            case 784: result = R.mipmap.iy784; break;
                            case 785: result = R.mipmap.iy785; break;
                            case 786: result = R.mipmap.iy786; break;
                            case 787: result = R.mipmap.iy787; break;
                            case 788: result = R.mipmap.iy788; break;
                            case 789: result = R.mipmap.iy789; break;
                            case 790: result = R.mipmap.iy790; break;
                        }
                        break;
                    // colorIndex 3 at size 1 follows the same bounds and 61 keys.
                    case 3:
                        if(mmhgRounded < 730) {result = R.mipmap.igmin;}
                        if(mmhgRounded > 790) {result = R.mipmap.igmax;}

                        // 745.5 rounds to 746 with Math.round, selecting that entry.
                        switch (mmhgRounded) {
                            case 730: result = R.mipmap.ig730; break;
                            case 731: result = R.mipmap.ig731; break;
                            case 732: result = R.mipmap.ig732; break;
                            case 733: result = R.mipmap.ig733; break;
                            case 734: result = R.mipmap.ig734; break;
                            case 735: result = R.mipmap.ig735; break;
                            case 736: result = R.mipmap.ig736; break;
                            case 737: result = R.mipmap.ig737; break;
                            case 738: result = R.mipmap.ig738; break;
                            case 739: result = R.mipmap.ig739; break;
                            case 740: result = R.mipmap.ig740; break;
                            case 741: result = R.mipmap.ig741; break;
                            case 742: result = R.mipmap.ig742; break;
                            case 743: result = R.mipmap.ig743; break;
                            case 744: result = R.mipmap.ig744; break;
                            case 745: result = R.mipmap.ig745; break;
                            case 746: result = R.mipmap.ig746; break;
                            case 747: result = R.mipmap.ig747; break;
                            case 748: result = R.mipmap.ig748; break;
                            case 749: result = R.mipmap.ig749; break;
                            case 750: result = R.mipmap.ig750; break;
                            case 751: result = R.mipmap.ig751; break;
                            case 752: result = R.mipmap.ig752; break;
                            case 753: result = R.mipmap.ig753; break;
                            case 754: result = R.mipmap.ig754; break;
                            case 755: result = R.mipmap.ig755; break;
                            case 756: result = R.mipmap.ig756; break;
                            case 757: result = R.mipmap.ig757; break;
                            case 758: result = R.mipmap.ig758; break;
                            case 759: result = R.mipmap.ig759; break;
                            case 760: result = R.mipmap.ig760; break;
                            case 761: result = R.mipmap.ig761; break;
                            case 762: result = R.mipmap.ig762; break;
                            case 763: result = R.mipmap.ig763; break;
                            case 764: result = R.mipmap.ig764; break;
                            case 765: result = R.mipmap.ig765; break;
                            case 766: result = R.mipmap.ig766; break;
                            case 767: result = R.mipmap.ig767; break;
                            case 768: result = R.mipmap.ig768; break;
                            case 769: result = R.mipmap.ig769; break;
                            case 770: result = R.mipmap.ig770; break;
                            case 771: result = R.mipmap.ig771; break;
                            case 772: result = R.mipmap.ig772; break;
                            case 773: result = R.mipmap.ig773; break;
                            case 774: result = R.mipmap.ig774; break;
                            case 775: result = R.mipmap.ig775; break;
                            case 776: result = R.mipmap.ig776; break;
                            case 777: result = R.mipmap.ig777; break;
                            case 778: result = R.mipmap.ig778; break;
                            case 779: result = R.mipmap.ig779; break;
                            case 780: result = R.mipmap.ig780; break;
                            case 781: result = R.mipmap.ig781; break;
                            case 782: result = R.mipmap.ig782; break;
                            case 783: result = R.mipmap.ig783; break;
                            case 784: result = R.mipmap.ig784; break;
                            case 785: result = R.mipmap.ig785; break;
                            case 786: result = R.mipmap.ig786; break;
                            case 787: result = R.mipmap.ig787; break;
                            case 788: result = R.mipmap.ig788; break;
                            case 789: result = R.mipmap.ig789; break;
                            case 790: result = R.mipmap.ig790; break;
                        }
                        break;
                    // colorIndex 4 at size 1; a rounded 795 is above 790 and keeps its max icon.
                    case 4:
                        if(mmhgRounded < 730) {result = R.mipmap.irmin;}
                        if(mmhgRounded > 790) {result = R.mipmap.irmax;}

                        // The switch runs after the bound checks, so exact matches replace their
                        // result.
                        switch (mmhgRounded) {
                            case 730: result = R.mipmap.ir730; break;
                            case 731: result = R.mipmap.ir731; break;
                            case 732: result = R.mipmap.ir732; break;
                            case 733: result = R.mipmap.ir733; break;
                            case 734: result = R.mipmap.ir734; break;
                            case 735: result = R.mipmap.ir735; break;
                            case 736: result = R.mipmap.ir736; break;
                            case 737: result = R.mipmap.ir737; break;
                            case 738: result = R.mipmap.ir738; break;
                            case 739: result = R.mipmap.ir739; break;
                            case 740: result = R.mipmap.ir740; break;
                            case 741: result = R.mipmap.ir741; break;
                            case 742: result = R.mipmap.ir742; break;
                            case 743: result = R.mipmap.ir743; break;
                            case 744: result = R.mipmap.ir744; break;
                            case 745: result = R.mipmap.ir745; break;
                            case 746: result = R.mipmap.ir746; break;
                            case 747: result = R.mipmap.ir747; break;
                            case 748: result = R.mipmap.ir748; break;
                            case 749: result = R.mipmap.ir749; break;
                            case 750: result = R.mipmap.ir750; break;
                            case 751: result = R.mipmap.ir751; break;
                            case 752: result = R.mipmap.ir752; break;
                            case 753: result = R.mipmap.ir753; break;
                            case 754: result = R.mipmap.ir754; break;
                            case 755: result = R.mipmap.ir755; break;
                            case 756: result = R.mipmap.ir756; break;
                            case 757: result = R.mipmap.ir757; break;
                            case 758: result = R.mipmap.ir758; break;
                            case 759: result = R.mipmap.ir759; break;
                            case 760: result = R.mipmap.ir760; break;
                            case 761: result = R.mipmap.ir761; break;
                            case 762: result = R.mipmap.ir762; break;
                            case 763: result = R.mipmap.ir763; break;
                            case 764: result = R.mipmap.ir764; break;
                            case 765: result = R.mipmap.ir765; break;
                            case 766: result = R.mipmap.ir766; break;
                            case 767: result = R.mipmap.ir767; break;
                            case 768: result = R.mipmap.ir768; break;
                            case 769: result = R.mipmap.ir769; break;
                            case 770: result = R.mipmap.ir770; break;
                            case 771: result = R.mipmap.ir771; break;
                            case 772: result = R.mipmap.ir772; break;
                            case 773: result = R.mipmap.ir773; break;
                            case 774: result = R.mipmap.ir774; break;
                            case 775: result = R.mipmap.ir775; break;
                            case 776: result = R.mipmap.ir776; break;
                            case 777: result = R.mipmap.ir777; break;
                            case 778: result = R.mipmap.ir778; break;
                            case 779: result = R.mipmap.ir779; break;
                            case 780: result = R.mipmap.ir780; break;
                            case 781: result = R.mipmap.ir781; break;
                            case 782: result = R.mipmap.ir782; break;
                            case 783: result = R.mipmap.ir783; break;
                            case 784: result = R.mipmap.ir784; break;
                            case 785: result = R.mipmap.ir785; break;
                            case 786: result = R.mipmap.ir786; break;
                            case 787: result = R.mipmap.ir787; break;
                            case 788: result = R.mipmap.ir788; break;
                            case 789: result = R.mipmap.ir789; break;
                            case 790: result = R.mipmap.ir790; break;
                        }
                        break;
                    // colorIndex 5 is the last size-1 color set; other color values leave result
                    // at 0.
                    case 5:
                        if(mmhgRounded < 730) {result = R.mipmap.immin;}
                        if(mmhgRounded > 790) {result = R.mipmap.immax;}

                        // Same 61 integer keys; 770.2 rounds to 770 and picks that entry.
                        switch (mmhgRounded) {
                            case 730: result = R.mipmap.im730; break;
                            case 731: result = R.mipmap.im731; break;
                            case 732: result = R.mipmap.im732; break;
                            case 733: result = R.mipmap.im733; break;
                            case 734: result = R.mipmap.im734; break;
                            case 735: result = R.mipmap.im735; break;
                            case 736: result = R.mipmap.im736; break;
                            case 737: result = R.mipmap.im737; break;
                            case 738: result = R.mipmap.im738; break;
                            case 739: result = R.mipmap.im739; break;
                            case 740: result = R.mipmap.im740; break;
                            case 741: result = R.mipmap.im741; break;
                            case 742: result = R.mipmap.im742; break;
                            case 743: result = R.mipmap.im743; break;
                            case 744: result = R.mipmap.im744; break;
                            case 745: result = R.mipmap.im745; break;
                            case 746: result = R.mipmap.im746; break;
                            case 747: result = R.mipmap.im747; break;
                            case 748: result = R.mipmap.im748; break;
                            case 749: result = R.mipmap.im749; break;
                            case 750: result = R.mipmap.im750; break;
                            case 751: result = R.mipmap.im751; break;
                            case 752: result = R.mipmap.im752; break;
                            case 753: result = R.mipmap.im753; break;
                            case 754: result = R.mipmap.im754; break;
                            case 755: result = R.mipmap.im755; break;
                            case 756: result = R.mipmap.im756; break;
                            case 757: result = R.mipmap.im757; break;
                            case 758: result = R.mipmap.im758; break;
                            case 759: result = R.mipmap.im759; break;
                            case 760: result = R.mipmap.im760; break;
                            case 761: result = R.mipmap.im761; break;
                            case 762: result = R.mipmap.im762; break;
                            case 763: result = R.mipmap.im763; break;
                            case 764: result = R.mipmap.im764; break;
                            case 765: result = R.mipmap.im765; break;
                            case 766: result = R.mipmap.im766; break;
                            case 767: result = R.mipmap.im767; break;
                            case 768: result = R.mipmap.im768; break;
                            case 769: result = R.mipmap.im769; break;
                            case 770: result = R.mipmap.im770; break;
                            case 771: result = R.mipmap.im771; break;
                            case 772: result = R.mipmap.im772; break;
                            case 773: result = R.mipmap.im773; break;
                            case 774: result = R.mipmap.im774; break;
                            case 775: result = R.mipmap.im775; break;
                            case 776: result = R.mipmap.im776; break;
                            case 777: result = R.mipmap.im777; break;
                            case 778: result = R.mipmap.im778; break;
                            case 779: result = R.mipmap.im779; break;
                            case 780: result = R.mipmap.im780; break;
                            case 781: result = R.mipmap.im781; break;
                            case 782: result = R.mipmap.im782; break;
                            case 783: result = R.mipmap.im783; break;
                            case 784: result = R.mipmap.im784; break;
                            case 785: result = R.mipmap.im785; break;
                            case 786: result = R.mipmap.im786; break;
                            case 787: result = R.mipmap.im787; break;
                            case 788: result = R.mipmap.im788; break;
                            case 789: result = R.mipmap.im789; break;
                            case 790: result = R.mipmap.im790; break;
                        }
                        // Closes the size-1 mmHg sets; the size-0 test below is separate, and only
                        // one of the two can match a given sizeIndex.
                        break;
                }
            }

            // ===================== MMHG — SMALL SIZE (sizeIndex 0) =======================
            if (sizeIndex == 0) {
                // Six color sets for mmHg at size 0 with the same 730 to 790 range as size 1, but
                // each value maps to a different per-value icon.
                switch (colorIndex) {
                    case 0:
                        // The min and max icons are shared with the size-1 block for this color,
                        // so only the in-range entries differ between sizes.
                        if(mmhgRounded < 730) {result = R.mipmap.iwmin;}
                        if(mmhgRounded > 790) {result = R.mipmap.iwmax;}

                        // Same whole-number keys; 760 at size 0 selects this set's entry, not the
                        // size-1 one.
                        switch (mmhgRounded) {
                            // Lowest size-0 entry, reached for values from 729.5 up to just under
                            // 730.5.
                            case 730: result = R.mipmap.is730; break;
                            case 731: result = R.mipmap.is731; break;
                            case 732: result = R.mipmap.is732; break;
                            case 733: result = R.mipmap.is733; break;
                            case 734: result = R.mipmap.is734; break;
                            case 735: result = R.mipmap.is735; break;
                            case 736: result = R.mipmap.is736; break;
                            case 737: result = R.mipmap.is737; break;
                            case 738: result = R.mipmap.is738; break;
                            case 739: result = R.mipmap.is739; break;
                            case 740: result = R.mipmap.is740; break;
                            case 741: result = R.mipmap.is741; break;
                            case 742: result = R.mipmap.is742; break;
                            case 743: result = R.mipmap.is743; break;
                            case 744: result = R.mipmap.is744; break;
                            case 745: result = R.mipmap.is745; break;
                            case 746: result = R.mipmap.is746; break;
                            case 747: result = R.mipmap.is747; break;
                            case 748: result = R.mipmap.is748; break;
                            case 749: result = R.mipmap.is749; break;
                            case 750: result = R.mipmap.is750; break;
                            case 751: result = R.mipmap.is751; break;
                            case 752: result = R.mipmap.is752; break;
                            case 753: result = R.mipmap.is753; break;
                            case 754: result = R.mipmap.is754; break;
                            case 755: result = R.mipmap.is755; break;
                            case 756: result = R.mipmap.is756; break;
                            case 757: result = R.mipmap.is757; break;
                            case 758: result = R.mipmap.is758; break;
                            case 759: result = R.mipmap.is759; break;
                            case 760: result = R.mipmap.is760; break;
                            case 761: result = R.mipmap.is761; break;
                            case 762: result = R.mipmap.is762; break;
                            case 763: result = R.mipmap.is763; break;
                            case 764: result = R.mipmap.is764; break;
                            case 765: result = R.mipmap.is765; break;
                            case 766: result = R.mipmap.is766; break;
                            case 767: result = R.mipmap.is767; break;
                            case 768: result = R.mipmap.is768; break;
                            case 769: result = R.mipmap.is769; break;
                            case 770: result = R.mipmap.is770; break;
                            case 771: result = R.mipmap.is771; break;
                            case 772: result = R.mipmap.is772; break;
                            case 773: result = R.mipmap.is773; break;
                            case 774: result = R.mipmap.is774; break;
                            case 775: result = R.mipmap.is775; break;
                            case 776: result = R.mipmap.is776; break;
                            case 777: result = R.mipmap.is777; break;
                            case 778: result = R.mipmap.is778; break;
                            case 779: result = R.mipmap.is779; break;
                            case 780: result = R.mipmap.is780; break;
                            case 781: result = R.mipmap.is781; break;
                            case 782: result = R.mipmap.is782; break;
                            case 783: result = R.mipmap.is783; break;
                            case 784: result = R.mipmap.is784; break;
                            case 785: result = R.mipmap.is785; break;
                            case 786: result = R.mipmap.is786; break;
                            case 787: result = R.mipmap.is787; break;
                            case 788: result = R.mipmap.is788; break;
                            case 789: result = R.mipmap.is789; break;
                            // Highest size-0 entry for this color; 790.5 rounds to 791 and keeps
                            // the max icon.
                            case 790: result = R.mipmap.is790; break;
                        }
                        break;
                    // colorIndex 1 at size 0; bounds and keys match the other mmHg sets.
                    case 1:
                        if(mmhgRounded < 730) {result = R.mipmap.ibmin;}
                        if(mmhgRounded > 790) {result = R.mipmap.ibmax;}

                        // A correction of 2 turns 759.998 into 761.998, which rounds to 762 here.
                        switch (mmhgRounded) {
                            case 730: result = R.mipmap.isb730; break;
                            case 731: result = R.mipmap.isb731; break;
                            case 732: result = R.mipmap.isb732; break;
                            case 733: result = R.mipmap.isb733; break;
                            case 734: result = R.mipmap.isb734; break;
                            case 735: result = R.mipmap.isb735; break;
                            case 736: result = R.mipmap.isb736; break;
                            case 737: result = R.mipmap.isb737; break;
                            case 738: result = R.mipmap.isb738; break;
                            case 739: result = R.mipmap.isb739; break;
                            case 740: result = R.mipmap.isb740; break;
                            case 741: result = R.mipmap.isb741; break;
                            case 742: result = R.mipmap.isb742; break;
                            case 743: result = R.mipmap.isb743; break;
                            case 744: result = R.mipmap.isb744; break;
                            case 745: result = R.mipmap.isb745; break;
                            case 746: result = R.mipmap.isb746; break;
                            case 747: result = R.mipmap.isb747; break;
                            case 748: result = R.mipmap.isb748; break;
                            case 749: result = R.mipmap.isb749; break;
                            case 750: result = R.mipmap.isb750; break;
                            case 751: result = R.mipmap.isb751; break;
                            case 752: result = R.mipmap.isb752; break;
                            case 753: result = R.mipmap.isb753; break;
                            case 754: result = R.mipmap.isb754; break;
                            case 755: result = R.mipmap.isb755; break;
                            case 756: result = R.mipmap.isb756; break;
                            case 757: result = R.mipmap.isb757; break;
                            case 758: result = R.mipmap.isb758; break;
                            case 759: result = R.mipmap.isb759; break;
                            case 760: result = R.mipmap.isb760; break;
                            case 761: result = R.mipmap.isb761; break;
                            case 762: result = R.mipmap.isb762; break;
                            case 763: result = R.mipmap.isb763; break;
                            case 764: result = R.mipmap.isb764; break;
                            case 765: result = R.mipmap.isb765; break;
                            case 766: result = R.mipmap.isb766; break;
                            case 767: result = R.mipmap.isb767; break;
                            case 768: result = R.mipmap.isb768; break;
                            case 769: result = R.mipmap.isb769; break;
                            case 770: result = R.mipmap.isb770; break;
                            case 771: result = R.mipmap.isb771; break;
                            case 772: result = R.mipmap.isb772; break;
                            case 773: result = R.mipmap.isb773; break;
                            case 774: result = R.mipmap.isb774; break;
                            case 775: result = R.mipmap.isb775; break;
                            case 776: result = R.mipmap.isb776; break;
                            case 777: result = R.mipmap.isb777; break;
                            case 778: result = R.mipmap.isb778; break;
                            case 779: result = R.mipmap.isb779; break;
                            case 780: result = R.mipmap.isb780; break;
                            case 781: result = R.mipmap.isb781; break;
                            case 782: result = R.mipmap.isb782; break;
                            case 783: result = R.mipmap.isb783; break;
                            case 784: result = R.mipmap.isb784; break;
                            case 785: result = R.mipmap.isb785; break;
                            case 786: result = R.mipmap.isb786; break;
                            case 787: result = R.mipmap.isb787; break;
                            case 788: result = R.mipmap.isb788; break;
                            case 789: result = R.mipmap.isb789; break;
                            case 790: result = R.mipmap.isb790; break;
                        }
                        break;
                    // colorIndex 2 at size 0; a rounded 728 keeps its min icon.
                    case 2:
                        if(mmhgRounded < 730) {result = R.mipmap.iymin;}
                        if(mmhgRounded > 790) {result = R.mipmap.iymax;}

                        // Any integer from 730 through 790 has an entry in this set.
                        switch (mmhgRounded) {
                            case 730: result = R.mipmap.isy730; break;
                            case 731: result = R.mipmap.isy731; break;
                            case 732: result = R.mipmap.isy732; break;
                            case 733: result = R.mipmap.isy733; break;
                            case 734: result = R.mipmap.isy734; break;
                            case 735: result = R.mipmap.isy735; break;
                            case 736: result = R.mipmap.isy736; break;
                            case 737: result = R.mipmap.isy737; break;
                            case 738: result = R.mipmap.isy738; break;
                            case 739: result = R.mipmap.isy739; break;
                            case 740: result = R.mipmap.isy740; break;
                            case 741: result = R.mipmap.isy741; break;
                            case 742: result = R.mipmap.isy742; break;
                            case 743: result = R.mipmap.isy743; break;
                            case 744: result = R.mipmap.isy744; break;
                            case 745: result = R.mipmap.isy745; break;
                            case 746: result = R.mipmap.isy746; break;
                            case 747: result = R.mipmap.isy747; break;
                            case 748: result = R.mipmap.isy748; break;
                            case 749: result = R.mipmap.isy749; break;
                            case 750: result = R.mipmap.isy750; break;
                            case 751: result = R.mipmap.isy751; break;
                            case 752: result = R.mipmap.isy752; break;
                            case 753: result = R.mipmap.isy753; break;
                            case 754: result = R.mipmap.isy754; break;
                            case 755: result = R.mipmap.isy755; break;
                            case 756: result = R.mipmap.isy756; break;
                            case 757: result = R.mipmap.isy757; break;
                            case 758: result = R.mipmap.isy758; break;
                            case 759: result = R.mipmap.isy759; break;
                            case 760: result = R.mipmap.isy760; break;
                            case 761: result = R.mipmap.isy761; break;
                            case 762: result = R.mipmap.isy762; break;
                            case 763: result = R.mipmap.isy763; break;
                            case 764: result = R.mipmap.isy764; break;
                            case 765: result = R.mipmap.isy765; break;
                            case 766: result = R.mipmap.isy766; break;
                            case 767: result = R.mipmap.isy767; break;
                            case 768: result = R.mipmap.isy768; break;
                            case 769: result = R.mipmap.isy769; break;
                            case 770: result = R.mipmap.isy770; break;
                            case 771: result = R.mipmap.isy771; break;
                            case 772: result = R.mipmap.isy772; break;
                            case 773: result = R.mipmap.isy773; break;
                            case 774: result = R.mipmap.isy774; break;
                            case 775: result = R.mipmap.isy775; break;
                            case 776: result = R.mipmap.isy776; break;
                            case 777: result = R.mipmap.isy777; break;
                            case 778: result = R.mipmap.isy778; break;
                            case 779: result = R.mipmap.isy779; break;
                            case 780: result = R.mipmap.isy780; break;
                            case 781: result = R.mipmap.isy781; break;
                            case 782: result = R.mipmap.isy782; break;
                            case 783: result = R.mipmap.isy783; break;
                            case 784: result = R.mipmap.isy784; break;
                            case 785: result = R.mipmap.isy785; break;
                            case 786: result = R.mipmap.isy786; break;
                            case 787: result = R.mipmap.isy787; break;
                            case 788: result = R.mipmap.isy788; break;
                            case 789: result = R.mipmap.isy789; break;
                            case 790: result = R.mipmap.isy790; break;
                        }
                        break;
                    // colorIndex 3 at size 0 with the same bounds.
                    case 3:
                        if(mmhgRounded < 730) {result = R.mipmap.igmin;}
                        if(mmhgRounded > 790) {result = R.mipmap.igmax;}

                        // 749.5 rounds to 750 and selects that entry.
                        switch (mmhgRounded) {
                            case 730: result = R.mipmap.isg730; break;
                            case 731: result = R.mipmap.isg731; break;
                            case 732: result = R.mipmap.isg732; break;
                            case 733: result = R.mipmap.isg733; break;
                            case 734: result = R.mipmap.isg734; break;
                            case 735: result = R.mipmap.isg735; break;
                            case 736: result = R.mipmap.isg736; break;
                            case 737: result = R.mipmap.isg737; break;
                            case 738: result = R.mipmap.isg738; break;
                            case 739: result = R.mipmap.isg739; break;
                            case 740: result = R.mipmap.isg740; break;
                            case 741: result = R.mipmap.isg741; break;
                            case 742: result = R.mipmap.isg742; break;
                            case 743: result = R.mipmap.isg743; break;
                            case 744: result = R.mipmap.isg744; break;
                            case 745: result = R.mipmap.isg745; break;
                            case 746: result = R.mipmap.isg746; break;
                            case 747: result = R.mipmap.isg747; break;
                            case 748: result = R.mipmap.isg748; break;
                            case 749: result = R.mipmap.isg749; break;
                            case 750: result = R.mipmap.isg750; break;
                            case 751: result = R.mipmap.isg751; break;
                            case 752: result = R.mipmap.isg752; break;
                            case 753: result = R.mipmap.isg753; break;
                            case 754: result = R.mipmap.isg754; break;
                            case 755: result = R.mipmap.isg755; break;
                            case 756: result = R.mipmap.isg756; break;
                            case 757: result = R.mipmap.isg757; break;
                            case 758: result = R.mipmap.isg758; break;
                            case 759: result = R.mipmap.isg759; break;
                            case 760: result = R.mipmap.isg760; break;
                            case 761: result = R.mipmap.isg761; break;
                            case 762: result = R.mipmap.isg762; break;
                            case 763: result = R.mipmap.isg763; break;
                            case 764: result = R.mipmap.isg764; break;
                            case 765: result = R.mipmap.isg765; break;
                            case 766: result = R.mipmap.isg766; break;
                            case 767: result = R.mipmap.isg767; break;
                            case 768: result = R.mipmap.isg768; break;
                            case 769: result = R.mipmap.isg769; break;
                            case 770: result = R.mipmap.isg770; break;
                            case 771: result = R.mipmap.isg771; break;
                            case 772: result = R.mipmap.isg772; break;
                            case 773: result = R.mipmap.isg773; break;
                            case 774: result = R.mipmap.isg774; break;
                            case 775: result = R.mipmap.isg775; break;
                            case 776: result = R.mipmap.isg776; break;
                            case 777: result = R.mipmap.isg777; break;
                            case 778: result = R.mipmap.isg778; break;
                            case 779: result = R.mipmap.isg779; break;
                            case 780: result = R.mipmap.isg780; break;
                            case 781: result = R.mipmap.isg781; break;
                            case 782: result = R.mipmap.isg782; break;
                            case 783: result = R.mipmap.isg783; break;
                            case 784: result = R.mipmap.isg784; break;
                            case 785: result = R.mipmap.isg785; break;
                            case 786: result = R.mipmap.isg786; break;
                            case 787: result = R.mipmap.isg787; break;
                            case 788: result = R.mipmap.isg788; break;
                            case 789: result = R.mipmap.isg789; break;
                            case 790: result = R.mipmap.isg790; break;
                        }
                        break;
                    // colorIndex 4 at size 0; a rounded 800 keeps its max icon.
                    case 4:
                        if(mmhgRounded < 730) {result = R.mipmap.irmin;}
                        if(mmhgRounded > 790) {result = R.mipmap.irmax;}

                        // As elsewhere, the exact-value switch overrides the bound checks for
                        // in-range values.
                        switch (mmhgRounded) {
                            case 730: result = R.mipmap.isr730; break;
                            case 731: result = R.mipmap.isr731; break;
                            case 732: result = R.mipmap.isr732; break;
                            case 733: result = R.mipmap.isr733; break;
                            case 734: result = R.mipmap.isr734; break;
                            case 735: result = R.mipmap.isr735; break;
                            case 736: result = R.mipmap.isr736; break;
                            case 737: result = R.mipmap.isr737; break;
                            case 738: result = R.mipmap.isr738; break;
                            case 739: result = R.mipmap.isr739; break;
                            case 740: result = R.mipmap.isr740; break;
                            case 741: result = R.mipmap.isr741; break;
                            case 742: result = R.mipmap.isr742; break;
                            case 743: result = R.mipmap.isr743; break;
                            case 744: result = R.mipmap.isr744; break;
                            case 745: result = R.mipmap.isr745; break;
                            case 746: result = R.mipmap.isr746; break;
                            case 747: result = R.mipmap.isr747; break;
                            case 748: result = R.mipmap.isr748; break;
                            case 749: result = R.mipmap.isr749; break;
                            case 750: result = R.mipmap.isr750; break;
                            case 751: result = R.mipmap.isr751; break;
                            case 752: result = R.mipmap.isr752; break;
                            case 753: result = R.mipmap.isr753; break;
                            case 754: result = R.mipmap.isr754; break;
                            case 755: result = R.mipmap.isr755; break;
                            case 756: result = R.mipmap.isr756; break;
                            case 757: result = R.mipmap.isr757; break;
                            case 758: result = R.mipmap.isr758; break;
                            case 759: result = R.mipmap.isr759; break;
                            case 760: result = R.mipmap.isr760; break;
                            case 761: result = R.mipmap.isr761; break;
                            case 762: result = R.mipmap.isr762; break;
                            case 763: result = R.mipmap.isr763; break;
                            case 764: result = R.mipmap.isr764; break;
                            case 765: result = R.mipmap.isr765; break;
                            case 766: result = R.mipmap.isr766; break;
                            case 767: result = R.mipmap.isr767; break;
                            case 768: result = R.mipmap.isr768; break;
                            case 769: result = R.mipmap.isr769; break;
                            case 770: result = R.mipmap.isr770; break;
                            case 771: result = R.mipmap.isr771; break;
                            case 772: result = R.mipmap.isr772; break;
                            case 773: result = R.mipmap.isr773; break;
                            case 774: result = R.mipmap.isr774; break;
                            case 775: result = R.mipmap.isr775; break;
                            case 776: result = R.mipmap.isr776; break;
                            case 777: result = R.mipmap.isr777; break;
                            case 778: result = R.mipmap.isr778; break;
                            case 779: result = R.mipmap.isr779; break;
                            case 780: result = R.mipmap.isr780; break;
                            case 781: result = R.mipmap.isr781; break;
                            case 782: result = R.mipmap.isr782; break;
                            case 783: result = R.mipmap.isr783; break;
                            case 784: result = R.mipmap.isr784; break;
                            case 785: result = R.mipmap.isr785; break;
                            case 786: result = R.mipmap.isr786; break;
                            case 787: result = R.mipmap.isr787; break;
                            case 788: result = R.mipmap.isr788; break;
                            case 789: result = R.mipmap.isr789; break;
                            case 790: result = R.mipmap.isr790; break;
                        }
                        break;
                    // colorIndex 5 at size 0 is the last table; colorIndex 6 or higher matches no
                    // case and leaves result at 0.
                    case 5:
                        if(mmhgRounded < 730) {result = R.mipmap.immin;}
                        if(mmhgRounded > 790) {result = R.mipmap.immax;}

                        // Same 61 keys; 780.4 rounds to 780 and picks that entry.
                        switch (mmhgRounded) {
                            case 730: result = R.mipmap.ism730; break;
                            case 731: result = R.mipmap.ism731; break;
                            case 732: result = R.mipmap.ism732; break;
                            case 733: result = R.mipmap.ism733; break;
                            case 734: result = R.mipmap.ism734; break;
                            case 735: result = R.mipmap.ism735; break;
                            case 736: result = R.mipmap.ism736; break;
                            case 737: result = R.mipmap.ism737; break;
                            case 738: result = R.mipmap.ism738; break;
                            case 739: result = R.mipmap.ism739; break;
                            case 740: result = R.mipmap.ism740; break;
                            case 741: result = R.mipmap.ism741; break;
                            case 742: result = R.mipmap.ism742; break;
                            case 743: result = R.mipmap.ism743; break;
                            case 744: result = R.mipmap.ism744; break;
                            case 745: result = R.mipmap.ism745; break;
                            case 746: result = R.mipmap.ism746; break;
                            case 747: result = R.mipmap.ism747; break;
                            case 748: result = R.mipmap.ism748; break;
                            case 749: result = R.mipmap.ism749; break;
                            case 750: result = R.mipmap.ism750; break;
                            case 751: result = R.mipmap.ism751; break;
                            case 752: result = R.mipmap.ism752; break;
                            case 753: result = R.mipmap.ism753; break;
                            case 754: result = R.mipmap.ism754; break;
                            case 755: result = R.mipmap.ism755; break;
                            case 756: result = R.mipmap.ism756; break;
                            case 757: result = R.mipmap.ism757; break;
                            case 758: result = R.mipmap.ism758; break;
                            case 759: result = R.mipmap.ism759; break;
                            case 760: result = R.mipmap.ism760; break;
                            case 761: result = R.mipmap.ism761; break;
                            case 762: result = R.mipmap.ism762; break;
                            case 763: result = R.mipmap.ism763; break;
                            case 764: result = R.mipmap.ism764; break;
                            case 765: result = R.mipmap.ism765; break;
                            case 766: result = R.mipmap.ism766; break;
                            case 767: result = R.mipmap.ism767; break;
                            case 768: result = R.mipmap.ism768; break;
                            case 769: result = R.mipmap.ism769; break;
                            case 770: result = R.mipmap.ism770; break;
                            case 771: result = R.mipmap.ism771; break;
                            case 772: result = R.mipmap.ism772; break;
                            case 773: result = R.mipmap.ism773; break;
                            case 774: result = R.mipmap.ism774; break;
                            case 775: result = R.mipmap.ism775; break;
                            case 776: result = R.mipmap.ism776; break;
                            case 777: result = R.mipmap.ism777; break;
                            case 778: result = R.mipmap.ism778; break;
                            case 779: result = R.mipmap.ism779; break;
                            case 780: result = R.mipmap.ism780; break;
                            case 781: result = R.mipmap.ism781; break;
                            case 782: result = R.mipmap.ism782; break;
                            case 783: result = R.mipmap.ism783; break;
                            case 784: result = R.mipmap.ism784; break;
                            case 785: result = R.mipmap.ism785; break;
                            case 786: result = R.mipmap.ism786; break;
                            case 787: result = R.mipmap.ism787; break;
                            case 788: result = R.mipmap.ism788; break;
                            case 789: result = R.mipmap.ism789; break;
                            // Top entry of the last table; 790.49 rounds to 790 and lands here.
                            case 790: result = R.mipmap.ism790; break;
                        }
                        break;
                }
            }
        }

        // The result becomes notificationIcon in onSensorChanged and is passed to setSmallIcon, so
        // it is 0 whenever no table covered the current unit, size and color.
        return result;
    }
}
