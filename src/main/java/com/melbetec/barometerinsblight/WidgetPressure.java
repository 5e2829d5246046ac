/*
 * Draws a one-line pressure widget from the last reading stored in "CurrentValues". Each redraw
 * converts that hPa value to mmHg and inHg and applies a user correction. It shows the chosen unit
 * large with the other two beside it, and picks a rainy, cloudy or sunny icon by comparing the
 * chosen-unit value with a band around a user norm. onEnabled schedules a repeating alarm that
 * sends "update_all_widgets" back to this provider, onReceive redraws every placed widget on that
 * action, and onDisabled cancels the alarm.
 */
package com.melbetec.barometerinsblight;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class WidgetPressure extends AppWidgetProvider
{

    /**
     * Shared by every widget instance and overwritten on each call to updateWidgetViews, so they
     * hold the values of the last widget drawn, not per-widget state.
     */
    public static int backgroundColor, textColor;
    public static float normValue, normRange, highThreshold, lowThreshold, correction;
    public static String units;
    /**
     * The pressure fields hold full-precision values after correction; the display fields hold the
     * same values rounded, hPa and mmHg to one decimal and inHg to two.
     */
    public static float pressureHpa, pressureMmHg, pressureInHg;
    public static float displayHpa, displayMmHg, displayInHg;
    public static String normValueText, normRangeText, correctionText;

    /**
     * Assigned in onReceive and onUpdate before use, then passed on to updateWidgetViews.
     */
    public SharedPreferences appPreferences;
    public SharedPreferences currentValues;



    @Override
    public void onDeleted(Context context, int[] appWidgetIds)
    {
        super.onDeleted(context, appWidgetIds);
    }



    @Override
    public void onDisabled(Context context)
    {
        super.onDisabled(context);
        Intent intent = new Intent(context, WidgetPressure.class);
        intent.setAction("update_all_widgets");
        // The intent, request code 0 and flags match those in onEnabled, so this PendingIntent
        // matches the scheduled one and cancel removes the alarm once the last widget is removed.
        PendingIntent pintent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmor = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmor.cancel(pintent);
    }



    @Override
    public void onEnabled(Context context)
    {
        super.onEnabled(context);
        // refresh all widgets every two minutes
        Intent intent = new Intent(context, WidgetPressure.class);
        intent.setAction("update_all_widgets");
        PendingIntent pintent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmor = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC fires at wall-clock time without waking the device; the first update is due
        // immediately, then one every 2 * 60 * 1000 = 120000 ms, which is two minutes.
        alarmor.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), 2 * 60 * 1000, pintent);

    }



    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The base class still dispatches the standard widget broadcasts to onUpdate, onEnabled,
        // onDisabled and onDeleted; the custom action is handled after it.
        super.onReceive(context, intent);

        if (intent.getAction().equalsIgnoreCase("update_all_widgets"))
        {
            ComponentName name = new ComponentName(context.getPackageName(), getClass().getName());
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            appPreferences = context.getSharedPreferences("com.melbetec.barometerinsblight_preferences", Context.MODE_PRIVATE);
            currentValues = context.getSharedPreferences("CurrentValues", Context.MODE_MULTI_PROCESS);
            // The alarm carries no widget ids, so all instances of this provider are looked up and
            // redrawn.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(name);

            for (int appWidgetId : appWidgetIds)
            {
                updateWidgetViews(context, appWidgetManager, appPreferences, currentValues, appWidgetId);
            }
        }
    }



    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        appPreferences = context.getSharedPreferences("com.melbetec.barometerinsblight_preferences", Context.MODE_PRIVATE);
        currentValues = context.getSharedPreferences("CurrentValues", Context.MODE_MULTI_PROCESS);

        for (int appWidgetId : appWidgetIds)
        {
            SharedPreferences.Editor editor = appPreferences.edit();
            // The same key is overwritten for each id, so after the loop it holds the last id in
            // the batch.
            editor.putInt("widget_id_", appWidgetId);
            editor.commit();

            updateWidgetViews(context, appWidgetManager, appPreferences, currentValues, appWidgetId);

        }
    }



    public static void updateWidgetViews(Context context,
                                  AppWidgetManager appWidgetManager,
                                  SharedPreferences appPreferences,
                                  SharedPreferences currentValuesSP,
                                  int appWidgetId)
    {

        // A fresh RemoteViews is built on each call and pushed to the host only at the end, and
        // only when all three text preferences are non-null.
        RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.widget_4x1);

        // The host view is built only to reach the app's resources for unit labels and default
        // colours.
        View view = new AppWidgetHostView(context);

        String mmHg = view.getResources().getString(R.string.mmHg);
        String hPa = view.getResources().getString(R.string.hPa);
        String inHg = view.getResources().getString(R.string.inHg);

        backgroundColor = appPreferences.getInt("pref_color_background_widget", view.getResources().getColor(R.color.BlackTransparentWidget));
        textColor = appPreferences.getInt("pref_color_text_widget", Color.WHITE);

        int LowColor = appPreferences.getInt("pref_color_low_values", view.getResources().getColor(R.color.BlueTransparentWidget));
        int NormColor = appPreferences.getInt("pref_color_normal_values", view.getResources().getColor(R.color.GreenTransparentWidget));
        int HighColor = appPreferences.getInt("pref_color_high_values", view.getResources().getColor(R.color.RedTransparentWidget));

        normValueText = appPreferences.getString("pref_edtext_norm_value_press", "760");
        normRangeText = appPreferences.getString("pref_edtext_norm_range_press", "10");

        if (normValueText != null)
        {
            // An empty field counts as 0, and so does text that is not a number.
            if (normValueText.length() == 0) normValue = Float.parseFloat("0");
            if (normValueText.length() != 0) normValue = parseFloatOrZero(normValueText);
            if (normRangeText != null)
            {
                if (normRangeText.length() == 0) normRange = Float.parseFloat("0");
                if (normRangeText.length() != 0) normRange = parseFloatOrZero(normRangeText);

                correctionText = appPreferences.getString("pref_edtext_correction_press", "0");
                if (correctionText != null)
                {
                    if (correctionText.length() == 0) correction = Float.parseFloat("0");
                    if (correctionText.length() != 0) correction = parseFloatOrZero(correctionText);

                    // The band is centred on the norm: with the defaults 760 and 10, half is 5, so
                    // lowThreshold is 755 and highThreshold is 765. The thresholds are in the
                    // selected unit and are compared only with the value in that unit.
                    float normRangeHalf = normRange / 2.0F;
                    lowThreshold = normValue - normRangeHalf;
                    highThreshold = normValue + normRangeHalf;

                    units = appPreferences.getString("pref_list_pressure_measure_units", "0");

                    // stored reading is in hPa
                    pressureHpa = currentValuesSP.getFloat("press", 0);
                    // hPa times 100 gives Pa, at about 0.0075006 mmHg per Pa, so 1013.25 hPa
                    // becomes 101325 * 0.0075006 ≈ 760.0 mmHg; dividing mmHg by 25.4 mm per inch
                    // gives ≈ 29.92 inHg.
                    pressureMmHg = pressureHpa * 100 * 0.0075006f;
                    pressureInHg = pressureMmHg / 25.4f;

                    // Only the default case clears this flag, which leaves all texts, the icon and
                    // the colours unset while still pushing the view with its click action.
                    boolean unitsKnown = true;

                    switch (units)
                    {
                        // Unit "0": the correction is in mmHg, carried to hPa by dividing by
                        // 0.75006 mmHg per hPa and to inHg by dividing by 25.4. A correction of 3
                        // adds 3 mmHg, about 4.0 hPa and about 0.118 inHg.
                        case "0":
                            pressureMmHg = pressureMmHg + correction;
                            pressureHpa = pressureHpa + (correction / 0.75006f);
                            pressureInHg = pressureInHg + (correction / 25.4f);

                            displayMmHg = new BigDecimal(pressureMmHg).setScale(1, RoundingMode.HALF_UP).floatValue();
                            displayHpa = new BigDecimal(pressureHpa).setScale(1, RoundingMode.HALF_UP).floatValue();
                            displayInHg = new BigDecimal(pressureInHg).setScale(2, RoundingMode.HALF_UP).floatValue();

                            // %1.0f rounds the one-decimal display value again to a whole number,
                            // so 760.0 shows as 760, while inHg keeps one decimal, so 29.92 shows
                            // as 29.9.
                            widgetView.setTextViewText(R.id.tvPressWidgetMain, String.format("%1.0f", displayMmHg) + " " + mmHg);
                            widgetView.setTextViewText(R.id.tvPressWidgetLeft, String.format("%1.0f", displayHpa) + " " + hPa);
                            widgetView.setTextViewText(R.id.tvPressWidgetRight, String.format("%1.1f", displayInHg) + " " + inHg);
                            // For ordinary values exactly one icon is set: rainny below the band,
                            // cloudy inside it including both ends, and sunny above it. For
                            // example, 760.0 mmHg with the default band is cloudy.
                            if (pressureMmHg < lowThreshold)
                            {
                                widgetView.setInt(R.id.imvWeatherIconWidget,
                                                  "setBackgroundResource",
                                                  R.mipmap.rainny);
                            }
                            if (pressureMmHg >= lowThreshold && pressureMmHg <= highThreshold)
                            {
                                widgetView.setInt(R.id.imvWeatherIconWidget,
                                                  "setBackgroundResource",
                                                  R.mipmap.cloudy);
                            }
                            if (pressureMmHg > highThreshold)
                            {
                                widgetView.setInt(R.id.imvWeatherIconWidget,
                                                  "setBackgroundResource",
                                                  R.mipmap.sunny);
                            }
                            break;

                        case "1":
                            // Unit "1": the correction is in hPa; mmHg gains it times 100 *
                            // 0.0075006, and inHg gains that amount divided by 25.4, so a
                            // correction of 4 adds about 3.0 mmHg.
                            pressureHpa = pressureHpa + correction;
                            pressureMmHg = pressureMmHg + (correction * 100 * 0.0075006f);
                            pressureInHg = pressureInHg + (correction * 100 * 0.0075006f / 25.4f);

                            displayMmHg = new BigDecimal(pressureMmHg).setScale(1, RoundingMode.HALF_UP).floatValue();
                            displayHpa = new BigDecimal(pressureHpa).setScale(1, RoundingMode.HALF_UP).floatValue();
                            displayInHg = new BigDecimal(pressureInHg).setScale(2, RoundingMode.HALF_UP).floatValue();

                            widgetView.setTextViewText(R.id.tvPressWidgetMain, String.format("%1.0f", displayHpa) + " " + hPa);
                            widgetView.setTextViewText(R.id.tvPressWidgetLeft, String.format("%1.0f", displayMmHg) + " " + mmHg);
                            widgetView.setTextViewText(R.id.tvPressWidgetRight, String.format("%1.1f", displayInHg) + " " + inHg);
                            // The hPa value is tested against the same thresholds, so the norm and
                            // range are read as hPa for this unit.
                            if (pressureHpa < lowThreshold)
                            {
                                widgetView.setInt(R.id.imvWeatherIconWidget,
                                                  "setBackgroundResource",
                                                  R.mipmap.rainny);
                            }
                            if (pressureHpa >= lowThreshold && pressureHpa <= highThreshold)
                            {
                                widgetView.setInt(R.id.imvWeatherIconWidget,
                                                  "setBackgroundResource",
                                                  R.mipmap.cloudy);
                            }
                            if (pressureHpa > highThreshold)
                            {
                                widgetView.setInt(R.id.imvWeatherIconWidget,
                                                  "setBackgroundResource",
                                                  R.mipmap.sunny);
                            }
                            break;

                        case "2":
                            // Unit "2": the correction is in inHg; mmHg gains it times 25.4, and
                            // hPa gains that amount divided by 0.75006, so a correction of 0.1
                            // adds 2.54 mmHg and about 3.39 hPa.
                            pressureInHg = pressureInHg + correction;
                            pressureMmHg = pressureMmHg + (correction * 25.4f);
                            pressureHpa = pressureHpa + (correction * 25.4f / 0.75006f);

                            displayMmHg = new BigDecimal(pressureMmHg).setScale(1, RoundingMode.HALF_UP).floatValue();
                            displayHpa = new BigDecimal(pressureHpa).setScale(1, RoundingMode.HALF_UP).floatValue();
                            displayInHg = new BigDecimal(pressureInHg).setScale(2, RoundingMode.HALF_UP).floatValue();

                            // Here inHg is the main text with one decimal, and the other two show
                            // whole numbers.
                            widgetView.setTextViewText(R.id.tvPressWidgetMain, String.format("%1.1f", displayInHg) + " " + inHg);
                            widgetView.setTextViewText(R.id.tvPressWidgetLeft, String.format("%1.0f", displayHpa) + " " + hPa);
                            widgetView.setTextViewText(R.id.tvPressWidgetRight, String.format("%1.0f", displayMmHg) + " " + mmHg);
                            if (pressureInHg < lowThreshold)
                            {
                                widgetView.setInt(R.id.imvWeatherIconWidget,
                                                  "setBackgroundResource",
                                                  R.mipmap.rainny);
                            }
                            if (pressureInHg >= lowThreshold && pressureInHg <= highThreshold)
                            {
                                widgetView.setInt(R.id.imvWeatherIconWidget,
                                                  "setBackgroundResource",
                                                  R.mipmap.cloudy);
                            }
                            if (pressureInHg > highThreshold)
                            {
                                widgetView.setInt(R.id.imvWeatherIconWidget,
                                                  "setBackgroundResource",
                                                  R.mipmap.sunny);
                            }
                            break;

                        default:
                            unitsKnown = false;
                            break;
                    }

                    // colours are only applied for a known unit setting
                    if (unitsKnown)
                    {
                        widgetView.setInt(R.id.ll_widget, "setBackgroundColor", backgroundColor);
                        widgetView.setTextColor(R.id.tvPressWidgetMain, textColor);
                        widgetView.setTextColor(R.id.tvPressWidgetLeft, textColor);
                        widgetView.setTextColor(R.id.tvPressWidgetRight, textColor);
                    }

                    // Tapping anywhere on the widget opens ActivityMain; the same intent, request
                    // code 0 and no flags mean every widget gets the same PendingIntent.
                    Intent intent = new Intent(context, ActivityMain.class);
                    widgetView.setOnClickPendingIntent(R.id.ll_widget,
                                                       PendingIntent.getActivity(context, 0, intent, 0));
                    // Replaces the whole view of this widget id with the one built here.
                    appWidgetManager.updateAppWidget(appWidgetId, widgetView);
                }
            }
        }
    }

    /** Text that is not a number, such as a lone "." or "-", counts as 0, as an empty field does. */
    private static float parseFloatOrZero(String text)
    {
        // Only NumberFormatException is caught; text such as "1e3" or " 5 " still parses, since
        // Float.parseFloat accepts exponents and trims whitespace.
        try { return Float.parseFloat(text); } catch (NumberFormatException e) { return 0; }
    }

}
