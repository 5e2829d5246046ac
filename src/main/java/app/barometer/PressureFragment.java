/*
 * Shows the live barometric reading, a history chart and a forecast toast, and lets the user set
 * the chart's value range, time window and text sizes. onCreateView finds the views, loads saved
 * state and starts or stops ServicePressure. onResume applies the theme and chart settings,
 * rebuilds the chart from the database and starts a half-second timer that posts PressureUpdater
 * to the UI thread, while onSensorChanged only stores the raw reading for it. refreshChart samples
 * 93 rows back from the newest database row, at a stride set by the time window, converts them to
 * the chosen unit and sets both axes. Settings come from the default shared preferences, while bar
 * positions, range fields, text sizes and layout sizes are kept in the activity's private
 * preferences. Every sensor-dependent step sits under sensor != null, so without a pressure sensor
 * the database, cursor and timer are never created.
 */
package app.barometer;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidplot.xy.XYPlot;
import com.melbetec.barometerinsblight.R;
import com.melbetec.barometerinsblight.ServicePressure;

import layout.LegendAnchor;
import chart.ChartPaints;
import chart.ChartSeries;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is its own sensor listener: onResume registers it and onPause unregisters it, so
 * readings arrive only while the fragment is resumed. Nearly all state lives in public fields
 * shared between the lifecycle methods, the listeners below and PressureUpdater, which is handed
 * this fragment on every timer tick.
 */
public final class PressureFragment extends Fragment implements SensorEventListener {

    /**
     * Chooses the chart window: progress 0 to 10 maps to 6, 12, 24, 48, 72, 96, 120 and 144 hours,
     * one week, two weeks and 30 days, both in refreshChart and in updateRangeLabel, so the two
     * switches must stay in step.
     */
    public SeekBar timeSeekBar;
    /**
     * Chooses the period named in changeText: progress 0 to 5 maps to 1, 3, 6, 12, 24 and 48 hours
     * in updatePeriodLabel. Moving it changes only that label and never redraws the chart.
     */
    public SeekBar periodSeekBar;
    public LinearLayout mainLayout;
    public LinearLayout pressureLayout;
    public LinearLayout statusLayout;
    public LinearLayout.LayoutParams iconLayoutParams;
    public SensorManager sensorManager;
    public Sensor sensor;
    /**
     * The weather click compares this field with lowerBound and upperBound when the unit setting
     * is "1" (hPa).
     */
    public float pressureReading;
    /**
     * Raw first value of the latest pressure event, stored by onSensorChanged with no unit
     * conversion or correction applied.
     */
    public float sensorReading;
    /**
     * Compared with the forecast bounds by the weather click when the unit setting is "0" (mmHg).
     */
    public float pressureReadingA;
    /**
     * Compared with the forecast bounds by the weather click when the unit setting is "2" (inHg).
     */
    public float pressureReadingB;
    public Vibrator vibrator;
    public SharedPreferences prefs;
    public TextView pressureText;
    public TextView upText;
    public TextView downText;
    public TextView statusText;
    public TextView showChartText;
    public TextView valueRangeText;
    public TextView fromLabelText;
    public TextView toLabelText;
    public TextView changeText;
    public TextView upDownText;
    public EditText fromEdit;
    public EditText toEdit;
    public ImageView zoomInIcon;
    public ImageView zoomOutIcon;
    public ImageView refreshIcon;
    public ImageView upDownIcon;
    public ImageView weatherIcon;
    public XYPlot plot;

    /**
     * Main reading size in sp. The zoom buttons keep it between 50 and 155 in steps of 15, and it
     * is saved under saved_text_size after each press.
     */
    public float textSize = 65;
    /**
     * Status text size in sp, kept between 18 and 39 in steps of 3 by the zoom buttons and saved
     * under saved_text_size_1.
     */
    public float textSize2 = 20;

    /**
     * Mirrors timeSeekBar's progress; savePreferences and refreshChart copy it from the bar before
     * use, so the bar, not this field, is the source of truth.
     */
    public int timeRangeProgress;
    public int periodProgress;

    /**
     * Field text carried through refreshChart, which rewrites fromEdit and toEdit from these two
     * strings. They must hold the latest typed text before a refresh, which is why the time-bar
     * listener copies the fields into them first.
     */
    public String fromValue;
    public String toValue;

    /**
     * Unit setting as a string: "0" mmHg, "1" hPa and "2" inHg, matching the three conversion
     * cases in refreshChart and the three cases of the weather click.
     */
    public String unitsPref;
    public String correctionPref;
    /**
     * Additive offset in the selected unit, added after conversion to every charted value; an
     * empty or non-numeric setting gives 0.
     */
    public float correction;
    public String iconColorPref;
    public String iconSizePref;
    public String normalValuePref;
    public String normalRangePref;
    public float normalValue;
    public float normalRange;

    public boolean vibrateEnabled;
    public boolean weatherIconEnabled;
    public boolean showStatusBar;

    /**
     * Unit name appended to the range axis label, set by the unit switch in refreshChart.
     */
    public String rangeUnitLabel;
    /**
     * Time unit appended to the domain label: the hour string for windows up to 72 hours, the day
     * string from 96 hours on.
     */
    public String domainUnitLabel;

    public String statusValueText;
    public String lowValueText;
    public String normalValueText;
    public String highValueText;

    /**
     * Chart x-axis edges in milliseconds. refreshChart sets domainLeft to domainRight minus the
     * selected window's width, e.g. 6 × 3,600,000 ms for the 6-hour window.
     */
    public long domainLeft;
    public long domainRight;

    /**
     * Created anew in each onResume and cancelled in onPause. A cancelled java.util.Timer accepts
     * no further tasks, so it cannot be restarted and must be replaced.
     */
    public Timer updateTimer;

    /**
     * Rebuilt on every refreshChart call from list views over series3Numbers and series2Numbers;
     * chartPaints is rebuilt alongside it with the current chart colours.
     */
    public ChartSeries chartSeries;
    public ChartPaints chartPaints;

    // переменные окна - БД - значения --------------------
    public SQLiteDatabase mDB;
    /**
     * Helper, database and cursor are opened at the start of refreshChart and closed at its end;
     * onPause and onDestroy close the same objects again.
     */
    public BarometerDbHelper mDBHelper;
    public Cursor mCursor;
    public String timeRangeText = "";
    public String periodText = "";
    /**
     * X values: millisecond timestamps of the 93 chart points, oldest at index 0 and newest at
     * index 92.
     */
    public final Number[] series3Numbers = new Number[93];
    /**
     * Pressure values as read from the database, or zeros when there are too few rows for the
     * window, before unit conversion.
     */
    public final Number[] series1Numbers = new Number[93];
    /**
     * Values from series1Numbers converted to the selected unit plus correction; these are the
     * values the chart draws.
     */
    public final Number[] series2Numbers = new Number[93];
    //---------------------------------------------------------------------------

    public float plotWidth, plotHeight;
    public float statusLayoutWidth, statusLayoutHeight;
    public float pressureLayoutWidth, pressureLayoutHeight;
    /**
     * Chart area setting clamped to 100..300. refreshChart sets the plot height to three times
     * this in pixels, so the plot is 300 to 900 px tall.
     */
    public float areaHeight;
    /**
     * Axis caption size clamped to 5..25; it is doubled when applied to the plot's caption paints,
     * giving 10 to 50.
     */
    public float captionTextSize;
    /**
     * Axis name size clamped to 5..25 and likewise doubled, so the default "12" becomes 24.
     */
    public float namesTextSize;

    /**
     * The activity's private preferences, holding UI state (text sizes, bar positions, range
     * fields, layout sizes) apart from the user settings read through prefs.
     */
    public SharedPreferences iPreferences;
    public float changeOneHour = 0, changeThreeHours = 0, changeSixHours = 0, changeTwelveHours = 0,
            changeOneDay = 0, changeTwoDays = 0;
    /**
     * Value passed to setRangeStepValue, derived from the span between the range fields by the
     * step table in the refresh click listener and in refreshChart.
     */
    public float rangeStep;
    /**
     * DecimalFormat pattern for range labels: "0.0" for spans up to 5 and "0" above, so small
     * spans show one decimal place.
     */
    public String formatPattern = "0";

    /**
     * Parsed and clamped range field values; the chart's bottom and top edges are taken from
     * these, swapped when fromNumber is not below toNumber.
     */
    public float fromNumber;
    public float toNumber;
    public float rangeSpan;
    /**
     * Limits for the from field (rangeMin..rangeMax) and for the to field
     * (rangeStepMin..rangeStepMax), parsed from the texts refreshChart sets per unit, e.g.
     * 450..850 and 455..855 for mmHg.
     */
    public float rangeMin;
    public float rangeMax;
    public float rangeStepMin;
    public float rangeStepMax;
    /**
     * Limit texts set by the unit switch in refreshChart; they are parsed into the four limits
     * above and also quoted in the out-of-range toasts.
     */
    public String minValueText;
    public String maxValueText;
    public String lowerStepText;
    public String upperStepText;

    public String areaHeightPref;
    public String axesCaptionSize;
    public String axesNamesSize;
    /**
     * Low, normal and high colours read from settings, defaulting to blue, green and red.
     */
    public int lowColor;
    public int normalColor;
    public int highColor;
    /**
     * Colour of the up/down arrow drawn by updateUpIcon and updateDownIcon.
     */
    public int indicColor;
    public int textColor;
    public int chartColor;
    public int chartFillColor;

    /**
     * Forecast limits used by the weather click: a reading below lowerBound gives the
     * precipitation toast, one between them inclusive the cloudy toast, one above upperBound the
     * clear toast.
     */
    public float lowerBound, upperBound;

    //###################################################################################
    //                   ################ запоминаем настройки ################
    //###################################################################################
    @Override
    public final void onPause() {
        super.onPause();
        // The listener, cursor, database and timer are only set up when a sensor exists, so the
        // whole teardown sits under the same guard.
        if (sensor != null) {
            // Unregistering first stops readings while paused; savePreferences then reads the
            // bars, fields and view sizes as they are on screen.
            sensorManager.unregisterListener(this, sensor);
            savePreferences();
            mCursor.close();
            mDB.close();
            mDBHelper.close();
            // Stops the half-second updates; onResume replaces this timer with a new one.
            updateTimer.cancel();
        }
    }

    //###################################################################################
    //                   ################ запоминаем настройки ################
    //###################################################################################
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Repeats the save and close steps of onPause, without unregistering the listener, which
        // onPause has already done.
        if (sensor != null) {
            savePreferences();
            mCursor.close();
            mDB.close();
            mDBHelper.close();
            updateTimer.cancel();
        }
    }

    //###################################################################################
    //                   ################ загружаем настройки ################
    //###################################################################################
    @Override
    public final void onResume() {
        super.onResume();
        // Everything below needs the sensor, the views found in onCreateView and the listeners, so
        // it is skipped entirely on a device without a pressure sensor.
        if (sensor != null) {
            // Normal rate is enough because readings are only shown by the timer every 500 ms;
            // onSensorChanged just stores the latest value.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);

            // Reads UI state and settings into fields before the theme and chart steps below use
            // them.
            loadPreferences();

            // Reassigns prefs to the application's default preferences, the same settings store
            // onCreateView uses.
            prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

            // Theme "0" gives a light background, black text and the light refresh icon, "1" a
            // dark background, white text and the dark icon; any other value leaves background,
            // textColor and icon as they were.
            switch (prefs.getString("pref_color_app_theme", "0")) {
                case "0":
                    mainLayout.setBackgroundColor(getResources().getColor(com.yandex.mobile.ads.R.color.background_material_light));
                    textColor = Color.BLACK;
                    refreshIcon.setBackgroundResource(R.mipmap.ic_refresh);
                    break;
                case "1":
                    mainLayout.setBackgroundColor(getResources().getColor(com.yandex.mobile.ads.R.color.background_material_dark));
                    textColor = Color.WHITE;
                    refreshIcon.setBackgroundResource(R.mipmap.ic_action_refresh_dk);
                    break;
            }

            // Chart and indicator colours default to app colour resources when not set, so a fresh
            // install gets cyan, red and a transparent red fill.
            indicColor = prefs.getInt("pref_color_indic_pressure", getResources().getColor(R.color.Cyan_google));
            chartColor = prefs.getInt("pref_color_chart_pressure", getResources().getColor(R.color.Red));
            chartFillColor = prefs.getInt("pref_color_chart_fill_pressure", getResources().getColor(R.color.RedTransparent));

            lowColor = prefs.getInt("pref_color_low_values", Color.BLUE);
            normalColor = prefs.getInt("pref_color_normal_values", Color.GREEN);
            highColor = prefs.getInt("pref_color_high_values", Color.RED);

            // Re-read here because the unit may have changed while paused; refreshChart below
            // converts with it.
            unitsPref = prefs.getString("pref_list_pressure_measure_units", "0");
            prefs.getString("pref_edtext_chart_line_thickness", "5");
            prefs.getString("pref_edtext_axes_line_thickness", "4");
            prefs.getString("pref_edtext_grid_line_thickness", "0.4");
            // Size settings are kept as strings and parsed below, so a cleared settings field
            // arrives as an empty string rather than a number.
            axesCaptionSize = prefs.getString("pref_edtext_axes_captions_size", "9");
            axesNamesSize = prefs.getString("pref_edtext_axes_names_size", "12");
            areaHeightPref = prefs.getString("pref_edtext_height_of_area", "200");

            // An empty preference string is treated as 0, which the clamps below raise to the
            // minimum, and so is text that is not a number.
            if (axesCaptionSize.length() == 0) {
                captionTextSize = Float.parseFloat("0");
            }
            if (axesCaptionSize.length() != 0) {
                captionTextSize = parseFloatOrZero(axesCaptionSize);
            }

            if (axesNamesSize.length() == 0) {
                namesTextSize = Float.parseFloat("0");
            }
            if (axesNamesSize.length() != 0) {
                namesTextSize = parseFloatOrZero(axesNamesSize);
            }

            if (areaHeightPref.length() == 0) {
                areaHeight = Float.parseFloat("0");
            }
            if (areaHeightPref.length() != 0) {
                areaHeight = parseFloatOrZero(areaHeightPref);
            }


            // ограничения на размеры подписей и высоту области графика
            if (captionTextSize <= 5) {
                captionTextSize = 5;
            }
            // Together with the check above this clamps to 5..25: a caption size of "30" becomes
            // 25, "3" becomes 5, and "x" parses to 0 and becomes 5.
            if (captionTextSize >= 25) {
                captionTextSize = 25;
            }

            if (namesTextSize <= 5) {
                namesTextSize = 5;
            }
            if (namesTextSize >= 25) {
                namesTextSize = 25;
            }

            // An area height of "50" becomes 100 and "1000" becomes 300, so the plot, three times
            // this tall, ends between 300 and 900 px.
            if (areaHeight <= 100) {
                areaHeight = 100;
            }
            if (areaHeight >= 300) {
                areaHeight = 300;
            }

            // настройка коррекции чтения
            correctionPref = prefs.getString("pref_edtext_correction_press", "0");
            // The default "0" gives no offset; "-1.5" lowers every charted value by 1.5 in
            // whichever unit is selected.
            if (correctionPref != null) {
                if (correctionPref.length() == 0) {
                    correction = Float.parseFloat("0");
                }
                if (correctionPref.length() != 0) {
                    correction = parseFloatOrZero(correctionPref);
                }
            }

            // настройка отображения статуса в главном окне
            if (!prefs.getBoolean("pref_chb_show_in_main_window_press", false)) {
                statusText.setVisibility(View.GONE);
            }
            // Trace of the two checks: an unset preference reads false above and true here, so it
            // ends VISIBLE; a stored true gives VISIBLE; a stored false hides the status and this
            // check leaves it hidden.
            if (prefs.getBoolean("pref_chb_show_in_main_window_press", true)) {
                statusText.setVisibility(View.VISIBLE);
            }

            // Domain and range names get twice the clamped names size, e.g. 24 for the default 12.
            plot.getDomainLabelWidget().j.setTextSize(namesTextSize * 2);
            plot.getRangeLabelWidget().j.setTextSize(namesTextSize * 2);
            // рисуем иконки
            updateIcons();
            // Rebuilds the chart from the database with the settings just read; this also sets
            // minValueText and the other limit texts the refresh button parses later.
            refreshChart();
            showChartText.setTextColor(textColor);
            valueRangeText.setTextColor(textColor);
            fromLabelText.setTextColor(textColor);
            toLabelText.setTextColor(textColor);
            changeText.setTextColor(textColor);
            fromEdit.setTextColor(textColor);
            toEdit.setTextColor(textColor);
            // Border and background paints are made transparent so the themed mainLayout colour
            // shows behind the chart.
            plot.getBorderPaint().setColor(Color.TRANSPARENT);
            plot.getGraphWidget().q.setColor(Color.TRANSPARENT);
            plot.getGraphWidget().a.setColor(Color.TRANSPARENT);
            plot.getBackgroundPaint().setColor(Color.TRANSPARENT);

            plot.getGraphWidget().E.setColor(textColor);
            plot.getGraphWidget().F.setColor(textColor);
            plot.getGraphWidget().G.setColor(textColor);
            plot.getGraphWidget().H.setColor(textColor);
            plot.getGraphWidget().v.setColor(textColor);
            plot.getGraphWidget().w.setColor(textColor);
            plot.getGraphWidget().t.setColor(textColor);
            plot.getGraphWidget().r.setColor(textColor);
            plot.getDomainLabelWidget().j.setColor(textColor);
            plot.getRangeLabelWidget().j.setColor(textColor);
            plot.getLegendWidget().j.setColor(textColor);
            plot.h();

            // Field and bar listeners are attached here rather than in onCreateView, so the
            // setProgress calls there fire no listener and no chart refresh runs before this
            // point.
            fromEdit.setOnTouchListener(fromToTouchListener);
            toEdit.setOnTouchListener(fromToTouchListener);

            timeSeekBar.setOnSeekBarChangeListener(seekBarListener);
            periodSeekBar.setOnSeekBarChangeListener(seekBarListener);

            // A fresh timer per resume, since the one from the previous resume was cancelled in
            // onPause. The task is fixed-rate, starts at once and repeats every 500 ms on the
            // timer's own thread, so it must post its work to the UI thread before views are
            // touched.
            updateTimer = new Timer("pressureUpdate");
            // обновление показаний каждые полсекунды в потоке интерфейса
            updateTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public final void run() {
                    // Each tick creates a new PressureUpdater bound to this fragment and queues it
                    // on the UI thread.
                    getActivity().runOnUiThread(new PressureUpdater(PressureFragment.this));
                }
            }, 0, 500);
        }
    }

    //###################################################################################
    //                   ################ загружаем настройки ################
    //###################################################################################
    public final void loadPreferences() {
        // Reads UI state from the activity's private preferences and settings from prefs, which
        // must already be assigned; onCreateView assigns it before its first call here.
        iPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        // Defaults 65 and 20 match the field initialisers, so a first run looks the same whether
        // or not anything was saved.
        textSize = iPreferences.getFloat("saved_text_size", 65);
        textSize2 = iPreferences.getFloat("saved_text_size_1", 20);
        // Defaults put the time bar at 6 hours (0) and the period bar at 3 hours (1).
        timeRangeProgress = iPreferences.getInt("saved_seekbar_progress", 0);
        periodProgress = iPreferences.getInt("saved_seekbar_1_progress", 1);
        // showStatusBar decides in onCreateView whether ServicePressure is started or stopped.
        showStatusBar = prefs.getBoolean("pref_chb_show_in_status_bar_press", true);
        unitsPref = prefs.getString("pref_list_pressure_measure_units", "0");
        correctionPref = prefs.getString("pref_edtext_correction_press", "0");
        iconColorPref = prefs.getString("pref_list_icons_color_press", "0");
        iconSizePref = prefs.getString("pref_list_icons_size_press", "0");
        // Normal value and range are only handed on to ServicePressure as strings here, with
        // defaults "760" and "10".
        normalValuePref = prefs.getString("pref_edtext_norm_value_press", "760");
        normalRangePref = prefs.getString("pref_edtext_norm_range_press", "10");
        vibrateEnabled = prefs.getBoolean("pref_chb_enable_vibration", true);
        weatherIconEnabled = prefs.getBoolean("pref_chb_weather_icon", true);

        // Layout and plot sizes default to 400 by 100, 400 by 250 and 400 by 25; savePreferences
        // overwrites them with measured sizes.
        pressureLayoutWidth = iPreferences.getFloat("saved_ll_pressure_width", 400);
        pressureLayoutHeight = iPreferences.getFloat("saved_ll_pressure_height", 100);

        plotWidth = iPreferences.getFloat("saved_pressure_plot_width", 400);
        plotHeight = iPreferences.getFloat("saved_pressure_plot_height", 250);

        statusLayoutWidth = iPreferences.getFloat("saved_ll_status_width", 400);
        statusLayoutHeight = iPreferences.getFloat("saved_ll_status_height", 25);

        // Every unit shares the keys saved_edittext_from and saved_edittext_to, so the unit only
        // picks the default used when nothing has been saved yet; a saved range is read back
        // unchanged after a unit switch and refreshChart then clamps it to the new unit's limits.
        switch (unitsPref) {
            case "0": // мм.рт.столба
                fromValue = iPreferences.getString("saved_edittext_from", "450");
                toValue = iPreferences.getString("saved_edittext_to", "850");
                break;

            case "1": // гПа
                fromValue = iPreferences.getString("saved_edittext_from", "600");
                toValue = iPreferences.getString("saved_edittext_to", "1150");
                break;
            case "2": // дюймов рт.ст.
                fromValue = iPreferences.getString("saved_edittext_from", "15");
                toValue = iPreferences.getString("saved_edittext_to", "35");
                break;
            default: // прочие единицы
                fromValue = iPreferences.getString("saved_edittext_from", "");
                toValue = iPreferences.getString("saved_edittext_to", "");
                break;
        }
    }

    //###################################################################################
    //                   ################ запоминаем настройки ################
    //###################################################################################
    public final void savePreferences() {
        // Takes live values from the bars, fields and views rather than the fields loaded earlier,
        // so what is saved is what is on screen now. Text sizes are not written here; the zoom
        // listener stores them on each press.
        iPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor iEditor = iPreferences.edit();
        timeRangeProgress = timeSeekBar.getProgress();
        periodProgress = periodSeekBar.getProgress();
        fromValue = fromEdit.getText().toString();
        toValue = toEdit.getText().toString();
        // Sizes come from getWidth and getHeight in pixels; before the first layout pass these are
        // 0, and 0 is then what gets stored.
        pressureLayoutWidth = pressureLayout.getWidth();
        pressureLayoutHeight = pressureLayout.getHeight();
        plotWidth = plot.getWidth();
        plotHeight = plot.getHeight();
        statusLayoutWidth = statusLayout.getWidth();
        statusLayoutHeight = statusLayout.getHeight();

        // запоминаем настройки ======================================
        iEditor.putFloat("saved_ll_pressure_width", pressureLayoutWidth);
        iEditor.putFloat("saved_ll_pressure_height", pressureLayoutHeight);

        iEditor.putFloat("saved_pressure_plot_width", plotWidth);
        iEditor.putFloat("saved_pressure_plot_height", plotHeight);

        iEditor.putFloat("saved_ll_status_width", statusLayoutWidth);
        iEditor.putFloat("saved_ll_status_height", statusLayoutHeight);

        iEditor.putInt("saved_seekbar_progress", timeRangeProgress);
        iEditor.putInt("saved_seekbar_1_progress", periodProgress);
        iEditor.putString("saved_edittext_from", fromValue);
        iEditor.putString("saved_edittext_to", toValue);

        // commit writes synchronously, so the values are stored before the pause continues.
        iEditor.commit();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the container attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // считываем сенсор давления
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without a barometer, which selects the branch
        // below that hides the readout.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        // вибратор
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // подключаем настройки
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // находим текстовые поля, иконки и ползунки
        pressureText = (TextView) rootView.findViewById(R.id.tvPressure);
        upText = (TextView) rootView.findViewById(R.id.tvPressureMUup);
        downText = (TextView) rootView.findViewById(R.id.tvPressureMUdw);
        statusText = (TextView) rootView.findViewById(R.id.tvStatus);
        showChartText = (TextView) rootView.findViewById(R.id.tvShowChart);
        valueRangeText = (TextView) rootView.findViewById(R.id.tvValueRange);
        fromLabelText = (TextView) rootView.findViewById(R.id.tvFrom);
        toLabelText = (TextView) rootView.findViewById(R.id.tvTo);
        changeText = (TextView) rootView.findViewById(R.id.tvChange);
        upDownText = (TextView) rootView.findViewById(R.id.tvUpDown);
        fromEdit = (EditText) rootView.findViewById(R.id.etFrom);
        toEdit = (EditText) rootView.findViewById(R.id.etTo);
        zoomInIcon = (ImageView) rootView.findViewById(R.id.imvZoomIn);
        zoomOutIcon = (ImageView) rootView.findViewById(R.id.imvZoomOut);
        refreshIcon = (ImageView) rootView.findViewById(R.id.imvRefresh);
        upDownIcon = (ImageView) rootView.findViewById(R.id.imvUpDown);
        weatherIcon = (ImageView) rootView.findViewById(R.id.imvWeatherIcon);
        timeSeekBar = (SeekBar) rootView.findViewById(R.id.sbTimeRange);
        periodSeekBar = (SeekBar) rootView.findViewById(R.id.sbTimeRange1);
        plot = (XYPlot) rootView.findViewById(R.id.PressurePlot);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.llMain);
        pressureLayout = (LinearLayout) rootView.findViewById(R.id.llPressure);
        statusLayout = (LinearLayout) rootView.findViewById(R.id.llStatus);

        // Without a sensor the readout controls, seek bars, icons and plot are hidden, and
        // pressureText shows the not-found message in 18 sp red.
        if (sensor == null) {
            pressureText.setText(R.string.sensor_not_found_press);
            pressureText.setTextSize(18);
            pressureText.setTextColor(Color.RED);
            downText.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            showChartText.setVisibility(View.GONE);
            valueRangeText.setVisibility(View.GONE);
            fromLabelText.setVisibility(View.GONE);
            toLabelText.setVisibility(View.GONE);
            changeText.setVisibility(View.GONE);
            upDownText.setVisibility(View.GONE);
            fromEdit.setVisibility(View.GONE);
            toEdit.setVisibility(View.GONE);
            zoomOutIcon.setVisibility(View.GONE);
            zoomInIcon.setVisibility(View.GONE);
            refreshIcon.setVisibility(View.GONE);
            upDownIcon.setVisibility(View.GONE);
            weatherIcon.setVisibility(View.GONE);
            timeSeekBar.setVisibility(View.GONE);
            periodSeekBar.setVisibility(View.GONE);
            plot.setVisibility(View.GONE);

            LinearLayout.LayoutParams plotParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            plot.setLayoutParams(plotParams);
        }
        // Kept as a separate if rather than else; the two conditions exclude each other, so
        // exactly one block runs.
        if (sensor != null) {

            // загружаем настройки
            loadPreferences();
            // Placeholders until the timer's first update writes real values.
            pressureText.setText("...");
            upDownText.setText("...");
            iconLayoutParams = new LinearLayout.LayoutParams(
                    0, (int) getActivity().getResources().getDimension(R.dimen.imvUpDownHeight));
            upDownIcon.setLayoutParams(iconLayoutParams);
            // Restores the saved zoom sizes before the fragment is shown.
            pressureText.setTextSize(textSize);
            statusText.setTextSize(textSize2);
            // Restores bar positions while no listener is attached yet, so no chart refresh runs
            // from these calls.
            timeSeekBar.setProgress(timeRangeProgress);
            periodSeekBar.setProgress(periodProgress);

            // настройка коррекции чтения
            if (correctionPref != null) {
                // Same parse as in onResume: empty gives 0, and non-numeric text gives 0 through
                // parseFloatOrZero.
                if (correctionPref.length() == 0) {
                    correction = Float.parseFloat("0");
                }
                if (correctionPref.length() != 0) {
                    correction = parseFloatOrZero(correctionPref);
                }
            }

            // запускаем сервис
            final Intent i = new Intent(getActivity().getApplicationContext(), ServicePressure.class);
            // The extras carry the current settings to ServicePressure as strings, taken from the
            // fields loadPreferences just filled.
            i.putExtra("intent_action", 0);
            i.putExtra("intent_list_measure_units_press", unitsPref);
            i.putExtra("intent_edtext_correction_press", correctionPref);
            i.putExtra("intent_list_icons_color_press", iconColorPref);
            i.putExtra("intent_list_icons_size_press", iconSizePref);
            i.putExtra("intent_edtext_normal_value_press", normalValuePref);
            i.putExtra("intent_edtext_normal_range_press", normalRangePref);
            // Starts the service when the status bar setting is on and stops it otherwise;
            // stopService matches the service by class, so the extras play no part in stopping.
            if (showStatusBar) {
                getActivity().startService(i);
            }
            if (!showStatusBar) {
                getActivity().stopService(i);
            }

            // вычисляем текст значений показаний
            lowValueText = getResources().getString(R.string.low_value_it);
            normalValueText = getResources().getString(R.string.normal_value_it);
            highValueText = getResources().getString(R.string.high_value_it);

            // настройка цветовой гаммы приложения
            switch (prefs.getString("pref_color_app_theme", "0")) {
                // Same theme cases as in onResume; textColor has to be set here because
                // updateIcons below paints with it.
                case "0":
                    mainLayout.setBackgroundColor(getResources().getColor(com.yandex.mobile.ads.R.color.background_material_light));
                    textColor = Color.BLACK;
                    refreshIcon.setBackgroundResource(R.mipmap.ic_refresh);
                    break;
                case "1":
                    mainLayout.setBackgroundColor(getResources().getColor(com.yandex.mobile.ads.R.color.background_material_dark));
                    textColor = Color.WHITE;
                    refreshIcon.setBackgroundResource(R.mipmap.ic_action_refresh_dk);
                    break;
            }

            indicColor = prefs.getInt("pref_color_indic_pressure", getResources().getColor(R.color.Cyan_google));
            chartColor = prefs.getInt("pref_color_chart_pressure", getResources().getColor(R.color.Red));
            chartFillColor = prefs.getInt("pref_color_chart_fill_pressure", getResources().getColor(R.color.RedTransparent));

            lowColor = prefs.getInt("pref_color_low_values", Color.BLUE);
            normalColor = prefs.getInt("pref_color_normal_values", Color.GREEN);
            highColor = prefs.getInt("pref_color_high_values", Color.RED);

            prefs.getString("pref_edtext_chart_line_thickness", "5");
            prefs.getString("pref_edtext_axes_line_thickness", "4");
            prefs.getString("pref_edtext_grid_line_thickness", "0.4");
            // Read and clamped here as well as in onResume, with the same limits: captions and
            // names 5..25, area 100..300.
            axesCaptionSize = prefs.getString("pref_edtext_axes_captions_size", "9");
            axesNamesSize = prefs.getString("pref_edtext_axes_names_size", "12");
            areaHeightPref = prefs.getString("pref_edtext_height_of_area", "200");

            if (axesCaptionSize.length() == 0) {
                captionTextSize = Float.parseFloat("0");
            }
            if (axesCaptionSize.length() != 0) {
                captionTextSize = parseFloatOrZero(axesCaptionSize);
            }
            if (axesNamesSize.length() == 0) {
                namesTextSize = Float.parseFloat("0");
            }
            if (axesNamesSize.length() != 0) {
                namesTextSize = parseFloatOrZero(axesNamesSize);
            }
            if (areaHeightPref.length() == 0) {
                areaHeight = Float.parseFloat("0");
            }
            if (areaHeightPref.length() != 0) {
                areaHeight = parseFloatOrZero(areaHeightPref);
            }
            // ограничения на размеры подписей и высоту области графика
            if (captionTextSize <= 5) {
                captionTextSize = 5;
            }
            if (captionTextSize >= 25) {
                captionTextSize = 25;
            }
            if (namesTextSize <= 5) {
                namesTextSize = 5;
            }
            if (namesTextSize >= 25) {
                namesTextSize = 25;
            }
            if (areaHeight <= 100) {
                areaHeight = 100;
            }
            if (areaHeight >= 300) {
                areaHeight = 300;
            }

            // настройка отображения статуса в главном окне
            if (!prefs.getBoolean("pref_chb_show_in_main_window_press", false)) {
                statusText.setVisibility(View.GONE);
            }
            if (prefs.getBoolean("pref_chb_show_in_main_window_press", true)) {
                statusText.setVisibility(View.VISIBLE);
            }

            // рисуем иконки
            updateIcons();
            // Label texts are built from the restored bar positions, since setProgress above ran
            // with no listener to do it.
            updateRangeLabel();
            updatePeriodLabel();

            // Only the zoom, refresh and weather icons get click listeners here; the fields and
            // bars get theirs in onResume.
            zoomInIcon.setOnClickListener(zoomClickListener);
            zoomOutIcon.setOnClickListener(zoomClickListener);
            refreshIcon.setOnClickListener(refreshClickListener);
            weatherIcon.setOnClickListener(weatherClickListener);
        }
        return rootView;
    }

    /**
     * One listener shared by both bars, which it tells apart by reference.
     */
    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Moving the time bar rebuilds the whole chart on every progress step. The fields are
            // copied into fromValue and toValue first because refreshChart writes those values
            // back into the fields, which would otherwise undo any typed text.
            if (seekBar.equals(timeSeekBar)) {
                updateRangeLabel();
                fromValue = fromEdit.getText().toString();
                toValue = toEdit.getText().toString();
                refreshChart();
            }
            // The period bar only relabels changeText; the chart is left as it is.
            if (seekBar.equals(periodSeekBar)) {
                updatePeriodLabel();
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            // A 50 ms pulse when the user lets go of either bar, if vibration is enabled in
            // settings.
            if (seekBar.equals(timeSeekBar) && vibrateEnabled) {
                vibrator.vibrate(50);
            }
            if (seekBar.equals(periodSeekBar) && vibrateEnabled) {
                vibrator.vibrate(50);
            }
        }
    };

    public final View.OnClickListener zoomClickListener = new View.OnClickListener() {

        @Override
        public final void onClick(View v) {
            // Both zoom icons share this listener and are told apart by view id.
            switch (v.getId()) {
                // кнопка увеличения
                case R.id.imvZoomIn:
                    // From the default 65, presses give 80, 95, 110, 125, 140 and 155, and further
                    // presses stay at 155.
                    textSize = textSize + 15;
                    if (textSize > 155) {
                        textSize = 155;
                    }
                    pressureText.setTextSize(textSize);

                    // The status size moves alongside with its own cap: from 20 it goes 23, 26, …,
                    // 38, and the seventh press gives 41, clamped to 39.
                    textSize2 = textSize2 + 3;
                    if (textSize2 > 39) {
                        textSize2 = 39;
                    }
                    statusText.setTextSize(textSize2);

                    if (vibrateEnabled) {
                        vibrator.vibrate(50);
                    }
                    break;

                // кнопка уменьшения
                case R.id.imvZoomOut:
                    // From 65 one press down reaches the floor of 50 at once, since 50 is exactly
                    // 65 − 15.
                    textSize = textSize - 15;
                    if (textSize < 50) {
                        textSize = 50;
                    }
                    pressureText.setTextSize(textSize);

                    // From 20 the status size would drop to 17, below the floor, so it becomes 18.
                    textSize2 = textSize2 - 3;
                    if (textSize2 < 18) {
                        textSize2 = 18;
                    }
                    statusText.setTextSize(textSize2);

                    if (vibrateEnabled) {
                        vibrator.vibrate(50);
                    }
                    break;

            }

            // запоминаем размеры текста
            iPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
            // Both sizes are saved after every press, under the keys loadPreferences reads, and
            // are written even when the clicked view matched neither case.
            SharedPreferences.Editor iEditor = iPreferences.edit();
            iEditor.putFloat("saved_text_size", textSize);
            iEditor.putFloat("saved_text_size_1", textSize2);
            iEditor.commit();
        }
    };

    /**
     * Validates the range fields, applies them to the chart's value axis, hides the keyboard and
     * saves the field text; unlike refreshChart it does not reread the database or touch the time
     * axis.
     */
    public final View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            Context context = getActivity().getApplicationContext();

            // чтение шкалы
            switch (v.getId()) {
                // кнопка обновления
                case R.id.imvRefresh: {

                    // These limit texts are set per unit by refreshChart, which onResume runs
                    // before the fragment is shown, so they are already filled when the icon is
                    // tapped.
                    rangeMin = Float.parseFloat(minValueText);
                    rangeMax = Float.parseFloat(maxValueText);
                    rangeStepMin = Float.parseFloat(lowerStepText);
                    rangeStepMax = Float.parseFloat(upperStepText);

                    // An empty from field is filled with the lower limit, e.g. "450" for mmHg, and
                    // a toast says the field cannot be empty.
                    if (fromEdit.getText().length() == 0) {
                        fromEdit.setText(String.valueOf((int) rangeMin));
                        Toast toast = Toast.makeText(context,
                                getResources().getString(R.string.Toast_FieldCanNotBeEmpty), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.show();
                    }
                    // An empty to field gets the to-field's lower limit, e.g. "455" for mmHg. In
                    // that case the else branch is skipped, so neither field is parsed and
                    // fromNumber and toNumber keep their previous values for the span below.
                    if (toEdit.getText().length() == 0) {
                        toEdit.setText(String.valueOf((int) rangeStepMin));
                        Toast toast = Toast.makeText(context,
                                getResources().getString(R.string.Toast_FieldCanNotBeEmpty), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.show();
                    } else {
                        // parseFloatOrZero turns text like "-" or "." into 0, which the check
                        // below then raises to the lower limit.
                        fromNumber = parseFloatOrZero(fromEdit.getText().toString());
                        toNumber = parseFloatOrZero(toEdit.getText().toString());
                        // Out-of-range values are clamped and written back truncated to an int: in
                        // mmHg "440.5" becomes "450" and "900" becomes "850". The toast quotes the
                        // allowed limits.
                        if (fromNumber < rangeMin || fromNumber > rangeMax) {
                            if (fromNumber < rangeMin) {
                                fromNumber = rangeMin;
                            }
                            if (fromNumber > rangeMax) {
                                fromNumber = rangeMax;
                            }
                            fromEdit.setText(String.valueOf((int) fromNumber));
                            Toast toast = Toast.makeText(context,
                                    getResources().getString(R.string.Toast_EnterValueFrom) + minValueText +
                                            getResources().getString(R.string.Toast_To) + maxValueText,
                                    Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.show();
                        }
                        // The to field has its own limits, each 5 above the from field's: 455..855
                        // for mmHg, 605..1155 for hPa and 20..40 for inHg.
                        if (toNumber < rangeStepMin || toNumber > rangeStepMax) {
                            if (toNumber < rangeStepMin) {
                                toNumber = rangeStepMin;
                            }
                            if (toNumber > rangeStepMax) {
                                toNumber = rangeStepMax;
                            }
                            toEdit.setText(String.valueOf((int) toNumber));
                            Toast toast = Toast.makeText(context,
                                    getResources().getString(R.string.Toast_EnterValueFrom) + lowerStepText +
                                            getResources().getString(R.string.Toast_To) + upperStepText,
                                    Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.show();
                        }
                    }
                    // A positive span puts from at the bottom and to at the top; a zero or
                    // negative span swaps them in the block further down.
                    rangeSpan = toNumber - fromNumber;

                    // Step table: span ≤ 1 uses span × 10, ≤ 3 span × 5, ≤ 5 span × 2, ≤ 15 span,
                    // ≤ 75 span / 5, ≤ 150 span / 10 and above that span / 50, each plus 1. Each
                    // result is the span divided by a grid interval (0.1, 0.2, 0.5, 1, 5, 10 or
                    // 50) plus one. Example: 730 to 790 gives span 60 and step 60 / 5 + 1 = 13,
                    // with whole-number labels.
                    if (rangeSpan > 0) {
                        if (rangeSpan <= 1) {
                            // Rounding the product to one decimal drops float noise before 1 is
                            // added; a span of 0.5 gives 5.0 and a step of 6.0.
                            rangeStep = new BigDecimal(rangeSpan * 10).
                                    setScale(1, RoundingMode.HALF_UP).floatValue();
                            rangeStep += 1;
                            formatPattern = "0.0";
                        }
                        if (rangeSpan > 1 && rangeSpan <= 3) {
                            rangeStep = new BigDecimal(rangeSpan * 5).
                                    setScale(1, RoundingMode.HALF_UP).floatValue();
                            rangeStep += 1;
                            formatPattern = "0.0";
                        }
                        if (rangeSpan > 3 && rangeSpan <= 5) {
                            rangeStep = new BigDecimal(rangeSpan * 2).
                                    setScale(1, RoundingMode.HALF_UP).floatValue();
                            rangeStep += 1;
                            formatPattern = "0.0";
                        }
                        if (rangeSpan > 5 && rangeSpan <= 15) {
                            rangeStep = rangeSpan;
                            rangeStep += 1;
                            formatPattern = "0";
                        }
                        if (rangeSpan > 15 && rangeSpan <= 75) {
                            rangeStep = rangeSpan / 5;
                            rangeStep += 1;
                            formatPattern = "0";
                        }
                        if (rangeSpan > 75 && rangeSpan <= 150) {
                            rangeStep = rangeSpan / 10;
                            rangeStep += 1;
                            formatPattern = "0";
                        }
                        if (rangeSpan > 150) {
                            rangeStep = rangeSpan / 50;
                            rangeStep += 1;
                            formatPattern = "0";
                        }

                        // Min and max of each edge are set to the same value, pinning the bottom
                        // and top exactly to the field values.
                        plot.setRangeBottomMin(fromNumber);
                        plot.setRangeBottomMax(fromNumber);
                        plot.setRangeTopMin(toNumber);
                        plot.setRangeTopMax(toNumber);
                        plot.setRangeStepValue(rangeStep);
                    }
                    if (rangeSpan <= 0) { //инвертированный диапазон значений (от больших к меньшим)
                        //рассчитываем шаг разметки для инвертированного диапазона (от больших к меньшим)
                        rangeSpan = Math.abs(rangeSpan);
                        // Example: from 790 and to 730 give span −60, absolute 60, and the same
                        // step 13 as the forward case, with 730 at the bottom and 790 at the top.
                        // Equal values give span 0, step 0 × 10 + 1 = 1 and the "0.0" format.
                        if (rangeSpan <= 1) {
                            rangeStep = new BigDecimal(rangeSpan * 10).
                                    setScale(1, RoundingMode.HALF_UP).floatValue();
                            rangeStep += 1;
                            formatPattern = "0.0";
                        }
                        if (rangeSpan > 1 && rangeSpan <= 3) {
                            rangeStep = new BigDecimal(rangeSpan * 5).
                                    setScale(1, RoundingMode.HALF_UP).floatValue();
                            rangeStep += 1;
                            formatPattern = "0.0";
                        }
                        if (rangeSpan > 3 && rangeSpan <= 5) {
                            rangeStep = new BigDecimal(rangeSpan * 2).
                                    setScale(1, RoundingMode.HALF_UP).floatValue();
                            rangeStep += 1;
                            formatPattern = "0.0";
                        }
                        if (rangeSpan > 5 && rangeSpan <= 15) {
                            rangeStep = rangeSpan;
                            rangeStep += 1;
                            formatPattern = "0";
                        }
                        if (rangeSpan > 15 && rangeSpan <= 75) {
                            rangeStep = rangeSpan / 5;
                            rangeStep += 1;
                            formatPattern = "0";
                        }
                        if (rangeSpan > 75 && rangeSpan <= 150) {
                            rangeStep = rangeSpan / 10;
                            rangeStep += 1;
                            formatPattern = "0";
                        }
                        if (rangeSpan > 150) {
                            rangeStep = rangeSpan / 50;
                            rangeStep += 1;
                            formatPattern = "0";
                        }

                        // Bottom and top are swapped so the axis still runs from the lower value
                        // to the higher one.
                        plot.setRangeBottomMin(toNumber);
                        plot.setRangeBottomMax(toNumber);
                        plot.setRangeTopMin(fromNumber);
                        plot.setRangeTopMax(fromNumber);
                        plot.setRangeStepValue(rangeStep);

                        // Shown on every tap whose span is zero or negative, equal values
                        // included.
                        Toast toast = Toast.makeText(context,
                                getResources().getString(R.string.Toast_ValueMustBeLessOther), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.show();
                    }

                    //====== формат подписей значений =====
                    plot.setRangeValueFormat(new DecimalFormat(formatPattern));
                    plot.h();

                    // The fields lose touch focusability and focus so the keyboard stays closed;
                    // fromToTouchListener turns focusability back on when a field is touched
                    // again.
                    fromEdit.setFocusableInTouchMode(false);
                    toEdit.setFocusableInTouchMode(false);
                    fromEdit.clearFocus();
                    toEdit.clearFocus();
                    InputMethodManager inputManager =
                            (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; the keyboard is dismissed
                    // through each field's window token.
                    inputManager.hideSoftInputFromWindow(fromEdit.getWindowToken(), 2);
                    inputManager.hideSoftInputFromWindow(toEdit.getWindowToken(), 2);

                    // Stores the checked field text where loadPreferences reads it.
                    SharedPreferences.Editor prefsEditor = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
                    prefsEditor.putString("saved_edittext_from", fromEdit.getText().toString());
                    prefsEditor.putString("saved_edittext_to", toEdit.getText().toString());
                    prefsEditor.commit();

                    // The pulse comes last, after the chart and stored text are already updated.
                    if (vibrateEnabled) {
                        vibrator.vibrate(50);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Re-enables focus on a range field when it is touched, undoing the non-focusable state that
     * refreshChart and the refresh button leave behind.
     */
    public final View.OnTouchListener fromToTouchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // Автоматически вызываем performClick() для поддержки accessibility
            if (!v.performClick()) {
                switch (v.getId()) {
                    case R.id.etFrom: {
                        fromEdit.setFocusable(true);
                        fromEdit.setFocusableInTouchMode(true);
                        break;
                    }
                    case R.id.etTo: {
                        toEdit.setFocusable(true);
                        toEdit.setFocusableInTouchMode(true);
                        break;
                    }
                }
            }
            return false;
        }
    };

    public final View.OnClickListener weatherClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Shows a single forecast toast, chosen by comparing the reading in the selected unit
            // with lowerBound and upperBound.
            switch (v.getId()) {
                case R.id.imvWeatherIcon: {
                    if (vibrateEnabled) {
                        vibrator.vibrate(50);
                    }
                    // прогноз
                    Context context = getActivity().getApplicationContext();
                    String textHeader = getResources().getString(R.string.weather_forecast);

                    // Example with lowerBound 750 and upperBound 770: a reading of 745 gives
                    // precipitation, 760 or exactly 770 gives cloudy, and 775 gives clear. The
                    // three tests cover every value except NaN, for which no toast appears; a unit
                    // other than "0", "1" or "2" also shows none.
                    switch (unitsPref) {
                        case "0": {
                            // mmHg compares pressureReadingA.
                            if (pressureReadingA < lowerBound) {
                                Toast toast = Toast.makeText(context,
                                        textHeader + " " + getResources().getString(R.string.content_text_precipitation),
                                        Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.show();
                            }
                            if (pressureReadingA >= lowerBound && pressureReadingA <= upperBound) {
                                Toast toast = Toast.makeText(context,
                                        textHeader + " " + getResources().getString(R.string.content_text_cloudy),
                                        Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.show();
                            }
                            if (pressureReadingA > upperBound) {
                                Toast toast = Toast.makeText(context,
                                        textHeader + " " + getResources().getString(R.string.content_text_cleary),
                                        Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.show();
                            }

                            break;
                        }
                        case "1": {
                            // hPa compares pressureReading.
                            if (pressureReading < lowerBound) {
                                Toast toast = Toast.makeText(context,
                                        textHeader + " " + getResources().getString(R.string.content_text_precipitation),
                                        Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.show();
                            }
                            if (pressureReading >= lowerBound && pressureReading <= upperBound) {
                                Toast toast = Toast.makeText(context,
                                        textHeader + " " + getResources().getString(R.string.content_text_cloudy),
                                        Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.show();
                            }
                            if (pressureReading > upperBound) {
                                Toast toast = Toast.makeText(context,
                                        textHeader + " " + getResources().getString(R.string.content_text_cleary),
                                        Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.show();
                            }
                            break;
                        }
                        case "2": {
                            // inHg compares pressureReadingB.
                            if (pressureReadingB < lowerBound) {
                                Toast toast = Toast.makeText(context,
                                        textHeader + " " + getResources().getString(R.string.content_text_precipitation),
                                        Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.show();
                            }
                            if (pressureReadingB >= lowerBound && pressureReadingB <= upperBound) {
                                Toast toast = Toast.makeText(context,
                                        textHeader + " " + getResources().getString(R.string.content_text_cloudy),
                                        Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.show();
                            }
                            if (pressureReadingB > upperBound) {
                                Toast toast = Toast.makeText(context,
                                        textHeader + " " + getResources().getString(R.string.content_text_cleary),
                                        Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.show();
                            }
                            break;
                        }
                    }
                }
                break;
            }
        }
    };

    /**
     * Accuracy changes are ignored; only the values in onSensorChanged are used.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /** Text that is not a number, such as a lone "." or "-", counts as 0, as an empty field does. */
    static float parseFloatOrZero(String text) {
        // Float.parseFloat also trims surrounding whitespace and accepts forms such as "1e2",
        // which give numbers (here 100) rather than 0.
        try { return Float.parseFloat(text); } catch (NumberFormatException e) { return 0; }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {// пишем в глобальные переменные величины сенсоров
        // Only the first value is stored, raw and uncorrected. Conversion and correction happen
        // later, in the timer's display updater, which starts each run from this value.
        if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            // For TYPE_PRESSURE the platform reports values[0] in hPa.
            sensorReading = event.values[0];
        }
    }

    /**
     * Draws a 50 × 50 arrow in indicColor as the background of upDownIcon: a vertical stroke down
     * the middle with its head at the lower end, y = 48, since y grows downward on screen. It
     * replaces whatever background the icon had.
     */
    public final void updateUpIcon(){
        Path pathStatusUp = new Path();
        pathStatusUp.reset();

        Rect bounds50 = new Rect(0, 0, 50, 50);

        pathStatusUp.moveTo(25, 0); //перемещаем перо в начальную точку
        pathStatusUp.lineTo(25, 50);  //рисуем вертикальную линию

        pathStatusUp.moveTo(25, 50-2); //перемещаем перо к концу стрелки
        pathStatusUp.lineTo(10, 25);  //рисуем левую часть наконечника
        pathStatusUp.moveTo(25, 50-2); //перемещаем перо к концу стрелки
        pathStatusUp.lineTo(40, 25);  //рисуем правую часть наконечника

        // PathShape scales the 50 × 50 path coordinates to the drawable's bounds, and the stroke
        // width of 8 scales with them.
        ShapeDrawable statusDrawableUp = new ShapeDrawable(
                new PathShape(pathStatusUp, 50, 50));
        statusDrawableUp.setIntrinsicHeight(50);
        statusDrawableUp.setIntrinsicWidth(50);
        statusDrawableUp.getPaint().setStyle(Paint.Style.STROKE);
        statusDrawableUp.getPaint().setStrokeWidth(8);
        statusDrawableUp.setPadding(bounds50);

        statusDrawableUp.getPaint().setColor(indicColor);
        upDownIcon.setBackground(statusDrawableUp);
    }

    /**
     * Same arrow as updateUpIcon but with its head at the top end, y = 2; the two methods differ
     * only in that point.
     */
    public final void updateDownIcon(){
        Path pathStatusUp = new Path();
        pathStatusUp.reset();

        Rect bounds50 = new Rect(0, 0, 50, 50);

        pathStatusUp.moveTo(25, 0); //перемещаем перо в начальную точку
        pathStatusUp.lineTo(25, 50);  //рисуем вертикальную линию

        pathStatusUp.moveTo(25, 2); //перемещаем перо к концу стрелки
        pathStatusUp.lineTo(10, 25);  //рисуем левую часть наконечника
        pathStatusUp.moveTo(25, 2); //перемещаем перо к концу стрелки
        pathStatusUp.lineTo(40, 25);  //рисуем правую часть наконечника

        ShapeDrawable statusDrawableUp = new ShapeDrawable(
                new PathShape(pathStatusUp, 50, 50));
        statusDrawableUp.setIntrinsicHeight(50);
        statusDrawableUp.setIntrinsicWidth(50);
        statusDrawableUp.getPaint().setStyle(Paint.Style.STROKE);
        statusDrawableUp.getPaint().setStrokeWidth(8);
        statusDrawableUp.setPadding(bounds50);

        statusDrawableUp.getPaint().setColor(indicColor);
        upDownIcon.setBackground(statusDrawableUp);
    }

    /**
     * Rebuilds the chart: reads history from the values_for_chart table, fills the 93-point
     * arrays, converts units, validates the range fields and sets both axes, then adds a new
     * series. It opens and closes its own database connection on every call.
     */
    public final void refreshChart() {

        // Reads the bar directly, so the window matches the bar even when this runs from the
        // seek-bar listener during a drag.
        timeRangeProgress = timeSeekBar.getProgress();
        Context context = getActivity().getApplicationContext();
        // подключаемся к БД
        mDBHelper = new BarometerDbHelper(getActivity().getApplicationContext());
        // All rows are queried with no selection and no sort order; the code treats the last row
        // as the newest.
        mDB = mDBHelper.getWritableDatabase();
        mCursor = mDB.query("values_for_chart", new String[]{
                        "_id",
                        "time",
                        "press"
                    },
                null,
                null,
                null,
                null,
                null);

// перемещаем курсор в последнюю позицию
        mCursor.moveToLast();
        // Right after moveToLast, isAfterLast holds only for an empty cursor, while a non-empty
        // cursor sits on its last row where isLast holds instead, so exactly one of the two blocks
        // below runs.
        if (mCursor.isAfterLast()) {

            // With no rows every window gets 93 zero values spaced 4 minutes times that window's
            // row stride (4, 8, 16, … 480 minutes), ending one spacing before the time returned by
            // ToastHelper.showToast.
            switch (timeRangeProgress) {
                case 0: {//шесть часов
                    // Shows the not-yet-collected toast and takes its long return value as the
                    // right edge of the time axis; the window widths below are in milliseconds, so
                    // that value is used as a millisecond timestamp.
                    long dT = ToastHelper.showToast(PressureFragment.this,
                            R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                    // Trace for 6 hours: index 92 gets dT0 − 4 min and index 0 gets dT0 − 372 min.
                    // domainRight adds 4 min back to give dT0 and domainLeft is dT0 − 360 min, so
                    // the three oldest points lie left of the visible axis.
                    for (int i = series1Numbers.length - 1; i >= 0; i--) {
                        dT = dT - (1000 * 60 * 4);
                        series3Numbers[i] = dT;
                        series1Numbers[i] = 0;
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_hour);
                    domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 4);
                    domainLeft = domainRight - (1000 * 60 * 60 * 6); //6 часов
                    break;
                }

                case 1: {//twelve hours
                    long dT = ToastHelper.showToast(PressureFragment.this,
                            R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                    for (int i = series1Numbers.length - 1; i >= 0; i--) {
                        dT = dT - (1000 * 60 * 8);
                        series3Numbers[i] = dT;
                        series1Numbers[i] = 0;
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_hour);
                    domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 8);
                    domainLeft = domainRight - (1000 * 60 * 60 * 12); //12 часов
                    break;
                }

                case 2: {//one day
                    long dT = ToastHelper.showToast(PressureFragment.this,
                            R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                    for (int i = series1Numbers.length - 1; i >= 0; i--) {
                        dT = dT - (1000 * 60 * 16);
                        series3Numbers[i] = dT;
                        series1Numbers[i] = 0;
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_hour);
                    domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 16);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24); //24 часа
                    break;
                }

                case 3: {//two days
                    long dT = ToastHelper.showToast(PressureFragment.this,
                            R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                    for (int i = series1Numbers.length - 1; i >= 0; i--) {
                        dT = dT - (1000 * 60 * 32);
                        series3Numbers[i] = dT;
                        series1Numbers[i] = 0;
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_hour);
                    domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 32);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24 * 2); //48 часов
                    break;
                }

                case 4: {//three days
                    long dT = ToastHelper.showToast(PressureFragment.this,
                            R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                    for (int i = series1Numbers.length - 1; i >= 0; i--) {
                        dT = dT - (1000 * 60 * 48);
                        series3Numbers[i] = dT;
                        series1Numbers[i] = 0;
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_hour);
                    domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 48);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24 * 3); //72 часов
                    break;
                }

                case  5: {//four days
                    long dT = ToastHelper.showToast(PressureFragment.this,
                            R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                    for (int i = series1Numbers.length - 1; i >= 0; i--) {
                        dT = dT - (1000 * 60 * 64);
                        series3Numbers[i] = dT;
                        series1Numbers[i] = 0;
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_day);
                    domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 64);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24 * 4); //96 часов
                    break;
                }

                case 6: {//five days
                    long dT = ToastHelper.showToast(PressureFragment.this,
                            R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                    for (int i = series1Numbers.length - 1; i >= 0; i--) {
                        dT = dT - (1000 * 60 * 80);
                        series3Numbers[i] = dT;
                        series1Numbers[i] = 0;
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_day);
                    domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 80);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24 * 5); //120 часов
                    break;
                }

                case 7: {//six days
                    long dT = ToastHelper.showToast(PressureFragment.this,
                            R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                    for (int i = series1Numbers.length - 1; i >= 0; i--) {
                        dT = dT - (1000 * 60 * 96);
                        series3Numbers[i] = dT;
                        series1Numbers[i] = 0;
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_day);
                    domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 96);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24 * 6); //144 часов
                    break;
                }

                case  8: { //week
                    long dT = ToastHelper.showToast(PressureFragment.this,
                            R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                    for (int i = series1Numbers.length - 1; i >= 0; i--) {
                        dT = dT - (1000 * 60 * 112);
                        series3Numbers[i] = dT;
                        series1Numbers[i] = 0;
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_day);
                    domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 112);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24 * 7); //168 часов
                    break;
                }

                case 9: {//two weeks
                    long dT = ToastHelper.showToast(PressureFragment.this,
                            R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                    for (int i = series1Numbers.length - 1; i >= 0; i--) {
                        dT = dT - (1000 * 60 * 224);
                        series3Numbers[i] = dT;
                        series1Numbers[i] = 0;
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_day);
                    domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 224);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24 * 7 * 2); //336 часов
                    break;
                }

                case 10: {//month
                    long dT = ToastHelper.showToast(PressureFragment.this,
                            R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                    for (int i = series1Numbers.length - 1; i >= 0; i--) {
                        dT = dT - (1000 * 60 * 480);
                        series3Numbers[i] = dT;
                        series1Numbers[i] = 0;
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_day);

                    domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 480);
                    // 30 days is 2,592,000,000 ms, above the int maximum of 2,147,483,647, so a
                    // long literal is used; the smaller windows, up to 14 days at 1,209,600,000
                    // ms, fit in int arithmetic.
                    domainLeft = domainRight - 2592000000L; //30 дней
                    break;
                }
            }
        }

        // читаем 93 значения, двигаясь назад от последней записи
        if(mCursor.isLast()) {
            // Each window reads every n-th row going back from the newest, with strides 1, 2, 4,
            // 8, 12, 16, 20, 24, 28, 56 and 120. Real data needs a last position above 93 ×
            // stride, so the 93rd sample, at position last − 92 × stride, is still at least stride
            // + 1; otherwise zeros are shown as in the empty case.
            switch (timeRangeProgress) {
                case 0: { //6 hours
                    // The last row's position is count − 1, so the 6-hour window needs at least 95
                    // rows before real data replaces the zeros.
                    if(mCursor.getPosition() <= 93){
                        long dT = ToastHelper.showToast(PressureFragment.this,
                                R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            dT = dT - (1000 * 60 * 4);
                            series3Numbers[i] = dT;
                            series1Numbers[i] = 0;
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 4);
                    }

                    if(mCursor.getPosition() > 93) {
                        // Fills from index 92 down, moving one row back after each read, so index
                        // 92 holds the newest row and index 0 the row 92 places earlier.
                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            series3Numbers[i] = mCursor.getLong(
                                    mCursor.getColumnIndex("time"));
                            series1Numbers[i] = mCursor.getFloat(
                                    mCursor.getColumnIndex("press"));
                            mCursor.moveToPrevious();
                        }
                        // With real data the right edge is the newest row's time, and the window
                        // reaches 6 hours back from it.
                        domainRight = series3Numbers[series3Numbers.length-1].longValue();
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_hour);
                    domainLeft = domainRight - (1000 * 60 * 60 * 6); //6 часов
                    break;
                }

                case 1: { //12 hours
                    if(mCursor.getPosition() <= 186){
                        long dT = ToastHelper.showToast(PressureFragment.this,
                                R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            dT = dT - (1000 * 60 * 8);
                            series3Numbers[i] = dT;
                            series1Numbers[i] = 0;
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 8);
                    }

                    if(mCursor.getPosition() > 186) {
                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            series3Numbers[i] = mCursor.getLong(
                                    mCursor.getColumnIndex("time"));
                            series1Numbers[i] = mCursor.getFloat(
                                    mCursor.getColumnIndex("press"));
                            // Two moves per sample take every second row, spreading 93 samples
                            // over 186 rows.
                            mCursor.moveToPrevious();
                            mCursor.moveToPrevious();
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue();
                    }

                    domainUnitLabel = getResources().getString(R.string.TimeMU_hour);
                    domainLeft = domainRight - (1000 * 60 * 60 * 12); //12 часов
                    break;
                }

                case 2: { //24 hours
                    if(mCursor.getPosition() <= 372){
                        long dT = ToastHelper.showToast(PressureFragment.this,
                                R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            dT = dT - (1000 * 60 * 16);
                            series3Numbers[i] = dT;
                            series1Numbers[i] = 0;
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 16);
                    }

                    if(mCursor.getPosition() > 372) {
                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            series3Numbers[i] = mCursor.getLong(
                                    mCursor.getColumnIndex("time"));
                            series1Numbers[i] = mCursor.getFloat(
                                    mCursor.getColumnIndex("press"));
                            // Four moves per sample here; the larger windows use 8, 12, 16, 20,
                            // 24, 28, 56 and 120, always matching their threshold divided by 93.
                            for (int j = 0; j < 4; j++) {
                                mCursor.moveToPrevious();
                            }
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue();
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_hour);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24); //24 часа
                    break;
                }

                case 3: { //48 hours
                    if(mCursor.getPosition() <= 744){
                        long dT = ToastHelper.showToast(PressureFragment.this,
                                R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            dT = dT - (1000 * 60 * 32);
                            series3Numbers[i] = dT;
                            series1Numbers[i] = 0;
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 32);
                    }

                    if(mCursor.getPosition() > 744) {
                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            series3Numbers[i] = mCursor.getLong(
                                    mCursor.getColumnIndex("time"));
                            series1Numbers[i] = mCursor.getFloat(
                                    mCursor.getColumnIndex("press"));
                            for (int j = 0; j < 8; j++) {
                                mCursor.moveToPrevious();
                            }
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue();
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_hour);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24 * 2); //48 часов
                    break;
                }

                case 4: { //72 hours
                    if(mCursor.getPosition() <= 1116){
                        long dT = ToastHelper.showToast(PressureFragment.this,
                                R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            dT = dT - (1000 * 60 * 48);
                            series3Numbers[i] = dT;
                            series1Numbers[i] = 0;
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 48);
                    }

                    if(mCursor.getPosition() > 1116) {
                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            series3Numbers[i] = mCursor.getLong(
                                    mCursor.getColumnIndex("time"));
                            series1Numbers[i] = mCursor.getFloat(
                                    mCursor.getColumnIndex("press"));
                            for (int j = 0; j < 12; j++) {
                                mCursor.moveToPrevious();
                            }
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue();
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_hour);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24 * 3); //72 часов
                    break;
                }

                case 5: { //96 hours
                    if(mCursor.getPosition() <= 1488){
                        long dT = ToastHelper.showToast(PressureFragment.this,
                                R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            dT = dT - (1000 * 60 * 64);
                            series3Numbers[i] = dT;
                            series1Numbers[i] = 0;
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 64);
                    }

                    if(mCursor.getPosition() > 1488) {
                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            series3Numbers[i] = mCursor.getLong(
                                    mCursor.getColumnIndex("time"));
                            series1Numbers[i] = mCursor.getFloat(
                                    mCursor.getColumnIndex("press"));
                            for (int j = 0; j < 16; j++) {
                                mCursor.moveToPrevious();
                            }
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue();
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_day);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24 * 4); //96 часов
                    break;
                }

                case 6: { //120 hours
                    if(mCursor.getPosition() <= 1860){
                        long dT = ToastHelper.showToast(PressureFragment.this,
                                R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            dT = dT - (1000 * 60 * 80);
                            series3Numbers[i] = dT;
                            series1Numbers[i] = 0;
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 80);
                    }

                    if(mCursor.getPosition() > 1860) {
                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            series3Numbers[i] = mCursor.getLong(
                                    mCursor.getColumnIndex("time"));
                            series1Numbers[i] = mCursor.getFloat(
                                    mCursor.getColumnIndex("press"));
                            for (int j = 0; j < 20; j++) {
                                mCursor.moveToPrevious();
                            }
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue();
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_day);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24 * 5); //120 часов
                    break;
                }

                case 7: { //144 hours
                    if(mCursor.getPosition() <= 2232){
                        long dT = ToastHelper.showToast(PressureFragment.this,
                                R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            dT = dT - (1000 * 60 * 96);
                            series3Numbers[i] = dT;
                            series1Numbers[i] = 0;
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 96);
                    }

                    if(mCursor.getPosition() > 2232) {
                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            series3Numbers[i] = mCursor.getLong(
                                    mCursor.getColumnIndex("time"));
                            series1Numbers[i] = mCursor.getFloat(
                                    mCursor.getColumnIndex("press"));
                            for (int j = 0; j < 24; j++) {
                                mCursor.moveToPrevious();
                            }
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue();
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_day);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24 * 6); //144 часов
                    break;
                }

                case 8: { //168 hours
                    if(mCursor.getPosition() <= 2604){
                        long dT = ToastHelper.showToast(PressureFragment.this,
                                R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            dT = dT - (1000 * 60 * 112);
                            series3Numbers[i] = dT;
                            series1Numbers[i] = 0;
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 112);
                    }

                    if(mCursor.getPosition() > 2604) {
                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            series3Numbers[i] = mCursor.getLong(
                                    mCursor.getColumnIndex("time"));
                            series1Numbers[i] = mCursor.getFloat(
                                    mCursor.getColumnIndex("press"));
                            for (int j = 0; j < 28; j++) {
                                mCursor.moveToPrevious();
                            }
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue();
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_day);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24 * 7); //168 часов
                    break;
                }

                case 9: { //336 hours
                    // 5208 is 93 × 56, the two-week stride.
                    if(mCursor.getPosition() <= 5208){
                        long dT = ToastHelper.showToast(PressureFragment.this,
                                R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            dT = dT - (1000 * 60 * 224);
                            series3Numbers[i] = dT;
                            series1Numbers[i] = 0;
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 224);
                    }

                    if(mCursor.getPosition() > 5208) {
                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            series3Numbers[i] = mCursor.getLong(
                                    mCursor.getColumnIndex("time"));
                            series1Numbers[i] = mCursor.getFloat(
                                    mCursor.getColumnIndex("press"));
                            for (int j = 0; j < 56; j++) {
                                mCursor.moveToPrevious();
                            }
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue();
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_day);
                    domainLeft = domainRight - (1000 * 60 * 60 * 24 * 14); //336 часов
                    break;
                }

                case 10: { //720 hours
                    // 11160 is 93 × 120, so the month window needs at least 11,162 rows before
                    // real data is shown.
                    if(mCursor.getPosition() <= 11160){
                        long dT = ToastHelper.showToast(PressureFragment.this,
                                R.string.Toast_DataIsNotCollectYet, context, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);

                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            dT = dT - (1000 * 60 * 480);
                            series3Numbers[i] = dT;
                            series1Numbers[i] = 0;
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue() + (1000 * 60 * 480);
                    }

                    if(mCursor.getPosition() > 11160) {
                        for (int i = series1Numbers.length-1; i >= 0 ; i--) {
                            series3Numbers[i] = mCursor.getLong(
                                    mCursor.getColumnIndex("time"));
                            series1Numbers[i] = mCursor.getFloat(
                                    mCursor.getColumnIndex("press"));
                            for (int j = 0; j < 120; j++) {
                                mCursor.moveToPrevious();
                            }
                        }
                        domainRight = series3Numbers[series3Numbers.length-1].longValue();
                    }
                    domainUnitLabel = getResources().getString(R.string.TimeMU_day);
                    // Same 30-day width as the empty case, again as a long literal.
                    domainLeft = domainRight - 2592000000L; //720 часов
                    break;
                }
            }
        }

        // пересчёт значений в выбранные единицы измерения
        switch (unitsPref) {
            // mmHg: raw × 100 × 0.0075006, i.e. × 0.75006, the hPa to mmHg factor, then the
            // correction. Example: 1000 becomes 750.06, or 752.06 with a correction of 2.
            case "0": //mmHg
                for (int i = series1Numbers.length - 1; i >= 0; i--) {
                    series2Numbers[i] = 100 * series1Numbers[i].floatValue() * 0.0075006f + correction;
                }
                rangeUnitLabel = getResources().getString(R.string.mmHg);
                // These four texts are the limits parsed by the field checks below and by the
                // refresh button; for every unit the to limits are the from limits plus 5.
                minValueText = "450";
                maxValueText = "850";
                lowerStepText = "455";
                upperStepText = "855";
                break;
            // hPa: stored values are used unchanged, plus the correction.
            case "1": //hPa
                for (int i = series1Numbers.length - 1; i >= 0; i--) {
                    series2Numbers[i] = series1Numbers[i].floatValue() + correction;
                }
                rangeUnitLabel = getResources().getString(R.string.hPa);
                minValueText = "600";
                maxValueText = "1150";
                lowerStepText = "605";
                upperStepText = "1155";
                break;
            // inHg: the mmHg value divided by 25.4 mm per inch, so 1000 becomes 750.06 / 25.4 ≈
            // 29.53.
            case "2": //inHg
                for (int i = series1Numbers.length - 1; i >= 0; i--) {
                    series2Numbers[i] = 100 * series1Numbers[i].floatValue() * 0.0075006f / 25.4f + correction;
                }
                rangeUnitLabel = getResources().getString(R.string.inHg);
                minValueText = "15";
                maxValueText = "35";
                lowerStepText = "20";
                upperStepText = "40";
                break;
        }

        // The needed rows have already been copied into the arrays, so the connection objects can
        // be closed before drawing.
        mCursor.close();
        mDB.close();
        mDBHelper.close();

        // The fields are made non-focusable and rewritten from fromValue and toValue, so any typed
        // text not yet copied into those fields is replaced here.
        fromEdit.setFocusableInTouchMode(false);
        toEdit.setFocusableInTouchMode(false);
        fromEdit.clearFocus();
        toEdit.clearFocus();
        fromEdit.setText(fromValue);
        toEdit.setText(toValue);

        // From here validation matches the refresh button's, using the limits just set for the
        // unit.
        rangeMin = Float.parseFloat(minValueText);
        rangeMax = Float.parseFloat(maxValueText);
        rangeStepMin = Float.parseFloat(lowerStepText);
        rangeStepMax = Float.parseFloat(upperStepText);

        if (fromEdit.getText().length() == 0) {
            fromEdit.setText(String.valueOf((int) rangeMin));
            Toast toast = Toast.makeText(getActivity().getApplicationContext(),
                    getResources().getString(R.string.Toast_FieldCanNotBeEmpty), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
        }
        // As in the refresh button, an empty to field skips parsing, leaving fromNumber and
        // toNumber from the previous call; on the very first call both are 0, which gives a span
        // of 0.
        if (toEdit.getText().length() == 0) {
            toEdit.setText(String.valueOf((int) rangeStepMin));
            Toast toast = Toast.makeText(getActivity().getApplicationContext(),
                    getResources().getString(R.string.Toast_FieldCanNotBeEmpty), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
        } else {
            fromNumber = parseFloatOrZero(fromEdit.getText().toString());
            toNumber = parseFloatOrZero(toEdit.getText().toString());
            if (fromNumber < rangeMin || fromNumber > rangeMax) {
                if (fromNumber < rangeMin) {
                    fromNumber = rangeMin;
                }
                if (fromNumber > rangeMax) {
                    fromNumber = rangeMax;
                }
                fromEdit.setText(String.valueOf((int) fromNumber));
                Toast toast = Toast.makeText(getActivity().getApplicationContext(),
                        getResources().getString(R.string.Toast_EnterValueFrom) + minValueText +
                                getResources().getString(R.string.Toast_To) + maxValueText,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.show();
            }
            if (toNumber < rangeStepMin || toNumber > rangeStepMax) {
                if (toNumber < rangeStepMin) {
                    toNumber = rangeStepMin;
                }
                if (toNumber > rangeStepMax) {
                    toNumber = rangeStepMax;
                }
                toEdit.setText(String.valueOf((int) toNumber));
                Toast toast = Toast.makeText(getActivity().getApplicationContext(),
                        getResources().getString(R.string.Toast_EnterValueFrom) + lowerStepText +
                                getResources().getString(R.string.Toast_To) + upperStepText,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.show();
            }
        }

        plot.j(chartSeries);

        // прозрачные рамка и фон графика
        plot.getBorderPaint().setColor(Color.TRANSPARENT);
        plot.getGraphWidget().v().setColor(Color.TRANSPARENT);
        plot.getGraphWidget().d().setColor(Color.TRANSPARENT);
        plot.getBackgroundPaint().setColor(Color.TRANSPARENT);

        plot.l();
        plot.getBorderPaint().setStrokeWidth(1);
        plot.getBorderPaint().setAntiAlias(false);
        plot.getGraphWidget().B();
        plot.getGraphWidget().u().setStrokeWidth(4);
        plot.getGraphWidget().z().setStrokeWidth(4);
        plot.getGraphWidget().r().setStrokeWidth(0.4f);
        plot.getGraphWidget().w().setStrokeWidth(0.4f);

        plot.getGraphWidget().u().setColor(textColor);
        plot.getGraphWidget().z().setColor(textColor);
        plot.getGraphWidget().t().setColor(textColor);
        plot.getGraphWidget().y().setColor(textColor);
        plot.getGraphWidget().s().setColor(textColor);
        plot.getGraphWidget().x().setColor(textColor);
        plot.getGraphWidget().r().setColor(textColor);
        plot.getGraphWidget().w().setColor(textColor);

        plot.getDomainLabelWidget().n().setColor(textColor);
        plot.getRangeLabelWidget().n().setColor(textColor);
        plot.getLegendWidget().q().setColor(textColor);

        plot.getGraphWidget().l();
        plot.getGraphWidget().b.c = 30;
        plot.getGraphWidget().m(20);
        plot.getGraphWidget().k(50);

        plot.getLegendWidget().m(10);
        plot.getLegendWidget().k(20);

        LegendAnchor legendParamsPPIP = plot.getLegendWidget().f();
        legendParamsPPIP.set(40, legendParamsPPIP.x);
        legendParamsPPIP.y = 40;

        LegendAnchor testLegend = plot.getLegendWidget().p().b();
        testLegend.set(20, testLegend.x);
        testLegend.y = 20;

        LegendAnchor testLegend1 = plot.getLegendWidget().p().c();
        testLegend1.set(20, testLegend1.x);
        testLegend1.y = 20;

        // Same step table as the refresh click listener; e.g. 450 to 455 gives span 5, step 5 × 2
        // + 1 = 11 and labels with one decimal.
        rangeSpan = toNumber - fromNumber;
        if (rangeSpan > 0) {
            if (rangeSpan <= 1) {
                rangeStep = new BigDecimal(rangeSpan * 10).
                        setScale(1, RoundingMode.HALF_UP).floatValue();
                rangeStep += 1;
                formatPattern = "0.0";
            }
            if (rangeSpan > 1 && rangeSpan <= 3) {
                rangeStep = new BigDecimal(rangeSpan * 5).
                        setScale(1, RoundingMode.HALF_UP).floatValue();
                rangeStep += 1;
                formatPattern = "0.0";
            }
            if (rangeSpan > 3 && rangeSpan <= 5) {
                rangeStep = new BigDecimal(rangeSpan * 2).
                        setScale(1, RoundingMode.HALF_UP).floatValue();
                rangeStep += 1;
                formatPattern = "0.0";
            }
            if (rangeSpan > 5 && rangeSpan <= 15) {
                rangeStep = rangeSpan;
                rangeStep += 1;
                formatPattern = "0";
            }
            if (rangeSpan > 15 && rangeSpan <= 75) {
                rangeStep = rangeSpan / 5;
                rangeStep += 1;
                formatPattern = "0";
            }
            if (rangeSpan > 75 && rangeSpan <= 150) {
                rangeStep = rangeSpan / 10;
                rangeStep += 1;
                formatPattern = "0";
            }
            if (rangeSpan > 150) {
                rangeStep = rangeSpan / 50;
                rangeStep += 1;
                formatPattern = "0";
            }

            plot.setRangeBottomMin(fromNumber);
            plot.setRangeBottomMax(fromNumber);
            plot.setRangeTopMin(toNumber);
            plot.setRangeTopMax(toNumber);
            plot.setRangeStepValue(rangeStep);
        }

        if (rangeSpan <= 0) { //инвертированный диапазон значений (от больших к меньшим)
            //рассчитываем шаг разметки для инвертированного диапазона (от больших к меньшим)
            rangeSpan = Math.abs(rangeSpan);
            if (rangeSpan <= 1) {
                rangeStep = new BigDecimal(rangeSpan * 10).
                        setScale(1, RoundingMode.HALF_UP).floatValue();
                rangeStep += 1;
                formatPattern = "0.0";
            }
            if (rangeSpan > 1 && rangeSpan <= 3) {
                rangeStep = new BigDecimal(rangeSpan * 5).
                        setScale(1, RoundingMode.HALF_UP).floatValue();
                rangeStep += 1;
                formatPattern = "0.0";
            }
            if (rangeSpan > 3 && rangeSpan <= 5) {
                rangeStep = new BigDecimal(rangeSpan * 2).
                        setScale(1, RoundingMode.HALF_UP).floatValue();
                rangeStep += 1;
                formatPattern = "0.0";
            }
            if (rangeSpan > 5 && rangeSpan <= 15) {
                rangeStep = rangeSpan;
                rangeStep += 1;
                formatPattern = "0";
            }
            if (rangeSpan > 15 && rangeSpan <= 75) {
                rangeStep = rangeSpan / 5;
                rangeStep += 1;
                formatPattern = "0";
            }
            if (rangeSpan > 75 && rangeSpan <= 150) {
                rangeStep = rangeSpan / 10;
                rangeStep += 1;
                formatPattern = "0";
            }
            if (rangeSpan > 150) {
                rangeStep = rangeSpan / 50;
                rangeStep += 1;
                formatPattern = "0";
            }

            // Unlike the refresh button, no toast is shown here for a reversed or equal range.
            plot.setRangeBottomMin(toNumber);
            plot.setRangeBottomMax(toNumber);
            plot.setRangeTopMin(fromNumber);
            plot.setRangeTopMax(fromNumber);
            plot.setRangeStepValue(rangeStep);
        }

        // Both edges are pinned to domainLeft and domainRight, e.g. the newest row's time and 6
        // hours before it.
        plot.setDomainLeftMin(domainLeft);
        plot.setDomainLeftMax(domainLeft);
        plot.setDomainRightMin(domainRight);
        plot.setDomainRightMax(domainRight);
        plot.setRangeValueFormat(new DecimalFormat(formatPattern));

        plot.getGraphWidget().A();

        // подписи осей
        plot.setDomainLabel(getResources().getString(R.string.PlotDomainLabel) + domainUnitLabel);
        plot.setRangeLabel(getResources().getString(R.string.PlotRangeLabelPress) + rangeUnitLabel);

        // Captions use twice the clamped caption size, so the default 9 gives 18; the names below
        // use twice the names size, so the default 12 gives 24.
        plot.getGraphWidget().s().setTextSize(captionTextSize*2);
        plot.getGraphWidget().t().setTextSize(captionTextSize*2);
        plot.getGraphWidget().x().setTextSize(captionTextSize*2);
        plot.getGraphWidget().y().setTextSize(captionTextSize*2);

        plot.getDomainLabelWidget().n().setTextSize(namesTextSize*2);
        plot.getRangeLabelWidget().n().setTextSize(namesTextSize*2);
        plot.getLegendWidget().q().setTextSize(captionTextSize*2);

        // The height is three times the clamped area setting in pixels, so the default 200 gives
        // 600.
        plot.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (areaHeight * 3)));
        // Windows up to 72 hours label the time of day and longer ones the date. Read as label
        // counts with both ends included, 13 splits 6 hours into 30-minute gaps and 72 hours into
        // 6-hour gaps, 5, 6, 7, 8 and 15 give one label per day, and 11 gives one every 3 days
        // over 30 days.
        switch (timeRangeProgress) {
            case 0: { //6 hours
                plot.setDomainValueFormat(new TimeOfDayFormat());
                plot.setDomainStepValue(13);
                break;
            }

            case 1: { //12 hours
                plot.setDomainValueFormat(new TimeOfDayFormat());
                plot.setDomainStepValue(13);
                break;
            }

            case 2: { //24 hours
                plot.setDomainValueFormat(new TimeOfDayFormat());
                plot.setDomainStepValue(13);
                break;
            }

            case 3: { //48 hours
                plot.setDomainValueFormat(new TimeOfDayFormat());
                plot.setDomainStepValue(13);
                break;
            }

            case 4: { //72 hours
                plot.setDomainValueFormat(new TimeOfDayFormat());
                plot.setDomainStepValue(13);
                break;
            }

            case 5: { //96 hours
                plot.setDomainValueFormat(new DayMonthDateFormat());
                plot.setDomainStepValue(5);
                break;
            }

            case 6: { //120 hours
                plot.setDomainValueFormat(new DayMonthDateFormat());
                plot.setDomainStepValue(6);
                break;
            }

            case 7: { //144 hours
                plot.setDomainValueFormat(new DayMonthDateFormat());
                plot.setDomainStepValue(7);
                break;
            }

            case 8: { //168 hours
                plot.setDomainValueFormat(new DayMonthDateFormat());
                plot.setDomainStepValue(8);
                break;
            }

            case 9: { //336 hours
                plot.setDomainValueFormat(new DayMonthDateFormat());
                plot.setDomainStepValue(15);
                break;
            }

            case 10: { //720 hours
                plot.setDomainValueFormat(new DayMonthDateFormat());
                plot.setDomainStepValue(11);
                break;
            }
        }

        // Чертеж линии XY и точек.
        chartPaints = new ChartPaints();
        // Установить ширину рисунка контура линии.("толщина цветного ряда")
        chartPaints.linePaint().setStrokeWidth(5);
        // Установить цвет рисунка контура линии.
        chartPaints.linePaint().setColor(chartColor);
        // Установить цвет рисунка заполнения линии.
        chartPaints.fillPaint().setColor(chartFillColor);
        // Установить ширину рисуй точки.
        chartPaints.pointPaint().setStrokeWidth(0);
        // Установить цвет рисуй точки.
        chartPaints.pointPaint().setColor(chartColor);

        // данные серии: время и давление
        List<Number> timeSteps = Arrays.asList(series3Numbers);
        // Arrays.asList wraps the arrays without copying, so both lists read through to
        // series3Numbers and series2Numbers.
        List<Number> numberSteps = Arrays.asList(series2Numbers);
        // серия XY
        chartSeries = new ChartSeries(getResources().getString(R.string.plot_legend_label_press), timeSteps, numberSteps);
        // добавление серии на диаграмму
        plot.b(chartSeries, chartPaints);

        // перерисовываем график
        plot.h();
    }

    /**
     * Draws the zoom icons and the seek-bar thumbs and tracks in textColor, so it must run after
     * the theme switch has set textColor, as onCreateView and onResume do.
     */
    public final void updateIcons(){
        Path imvZoomIconsPath = new Path();
        imvZoomIconsPath.reset();

        // Zoom-in icon: a circle of radius 23 centred in the 50 × 50 box with horizontal and
        // vertical strokes from 10 to 40, giving a plus sign.
        imvZoomIconsPath.addCircle(25, 25, 23, Path.Direction.CW);
        imvZoomIconsPath.moveTo(10,25);
        imvZoomIconsPath.lineTo(40,25);
        imvZoomIconsPath.moveTo(25,10);
        imvZoomIconsPath.lineTo(25,40);

        ShapeDrawable imvZoomIconsDrawable = new ShapeDrawable(
                new PathShape(imvZoomIconsPath, 50, 50));
        imvZoomIconsDrawable.setIntrinsicHeight(50);
        imvZoomIconsDrawable.setIntrinsicWidth(50);
        imvZoomIconsDrawable.getPaint().setStyle(Paint.Style.STROKE);
        imvZoomIconsDrawable.getPaint().setStrokeWidth(5);

        Path imvZoomIconsOutPath = new Path();
        imvZoomIconsOutPath.reset();
        // Zoom-out icon: the same circle with only the horizontal stroke, giving a minus sign.
        imvZoomIconsOutPath.addCircle(25, 25, 23, Path.Direction.CW);
        imvZoomIconsOutPath.moveTo(10,25);
        imvZoomIconsOutPath.lineTo(40,25);

        ShapeDrawable imvZoomIconsOutDrawable = new ShapeDrawable(
                new PathShape(imvZoomIconsOutPath, 50, 50));
        imvZoomIconsOutDrawable.setIntrinsicHeight(50);
        imvZoomIconsOutDrawable.setIntrinsicWidth(50);
        imvZoomIconsOutDrawable.getPaint().setStyle(Paint.Style.STROKE);
        imvZoomIconsOutDrawable.getPaint().setStrokeWidth(5);

        Path pathStatus = new Path();
        pathStatus.reset();

        //путь по кругу
        RectF oval = new RectF(5, 5, 45, 45); // границы овала
        pathStatus.addArc(oval, 30, 305); // дуга почти полного круга
        pathStatus.moveTo(44,15); //перемещаем перо к концу дуги
        pathStatus.lineTo(30,14);  //рисуем часть наконечника стрелки
        pathStatus.moveTo(42,15); //перемещаем перо к концу дуги
        pathStatus.lineTo(41,3);  //рисуем часть наконечника стрелки

        ShapeDrawable statusDrawable01 = new ShapeDrawable(
                new PathShape(pathStatus, 50, 50));
        Rect bounds50 = new Rect(0, 0, 50, 50);
        statusDrawable01.setIntrinsicHeight(50);
        statusDrawable01.setIntrinsicWidth(50);
        statusDrawable01.getPaint().setStyle(Paint.Style.STROKE);
        statusDrawable01.getPaint().setStrokeWidth(6);
        statusDrawable01.setPadding(bounds50);

        // ползунки и полосы ползунков
        ShapeDrawable thumba = IconShapes.createSquareShape();
        ShapeDrawable progressa = IconShapes.createBarShape();
        // A drawable keeps one set of bounds, so each bar gets its own thumb and track instances
        // rather than sharing one.
        ShapeDrawable thumbp = IconShapes.createSquareShape();
        ShapeDrawable progressp = IconShapes.createBarShape();

        imvZoomIconsDrawable.getPaint().setColor(textColor);
        imvZoomIconsOutDrawable.getPaint().setColor(textColor);
        statusDrawable01.getPaint().setColor(textColor);
        thumba.getPaint().setColor(textColor);
        progressa.getPaint().setColor(textColor);
        thumbp.getPaint().setColor(textColor);
        progressp.getPaint().setColor(textColor);

        zoomInIcon.setBackground(imvZoomIconsDrawable);
        zoomOutIcon.setBackground(imvZoomIconsOutDrawable);
        timeSeekBar.setThumb(thumba);
        timeSeekBar.setProgressDrawable(progressa);
        periodSeekBar.setThumb(thumbp);
        periodSeekBar.setProgressDrawable(progressp);
    }

    /**
     * Builds changeText as the tvChangeP_text string, a space and the period name; progress
     * outside 0..5 keeps the previous periodText, which starts empty.
     */
    public final void updatePeriodLabel(){
        switch (periodSeekBar.getProgress()) {
            case 0: {
                periodText = getResources().getString(R.string.change_for_one_hour);
                break;
            }
            case 1: {
                periodText = getResources().getString(R.string.change_for_three_hour);
                break;
            }
            case 2: {
                periodText = getResources().getString(R.string.change_for_six_hour);
                break;
            }
            case 3: {
                periodText = getResources().getString(R.string.change_for_twelve_hour);
                break;
            }
            case 4: {
                periodText = getResources().getString(R.string.change_for_twenty_four_hour);
                break;
            }
            case 5: {
                periodText = getResources().getString(R.string.change_for_fourty_eight_hour);
                break;
            }
        }
        changeText.setText(getResources().getString(R.string.tvChangeP_text) + " " +
                periodText);
    }

    /**
     * Builds showChartText as the tvShowChart_text string, a space and the window name for
     * progress 0 to 10, the same window steps refreshChart uses; any other progress keeps the
     * previous timeRangeText.
     */
    public final void updateRangeLabel(){
        switch (timeSeekBar.getProgress()) {
            case 0: {//six hours
                timeRangeText = getResources().getString(R.string.change_for_last_six_hours);
                break;
            }

            case 1: {//twelve hours
                timeRangeText = getResources().getString(R.string.change_for_last_twelve_hours);
                break;
            }

            case 2: {//one day
                timeRangeText = getResources().getString(R.string.change_for_last_day);
                break;
            }

            case 3: {//two days
                timeRangeText = getResources().getString(R.string.change_for_last_2_days);
                break;
            }

            case 4: {//three days
                timeRangeText = getResources().getString(R.string.change_for_last_3_days);
                break;
            }

            case 5: {//four days
                timeRangeText = getResources().getString(R.string.change_for_last_4_days);
                break;
            }

            case 6: {//five days
                timeRangeText = getResources().getString(R.string.change_for_last_5_days);
                break;
            }

            case 7: {//six days
                timeRangeText = getResources().getString(R.string.change_for_last_6_days);
                break;
            }

            case 8: {//week
                timeRangeText = getResources().getString(R.string.change_for_last_week);
                break;
            }

            case 9: {//two weeks
                timeRangeText = getResources().getString(R.string.change_for_last_2_weeks);
                break;
            }

            case 10: {//month
                timeRangeText = getResources().getString(R.string.change_for_last_month);
                break;
            }
        }
        showChartText.setText(getResources().getString(R.string.tvShowChart_text) + " " +
                timeRangeText);
    }
}
