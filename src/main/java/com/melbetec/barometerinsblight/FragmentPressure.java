/*
 * Shows the live barometric reading, its trend and a chart of stored readings in the chosen unit.
 * onCreateView wires the views and starts or stops ServicePressure. onResume registers for sensor
 * events, plots the values_for_chart table and starts a 500 ms timer whose ticks run updateGUI on
 * the UI thread. The sensor callback only stores the latest hPa value, and each tick turns it into
 * the shown number, the low/normal/high status and the trend arrow. onPause and onDestroy save
 * view state, close the database objects and cancel the timer, so they rely on onResume having run
 * first.
 */
package com.melbetec.barometerinsblight;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidplot.Plot;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is its own sensor listener. onResume registers it and onPause removes it, and each
 * lifecycle method first checks pressureSensor, so a device without a pressure sensor gets only
 * the not-found message and no timer, database or service work.
 */
public class FragmentPressure extends Fragment implements SensorEventListener {

	SensorManager sm;
	/**
	 * Null when getDefaultSensor finds no pressure sensor. Every lifecycle method tests it before
	 * doing sensor, database or timer work.
	 */
	Sensor pressureSensor;
	/**
	 * Gives a 50 ms buzz after seek bar drags and taps on the zoom, refresh and weather icons, but
	 * only when chbEnableVibration is true.
	 */
	Vibrator vibrator;
	
	TextView tvPressure;
	TextView tvPressureMUup;
	TextView tvPressureMUdw;
	TextView tvShowChart;
	TextView tvValueRange;
	TextView tvFrom;
	TextView tvTo;
	TextView tvChange;
	TextView tvUpDown;
	TextView tvStatus;
	
	EditText etFrom;
	EditText etTo;
	ImageView imvZoomIn;
	ImageView imvZoomOut;
	ImageView imvRefresh;
    ImageView imvUpDown;
    ImageView imvWeatherIcon;
    
	SeekBar sbTimeRange;
	SeekBar sbTimeRange1;
	XYPlot PressurePlot;
	LinearLayout llMain;
	LinearLayout llPressure;
	LinearLayout llStatus;
	/**
	 * Scratch value for one chart point after conversion to mmHg or inHg and before
	 * PressCorrection is added.
	 */
	float Press;
	/**
	 * Per-tick copy of PressHPaSensor. The hPa branch of updateGUI adds PressCorrection to it in
	 * place, and CalculateAndShowPressureTrend and the weather icon handler read it after that.
	 */
	float PressHPa;
	/**
	 * Last raw reading written by onSensorChanged. Only updateGUI reads it, so the shown value can
	 * lag the sensor by up to one 500 ms tick. It stays 0 until the first sensor event.
	 */
	float PressHPaSensor;
	/**
	 * Scratch copy of one stored hPa chart value during unit conversion.
	 */
	float PressHPa1;
	/**
	 * Both are recomputed from the raw hPa value on every tick. Only the branch for the chosen
	 * unit then adds PressCorrection, so only that unit's field holds a corrected value.
	 */
	float PressInHg;
	float PressMmHg;
	/**
	 * Unit caption appended to the chart's vertical axis label.
	 */
	String PreassMU;
	/**
	 * Bounds of the chart's vertical axis, parsed from etFrom and etTo and clamped to the unit's
	 * limits. They are fields, so when etTo is empty and the parse is skipped they keep the values
	 * from the previous call.
	 */
	float PreassMin;
	float PreassMax;
	/**
	 * PreassMax minus PreassMin. Its size picks Step and the label pattern, and a value of zero or
	 * below makes the plot swap the two bounds.
	 */
	float DeltaPress;
	/**
	 * Parsed from the settings on every tick and compared directly with the reading in the chosen
	 * unit. LowValue and HighValue sit half of NormalRange on either side of NormalValue.
	 */
	float NormalValue;
	float LowValue;
	float HighValue;
	float NormalRange;
	String PrefNormalValue;
	String PrefNormalRange;
	/**
	 * Offset added unchanged to the shown reading and to every chart point in whatever unit is
	 * selected. It is not converted between units, so a value of 2 means 2 mmHg, 2 hPa or 2 inHg.
	 */
	float PressCorrection;
	String PrefPressCorrection;
	/**
	 * Bounds of the chart's time axis in epoch milliseconds. While placeholder points are
	 * generated, TimeRight also serves as a running timestamp and is reset afterwards.
	 */
	long TimeRight;
	long TimeLeft;
	long TimePeriod;
	/**
	 * Time unit caption (hours or days) appended to the time axis label.
	 */
	String TimeMU;
	/**
	 * Value passed to setRangeStepValue. It comes from the span bands in
	 * ReadFromDataBaseAndPlotChart and the refresh handler.
	 */
	float Step;
	LinearLayout.LayoutParams par;
	/**
	 * Pattern for the vertical axis labels: "0.0" for spans up to 5 units and "0" for wider ones.
	 */
	String decimalFormat = "0";
	/**
	 * Text sizes of the reading and the status line. loadParameters overwrites these defaults from
	 * saved values, and the zoom buttons change them within 50..155 and 18..39.
	 */
	float TextSize = 65;
	float TextSize1 = 20;
	
	ActionBar ab;
	
	/**
	 * Seek bar positions and field text carried between the views and the activity's private
	 * preferences by loadParameters and saveParameters. ReadFromDataBaseAndPlotChart also writes
	 * etFromValue and etToValue back into the range fields.
	 */
	int sbTimeRangeProgress;
	int sbTimeRange1Progress;
	String etFromValue;
	String etToValue;
	
	/**
	 * Allowed bounds for each range field, kept as text and set per unit by
	 * ReadFromDataBaseAndPlotChart. They are null until that method has run once, and the refresh
	 * handler parses them again on each tap.
	 */
	String etFromMin;
	String etFromMax;
	String etToMin;
	String etToMax;
	float etFromMinFloat;
	float etFromMaxFloat;
	float etToMinFloat;
	float etToMaxFloat;
	
	float llPressureWidth;
	float llPressureHeight;
	float llStatusWidth;
	float llStatusHeight;
	float PressurePlotWidth;
	float PressurePlotHeight;
	
	/**
	 * Captions picked by SetTvShowChart and SetTvChange from the current seek bar positions.
	 */
	String LastTimeRange = "";
	String ChangeTimeRange = "";
	/**
	 * The single series on the plot. Each chart rebuild removes it before adding a new one, so
	 * series do not pile up.
	 */
	XYSeries PressureSeries;
	/**
	 * Exactly 93 chart points, with index 92 the newest. Time holds epoch milliseconds,
	 * PressValsHPa the stored hPa values or placeholder zeros, and PressVals the same values in
	 * the chosen unit with PressCorrection added.
	 */
	Number[] Time = new Number[93];
	Number[] PressValsHPa = new Number[93];
	Number[] PressVals = new Number[93];
	XYSeries HighSeries;
    XYSeries LowSeries;
    XYSeries NormSeries;
	
	/**
	 * Trend state. PastValue is the stored hPa value a chosen number of rows back, and
	 * CurrentValue is this tick's PressHPa. The _round copies are rounded up to one decimal before
	 * subtracting, and a PastValue of 0 or below means no trend is shown.
	 */
	float PastValue = 0;
	float CurrentValue = 0;
	float DeltaValue = 0;
	float DeltaValueAbs = 0;
	float DeltaValue1 = 0;
	float PastValue_round = 0;
	float CurrentValue_round = 0;
	/**
	 * Unit caption and status words, filled from string resources.
	 */
	String MeasureUnits_str;
	String NormalValue_str;
	String LowValue_str;
	String HighValue_str;
	
	/**
	 * The chart and trend methods open a new helper, database and cursor on each call and close
	 * them at the end. These fields only hold the most recent ones, which onPause and onDestroy
	 * close again.
	 */
	SQLiteDatabase sqldb;
	Cursor cursor;
	DataBase sqldb_h;
	
	/**
	 * "0" gives the light background with black interface color and "1" the dark background with
	 * white.
	 */
	String prefAppTheme;
	
	/**
	 * sharedPref is the activity's private store for view state such as text sizes, seek bar
	 * positions and field text. sp is the app-wide default store of settings, which this class
	 * only reads.
	 */
	SharedPreferences sharedPref;
	SharedPreferences sp;
	public static final String SENSOR_NAME = "sensor_name";
	public static final String SENSOR_VENDOR = "sensor_vendor";
	public static final String SENSOR_VERSION = "sensor_version";
	public static final String SENSOR_DELAY = "sensor_delay";
	public static final String SENSOR_POWER = "sensor_power";
	public static final String SENSOR_RESOLUTION = "sensor_resolution";
	public static final String SENSOR_RANGE = "sensor_range";
	/**
	 * Keys in the activity's private store. SAVED_EDITTEXT_FROM and SAVED_EDITTEXT_TO are written
	 * both by saveParameters and by the refresh button.
	 */
	public static final String SAVED_TEXT_SIZE = "saved_text_size";
	public static final String SAVED_TEXT_SIZE_1 = "saved_text_size_1";
	public static final String SAVED_LL_PRESSURE_WIDTH = "saved_ll_pressure_width";
	public static final String SAVED_LL_PRESSURE_HEIGHT = "saved_ll_pressure_height";
	public static final String SAVED_LL_STATUS_WIDTH = "saved_ll_status_width";
	public static final String SAVED_LL_STATUS_HEIGHT = "saved_ll_status_height";
	public static final String SAVED_PRESSURE_PLOT_WIDTH = "saved_pressure_plot_width";
	public static final String SAVED_PRESSURE_PLOT_HEIGHT = "saved_pressure_plot_height";
	public static final String SAVED_SEEKBAR_PROGRESS = "saved_seekbar_progress";
	public static final String SAVED_SEEKBAR_1_PROGRESS = "saved_seekbar_1_progress";
	public static final String SAVED_EDITTEXT_FROM = "saved_edittext_from";
	public static final String SAVED_EDITTEXT_TO = "saved_edittext_to";
	
	/**
	 * Settings flags read once per loadParameters call, which happens in onCreateView and again in
	 * each onResume.
	 */
	boolean chbWeatherIconBool;
	boolean chbShowInSBpressBool;
	boolean chbEnableVibration;
	
	/**
	 * Icon settings that this class only forwards to ServicePressure as intent extras.
	 */
	String PrefIconsColor;
	String PrefIconsSize;
	
	/**
	 * Chart height setting clamped to 100..300. It is multiplied by 3 to give the plot height in
	 * pixels, so the default 200 gives 600.
	 */
	float HeightOfAreaF;
	
	/**
	 * "0" is mmHg, "1" hPa and "2" inHg, going by the unit strings each branch shows. updateGUI
	 * re-reads it on every tick.
	 */
	String PrefMeasureUnit;
	
	/**
	 * interface_color is black for theme "0" and white for theme "1" and colors text, axes and the
	 * drawn buttons. It stays 0 if the theme setting matches neither value.
	 */
	int interface_color;
	int indicator_color;
	int chart_color;
	int chart_fill_color;
	int low_value_color;
	int normal_value_color;
	int high_value_color;
	int app_background_color;
	
	String ChartLineThickness;
	String AxesLineThickness;
	String GridLineThickness;
	String AxesCaptionsSize;
	String AxesNamesSize;
	String HeightOfArea;
	
	/**
	 * Parsed from the text settings and clamped to 5..25. The plot uses twice these numbers as
	 * paint text sizes, so the default 9 gives 18.
	 */
	float AxesCaptionsSizeF;
	float AxesNamesSizeF;
	
	/**
	 * Created anew in every onResume and cancelled in onPause, since a cancelled java.util.Timer
	 * cannot take new tasks.
	 */
	Timer updateTimer;
	
	LineAndPointFormatter series1Format;
	LineAndPointFormatter HighSeriesFormat;
	LineAndPointFormatter LowSeriesFormat;
	LineAndPointFormatter NormSeriesFormat;
	
	/**
	 * Layout of the trend arrow. onCreateView gives it zero width so it takes no room until
	 * CalculateAndShowPressureTrend sets its full size.
	 */
	LinearLayout.LayoutParams imvUpDownParam;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View mainView = inflater.inflate(R.layout.fragment_main, container, false);
        
        sm = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device has no sensor of this type, which selects
        // the two branches below.
        pressureSensor = sm.getDefaultSensor(Sensor.TYPE_PRESSURE);
    
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        
        // sp must be set here, before loadParameters reads settings from it.
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        
        tvPressure = (TextView) mainView.findViewById(R.id.tvPressure);
        tvPressureMUup = (TextView) mainView.findViewById(R.id.tvPressureMUup);
    	tvPressureMUdw = (TextView) mainView.findViewById(R.id.tvPressureMUdw);
        tvStatus = (TextView) mainView.findViewById(R.id.tvStatus);
        tvShowChart = (TextView) mainView.findViewById(R.id.tvShowChart);
        tvValueRange = (TextView) mainView.findViewById(R.id.tvValueRange);
    	tvFrom = (TextView) mainView.findViewById(R.id.tvFrom);
    	tvTo = (TextView) mainView.findViewById(R.id.tvTo);
    	tvChange = (TextView) mainView.findViewById(R.id.tvChange);
    	tvUpDown = (TextView) mainView.findViewById(R.id.tvUpDown);
    	etFrom = (EditText) mainView.findViewById(R.id.etFrom);
    	etTo = (EditText) mainView.findViewById(R.id.etTo);
    	imvZoomIn = (ImageView) mainView.findViewById(R.id.imvZoomIn);
        imvZoomOut = (ImageView) mainView.findViewById(R.id.imvZoomOut);
        imvRefresh = (ImageView) mainView.findViewById(R.id.imvRefresh);
        imvUpDown = (ImageView) mainView.findViewById(R.id.imvUpDown);
        imvWeatherIcon = (ImageView) mainView.findViewById(R.id.imvWeatherIcon);
		sbTimeRange = (SeekBar)mainView.findViewById(R.id.sbTimeRange);
		sbTimeRange1 = (SeekBar)mainView.findViewById(R.id.sbTimeRange1);
		PressurePlot = (XYPlot) mainView.findViewById(R.id.PressurePlot);
		llMain = (LinearLayout)mainView. findViewById(R.id.llMain);
		llPressure = (LinearLayout)mainView. findViewById(R.id.llPressure);
	    llStatus = (LinearLayout)mainView. findViewById(R.id.llStatus);
	    
	    // With no sensor only the red message in tvPressure stays visible. The chart also gets a
	    // height of 0 so it takes no space in the layout.
	    if(pressureSensor == null) {
			
    		tvPressure.setText(R.string.sensor_not_found_press);
			tvPressure.setTextSize(18);
			tvPressure.setTextColor(Color.RED);
			tvPressureMUdw.setVisibility(View.GONE);
			tvStatus.setVisibility(View.GONE);
			tvShowChart.setVisibility(View.GONE);
			tvValueRange.setVisibility(View.GONE);
			tvFrom.setVisibility(View.GONE);
			tvTo.setVisibility(View.GONE);
			tvChange.setVisibility(View.GONE);
	    	tvUpDown.setVisibility(View.GONE);
			etFrom.setVisibility(View.GONE);
			etTo.setVisibility(View.GONE);
			imvZoomOut.setVisibility(View.GONE);
			imvZoomIn.setVisibility(View.GONE);
			imvRefresh.setVisibility(View.GONE);
	    	imvUpDown.setVisibility(View.GONE);
	    	imvWeatherIcon.setVisibility(View.GONE);
			sbTimeRange.setVisibility(View.GONE);
			sbTimeRange1.setVisibility(View.GONE);
			PressurePlot.setVisibility(View.GONE);
			
			par = new LinearLayout.LayoutParams(
		            LinearLayout.LayoutParams.MATCH_PARENT,		// width
		            0);		// height
		    
	    	PressurePlot.setLayoutParams(par);
			
		}
	    
	    // The order matters here: loadParameters fills TextSize, TextSize1 and the seek bar values
	    // that the following lines apply to the views.
	    if(pressureSensor != null) {
	    	
	    	loadParameters();
	    	
	    	// The "..." placeholders stay until the first updateGUI tick, which onResume
	    	// schedules.
	    	tvPressure.setText("...");
			tvUpDown.setText("...");
			
			// Zero width hides the arrow's space until a trend is known.
			imvUpDownParam = new LinearLayout.LayoutParams(		
		  		  0,																
		  		  (int) getActivity().getResources().getDimension(R.dimen.imvUpDownHeight));	
		      
		    imvUpDown.setLayoutParams(imvUpDownParam);
		    
		    tvPressure.setTextSize(TextSize);
			tvStatus.setTextSize(TextSize1);
			// These setProgress calls run before onResume attaches onSBchangeListener, so
			// restoring the saved positions does not trigger a replot.
			sbTimeRange.setProgress(sbTimeRangeProgress);
			sbTimeRange1.setProgress(sbTimeRange1Progress);
			
			if (PrefPressCorrection != null) {		
		      	  
		  		  // An empty correction setting counts as 0, and so does text that is not a
		  		  // number.
		  		  if (PrefPressCorrection.length() == 0) PressCorrection = Float.parseFloat("0");
		  		  if (PrefPressCorrection.length() != 0) PressCorrection = parseFloatOrZero(PrefPressCorrection);
		  		     
		    }
			
			// The intent carries the current unit, correction, icon and normal-range settings as
			// string extras, with intent_action set to 0.
			Intent intent = new Intent(getActivity().getApplicationContext(), ServicePressure.class);
	        intent.putExtra("intent_action", 0);
	        intent.putExtra("intent_list_measure_units_press", PrefMeasureUnit);
			intent.putExtra("intent_edtext_correction_press", PrefPressCorrection);
			intent.putExtra("intent_list_icons_color_press", PrefIconsColor);
			intent.putExtra("intent_list_icons_size_press", PrefIconsSize);
		    intent.putExtra("intent_edtext_normal_value_press", PrefNormalValue);
		    intent.putExtra("intent_edtext_normal_range_press", PrefNormalRange);
		    
		    // Starts the service when the status-bar setting is on (default true) and stops it
		    // otherwise. stopService on a service that is not running just returns false.
		    if (chbShowInSBpressBool) getActivity().startService(intent);
			  
            if (!chbShowInSBpressBool) getActivity().stopService(intent);
		    
			// Status words are loaded once here and reused on every tick.
			LowValue_str = (getResources().getString(R.string.low_value_it));
	    	NormalValue_str = (getResources().getString(R.string.normal_value_it));
	    	HighValue_str = (getResources().getString(R.string.high_value_it));
	    	
	    	prefAppTheme = sp.getString("pref_color_app_theme", "0");
	        // Any value other than "0" or "1" matches no case and leaves the background and
	        // interface_color unchanged.
	        switch (prefAppTheme) {
			  case "0": llMain.setBackgroundColor(getResources().getColor(R.color.background_material_light)); 
	          interface_color = Color.BLACK;
	          imvRefresh.setBackgroundResource(R.mipmap.ic_refresh);
			  break;
			  case "1": llMain.setBackgroundColor(getResources().getColor(R.color.background_material_dark)); 
	          interface_color = Color.WHITE;
	          imvRefresh.setBackgroundResource(R.mipmap.ic_action_refresh_dk);
		      break;
			}
	    	// Colors come from the settings, with resource or Color constants as defaults when a
	    	// key was never stored.
	    	indicator_color = sp.getInt("pref_color_indic_pressure", getResources().getColor(R.color.Cyan_google));
	    	chart_color = sp.getInt("pref_color_chart_pressure", getResources().getColor(R.color.Red));
	    	chart_fill_color = sp.getInt("pref_color_chart_fill_pressure", getResources().getColor(R.color.RedTransparent));
	    	low_value_color = sp.getInt("pref_color_low_values", Color.BLUE);
	    	normal_value_color = sp.getInt("pref_color_normal_values", Color.GREEN);
	    	high_value_color = sp.getInt("pref_color_high_values", Color.RED);
	    	
	    	ChartLineThickness = sp.getString("pref_edtext_chart_line_thickness", "5");
	    	AxesLineThickness = sp.getString("pref_edtext_axes_line_thickness", "4");
	    	GridLineThickness = sp.getString("pref_edtext_grid_line_thickness", "0.4");
	    	AxesCaptionsSize = sp.getString("pref_edtext_axes_captions_size", "9");
	    	AxesNamesSize = sp.getString("pref_edtext_axes_names_size", "12");
	    	HeightOfArea = sp.getString("pref_edtext_height_of_area", "200");
		    
		    // Empty or non-numeric text counts as 0 and is then raised to the lower limit, so an
		    // empty axes-captions size becomes 5 and an empty height becomes 100.
		    if (AxesCaptionsSize.length() == 0) AxesCaptionsSizeF = Float.parseFloat("0");
		  	if (AxesCaptionsSize.length() != 0) AxesCaptionsSizeF = parseFloatOrZero(AxesCaptionsSize);
		  	if (AxesNamesSize.length() == 0) AxesNamesSizeF = Float.parseFloat("0");
		  	if (AxesNamesSize.length() != 0) AxesNamesSizeF = parseFloatOrZero(AxesNamesSize);
		  	if (HeightOfArea.length() == 0) HeightOfAreaF = Float.parseFloat("0");
		  	if (HeightOfArea.length() != 0) HeightOfAreaF = parseFloatOrZero(HeightOfArea);
		  	
		  	if (AxesCaptionsSizeF <= 5) AxesCaptionsSizeF = 5;
		    if (AxesCaptionsSizeF >= 25) AxesCaptionsSizeF = 25;
		    
		    if (AxesNamesSizeF <= 5) AxesNamesSizeF = 5;
		    if (AxesNamesSizeF >= 25) AxesNamesSizeF = 25;
		    
		    if (HeightOfAreaF <= 100) HeightOfAreaF = 100;
		    if (HeightOfAreaF >= 300) HeightOfAreaF = 300;
		    
		    // Net effect of the two tests: a stored true or an absent key makes the status
		    // visible, and only a stored false hides it. For an absent key the first test hides it
		    // and the second shows it again.
		    if (!sp.getBoolean("pref_chb_show_in_main_window_press", false)) tvStatus.setVisibility(View.GONE);
	      	if (sp.getBoolean("pref_chb_show_in_main_window_press", true)) tvStatus.setVisibility(View.VISIBLE);
		    
	    	// Must follow the theme switch, because the drawn buttons and seek bar shapes take
	    	// interface_color.
	    	setPrimitivesToViews();
	    	
	    	// Both captions depend on the seek bar positions restored above.
	    	SetTvShowChart();
	    	
	    	SetTvChange();
	    	
	    	// The range fields' touch listener and the seek bar listener are attached later, in
	    	// onResume.
	    	imvZoomIn.setOnClickListener(ocImageViews);
	    	imvZoomOut.setOnClickListener(ocImageViews);
	    	imvRefresh.setOnClickListener(ocImageViewRefresh);
	    	imvWeatherIcon.setOnClickListener(ocImageViewWeatherIcon);
	    }
        
        return mainView;
    }
    
    @Override
    public void onResume() {
        
        super.onResume();
        
        if(pressureSensor != null) {
	        
        	// SENSOR_DELAY_NORMAL is enough here, since the display only samples the latest value
        	// every 500 ms.
        	sm.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        	
        	// Re-reads the flags and the saved field text each time the fragment returns, for
        	// example after the settings screen. The chart call below then writes etFromValue and
        	// etToValue into the fields.
        	loadParameters();
        	
    		// The loadParameters call above used the instance set in onCreateView. From here on
    		// the freshly fetched one is used.
    		sp = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        	
	        // Repeated from onCreateView so that a theme or color change made while the fragment
	        // was paused takes effect on return.
	        prefAppTheme = sp.getString("pref_color_app_theme", "0");
	        switch (prefAppTheme) {
			  case "0": llMain.setBackgroundColor(getResources().getColor(R.color.background_material_light)); 
	          interface_color = Color.BLACK;
	          imvRefresh.setBackgroundResource(R.mipmap.ic_refresh);
			  break;
			  case "1": llMain.setBackgroundColor(getResources().getColor(R.color.background_material_dark)); 
	          interface_color = Color.WHITE;
	          imvRefresh.setBackgroundResource(R.mipmap.ic_action_refresh_dk);
		      break;
			}
	    	indicator_color = sp.getInt("pref_color_indic_pressure", getResources().getColor(R.color.Cyan_google));
	    	chart_color = sp.getInt("pref_color_chart_pressure", getResources().getColor(R.color.Red));
	    	chart_fill_color = sp.getInt("pref_color_chart_fill_pressure", getResources().getColor(R.color.RedTransparent));
	    	low_value_color = sp.getInt("pref_color_low_values", Color.BLUE);
	    	normal_value_color = sp.getInt("pref_color_normal_values", Color.GREEN);
	    	high_value_color = sp.getInt("pref_color_high_values", Color.RED);
	    	
	    	PrefMeasureUnit = sp.getString("pref_list_pressure_measure_units", "0");
	    	ChartLineThickness = sp.getString("pref_edtext_chart_line_thickness", "5");
	    	AxesLineThickness = sp.getString("pref_edtext_axes_line_thickness", "4");
	    	GridLineThickness = sp.getString("pref_edtext_grid_line_thickness", "0.4");
	    	AxesCaptionsSize = sp.getString("pref_edtext_axes_captions_size", "9");
	    	AxesNamesSize = sp.getString("pref_edtext_axes_names_size", "12");
	    	HeightOfArea = sp.getString("pref_edtext_height_of_area", "200");
		    
		    // Same parsing and clamping as in onCreateView, so changed sizes apply on every
		    // resume.
		    if (AxesCaptionsSize.length() == 0) AxesCaptionsSizeF = Float.parseFloat("0");
		  	if (AxesCaptionsSize.length() != 0) AxesCaptionsSizeF = parseFloatOrZero(AxesCaptionsSize);
		  	if (AxesNamesSize.length() == 0) AxesNamesSizeF = Float.parseFloat("0");
		  	if (AxesNamesSize.length() != 0) AxesNamesSizeF = parseFloatOrZero(AxesNamesSize);
		  	if (HeightOfArea.length() == 0) HeightOfAreaF = Float.parseFloat("0");
		  	if (HeightOfArea.length() != 0) HeightOfAreaF = parseFloatOrZero(HeightOfArea);
		  	
		  	if (AxesCaptionsSizeF <= 5) AxesCaptionsSizeF = 5;
		    if (AxesCaptionsSizeF >= 25) AxesCaptionsSizeF = 25;
		    
		    if (AxesNamesSizeF <= 5) AxesNamesSizeF = 5;
		    if (AxesNamesSizeF >= 25) AxesNamesSizeF = 25;
		    
		    if (HeightOfAreaF <= 100) HeightOfAreaF = 100;
		    if (HeightOfAreaF >= 300) HeightOfAreaF = 300;
	        
	        // The correction is re-read here because updateGUI and the chart conversion both add
	        // PressCorrection.
	        PrefPressCorrection = sp.getString("pref_edtext_correction_press", "0");
	        
	        if (PrefPressCorrection != null) {		
	      	  
		  		  if (PrefPressCorrection.length() == 0) PressCorrection = Float.parseFloat("0");
		  		  if (PrefPressCorrection.length() != 0) PressCorrection = parseFloatOrZero(PrefPressCorrection);
		  		     
		    }
	        
	        if (!sp.getBoolean("pref_chb_show_in_main_window_press", false)) tvStatus.setVisibility(View.GONE);
	      	if (sp.getBoolean("pref_chb_show_in_main_window_press", true)) tvStatus.setVisibility(View.VISIBLE);
	      	
	      	// Applies the axis-name size now. ReadFromDataBaseAndPlotChart sets it again together
	      	// with the caption sizes.
	      	PressurePlot.getDomainLabelWidget().getLabelPaint().setTextSize(AxesNamesSizeF*2);
	      	PressurePlot.getRangeLabelWidget().getLabelPaint().setTextSize(AxesNamesSizeF*2);
        	
        	// Redrawn on every resume so the drawn shapes follow a changed interface_color.
        	setPrimitivesToViews();
        	
        	// Draws the chart before SetColors. It also sets etFromMin..etToMax, which the refresh
        	// button needs before it can be used.
        	ReadFromDataBaseAndPlotChart();
	    	
        	SetColors();
	    	
	    	etFrom.setOnTouchListener(otEditText);
	    	etTo.setOnTouchListener(otEditText);
	    	
	    	// Attached only after the chart has been drawn, so only later progress changes replot.
	    	sbTimeRange.setOnSeekBarChangeListener(onSBchangeListener);
	        sbTimeRange1.setOnSeekBarChangeListener(onSBchangeListener);
	        
	        // The first tick runs at once, then every 500 ms on the timer's own thread. updateGUI
	        // hands the work to the UI thread, since views may only be changed there.
	        updateTimer = new Timer("pressureUpdate");
	        updateTimer.scheduleAtFixedRate(new TimerTask(){
	            public void run(){
	            	                    
	            	updateGUI();
	            	                    
	            }
	            
	        }, 0, 500);
	    	
        }
    }
    
    @Override
    public void onPause() {
        
        super.onPause();
        
        if(pressureSensor != null) {
        
        	// Removes this listener so the sensor is not sampled while the fragment is paused.
        	sm.unregisterListener(this, pressureSensor);
        	
        	// Captures the current view state, which loadParameters reads back on the next start.
        	saveParameters();
        	
        	// These fields point at the objects last opened by the chart or trend method, which
        	// already closed them at their ends.
        	cursor.close();
        	sqldb.close();
        	sqldb_h.close();
        	
        	// Stops further ticks. The next onResume creates a new Timer.
        	updateTimer.cancel();
        }
    }
    
    @Override
    public void onDestroy() {
        
        super.onDestroy();
        
        if(pressureSensor != null) {
        
        	// Repeats the cleanup from onPause. Timer.cancel on an already cancelled timer has no
        	// further effect.
        	saveParameters();
        	
        	cursor.close();
        	sqldb.close();
        	sqldb_h.close();
        	
        	updateTimer.cancel();
        }
    }
    
    @Override
    public void onSensorChanged(SensorEvent event) {
        
        // For a pressure event, values[0] is the pressure in hPa in the Android sensor API.
        // Nothing else happens here, so the display changes only on the next timer tick.
        if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
        	  
        	PressHPaSensor = event.values[0];
  		      
        }
    }
    
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    
    /** Text that is not a number, such as a lone "." or "-", counts as 0, as an empty field does. */
    private static float parseFloatOrZero(String text) {
        // Float.parseFloat(null) throws NullPointerException, which this catch does not cover. The
        // callers test length() first, and that already needs non-null text.
        try { return Float.parseFloat(text); } catch (NumberFormatException e) { return 0; }
    }
    
    private void updateGUI() {
		// The caller is the Timer thread, so all view changes are posted to the UI thread.
		getActivity().runOnUiThread(	
		              new Runnable() {																						
		            	  																			
		                  @Override																	
		                  public void run() {														
		                	  
		                	// Each tick starts again from the last sensor reading, since the hPa
		                	// branch below adds the correction to PressHPa itself. NaN readings
		                	// are skipped, but 0, the value before the first event, is not
		                	// skipped here.
		                	PressHPa = PressHPaSensor;
		                	if(!Float.isNaN(PressHPa)) {	
		                		
	                    		// hPa × 100 gives pascals and × 0.0075006 gives mmHg. For example,
	                    		// 1013.25 hPa → 101325 Pa → about 760.0 mmHg, and dividing by 25.4
	                    		// gives about 29.92 inHg.
	                    		PressMmHg = PressHPa * 100 * 0.0075006f;
	                	    	PressInHg = PressMmHg / 25.4f;
	                	    	
	                	    	// Settings are read on every tick, so a changed unit or normal
	                	    	// range shows within 500 ms.
	                	    	PrefMeasureUnit = sp.getString("pref_list_pressure_measure_units", "0");
	                  		    PrefNormalValue = sp.getString("pref_edtext_norm_value_press", "760");
	                  		    PrefNormalRange = sp.getString("pref_edtext_norm_range_press", "10");
		                  		  
		                  		  // The defaults 760 and 10 suit mmHg. The settings are compared
		                  		  // with the reading in whatever unit is chosen, so 760 and 10
		                  		  // with hPa readings near 1013 put the status above 765 and show
		                  		  // it as high.
		                  		  if (PrefNormalValue != null) {
		        		  		      
			                  		  if (PrefNormalValue.length() == 0) NormalValue = Float.parseFloat("0");
			      		  		      if (PrefNormalValue.length() != 0) NormalValue = parseFloatOrZero(PrefNormalValue);
		        	  		  }
		                  		  
		                  		  if (PrefNormalRange != null) {
					        		  		      
				                   		  if (PrefNormalRange.length() == 0) NormalRange = Float.parseFloat("0");
				       		  		      if (PrefNormalRange.length() != 0) NormalRange = parseFloatOrZero(PrefNormalRange);
			        	  		   }
		                  		  
		                  		// With 760 and 10 this gives LowValue 755 and HighValue 765, so
		                  		// readings from 755 to 765 inclusive count as normal.
		                  		LowValue = NormalValue - (NormalRange/2);
		                  		HighValue = NormalValue + (NormalRange/2);
		                  		
		                  		// The weather icon's visibility follows the setting loaded by
		                  		// loadParameters.
		                  		if (chbWeatherIconBool) imvWeatherIcon.setVisibility(View.VISIBLE);
		                    	if (!chbWeatherIconBool) imvWeatherIcon.setVisibility(View.GONE);
				      		  	  
		                  		// The zero test uses the uncorrected value, so before the first
		                  		// sensor event the reading is blank, and the correction is added
		                  		// only after the test. The three status tests split the scale into
		                  		// below LowValue, LowValue..HighValue inclusive, and above
		                  		// HighValue. A unit other than "0".."2" matches no case and leaves
		                  		// the previous text.
		                  		switch(PrefMeasureUnit) {																					
					      		    case "0": if (PressMmHg == 0f) tvPressure.setText("");												
					      		           else {PressMmHg = PressMmHg + PressCorrection; tvPressure.setText(String.format("%1.1f", PressMmHg));
					      		           	 tvPressureMUup.setText(getResources().getString(R.string.mm_split)+"");
					      		             tvPressureMUdw.setText(getResources().getString(R.string.Hg_split)+"");
					      		             
					      		           if (PressMmHg < LowValue) {tvStatus.setText(LowValue_str); tvStatus.setTextColor(low_value_color);
 										     imvWeatherIcon.setBackgroundResource(R.mipmap.rainny);
 										   }
 									
 										   if (PressMmHg >= LowValue && PressMmHg <= HighValue) {tvStatus.setText(NormalValue_str); tvStatus.setTextColor(normal_value_color);
 										     imvWeatherIcon.setBackgroundResource(R.mipmap.cloudy);
 										   }
 									
 										   if (PressMmHg > HighValue) {tvStatus.setText(HighValue_str); tvStatus.setTextColor(high_value_color);
 										     imvWeatherIcon.setBackgroundResource(R.mipmap.sunny);
					      		           }
					      		           
					      		    }
									break;													
					      		    // Here the correction goes into PressHPa itself, which
					      		    // CalculateAndShowPressureTrend reads next as the current
					      		    // value. The mmHg and inHg branches leave PressHPa
					      		    // uncorrected.
					      		    case "1": if (PressHPa == 0f) tvPressure.setText("");												
					      		           else {PressHPa = PressHPa + PressCorrection; tvPressure.setText(String.format("%1.1f", PressHPa));
					      		           	 tvPressureMUup.setText("");
					      		             tvPressureMUdw.setText(getResources().getString(R.string.hPa)+"");
					      		             
					      		           if (PressHPa < LowValue) {tvStatus.setText(LowValue_str); tvStatus.setTextColor(low_value_color);
									         imvWeatherIcon.setBackgroundResource(R.mipmap.rainny);
					      		           }
			 									
									   	   if (PressHPa >= LowValue && PressHPa <= HighValue) {tvStatus.setText(NormalValue_str); tvStatus.setTextColor(normal_value_color);
									         imvWeatherIcon.setBackgroundResource(R.mipmap.cloudy);
					      		           }
			 									
									   	   if (PressHPa > HighValue) {tvStatus.setText(HighValue_str); tvStatus.setTextColor(high_value_color);
									         imvWeatherIcon.setBackgroundResource(R.mipmap.sunny);
					      		           }
					      		           
					      		   }
									break;													
					      		    // Two decimals, because inHg values are small, for example
					      		    // 29.92.
					      		    case "2": if (PressInHg == 0f) tvPressure.setText("");												
					      		           else {PressInHg = PressInHg + PressCorrection; tvPressure.setText(String.format("%1.2f", PressInHg));
					      		           	 tvPressureMUup.setText(getResources().getString(R.string.in_split)+"");
					      		             tvPressureMUdw.setText(getResources().getString(R.string.Hg_split)+"");
					      		             
					      		           if (PressInHg < LowValue) {tvStatus.setText(LowValue_str); tvStatus.setTextColor(low_value_color);
									         imvWeatherIcon.setBackgroundResource(R.mipmap.rainny);
					      		           }
			 							
									   	   if (PressInHg >= LowValue && PressInHg <= HighValue) {tvStatus.setText(NormalValue_str); tvStatus.setTextColor(normal_value_color);
									         imvWeatherIcon.setBackgroundResource(R.mipmap.cloudy);
					      		           }
			 									
									   	   if (PressInHg > HighValue) {tvStatus.setText(HighValue_str);tvStatus.setTextColor(high_value_color); 
									         imvWeatherIcon.setBackgroundResource(R.mipmap.sunny);
					      		           }
					      		           
					      		   }
									break;	
			 					}
		                  		
		                  		// Colors are reapplied on every tick, so a changed indicator color
		                  		// shows after the next resume without a restart.
		                  		tvPressure.setTextColor(indicator_color);
		                        tvPressureMUup.setTextColor(indicator_color);
		                        tvPressureMUdw.setTextColor(indicator_color);
		                        tvUpDown.setTextColor(indicator_color);
		                        
		                        // Runs on every tick after PressHPa has its final value for that
		                        // tick. It opens and queries the database each time.
		                        CalculateAndShowPressureTrend(); 
		                        
		                	}
		                                                                                       
		              }																			
		                                                                                                                                                                                                            
		});																							
    	
    }
    
    private void saveParameters() {
		
		// getPreferences gives a store private to the hosting activity, separate from the settings
		// store sp.
		sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		
		// Copies the view state into the fields first and then writes them under the SAVED_ keys
		// that loadParameters reads.
		sbTimeRangeProgress = sbTimeRange.getProgress();
	    sbTimeRange1Progress = sbTimeRange1.getProgress();
	    
	    etFromValue = etFrom.getText().toString();
	    etToValue = etTo.getText().toString();
	  	
	  	llPressureWidth = llPressure.getWidth();
	  	llPressureHeight = llPressure.getHeight();
	  	PressurePlotWidth = PressurePlot.getWidth();
	  	PressurePlotHeight = PressurePlot.getHeight();
	  	llStatusWidth = llStatus.getWidth();
	  	llStatusHeight = llStatus.getHeight();
		
	  	editor.putFloat(SAVED_LL_PRESSURE_WIDTH, llPressureWidth);
	  	editor.putFloat(SAVED_LL_PRESSURE_HEIGHT, llPressureHeight);
	  	editor.putFloat(SAVED_PRESSURE_PLOT_WIDTH, PressurePlotWidth);
	  	editor.putFloat(SAVED_PRESSURE_PLOT_HEIGHT, PressurePlotHeight);
	  	editor.putFloat(SAVED_LL_STATUS_WIDTH, llStatusWidth);
	  	editor.putFloat(SAVED_LL_STATUS_HEIGHT, llStatusHeight);
		editor.putInt(SAVED_SEEKBAR_PROGRESS, sbTimeRangeProgress);
		editor.putInt(SAVED_SEEKBAR_1_PROGRESS, sbTimeRange1Progress);
		editor.putString(SAVED_EDITTEXT_FROM, etFromValue);
		editor.putString(SAVED_EDITTEXT_TO, etToValue);
		
		// commit writes synchronously, so the values are stored before onPause returns.
		editor.commit();
		
    }
    
    private void loadParameters() {
    	
    	// View state comes from the activity's private store and settings come from sp, which must
    	// already be set.
    	sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
    	// Defaults 65 and 20 lie inside the zoom limits of 50..155 and 18..39.
    	TextSize = sharedPref.getFloat(SAVED_TEXT_SIZE, 65f);
    	TextSize1 = sharedPref.getFloat(SAVED_TEXT_SIZE_1, 20f);
		sbTimeRangeProgress = sharedPref.getInt(SAVED_SEEKBAR_PROGRESS, 0);
		// Default 1 for the trend bar selects the three-hour caption in SetTvChange.
		sbTimeRange1Progress = sharedPref.getInt(SAVED_SEEKBAR_1_PROGRESS, 1);
		
		// The status bar flag defaults to true, so the service is started when the setting was
		// never stored.
		chbShowInSBpressBool = sp.getBoolean("pref_chb_show_in_status_bar_press", true);	
		
		PrefMeasureUnit = sp.getString("pref_list_pressure_measure_units", "0");
  		PrefPressCorrection = sp.getString("pref_edtext_correction_press", "0");
	  	PrefIconsColor = sp.getString("pref_list_icons_color_press", "0");
	  	PrefIconsSize = sp.getString("pref_list_icons_size_press", "0");
	  	PrefNormalValue = sp.getString("pref_edtext_norm_value_press", "760");
	  	PrefNormalRange = sp.getString("pref_edtext_norm_range_press", "10");
		
        chbEnableVibration = sp.getBoolean("pref_chb_enable_vibration", true);
		
		chbWeatherIconBool = sp.getBoolean("pref_chb_weather_icon", true);
	    	
    	llPressureWidth = sharedPref.getFloat(SAVED_LL_PRESSURE_WIDTH, 400f);
  	  	llPressureHeight = sharedPref.getFloat(SAVED_LL_PRESSURE_HEIGHT, 100f);
  	  	PressurePlotWidth = sharedPref.getFloat(SAVED_PRESSURE_PLOT_WIDTH, 400f);
  	  	PressurePlotHeight = sharedPref.getFloat(SAVED_PRESSURE_PLOT_HEIGHT, 250f);
  	  	llStatusWidth = sharedPref.getFloat(SAVED_LL_STATUS_WIDTH, 400f);
  	  	llStatusHeight = sharedPref.getFloat(SAVED_LL_STATUS_HEIGHT, 25f);
		
		// default chart value range depends on the measure unit
		switch(PrefMeasureUnit) {
	  		
	  		// A saved text wins over these defaults and is shared by all units. Text saved under
	  		// one unit is loaded as-is under another and then clamped by
	  		// ReadFromDataBaseAndPlotChart, so a saved 450 under hPa becomes 600 with a toast.
	  		case "0": etFromValue = sharedPref.getString(SAVED_EDITTEXT_FROM, "450");
		  			  etToValue = sharedPref.getString(SAVED_EDITTEXT_TO, "850");
		  	break;
	  		
	  		case "1": etFromValue = sharedPref.getString(SAVED_EDITTEXT_FROM, "600");
		  			  etToValue = sharedPref.getString(SAVED_EDITTEXT_TO, "1150");
		    break;
	  	  
	  		case "2": etFromValue = sharedPref.getString(SAVED_EDITTEXT_FROM, "15");
		  			  etToValue = sharedPref.getString(SAVED_EDITTEXT_TO, "35");
		 	break;
		  	  
	  		default: etFromValue = sharedPref.getString(SAVED_EDITTEXT_FROM, "");
		  			  etToValue = sharedPref.getString(SAVED_EDITTEXT_TO, "");
		 	break;
		  	  
        }
		
	}
    
    /**
     * Compares the current hPa value with a stored value some rows back and shows the change in
     * the chosen unit with an up or down arrow. The rows stepped back for positions 0..5 are 15,
     * 45, 90, 180, 360 and 720, which match the 1, 3, 6, 12, 24 and 48 hour captions of
     * SetTvChange at 15 rows per hour.
     */
    private void CalculateAndShowPressureTrend() {
    	
    	// The position is read from the seek bar on every call, so moving it changes the trend on
    	// the next tick.
    	sbTimeRange1Progress = sbTimeRange1.getProgress();
    	
        android.content.Context mContext = getActivity().getApplicationContext();
        sqldb_h = new DataBase(mContext);
        sqldb = sqldb_h.getWritableDatabase();
        
    	// Reads all rows of values_for_chart with no selection or ordering. The last row of the
    	// result is taken as the newest reading.
    	cursor = sqldb.query("values_for_chart", 
	     		new String[] {"_id", "time", "press"},
	     		null, 
	     		null, 
	     		null, 
	     		null, 
	     		null);
    	
    	cursor.moveToLast();															
    	
        // For an empty table moveToLast fails and Android's cursor reports isAfterLast as true.
        // This branch therefore means no data, and each handled position gives PastValue 0.
        if (cursor.isAfterLast() == true) {		
        	
        	switch (sbTimeRange1Progress) {																				
	      		
	      		case 0: PastValue = 0;																	
	      		break;																		
	      		case 1: PastValue = 0;																	
	      		break;																		
	      		case 2: PastValue = 0;																	
	      		break;																		
	      		case 3: PastValue = 0;																	
	      		break;																		
	      		case 4: PastValue = 0;																	
	      		break;																		
	      		case 5: PastValue = 0;																	
	      		break;																		
	      		
		    }
        }
        
        // With rows present the cursor sits on the last row. The position must be strictly greater
        // than the step count: with 20 rows at position 0, the last position 19 > 15, stepping
        // back 15 lands on position 4, whose press becomes PastValue, and the cursor returns to
        // the last row.
        if (cursor.isLast() == true) {		
        	
        	switch (sbTimeRange1Progress) {																				
        		// With 16 rows or fewer the last position is at most 15, so there is not enough
        		// history and no trend is shown.
        		case 0: if(cursor.getPosition() <=   15) PastValue = 0;																	
		  		        if(cursor.getPosition() >    15)	{ for (int i=0;i<15;i++) { cursor.moveToPrevious(); }											
					            							  PastValue = cursor.getFloat(cursor.getColumnIndex("press"));								
				          										cursor.moveToLast(); }
        		break;																		
        		// 45 rows back, about three hours at 15 rows per hour. It needs at least 47 rows.
        		case 1: if(cursor.getPosition() <=   45) PastValue = 0;																	
        		        if(cursor.getPosition() >    45)	{ for (int i=0;i<45;i++) { cursor.moveToPrevious(); }											
        			                                      PastValue = cursor.getFloat(cursor.getColumnIndex("press"));								
           					            					cursor.moveToLast(); }	
        		break;																		
        		// 90 rows back for the six-hour caption.
        		case 2: if(cursor.getPosition() <=   90) PastValue = 0;																	
        		        if(cursor.getPosition() >    90)	{ for (int i=0;i<90;i++) { cursor.moveToPrevious(); }											
        			                                      PastValue = cursor.getFloat(cursor.getColumnIndex("press"));								
           					            					cursor.moveToLast(); }	
        		break;																		
        		// 180 rows back for the twelve-hour caption.
        		case 3: if(cursor.getPosition() <= 180) PastValue = 0;																	
        		        if(cursor.getPosition() >  180)	{ for (int i=0;i<180;i++) { cursor.moveToPrevious(); }											
        			                                      PastValue = cursor.getFloat(cursor.getColumnIndex("press"));								
           					            					cursor.moveToLast(); }	
        		break;																		
        		// 360 rows back for the 24-hour caption.
        		case 4: if(cursor.getPosition() <= 360) PastValue = 0;																	
        		        if(cursor.getPosition() >  360)	{ for (int i=0;i<360;i++) { cursor.moveToPrevious(); }											
        			                                      PastValue = cursor.getFloat(cursor.getColumnIndex("press"));								
           					            					cursor.moveToLast(); }	
        		break;																		
        		// 720 rows back for the 48-hour caption. It needs at least 722 rows.
        		case 5: if(cursor.getPosition() <= 720) PastValue = 0;																	
        		        if(cursor.getPosition() >  720)	{ for (int i=0;i<720;i++) { cursor.moveToPrevious(); }											
        			                                      PastValue = cursor.getFloat(cursor.getColumnIndex("press"));								
           					            					cursor.moveToLast(); }	
        		break;																		
        		
	    	}
        }
        
        // A PastValue of 0 covers both too little history and an empty table. The arrow is hidden
        // and the "no change" text is shown.
        if (PastValue <= 0) {	
        	
        	imvUpDown.setVisibility(View.GONE);
        	tvUpDown.setText(getResources().getString(R.string.NoChangeIt));
        	
        }
        
      	else {																		
        	
        	// Gives the arrow its full size and top margin, replacing the zero width set in
        	// onCreateView.
        	imvUpDownParam = new LinearLayout.LayoutParams(		
          		  (int) getActivity().getResources().getDimension(R.dimen.imvUpDownWidth),															
          		  (int) getActivity().getResources().getDimension(R.dimen.imvUpDownHeight));															
        	
	      	imvUpDownParam.setMargins(0, (int) getActivity().getResources().getDimension(R.dimen.imvUpDownMarginTop), 0, 0);										
	      	imvUpDown.setLayoutParams(imvUpDownParam);												
	      	
	      	// In hPa mode PressHPa already includes PressCorrection, which the hPa branch below
	      	// takes back out. In the other units it is uncorrected.
	      	CurrentValue = PressHPa;		
	      	
	      	// BigDecimal(float) takes the float's exact binary value and UP rounds away from zero.
	      	// 1013.25f becomes 1013.3, and 1012.2f, stored as about 1012.2000122, also rounds up
	      	// to 1012.3.
	      	PastValue_round = new BigDecimal(PastValue).setScale(1, RoundingMode.UP).floatValue();													
	      	CurrentValue_round = new BigDecimal(CurrentValue).setScale(1, RoundingMode.UP).floatValue();												
	      	DeltaValue = CurrentValue_round - PastValue_round;
	      	
	      	// A current value of 0 means no sensor event has arrived yet, so neither arrow nor
	      	// text is shown.
	      	if (CurrentValue == 0) {																			
              																							 	
              	imvUpDown.setVisibility(View.GONE);																						 	
              	tvUpDown.setText("");																					 	
              											
	      	}   //\\ if (CurrentValue == 0)
              		
	      	else {      																							  
       		  
	      		switch(PrefMeasureUnit) {																			
     			
	      			// Converts the hPa change to mmHg with the same factor as updateGUI. A change
	      			// of 1.3 hPa becomes about 0.975 mmHg and shows as "1.0" with the up arrow.
	      			case "0": DeltaValue1 = DeltaValue * 100 * 0.0075006f;																					
	      				      MeasureUnits_str = getResources().getString(R.string.mmHg);
	      				      if (DeltaValue1 > 0) {imvUpDown.setVisibility(View.VISIBLE); DrawArrowUp(); tvUpDown.setText(String.format("%1.1f", DeltaValue1)+" "+MeasureUnits_str);} 		
							  // Falling pressure shows the down arrow with the magnitude, so −0.6
							  // hPa displays as 0.5 mmHg rather than a negative number.
							  if (DeltaValue1 < 0) {imvUpDown.setVisibility(View.VISIBLE); DrawArrowDown(); 
							  							DeltaValueAbs = Math.abs(DeltaValue1); tvUpDown.setText(String.format("%1.1f", DeltaValueAbs)+" "+MeasureUnits_str);} 																			
							  if (DeltaValue1 == 0) {imvUpDown.setVisibility(View.GONE); tvUpDown.setText(getResources().getString(R.string.NoChangeIt));}   
				              
	      					  break;																										
	      			// Subtracting PressCorrection offsets the correction that CurrentValue carries
	      			// in hPa mode. A raw 1012.0 with correction 2 gives CurrentValue 1014.0, and
	      			// against a past 1011.5 the change is 2.5 − 2 = 0.5 hPa.
	      			case "1": DeltaValue1 = DeltaValue - PressCorrection;					
	      					  MeasureUnits_str = getResources().getString(R.string.hPa);
	      					  if (DeltaValue1 > 0) {imvUpDown.setVisibility(View.VISIBLE); DrawArrowUp(); tvUpDown.setText(String.format("%1.1f", DeltaValue1)+" "+MeasureUnits_str);} 		
							  if (DeltaValue1 < 0) {imvUpDown.setVisibility(View.VISIBLE); DrawArrowDown(); 
							  							DeltaValueAbs = Math.abs(DeltaValue1); tvUpDown.setText(String.format("%1.1f", DeltaValueAbs)+" "+MeasureUnits_str);} 																			
							  if (DeltaValue1 == 0) {imvUpDown.setVisibility(View.GONE); tvUpDown.setText(getResources().getString(R.string.NoChangeIt));}  
				               
	      					  break;									    								
	      			// hPa to mmHg, then divided by 25.4. A change of 3.4 hPa gives about 2.55 mmHg
	      			// and shows as "0.10" inHg.
	      			case "2": DeltaValue1 = DeltaValue * 100 * 0.0075006f / 25.4f;
	      					  MeasureUnits_str = getResources().getString(R.string.inHg);
	      					  if (DeltaValue1 > 0) {imvUpDown.setVisibility(View.VISIBLE); DrawArrowUp(); tvUpDown.setText(String.format("%1.2f", DeltaValue1)+" "+MeasureUnits_str);} 		
							  if (DeltaValue1 < 0) {imvUpDown.setVisibility(View.VISIBLE); DrawArrowDown(); 
							  							DeltaValueAbs = Math.abs(DeltaValue1); tvUpDown.setText(String.format("%1.2f", DeltaValueAbs)+" "+MeasureUnits_str);} 																			
							  if (DeltaValue1 == 0) {imvUpDown.setVisibility(View.GONE); tvUpDown.setText(getResources().getString(R.string.NoChangeIt));}   
				              
	      					  break;
	      																
	      		}
	      		
	      	}

      	}
      	
      	// Closes what this call opened. The fields keep pointing at the closed objects until the
      	// next call replaces them.
      	cursor.close();
    	sqldb.close();
        sqldb_h.close();
       	      	
    }
    
    /**
     * Builds the 93 chart points for the span chosen on sbTimeRange, converts them to the chosen
     * unit, checks the range fields and redraws the plot. Position p uses every k-th stored row,
     * with k = 1, 2, 4, 8, 12, 16, 20, 24, 28, 56, 120 for p = 0..10, and needs more than 93·k
     * rows. Otherwise it fills evenly spaced zero points ending now, k × 240000 ms apart. The
     * visible window spans 90 spacings, so Time[0] to Time[2] fall left of TimeLeft.
     */
    private void ReadFromDataBaseAndPlotChart() {	

    	// The span position is read from the view, so the seek bar listener can call this right
    	// after a move.
    	sbTimeRangeProgress = sbTimeRange.getProgress();
    	
        // mContext is used only for the "no data yet" toasts.
        android.content.Context mContext = getActivity().getApplicationContext();
        sqldb_h = new DataBase(getActivity().getApplicationContext());
        sqldb = sqldb_h.getWritableDatabase();

        cursor = sqldb.query("values_for_chart", 
      		new String[] {"_id", "time", "press"},
      		null, 
      		null, 
      		null, 
      		null, 
      		null);
      	
     	cursor.moveToLast();															
     	
     	
         // Empty table: each position shows a toast and fills placeholder zeros. A position
         // outside 0..10 matches no case and leaves the arrays as they were.
         if (cursor.isAfterLast() == true) {																
         	
            switch (sbTimeRangeProgress) {																					
	      		
	      		// Placeholder run for 6 hours: Time[92] = now − 240000, Time[91] = now − 480000,
	      		// down to Time[0] = now − 93 × 240000, each with value 0. The chained assignment
	      		// leaves TimeRight at the oldest time, so it is reset after the loop.
	      		case 0: Toast tostart_1 = Toast.makeText(mContext,																								
			      				 getResources().getString(R.string.Toast_DataIsNotCollectYet), 					
	      	                     Toast.LENGTH_SHORT);																				
	      					tostart_1.setGravity(Gravity.BOTTOM, 0, 0);											
	      					tostart_1.show();																
		  		            
		  		            TimeRight = System.currentTimeMillis();    
		  		            
		                    int j_1 = Time.length;										
		                    for (int i_1=j_1-1;i_1>=0;i_1--){																
		                    	  																
		                    	Time[i_1] = TimeRight = TimeRight - 240000;														
		                    	PressValsHPa[i_1] = 0;												
		                    } 
		 
		 			    
		 			TimeMU = getResources().getString(R.string.TimeMU_hour);									           		    
		 			// Time[92] + 240000 gives back the start time, and TimeLeft lies 6 hours
		 			// before it. The 93 points cover 372 minutes, so the three oldest fall left of
		 			// the window.
		 			TimeRight = Time[92].longValue() + 240000;					
		    		TimeLeft = TimeRight - 60000*60*6;							
		    		       		
	      		break;																		
	      		// Placeholders 8 minutes apart (480000 ms) over a 12-hour window.
	      		case 1: Toast tostart_2 = Toast.makeText(mContext,																								
			      				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
	      	                     Toast.LENGTH_SHORT);																				
	      					tostart_2.setGravity(Gravity.BOTTOM, 0, 0);												
	      					tostart_2.show();																
	      							 		  		            
		  		            TimeRight = System.currentTimeMillis();    
		  		            
		                    int j_2 = Time.length;										
		                    for (int i_2=j_2-1;i_2>=0;i_2--){																
		                    	  																
		                    	Time[i_2] = TimeRight = TimeRight - 480000;														
		                    	PressValsHPa[i_2] = 0;									
		                    } 
	                    
		            TimeMU = getResources().getString(R.string.TimeMU_hour);									           
		            TimeRight = Time[92].longValue() + 480000;					
		   		    TimeLeft = TimeRight - 60000*60*12;	
	      		break;																		
	      		// Placeholders 16 minutes apart (960000 ms) over 24 hours.
	      		case 2: Toast tostart_3 = Toast.makeText(mContext,																								
        				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                         Toast.LENGTH_SHORT);																				
		  					tostart_3.setGravity(Gravity.BOTTOM, 0, 0);											
		  					tostart_3.show();																
	 		  		            
		  		            TimeRight = System.currentTimeMillis();    
		  		            
		                    int j_3 = Time.length;										
		                    for (int i_3=j_3-1;i_3>=0;i_3--){																
		                    	  																
		                    	Time[i_3] = TimeRight = TimeRight - 960000;														
		                    	PressValsHPa[i_3] = 0;										
		                    } 
		 			
		            TimeMU = getResources().getString(R.string.TimeMU_hour);										           			
		            TimeRight = Time[92].longValue() + 960000;					
		    		TimeLeft = TimeRight - 60000*60*24;
	      		break;																		
	      		// Placeholders 32 minutes apart (1920000 ms) over 48 hours.
	      		case 3: Toast tostart_4 = Toast.makeText(mContext,																								
          				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                           Toast.LENGTH_SHORT);																				
           					tostart_4.setGravity(Gravity.BOTTOM, 0, 0);											
           					tostart_4.show();																
	   		  		            
		  		            TimeRight = System.currentTimeMillis();    
		  		            
		                    int j_4 = Time.length;										
		                    for (int i_4=j_4-1;i_4>=0;i_4--){																
		                    	  																
		                    	Time[i_4] = TimeRight = TimeRight - 1920000;														
		                    	PressValsHPa[i_4] = 0;								
		                    } 
		 			
		        TimeMU = getResources().getString(R.string.TimeMU_hour);										           		    
		        TimeRight = Time[92].longValue() + 1920000;					
		  		TimeLeft = TimeRight - 60000*60*48;
	      		break;																		
	      		// Placeholders 48 minutes apart (2880000 ms) over 72 hours.
	      		case 4: Toast tostart_5 = Toast.makeText(mContext,																								
     				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                      Toast.LENGTH_SHORT);																				
      					tostart_5.setGravity(Gravity.BOTTOM, 0, 0);											
      					tostart_5.show();																
	   		  		            
		  		            TimeRight = System.currentTimeMillis();    
		  		            
		                    int j_5 = Time.length;										
		                    for (int i_5=j_5-1;i_5>=0;i_5--){																
		                    	  																
		                    	Time[i_5] = TimeRight = TimeRight - 2880000;														
		                    	PressValsHPa[i_5] = 0;										
		                    } 
		 
		 			
		    	TimeMU = getResources().getString(R.string.TimeMU_hour);										           		    
		    	TimeRight = Time[92].longValue() + 2880000;					
		   		TimeLeft = TimeRight - 60000*60*72;
	      		break;																		
	      		// Placeholders 64 minutes apart (3840000 ms) over 4 days. From this position on,
	      		// the time axis caption uses days.
	      		case 5: Toast tostart_6 = Toast.makeText(mContext,																								
    				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                     Toast.LENGTH_SHORT);																				
     					tostart_6.setGravity(Gravity.BOTTOM, 0, 0);											
     					tostart_6.show();																
	  		  		            
		  		            TimeRight = System.currentTimeMillis();    
		  		            
		                    int j_6 = Time.length;										
		                    for (int i_6=j_6-1;i_6>=0;i_6--){																
		                    	  																
		                    	Time[i_6] = TimeRight = TimeRight - 3840000;														
		                    	PressValsHPa[i_6] = 0;										
		                    } 
		 
		 			
			    TimeMU = getResources().getString(R.string.TimeMU_day);										           		    
			    TimeRight = Time[92].longValue() + 3840000;					
			    TimeLeft = TimeRight - 60000*60*24*4;
	      		break;																		
	      		// Placeholders 80 minutes apart (4800000 ms) over 5 days.
	      		case 6: Toast tostart_7 = Toast.makeText(mContext,																								
    				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                     Toast.LENGTH_SHORT);																				
     					tostart_7.setGravity(Gravity.BOTTOM, 0, 0);											
     					tostart_7.show();																
	  		  		            
		  		            TimeRight = System.currentTimeMillis();    
		  		            
		                    int j_7 = Time.length;										
		                    for (int i_7=j_7-1;i_7>=0;i_7--){																
		                    	  																
		                    	Time[i_7] = TimeRight = TimeRight - 4800000;														
		                    	PressValsHPa[i_7] = 0;										
		                    } 
		   			
		   			TimeMU = getResources().getString(R.string.TimeMU_day);										           		    
		   			TimeRight = Time[92].longValue() + 4800000;					
		   			TimeLeft = TimeRight - 60000*60*24*5;
	      		break;																		
	      		// Placeholders 96 minutes apart (5760000 ms) over 6 days.
	      		case 7: Toast tostart_8 = Toast.makeText(mContext,																								
    				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                     Toast.LENGTH_SHORT);																				
     					tostart_8.setGravity(Gravity.BOTTOM, 0, 0);											
     					tostart_8.show();																
	  		  		            
		  		            TimeRight = System.currentTimeMillis();    
		  		            
		                    int j_8 = Time.length;										
		                    for (int i_8=j_8-1;i_8>=0;i_8--){																
		                    	  																
		                    	Time[i_8] = TimeRight = TimeRight - 5760000;														
		                    	PressValsHPa[i_8] = 0;										
		                    } 

		 			
		        TimeMU = getResources().getString(R.string.TimeMU_day);										           		    
		        TimeRight = Time[92].longValue() + 5760000;					
		   		  TimeLeft = TimeRight - 60000*60*24*6;
	      		break;																		
	      		// Placeholders 112 minutes apart (6720000 ms) over 7 days.
	      		case 8: Toast tostart_9 = Toast.makeText(mContext,																								
    				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                     Toast.LENGTH_SHORT);																				
     					tostart_9.setGravity(Gravity.BOTTOM, 0, 0);											
     					tostart_9.show();																
	  		  		            
		  		            TimeRight = System.currentTimeMillis();    
		  		            
		                    int j_9 = Time.length;										
		                    for (int i_9=j_9-1;i_9>=0;i_9--){																
		                    	  																
		                    	Time[i_9] = TimeRight = TimeRight - 6720000;														
		                    	PressValsHPa[i_9] = 0;											
		                    } 

		 			
		      TimeMU = getResources().getString(R.string.TimeMU_day);										          
		      TimeRight = Time[92].longValue() + 6720000;					
		      TimeLeft = TimeRight - 60000*60*24*7;
	        	
	      		break;																		
	      		// Placeholders 224 minutes apart (13440000 ms) over 14 days. The product
	      		// 60000*60*24*14 = 1,209,600,000 still fits in an int.
	      		case 9: Toast tostart_10 = Toast.makeText(mContext,																								
    				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                     Toast.LENGTH_SHORT);																				
     					tostart_10.setGravity(Gravity.BOTTOM, 0, 0);											
     					tostart_10.show();																
	  		  		            
		  		            TimeRight = System.currentTimeMillis();    
		  		            
		                    int j_10 = Time.length;										
		                    for (int i_10=j_10-1;i_10>=0;i_10--){																
		                    	  																
		                    	Time[i_10] = TimeRight = TimeRight - 13440000;														
		                    	PressValsHPa[i_10] = 0;											
		                    } 

		 			TimeMU = getResources().getString(R.string.TimeMU_day);										           		 
		 			TimeRight = Time[92].longValue() + 13440000;					
		 			TimeLeft = TimeRight - 60000*60*24*14;
		        	
	      		break;																		
	      		// Placeholders 8 hours apart (28800000 ms) over 30 days.
	      		case 10: Toast tostart_11 = Toast.makeText(mContext,																								
     				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                      Toast.LENGTH_SHORT);																				
      					tostart_11.setGravity(Gravity.BOTTOM, 0, 0);											
      					tostart_11.show();																
	   		  		            
		  		            TimeRight = System.currentTimeMillis();    
		  		            
		                    int j_11 = Time.length;										
		                    for (int i_11=j_11-1;i_11>=0;i_11--){																
		                    	  																
		                    	Time[i_11] = TimeRight = TimeRight - 28800000;														
		                    	PressValsHPa[i_11] = 0;										
		                    } 

		  			 	
		  			TimeMU = getResources().getString(R.string.TimeMU_day);										           		 	       		  
		  			TimeRight = Time[92].longValue() + 28800000;					
		  			// The L suffix keeps the product in long arithmetic: 60000*60*24*30 =
		  			// 2,592,000,000 exceeds the int maximum of 2,147,483,647.
		  			TimeLeft = TimeRight - 60000L*60*24*30;
	      		break;																		
	      		
		     	}
        }
        
        // With data, the cursor is on the last row. Each position either falls back to
        // placeholders when there are too few rows or samples every k-th row backwards.
        if (cursor.isLast() == true) {		
        	
        	switch (sbTimeRangeProgress) {																				
        		// At a last position of at most 93 (94 rows or fewer) the placeholder run is used.
        		case 0: if(cursor.getPosition() <=   93) {																	
	      				Toast tostart_1 = Toast.makeText(mContext,																								
			      				 getResources().getString(R.string.Toast_DataIsNotCollectYet), 					
	      	                     Toast.LENGTH_SHORT);																				
	      					tostart_1.setGravity(Gravity.BOTTOM, 0, 0);											
	      					tostart_1.show();		
	  		  		            
	  		            TimeRight = System.currentTimeMillis();     
		  		            
	                    int j_1 = Time.length;										
	                    for (int i_1=j_1-1;i_1>=0;i_1--){																
	                    	  																
	                    	Time[i_1] = TimeRight = TimeRight - 240000;														
	                    	PressValsHPa[i_1] = 0;												
	                    } 
	 			
	 			TimeRight = Time[92].longValue() + 240000;							
	        	}
	            // One row per point, walking back from the newest: Time[92] is the newest row's
	            // time and Time[0] the time of the row 92 rows earlier. TimeRight is set to
	            // Time[92] without the extra spacing that placeholders get.
	            if(cursor.getPosition() >    93)	{																          										
								            for (int i_1=92;i_1>=0;i_1--){																
								              																
								            Time[i_1] = cursor.getLong(cursor.getColumnIndex("time"));                         
								            PressValsHPa[i_1] = cursor.getFloat(cursor.getColumnIndex("press"));								
								            cursor.moveToPrevious();															
								          } 
								          				TimeRight = Time[92].longValue();	
								          				}
			TimeMU = getResources().getString(R.string.TimeMU_hour);		
			TimeLeft = TimeRight - 60000*60*6;
        		break;																		
        		// Placeholders when the last position is 186 or lower.
        		case 1: if(cursor.getPosition() <=  186) {																	
	      				Toast tostart_2 = Toast.makeText(mContext,																								
			      				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
	      	                     Toast.LENGTH_SHORT);																				
	      					tostart_2.setGravity(Gravity.BOTTOM, 0, 0);											
	      					tostart_2.show();																
	      							 		  		            
		  		            TimeRight = System.currentTimeMillis();    
		  		            
		                    int j_2 = Time.length;										
		                    for (int i_2=j_2-1;i_2>=0;i_2--){																
		                    	  																
		                    	Time[i_2] = TimeRight = TimeRight - 480000;														
		                    	PressValsHPa[i_2] = 0;									
		                    } 
	                    
	                    TimeRight = Time[92].longValue() + 480000;	
	                    }
		            // Two rows per point. With the last position at 200, points come from
		            // positions 200, 198, …, 16.
		            if(cursor.getPosition() >   186)	{																          										
							            for (int i_2=92;i_2>=0;i_2--){																
							              																
							            Time[i_2] = cursor.getLong(cursor.getColumnIndex("time"));                         
							            PressValsHPa[i_2] = cursor.getFloat(cursor.getColumnIndex("press"));								
							            cursor.moveToPrevious();	cursor.moveToPrevious();															
							          } 
							          				TimeRight = Time[92].longValue();	
							          				}
				TimeMU = getResources().getString(R.string.TimeMU_hour);		
				TimeLeft = TimeRight - 60000*60*12;
        		break;																		
        		// Placeholders when the last position is 372 or lower.
        		case 2: if(cursor.getPosition() <=  372) {																	
      				Toast tostart_3 = Toast.makeText(mContext,																								
	      				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                     Toast.LENGTH_SHORT);																				
      					tostart_3.setGravity(Gravity.BOTTOM, 0, 0);											
      					tostart_3.show();																
 		  		            
 		  		            TimeRight = System.currentTimeMillis();    
		  		            
	                    int j_3 = Time.length;										
	                    for (int i_3=j_3-1;i_3>=0;i_3--){																
	                    	  																
	                    	Time[i_3] = TimeRight = TimeRight - 960000;														
	                    	PressValsHPa[i_3] = 0;										
	                    } 
	 			
	 			TimeRight = Time[92].longValue() + 960000;
	 			}
	            // Four rows per point through the inner loop, so the oldest point lies 368 rows
	            // before the newest.
	            if(cursor.getPosition() >   372)	{																          										
						            for (int i_3=92;i_3>=0;i_3--){																
						              																
						            Time[i_3] = cursor.getLong(cursor.getColumnIndex("time"));                         
						            PressValsHPa[i_3] = cursor.getFloat(cursor.getColumnIndex("press"));								
						            for (int j1_3=0;j1_3<4;j1_3++) {cursor.moveToPrevious();
						            						      }
						          }															
						          
						          TimeRight = Time[92].longValue();	
						          }
			  TimeMU = getResources().getString(R.string.TimeMU_hour);		
			  TimeLeft = TimeRight - 60000*60*24;
    		break;																		
        		// Placeholders when the last position is 744 or lower.
        		case 3: if(cursor.getPosition() <=  744) {																	
  				Toast tostart_4 = Toast.makeText(mContext,																								
      				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                       Toast.LENGTH_SHORT);																				
       					tostart_4.setGravity(Gravity.BOTTOM, 0, 0);											
       					tostart_4.show();																
	   		  		            
	   		  		            TimeRight = System.currentTimeMillis();    
		  		            
                    int j_4 = Time.length;										
                    for (int i_4=j_4-1;i_4>=0;i_4--){																
                    	  																
                    	Time[i_4] = TimeRight = TimeRight - 1920000;														
                    	PressValsHPa[i_4] = 0;								
                    } 
	 				
	 			TimeRight = Time[92].longValue() + 1920000;					
	 			}
	            // Eight rows per point, with the oldest 736 rows before the newest.
	            if(cursor.getPosition() >   744)	{																          										
						            for (int i_4=92;i_4>=0;i_4--){																
						              																
						            Time[i_4] = cursor.getLong(cursor.getColumnIndex("time"));                         
						            PressValsHPa[i_4] = cursor.getFloat(cursor.getColumnIndex("press"));								
						            for (int j1_4=0;j1_4<8;j1_4++) {cursor.moveToPrevious();
						            						      }
						          }															
						          
						          TimeRight = Time[92].longValue();	}
			  TimeMU = getResources().getString(R.string.TimeMU_hour);	
			  TimeLeft = TimeRight - 60000*60*24*2;
        		break;																		
        		// Placeholders when the last position is 1116 or lower.
        		case 4: if(cursor.getPosition() <= 1116) {																	
  				Toast tostart_5 = Toast.makeText(mContext,																								
      				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                      Toast.LENGTH_SHORT);																				
      					tostart_5.setGravity(Gravity.BOTTOM, 0, 0);											
      					tostart_5.show();																
   		  		            																
	   		  		            TimeRight = System.currentTimeMillis();    
		  		            
                    int j_5 = Time.length;										
                    for (int i_5=j_5-1;i_5>=0;i_5--){																
                    	  																
                    	Time[i_5] = TimeRight = TimeRight - 2880000;														
                    	PressValsHPa[i_5] = 0;										
                    } 
	 			
	 			TimeRight = Time[92].longValue() + 2880000;
			}
            // Twelve rows per point, with the oldest 1104 rows before the newest.
            if(cursor.getPosition() > 1116)	{																          										
						            for (int i_5=92;i_5>=0;i_5--){																
						              																
						            Time[i_5] = cursor.getLong(cursor.getColumnIndex("time"));                         
						            PressValsHPa[i_5] = cursor.getFloat(cursor.getColumnIndex("press"));								
						            for (int j1_5=0;j1_5<12;j1_5++) {cursor.moveToPrevious(); 
						            						      }
						          }															
						          
						          TimeRight = Time[92].longValue();	}
			TimeMU = getResources().getString(R.string.TimeMU_hour);	
			TimeLeft = TimeRight - 60000*60*24*3;
        		break;																		
        		// Placeholders when the last position is 1488 or lower.
        		case 5: if(cursor.getPosition() <= 1488) {																	
  				Toast tostart_6 = Toast.makeText(mContext,																								
      				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                     Toast.LENGTH_SHORT);																				
      					tostart_6.setGravity(Gravity.BOTTOM, 0, 0);											
      					tostart_6.show();																
   		  		            
	   		  		            TimeRight = System.currentTimeMillis();     
		  		            
                    int j_6 = Time.length;										
                    for (int i_6=j_6-1;i_6>=0;i_6--){																
                    	  																
                    	Time[i_6] = TimeRight = TimeRight - 3840000;														
                    	PressValsHPa[i_6] = 0;										
                    } 

	 			
 			    TimeRight = Time[92].longValue() + 3840000;					
	 			}
	            // Sixteen rows per point over 4 days, with the oldest 1472 rows before the newest.
	            if(cursor.getPosition() > 1488)	{																          										
						            for (int i_6=92;i_6>=0;i_6--){																
						              																
						            Time[i_6] = cursor.getLong(cursor.getColumnIndex("time"));                         
						            PressValsHPa[i_6] = cursor.getFloat(cursor.getColumnIndex("press"));								
						            for (int j1_6=0;j1_6<16;j1_6++) {cursor.moveToPrevious();
						            						      }
						          }															
						          
						          TimeRight = Time[92].longValue();	
						          }
			TimeMU = getResources().getString(R.string.TimeMU_day);	
			TimeLeft = TimeRight - 60000*60*24*4;
	            break;																		
        		// Placeholders when the last position is 1860 or lower.
        		case 6: if(cursor.getPosition() <= 1860) {																	
  				Toast tostart_7 = Toast.makeText(mContext,																								
      				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                     Toast.LENGTH_SHORT);																				
      					tostart_7.setGravity(Gravity.BOTTOM, 0, 0);											
      					tostart_7.show();																
   		  		            
	   		  		            TimeRight = System.currentTimeMillis();     
		  		            
                    int j_7 = Time.length;										
                    for (int i_7=j_7-1;i_7>=0;i_7--){																
                    	  																
                    	Time[i_7] = TimeRight = TimeRight - 4800000;														
                    	PressValsHPa[i_7] = 0;										
                    } 
	 
	 			
 			    TimeRight = Time[92].longValue() + 4800000;					
	 			}
	            // Twenty rows per point over 5 days, with the oldest 1840 rows before the newest.
	            if(cursor.getPosition() > 1860)	{																          										
						            for (int i_7=92;i_7>=0;i_7--){																
						              																
						            Time[i_7] = cursor.getLong(cursor.getColumnIndex("time"));                         
						            PressValsHPa[i_7] = cursor.getFloat(cursor.getColumnIndex("press"));								
						            for (int j1_7=0;j1_7<20;j1_7++) {cursor.moveToPrevious();
						            						      }
						          }															
						          
						          TimeRight = Time[92].longValue();	
						          }
			    TimeMU = getResources().getString(R.string.TimeMU_day);	
			    TimeLeft = TimeRight - 60000*60*24*5;
	            break;																		
        		// Placeholders when the last position is 2232 or lower.
        		case 7: if(cursor.getPosition() <= 2232) {																	
  				Toast tostart_8 = Toast.makeText(mContext,																								
      				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                     Toast.LENGTH_SHORT);																				
      					tostart_8.setGravity(Gravity.BOTTOM, 0, 0);											
      					tostart_8.show();																
   		  		            
	   		  		            TimeRight = System.currentTimeMillis();     
		  		            
                    int j_8 = Time.length;										
                    for (int i_8=j_8-1;i_8>=0;i_8--){																
                    	  																
                    	Time[i_8] = TimeRight = TimeRight - 5760000;														
                    	PressValsHPa[i_8] = 0;										
                    } 
	  
	 			
 			    TimeRight = Time[92].longValue() + 5760000;					
	 			}
	            // Twenty-four rows per point over 6 days, with the oldest 2208 rows before the
	            // newest.
	            if(cursor.getPosition() > 2232)	{																          										
						            for (int i_8=92;i_8>=0;i_8--){																
						              																
						            Time[i_8] = cursor.getLong(cursor.getColumnIndex("time"));                         
						            PressValsHPa[i_8] = cursor.getFloat(cursor.getColumnIndex("press"));								
						            for (int j1_8=0;j1_8<24;j1_8++) {cursor.moveToPrevious();
						            						      }
						          }															
						          
						          TimeRight = Time[92].longValue();	
						          }
					TimeMU = getResources().getString(R.string.TimeMU_day);	
					TimeLeft = TimeRight - 60000*60*24*6;
	            break;																		
        		// Placeholders when the last position is 2604 or lower.
        		case 8: if(cursor.getPosition() <= 2604) {																	
  				Toast tostart_9 = Toast.makeText(mContext,																								
      				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                     Toast.LENGTH_SHORT);																				
      					tostart_9.setGravity(Gravity.BOTTOM, 0, 0);											
      					tostart_9.show();																
   		  		            
	   		  		            TimeRight = System.currentTimeMillis();     
		  		            
                    int j_9 = Time.length;										
                    for (int i_9=j_9-1;i_9>=0;i_9--){																
                    	  																
                    	Time[i_9] = TimeRight = TimeRight - 6720000;														
                    	PressValsHPa[i_9] = 0;										
                    } 
	 
	 			
 			    TimeRight = Time[92].longValue() + 6720000;					
	 			}
	            // Twenty-eight rows per point over 7 days, with the oldest 2576 rows before the
	            // newest.
	            if(cursor.getPosition() > 2604)	{																          										
						            for (int i_9=92;i_9>=0;i_9--){																
						              																
						            Time[i_9] = cursor.getLong(cursor.getColumnIndex("time"));                         
						            PressValsHPa[i_9] = cursor.getFloat(cursor.getColumnIndex("press"));								
						            for (int j1_9=0;j1_9<28;j1_9++) {cursor.moveToPrevious(); 
						            						      }
						          }															
						          
						          TimeRight = Time[92].longValue();	
						          }
					    TimeMU = getResources().getString(R.string.TimeMU_day);	
					    TimeLeft = TimeRight - 60000*60*24*7;
	            break;																		
        		// Placeholders when the last position is 5208 or lower.
        		case 9: if(cursor.getPosition() <= 5208) {																	
  				Toast tostart_10 = Toast.makeText(mContext,																								
      				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                     Toast.LENGTH_SHORT);																				
      					tostart_10.setGravity(Gravity.BOTTOM, 0, 0);											
      					tostart_10.show();																
   		  		            
	   		  		            TimeRight = System.currentTimeMillis();      
		  		            
                    int j_10 = Time.length;										
                    for (int i_10=j_10-1;i_10>=0;i_10--){																
                    	  																
                    	Time[i_10] = TimeRight = TimeRight - 13440000;														
                    	PressValsHPa[i_10] = 0;										
                    } 
	 			
 			    TimeRight = Time[92].longValue() + 13440000;					
	 			}
	            // Fifty-six rows per point over 14 days, with the oldest 5152 rows before the
	            // newest.
	            if(cursor.getPosition() > 5208)	{																          										
						            for (int i_10=92;i_10>=0;i_10--){																
						              																
						            Time[i_10] = cursor.getLong(cursor.getColumnIndex("time"));                         
						            PressValsHPa[i_10] = cursor.getFloat(cursor.getColumnIndex("press"));								
						            for (int j1_10=0;j1_10<56;j1_10++) {cursor.moveToPrevious(); 
						            						      }
						          }															
						          
						          TimeRight = Time[92].longValue();	
						          }
					    TimeMU = getResources().getString(R.string.TimeMU_day);	
					    TimeLeft = TimeRight - 60000*60*24*14;
	            break;																		
        		// Placeholders when the last position is 11160 or lower.
        		case 10: if(cursor.getPosition() <= 11160) {																	
  				Toast tostart_11 = Toast.makeText(mContext,																								
      				 getResources().getString(R.string.Toast_DataIsNotCollectYet),																							
                      Toast.LENGTH_SHORT);																				
      					tostart_11.setGravity(Gravity.BOTTOM, 0, 0);											
      					tostart_11.show();																
   		  		            
	   		  		            TimeRight = System.currentTimeMillis();       
		  		            
                    int j_11 = Time.length;										
                    for (int i_11=j_11-1;i_11>=0;i_11--){																
                    	  																
                    	Time[i_11] = TimeRight = TimeRight - 28800000;														
                    	PressValsHPa[i_11] = 0;										
                    } 

	 			 	    TimeRight = Time[92].longValue() + 28800000;					
	 			}
	            // 120 rows per point over 30 days, with the oldest 11040 rows before the newest.
	            if(cursor.getPosition() > 11160)	{																          										
						            for (int i_11=92;i_11>=0;i_11--){																
						              																
						            Time[i_11] = cursor.getLong(cursor.getColumnIndex("time"));                         
						            PressValsHPa[i_11] = cursor.getFloat(cursor.getColumnIndex("press"));								
						            for (int j1_11=0;j1_11<120;j1_11++) {cursor.moveToPrevious(); 
						            						      }
						          }															
						          
						          TimeRight = Time[92].longValue();	
						          }
	  	            	TimeMU = getResources().getString(R.string.TimeMU_day);	
	  	            	TimeLeft = TimeRight - 60000L*60*24*30;
	            break;																		
        		
        	}
        }
        
        // Every point, placeholder zeros included, is converted and gets PressCorrection. With
        // correction 0 the zeros stay 0, below every allowed axis minimum. Each branch also sets
        // the unit caption and the limits for the two range fields.
        switch(PrefMeasureUnit) {
        
            case "0": for (int i=92;i>=0;i--){PressHPa1 = PressValsHPa[i].floatValue();
					  					Press = PressHPa1 * 100 * 0.0075006f; PressVals[i] = Press + PressCorrection;}									
					      PreassMU = getResources().getString(R.string.mmHg);													
					      // From may be 450..850 and To 455..855 mmHg. In every unit the To limits
					      // sit 5 above the From limits (hPa 600..1150 and 605..1155, inHg 15..35
					      // and 20..40).
					      etFromMin = "450";
					      etFromMax = "850";		
					      etToMin = "455";
					      etToMax = "855";
					break;												
        	case "1": for (int i=92;i>=0;i--){PressVals[i] = PressValsHPa[i].floatValue() + PressCorrection;}
					 	   PreassMU = getResources().getString(R.string.hPa);														
					 	   etFromMin = "600";		
						   etFromMax = "1150";									
						   etToMin = "605";		
						   etToMax = "1155";	
					break;												
					case "2": for (int i=92;i>=0;i--){PressHPa1 = PressValsHPa[i].floatValue();
							  						Press = PressHPa1 * 100 * 0.0075006f / 25.4f;
							 	   					PressVals[i] = Press + PressCorrection;}   
					 	   PreassMU = getResources().getString(R.string.inHg);														
						   etFromMin = "15";		
						   etFromMax = "35";									
						   etToMin = "20";
						   etToMax = "40";
					break;	
    	}	
      	
    	// The cursor has been walked and every value copied into the arrays, so the database can
    	// be closed before the plot work.
    	cursor.close();
    	sqldb.close();
        sqldb_h.close();
               
    	// Editing stays off until otEditText turns it back on for a touched field, and clearing
    	// focus drops the keyboard target.
    	etFrom.setFocusableInTouchMode(false);						
        etTo.setFocusableInTouchMode(false);						
        
        etFrom.clearFocus();																
    	etTo.clearFocus();
    	
    	// Writes back etFromValue and etToValue: the saved text on resume, or the text captured by
    	// onSBchangeListener before a replot.
    	etFrom.setText(etFromValue);
    	etTo.setText(etToValue);
    	
    	// These strings were set by the unit switch above, so parsing them here cannot see null
    	// for units "0".."2".
    	etFromMinFloat = Float.parseFloat(etFromMin);
    	etFromMaxFloat = Float.parseFloat(etFromMax);
    	etToMinFloat = Float.parseFloat(etToMin); 
    	etToMaxFloat = Float.parseFloat(etToMax);
        
    	// An empty From field is replaced by its lower limit, for example "450" in mmHg, with a
    	// toast.
    	if (etFrom.getText().length() == 0) {etFrom.setText(String.valueOf((int)etFromMinFloat));									
		     												Toast tofld = Toast.makeText(getActivity().getApplicationContext(), 
		     												getResources().getString(R.string.Toast_FieldCanNotBeEmpty)
					                                     	,                     
                                     						Toast.LENGTH_SHORT);
		     												tofld.setGravity(Gravity.BOTTOM, 0, 0);
		     												tofld.show();}
		     	
		     	
		// An empty To field gets its lower limit and the else branch is skipped. PreassMin and
		// PreassMax then keep their values from the previous call, which are 0 on the very first.
		if (etTo.getText().length() == 0) {etTo.setText(String.valueOf((int)etToMinFloat));
										   	Toast tofld = Toast.makeText(getActivity().getApplicationContext(), 
										   	getResources().getString(R.string.Toast_FieldCanNotBeEmpty)
					                      	,                     
                                  			Toast.LENGTH_SHORT);
										   	tofld.setGravity(Gravity.BOTTOM, 0, 0);
										   	tofld.show();}
		else {
			
			// Text that is not a number, such as a lone ".", counts as 0 and so is out of range.
			PreassMin = parseFloatOrZero(etFrom.getText().toString());
 			PreassMax = parseFloatOrZero(etTo.getText().toString());
		
     		// Clamps to the unit's limits and writes the result back. In mmHg, "300" becomes 450
     		// and the toast names 450 and 850 as the allowed span.
     		if (PreassMin < etFromMinFloat || PreassMin > etFromMaxFloat) {					
     			
     		  			
     			    if (PreassMin < etFromMinFloat) PreassMin = etFromMinFloat;
      			    if (PreassMin > etFromMaxFloat) PreassMin = etFromMaxFloat;
    			    // The (int) cast truncates for display, so a clamped 850.0 shows as "850". A
    			    // fractional entry inside the limits is left as typed.
    			    etFrom.setText(String.valueOf((int)PreassMin));																
    			    Toast to = Toast.makeText(getActivity().getApplicationContext(), 
    			    		               getResources().getString(R.string.Toast_EnterValueFrom)
  	                                       +etFromMin
					          			   +getResources().getString(R.string.Toast_To)
		  	                               +etFromMax
  	                                       ,																 
					                       Toast.LENGTH_SHORT);																		
    			    to.setGravity(Gravity.BOTTOM, 0, 0);																	
         	        to.show();																	
    		  //\\ if (PreassMin < etFromMinFloat || PreassMin > etFromMaxFloat)
     			}  																							
     												
     		// Same clamping for the To field against its own limits, for example 455..855 in mmHg.
     		if (PreassMax < etToMinFloat || PreassMax > etToMaxFloat) {						
                
     			    if (PreassMax < etToMinFloat) PreassMax = etToMinFloat;
      			    if (PreassMax > etToMaxFloat) PreassMax = etToMaxFloat;
    			    etTo.setText(String.valueOf((int)PreassMax));
    			    Toast ttot = Toast.makeText(getActivity().getApplicationContext(), 
    			    		                 getResources().getString(R.string.Toast_EnterValueFrom)
  	                                         +etToMin
					               			 +getResources().getString(R.string.Toast_To)
                                             +etToMax,
					                         Toast.LENGTH_SHORT);
    			    ttot.setGravity(Gravity.BOTTOM, 0, 0);
    			    ttot.show();
    		    //\\ if (PreassMax < etToMinFloat || PreassMax > etToMaxFloat)
     			}  
	     	} //\\ else (etTo.getText().length() != 0)
    		
     		// Removes the series from the previous call before a new one is built from the
     		// refilled arrays.
     		PressurePlot.removeSeries(PressureSeries);																
                           																				
     		// Fixed styling: transparent backgrounds so the theme background shows, a 1 px square
     		// border, 4 px origin lines and 0.4 px grid lines. All lines and labels use
     		// interface_color, with fixed margins and legend sizes.
     		PressurePlot.getBorderPaint().setColor(Color.TRANSPARENT);
            PressurePlot.getGraphWidget().getGridBackgroundPaint().setColor(Color.TRANSPARENT);
            PressurePlot.getGraphWidget().getBackgroundPaint().setColor(Color.TRANSPARENT);
            PressurePlot.getBackgroundPaint().setColor(Color.TRANSPARENT);
            
            PressurePlot.setBorderStyle(Plot.BorderStyle.SQUARE, null, null);
             
            PressurePlot.getBorderPaint().setStrokeWidth(1);
            PressurePlot.getBorderPaint().setAntiAlias(false);
            
            PressurePlot.getGraphWidget().setDomainLabelVerticalOffset(4f);
           
            PressurePlot.getGraphWidget().getDomainOriginLinePaint().setStrokeWidth(4f);  
            PressurePlot.getGraphWidget().getRangeOriginLinePaint().setStrokeWidth(4f);	    															
            PressurePlot.getGraphWidget().getDomainGridLinePaint().setStrokeWidth(0.4f);
            PressurePlot.getGraphWidget().getRangeGridLinePaint().setStrokeWidth(0.4f);	    															
			
			PressurePlot.getGraphWidget().getDomainOriginLinePaint().setColor(interface_color);
            PressurePlot.getGraphWidget().getRangeOriginLinePaint().setColor(interface_color);
            PressurePlot.getGraphWidget().getDomainOriginLabelPaint().setColor(interface_color);
            PressurePlot.getGraphWidget().getRangeOriginLabelPaint().setColor(interface_color);
            PressurePlot.getGraphWidget().getDomainLabelPaint().setColor(interface_color);
            PressurePlot.getGraphWidget().getRangeLabelPaint().setColor(interface_color);
            PressurePlot.getGraphWidget().getDomainGridLinePaint().setColor(interface_color);
            PressurePlot.getGraphWidget().getRangeGridLinePaint().setColor(interface_color);
            PressurePlot.getDomainLabelWidget().getLabelPaint().setColor(interface_color);
            PressurePlot.getRangeLabelWidget().getLabelPaint().setColor(interface_color);
            PressurePlot.getLegendWidget().getTextPaint().setColor(interface_color);
            
            PressurePlot.getGraphWidget().setMarginLeft(20f);
            PressurePlot.getGraphWidget().setMarginRight(30f);
            PressurePlot.getGraphWidget().setMarginTop(20f);
            PressurePlot.getGraphWidget().setMarginBottom(50f);
            
            PressurePlot.getLegendWidget().setMarginTop(10f);
            PressurePlot.getLegendWidget().setMarginBottom(20f);
            PressurePlot.getLegendWidget().getHeightMetric().setValue(40f);
            
            PressurePlot.getLegendWidget().getIconSizeMetrics().getHeightMetric().setValue(20f);
            PressurePlot.getLegendWidget().getIconSizeMetrics().getWidthMetric().setValue(20f);
            
            // Step bands: up to 1 → span×10+1 (0.5 → 6), up to 3 → span×5+1 (2 → 11), up to 5 →
            // span×2+1 (4 → 9), each rounded HALF_UP to one decimal with one-decimal labels. Up to
            // 15 → span+1 (10 → 11), up to 75 → span/5+1 (50 → 11), up to 150 → span/10+1 (100 →
            // 11), above → span/50+1 (400 → 9), with whole-number labels.
            DeltaPress = PreassMax - PreassMin;
            
            if (DeltaPress > 0) {
                
                if (DeltaPress <= 1) {
                    Step = new BigDecimal(DeltaPress*10).setScale(1, RoundingMode.HALF_UP).floatValue() + 1;
                    decimalFormat = "0.0";
                }
                
                if (DeltaPress > 1 && DeltaPress <= 3) {
                    Step = new BigDecimal(DeltaPress*5).setScale(1, RoundingMode.HALF_UP).floatValue() + 1;
                    decimalFormat = "0.0";
                }
                
                if (DeltaPress > 3 && DeltaPress <= 5) {
                    Step = new BigDecimal(DeltaPress*2).setScale(1, RoundingMode.HALF_UP).floatValue() + 1;
                    decimalFormat = "0.0";
                }
                
                if (DeltaPress > 5 && DeltaPress <= 15) {
                    Step = DeltaPress + 1;
                    decimalFormat = "0";
                }
                
                if (DeltaPress > 15 && DeltaPress <= 75) {
                    Step = DeltaPress /5 + 1;
                    decimalFormat = "0";
                }
                
                if (DeltaPress > 75 && DeltaPress <= 150) {
                    Step = DeltaPress /10 + 1;
                    decimalFormat = "0";
                }
                
                if (DeltaPress > 150) {
                    Step = DeltaPress /50 + 1;
                    decimalFormat = "0";
                }
                
                // Setting both the min and the max of each boundary to the same value pins the
                // axis to PreassMin..PreassMax, so it does not follow the data.
                PressurePlot.setRangeBottomMin(PreassMin);
                PressurePlot.setRangeBottomMax(PreassMin);
                PressurePlot.setRangeTopMin(PreassMax);
                PressurePlot.setRangeTopMax(PreassMax);
                PressurePlot.setRangeStepValue(Step);
                
            } //\\ if (DeltaPress > 0)

      // An inverted or equal pair uses the absolute span with the same bands and swaps the bounds
      // so the larger value is on top. From 800 and To 760 give span 40, Step 9 and an axis of
      // 760..800, while equal values give span 0 and Step 1.
      if (DeltaPress <=0) { 										
          
          DeltaPress = Math.abs(DeltaPress);
          if (DeltaPress <= 1) {
              Step = new BigDecimal(DeltaPress*10).setScale(1, RoundingMode.HALF_UP).floatValue() + 1;
              decimalFormat = "0.0";
          }
          
          if (DeltaPress > 1 && DeltaPress <= 3) {
              Step = new BigDecimal(DeltaPress*5).setScale(1, RoundingMode.HALF_UP).floatValue() + 1;
              decimalFormat = "0.0";
          }
          
          if (DeltaPress > 3 && DeltaPress <= 5) {
              Step = new BigDecimal(DeltaPress*2).setScale(1, RoundingMode.HALF_UP).floatValue() + 1;
              decimalFormat = "0.0";
          }
          
          if (DeltaPress > 5 && DeltaPress <= 15) {
              Step = DeltaPress + 1;
              decimalFormat = "0";
          }
          
          if (DeltaPress > 15 && DeltaPress <= 75) {
              Step = DeltaPress /5 + 1;
              decimalFormat = "0";
          }
          
          if (DeltaPress > 75 && DeltaPress <= 150) {
              Step = DeltaPress /10 + 1;
              decimalFormat = "0";
          }
          
          if (DeltaPress > 150) {
              Step = DeltaPress /50 + 1;
              decimalFormat = "0";
          }
    	  
    	  PressurePlot.setRangeBottomMin(PreassMax);
          PressurePlot.setRangeBottomMax(PreassMax);
          PressurePlot.setRangeTopMin(PreassMin);
          PressurePlot.setRangeTopMax(PreassMin);
          PressurePlot.setRangeStepValue(Step);
          
          
          
    	  Toast tsm = Toast.makeText(getActivity().getApplicationContext(), 
                                     getResources().getString(R.string.Toast_ValueMustBeLessOther), 
                                     Toast.LENGTH_SHORT);
    	  tsm.setGravity(Gravity.BOTTOM, 0, 0);
    	  tsm.show();
    	  
      		} //\\ if (DeltaPress <=0)
      
      // The time axis is pinned the same way, to TimeLeft..TimeRight as set for the chosen span.
      PressurePlot.setDomainLeftMin(TimeLeft);  
	  PressurePlot.setDomainLeftMax(TimeLeft);		
	  PressurePlot.setDomainRightMin(TimeRight);  
	  PressurePlot.setDomainRightMax(TimeRight); 
	   
	  // Applies the label pattern chosen together with Step.
	  PressurePlot.setRangeValueFormat(new DecimalFormat(decimalFormat)); 
	  
	  PressurePlot.getGraphWidget().setDomainLabelOrientation(0);
	  
	  // Axis captions are built from a resource text plus the time unit or the pressure unit.
	  PressurePlot.setDomainLabel(getResources().getString(R.string.PlotDomainLabel)
			                      +TimeMU); 	
	  PressurePlot.setRangeLabel(getResources().getString(R.string.PlotRangeLabelPress)
			                     +PreassMU);
	  
	  // Caption and name sizes are doubled from the clamped 5..25 settings, giving paint sizes of
	  // 10..50.
	  PressurePlot.getGraphWidget().getDomainLabelPaint().setTextSize(AxesCaptionsSizeF*2);
      PressurePlot.getGraphWidget().getDomainOriginLabelPaint().setTextSize(AxesCaptionsSizeF*2);
      PressurePlot.getGraphWidget().getRangeLabelPaint().setTextSize(AxesCaptionsSizeF*2);
      PressurePlot.getGraphWidget().getRangeOriginLabelPaint().setTextSize(AxesCaptionsSizeF*2);
      PressurePlot.getDomainLabelWidget().getLabelPaint().setTextSize(AxesNamesSizeF*2);
      PressurePlot.getRangeLabelWidget().getLabelPaint().setTextSize(AxesNamesSizeF*2);
      PressurePlot.getLegendWidget().getTextPaint().setTextSize(AxesCaptionsSizeF*2);
      
      // LayoutParams heights are in pixels, so the clamped height setting of 100..300 gives a plot
      // of 300..900 px.
      par= new LinearLayout.LayoutParams(	
        	  LinearLayout.LayoutParams.MATCH_PARENT,		// width																
		      (int) (HeightOfAreaF*3));		// height												
	    
      PressurePlot.setLayoutParams(par);
     
      
      
      
      // Positions 0..4 label the time axis as HH:mm and 5..10 as dd.MM, and the domain step
      // differs per span. SimpleDateFormat uses the device's default time zone, and Locale.US only
      // fixes the digit symbols.
      switch (sbTimeRangeProgress) {																				
  		
  		case 0: PressurePlot.setDomainValueFormat(new Format() {
			                                       private static final long serialVersionUID = 1L;
			                                      
			                                       private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
			                                      
			                                       @Override
			                                       public StringBuffer format(Object obj, StringBuffer toAppendTo,
			                                       FieldPosition pos) {
			                                    	   // Domain values are the epoch milliseconds stored in
			                                    	   // Time, so each one turns directly into a Date.
			                                    	   long timestamp = ((Number) obj).longValue();
			                                           Date date = new Date(timestamp);
			                                           return dateFormat.format(date, toAppendTo, pos);
			                                       }
			                                      
			                                       @Override
			                                       public Object parseObject(String source, ParsePosition pos) {
			                                           return null;
			                                       }
			                                   });
                PressurePlot.setDomainStepValue(13);
  		break;																		
  		case 1: PressurePlot.setDomainValueFormat(new Format() {
			  								       private static final long serialVersionUID = 1L;
			  								      
			  								       private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
			  								      
			  								       @Override
			  								       public StringBuffer format(Object obj, StringBuffer toAppendTo,
			  								       FieldPosition pos) {
			  								    	   long timestamp = ((Number) obj).longValue();
			  								           Date date = new Date(timestamp);
			  								           return dateFormat.format(date, toAppendTo, pos);
					      }
			  								      
			  								       @Override
			  								       public Object parseObject(String source, ParsePosition pos) {
			  								           return null;
			  								       }
					  								       });
  			PressurePlot.setDomainStepValue(13);														
  		break;																		
  		case 2: PressurePlot.setDomainValueFormat(new Format() {
			  								       private static final long serialVersionUID = 1L;
			  								      
			  								       private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
			  								      
			  								       @Override
			  								       public StringBuffer format(Object obj, StringBuffer toAppendTo,
			  								       FieldPosition pos) {
			  								    	   long timestamp = ((Number) obj).longValue();
			  								           Date date = new Date(timestamp);
			  								           return dateFormat.format(date, toAppendTo, pos);
		      }
			  								      
			  								       @Override
			  								       public Object parseObject(String source, ParsePosition pos) {
			  								           return null;
			  								       }
					  								       });
  			PressurePlot.setDomainStepValue(13);		
             															
  		break;																		
  		case 3: PressurePlot.setDomainValueFormat(new Format() {
			  								       private static final long serialVersionUID = 1L;
			  								      
			  								       private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
			  								      
			  								       @Override
			  								       public StringBuffer format(Object obj, StringBuffer toAppendTo,
			  								       FieldPosition pos) {
			  								    	   long timestamp = ((Number) obj).longValue();
			  								           Date date = new Date(timestamp);
			  								           return dateFormat.format(date, toAppendTo, pos);
		      }
			  								      
			  								       @Override
			  								       public Object parseObject(String source, ParsePosition pos) {
			  								           return null;
			  								       }
					  								       });
  			PressurePlot.setDomainStepValue(13);																		
  		break;																		
  		case 4: PressurePlot.setDomainValueFormat(new Format() {
			  								       private static final long serialVersionUID = 1L;
			  								      
			  								       private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
			  								      
			  								       @Override
			  								       public StringBuffer format(Object obj, StringBuffer toAppendTo,
			  								       FieldPosition pos) {
			  								    	   long timestamp = ((Number) obj).longValue();
			  								           Date date = new Date(timestamp);
			  								           return dateFormat.format(date, toAppendTo, pos);
		      }
			  								      
			  								       @Override
			  								       public Object parseObject(String source, ParsePosition pos) {
			  								           return null;
			  								       }
					  								       });
  			PressurePlot.setDomainStepValue(13);															
			break;																		
  		case 5: PressurePlot.setDomainValueFormat(new Format() {
			  								       private static final long serialVersionUID = 1L;
			  								      
			  								       private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM", Locale.US);
			  								      
			  								       @Override
			  								       public StringBuffer format(Object obj, StringBuffer toAppendTo,
			  								       FieldPosition pos) {
			  								    	   long timestamp = ((Number) obj).longValue();
			  								           Date date = new Date(timestamp);
			  								           return dateFormat.format(date, toAppendTo, pos);
		       }
			  								      
			  								       @Override
			  								       public Object parseObject(String source, ParsePosition pos) {
			  								           return null;
			  								       }
					  								       });
  			PressurePlot.setDomainStepValue(5);														
  		break;																		
  		case 6: PressurePlot.setDomainValueFormat(new Format() {
			  								       private static final long serialVersionUID = 1L;
			  								      
			  								       private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM", Locale.US);
			  								      
			  								       @Override
			  								       public StringBuffer format(Object obj, StringBuffer toAppendTo,
			  								       FieldPosition pos) {
			  								    	   long timestamp = ((Number) obj).longValue();
			  								           Date date = new Date(timestamp);
			  								           return dateFormat.format(date, toAppendTo, pos);
		      }
			  								      
			  								       @Override
			  								       public Object parseObject(String source, ParsePosition pos) {
			  								           return null;
			  								       }
					  								       });
  			PressurePlot.setDomainStepValue(6);														
  		break;																		
  		case 7: PressurePlot.setDomainValueFormat(new Format() {
			  								       private static final long serialVersionUID = 1L;
			  								      
			  								       private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM", Locale.US);
			  								      
			  								       @Override
			  								       public StringBuffer format(Object obj, StringBuffer toAppendTo,
			  								       FieldPosition pos) {
			  								    	   long timestamp = ((Number) obj).longValue();
			  								           Date date = new Date(timestamp);
			  								           return dateFormat.format(date, toAppendTo, pos);
		      }
			  								      
			  								       @Override
			  								       public Object parseObject(String source, ParsePosition pos) {
			  								           return null;
			  								       }
					  								       });
  			PressurePlot.setDomainStepValue(7);													
  		break;																		
  		case 8: PressurePlot.setDomainValueFormat(new Format() {
			  								       private static final long serialVersionUID = 1L;
			  								      
			  								       private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM", Locale.US);
			  								      
			  								       @Override
			  								       public StringBuffer format(Object obj, StringBuffer toAppendTo,
			  								       FieldPosition pos) {
			  								    	   long timestamp = ((Number) obj).longValue();
			  								           Date date = new Date(timestamp);
			  								           return dateFormat.format(date, toAppendTo, pos);
		      }
			  								      
			  								       @Override
			  								       public Object parseObject(String source, ParsePosition pos) {
			  								           return null;
			  								       }
					  								       });
  			PressurePlot.setDomainStepValue(8);																		
  		break;																		
  		case 9: PressurePlot.setDomainValueFormat(new Format() {
			  								       private static final long serialVersionUID = 1L;
			  								      
			  								       private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM", Locale.US);
			  								      
			  								       @Override
			  								       public StringBuffer format(Object obj, StringBuffer toAppendTo,
			  								       FieldPosition pos) {
			  								    	   long timestamp = ((Number) obj).longValue();
			  								           Date date = new Date(timestamp);
			  								           return dateFormat.format(date, toAppendTo, pos);
		       }
			  								      
			  								       @Override
			  								       public Object parseObject(String source, ParsePosition pos) {
			  								           return null;
			  								       }
					  								       });
  			PressurePlot.setDomainStepValue(15);																		
  		break;																		
  		case 10: PressurePlot.setDomainValueFormat(new Format() {
			  								       private static final long serialVersionUID = 1L;
			  								      
			  								       private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM", Locale.US);
			  								      
			  								       @Override
			  								       public StringBuffer format(Object obj, StringBuffer toAppendTo,
			  								       FieldPosition pos) {
			  								    	   long timestamp = ((Number) obj).longValue();
			  								           Date date = new Date(timestamp);
			  								           return dateFormat.format(date, toAppendTo, pos);
		      }
			  								      
			  								       @Override
			  								       public Object parseObject(String source, ParsePosition pos) {
			  								           return null;
			  								       }
					  								       });
  			PressurePlot.setDomainStepValue(11);																		
  		break;																		
		      
  	}
      
        // Line width 5 is fixed here, and the line and fill colors come from the chart color
        // settings.
        series1Format = new LineAndPointFormatter();																		
        series1Format.getLinePaint().setColor(chart_color);
        series1Format.getLinePaint().setStrokeWidth(5);
        series1Format.getFillPaint().setColor(chart_fill_color);
        series1Format.getVertexPaint().setStrokeWidth(0);
        series1Format.getVertexPaint().setColor(chart_color);														
    
        // Arrays.asList wraps the two 93-element arrays as fixed-size lists without copying them,
        // so the series gets the values just filled.
        PressureSeries = new SimpleXYSeries(Arrays.asList(Time), Arrays.asList(PressVals),				
        			       getResources().getString(R.string.plot_legend_label_press));							
        PressurePlot.addSeries(PressureSeries, series1Format);															
        PressurePlot.redraw();
        
    }
    
    /**
     * Builds drawn shapes for the zoom buttons and for the thumb and track of both seek bars, all
     * in interface_color. It must run after the theme is read, and each seek bar gets its own
     * thumb and progress shapes.
     */
    private void setPrimitivesToViews() {
    	
      	DrawGraphicalPrimitives gp = new DrawGraphicalPrimitives();
    	
      	ShapeDrawable sd_ZoomIn = gp.ZoomInDrawable();
   	  	ShapeDrawable sd_ZoomOut = gp.ZoomOutDrawable();
   	  	ShapeDrawable sd_Refresh = gp.RefreshDrawable();
        ShapeDrawable sd_thumb = gp.ThumbDrawable();
        ShapeDrawable sd_progress = gp.ProgressDrawable();
        ShapeDrawable sd_thumb1 = gp.ThumbDrawable();	
        ShapeDrawable sd_progress1 = gp.ProgressDrawable();
      
        sd_ZoomIn.getPaint().setColor(interface_color); 
      	sd_ZoomOut.getPaint().setColor(interface_color); 
      	sd_Refresh.getPaint().setColor(interface_color); 
        sd_thumb.getPaint().setColor(interface_color);
        sd_progress.getPaint().setColor(interface_color);
    	sd_thumb1.getPaint().setColor(interface_color);
        sd_progress1.getPaint().setColor(interface_color);
        
        imvZoomIn.setBackground(sd_ZoomIn);
      	imvZoomOut.setBackground(sd_ZoomOut);
      	sbTimeRange.setThumb(sd_thumb);
        sbTimeRange.setProgressDrawable(sd_progress);
        sbTimeRange1.setThumb(sd_thumb1);
        sbTimeRange1.setProgressDrawable(sd_progress1);
        
      }
      
  	/**
  	 * Makes a new down arrow in indicator_color on every call. That happens on each timer tick
  	 * with a falling trend.
  	 */
  	private void DrawArrowDown() {
  		
  		DrawGraphicalPrimitives gp = new DrawGraphicalPrimitives();
    	
        ShapeDrawable sd_arrow = gp.ArrowDownDrawable();	
      
        sd_arrow.getPaint().setColor(indicator_color);
        imvUpDown.setBackground(sd_arrow);
      }
      
  	/**
  	 * Makes a new up arrow in indicator_color on every tick with a rising trend.
  	 */
  	private void DrawArrowUp() {
      	
      	DrawGraphicalPrimitives gp = new DrawGraphicalPrimitives();
    	
        ShapeDrawable sd_arrow = gp.ArrowUpDrawable();			
      
        sd_arrow.getPaint().setColor(indicator_color);
        imvUpDown.setBackground(sd_arrow);
      }
    
    /**
     * Maps sbTimeRange positions 0..10 to 6 h, 12 h, 1 to 6 days, a week, 2 weeks and a month, the
     * same spans ReadFromDataBaseAndPlotChart uses for TimeLeft. A position outside 0..10 keeps
     * the previous caption.
     */
    private void SetTvShowChart() {
    	
    	switch (sbTimeRange.getProgress()) {
    	
  	      case 0: LastTimeRange = getResources().getString(R.string.change_for_last_six_hours);					 	    
  	      break;													
  	      case 1: LastTimeRange = getResources().getString(R.string.change_for_last_twelve_hours);					 	    
  	      break;													
  	      case 2: LastTimeRange = getResources().getString(R.string.change_for_last_day);					 	    
  	      break;													
  	      case 3: LastTimeRange = getResources().getString(R.string.change_for_last_2_days);					 	    
  	      break;													
  	      case 4: LastTimeRange = getResources().getString(R.string.change_for_last_3_days);					 	    
  	      break;													
  	      case 5: LastTimeRange = getResources().getString(R.string.change_for_last_4_days);					 	    
  	      break;													
  	      case 6: LastTimeRange = getResources().getString(R.string.change_for_last_5_days);					 	    
  	      break;													
  	      case 7: LastTimeRange = getResources().getString(R.string.change_for_last_6_days);					 	    
  	      break;													
  	      case 8: LastTimeRange = getResources().getString(R.string.change_for_last_week);					 	    
  	      break;													
  	      case 9: LastTimeRange = getResources().getString(R.string.change_for_last_2_weeks);					 	    
  	      break;													
  	      case 10: LastTimeRange = getResources().getString(R.string.change_for_last_month);					 	    
  	      break;													
  	       
      }
    	
        tvShowChart.setText(getResources().getString(R.string.tvShowChart_text)+" "+LastTimeRange);
    }
    
    /**
     * Maps sbTimeRange1 positions 0..5 to 1, 3, 6, 12, 24 and 48 hours, matching the row counts
     * used by CalculateAndShowPressureTrend. Other positions keep the previous caption.
     */
    private void SetTvChange() {
    	
    	switch (sbTimeRange1.getProgress()) {														
	  	      case 0: ChangeTimeRange = getResources().getString(R.string.change_for_one_hour);
	  	      break;																				
	  	      case 1: ChangeTimeRange = getResources().getString(R.string.change_for_three_hour);
	  	      break;																				
	  	      case 2: ChangeTimeRange = getResources().getString(R.string.change_for_six_hour);
	  	      break;																				
	  	      case 3: ChangeTimeRange = getResources().getString(R.string.change_for_twelve_hour);
	  	      break;																				
	  	      case 4: ChangeTimeRange = getResources().getString(R.string.change_for_twenty_four_hour);
	  	      break;																				
	  	      case 5: ChangeTimeRange = getResources().getString(R.string.change_for_fourty_eight_hour);
	  	      break;	
	  	      																		
	  	}	
    	
    	tvChange.setText(getResources().getString(R.string.tvChangeP_text)+" "+ChangeTimeRange);
    }
    
    /**
     * Fires on every progress change, including each step of a drag, so dragging across several
     * chart positions rebuilds the chart once per step.
     */
    SeekBar.OnSeekBarChangeListener onSBchangeListener = new SeekBar.OnSeekBarChangeListener() {

        public void onStartTrackingTouch (SeekBar seekBar) {}

        public void onProgressChanged (SeekBar seekBar, int progress,
                boolean fromUser) {

        	if (seekBar.equals(sbTimeRange)) {
        		
            	SetTvShowChart();
            	// Captures the typed range text first, because ReadFromDataBaseAndPlotChart writes
            	// etFromValue and etToValue back into the fields.
            	etFromValue = etFrom.getText().toString();
		    	etToValue = etTo.getText().toString();
            	ReadFromDataBaseAndPlotChart();
			    
			}  //\\ if (seekBar.equals(sbTimeRange))
        	
        	// Only the caption changes here. The trend method reads the new position on the next
        	// tick.
        	if (seekBar.equals(sbTimeRange1)) {
        		
            	SetTvChange();
			    
			} //\\ if (seekBar.equals(sbTimeRange1))

        }

        // Vibrates once when a drag on either bar ends, if vibration is enabled.
        public void onStopTrackingTouch (SeekBar seekBar) {
        	
        	if (seekBar.equals(sbTimeRange)) {
        		
        		if (chbEnableVibration) vibrator.vibrate(50);
        	}
        	
        	if (seekBar.equals(sbTimeRange1)) {
        		
        		if (chbEnableVibration) vibrator.vibrate(50);
        	}
        	
        }

	};//\\onSBchangeListener
	
	/**
	 * Steps both text sizes together and stores them at once, so the next loadParameters restores
	 * them.
	 */
	OnClickListener ocImageViews = new OnClickListener() {

		@Override
		public void onClick (View v) {
			
			switch (v.getId()) {
		        
				case (R.id.imvZoomIn):

			          // Steps of 15 from the default 65 give 80, 95, …, 155, where the size stops.
			          TextSize = TextSize + 15;
			    	  if (TextSize > 155) TextSize = 155;
			    	  
					  tvPressure.setTextSize(TextSize);
					  
					  // Steps of 3 from the default 20 give 23, …, 38, and the next step is capped
					  // at 39.
					  TextSize1 = TextSize1 + 3;
			    	  if (TextSize1 > 39) TextSize1 = 39;
					  
					  tvStatus.setTextSize(TextSize1);
					  
					  if (chbEnableVibration) vibrator.vibrate(50);
				
				break;
				
				case (R.id.imvZoomOut):

					// Zooming out from 65 reaches the floor of 50 after one step, and the status
					// size stops at 18.
					TextSize = TextSize - 15;
			    	if (TextSize < 50) TextSize = 50;
			    	
					tvPressure.setTextSize(TextSize);
					
					TextSize1 = TextSize1 - 3;
			    	if (TextSize1 < 18) TextSize1 = 18;
					
					tvStatus.setTextSize(TextSize1);
					
					if (chbEnableVibration) vibrator.vibrate(50);
				
				break;
				
		  }
		  
		  // The sizes are saved on every tap, including a view whose id matches neither case.
		  sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
	      SharedPreferences.Editor editor = sharedPref.edit();
	      
	      editor.putFloat(SAVED_TEXT_SIZE, TextSize);
	      editor.putFloat(SAVED_TEXT_SIZE_1, TextSize1);
	      
	      editor.commit();
			
		}//\\onClick
		
	};//\\ocImageViews
	
	/**
	 * Re-checks the range fields and re-applies only the vertical axis, without reading the
	 * database or changing the time axis. It needs etFromMin..etToMax, which
	 * ReadFromDataBaseAndPlotChart sets during onResume.
	 */
	OnClickListener ocImageViewRefresh = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			android.content.Context mContextR = getActivity().getApplicationContext();
			
			switch (v.getId()) {
		        
				case (R.id.imvRefresh):
		
					// Parsed again on each tap, since the limits change when a resume follows a
					// unit change.
					etFromMinFloat = Float.parseFloat(etFromMin);
					etFromMaxFloat = Float.parseFloat(etFromMax);
					etToMinFloat = Float.parseFloat(etToMin); 
					etToMaxFloat = Float.parseFloat(etToMax);
					
					// Same empty-field handling as in the chart method: an empty field gets its
					// lower limit and a toast.
					if (etFrom.getText().length() == 0) {etFrom.setText(String.valueOf((int)etFromMinFloat)); 
					     												Toast tofld = Toast.makeText(mContextR, 
					     												getResources().getString(R.string.Toast_FieldCanNotBeEmpty)
	        			                                                      ,                         
	                                                      				Toast.LENGTH_SHORT);
					     												tofld.setGravity(Gravity.BOTTOM, 0, 0);
					     												tofld.show();}
					     												
					if (etTo.getText().length() == 0) {etTo.setText(String.valueOf((int)etToMinFloat));
					    										Toast tofld = Toast.makeText(mContextR, 
					    										getResources().getString(R.string.Toast_FieldCanNotBeEmpty)
	        			                                          	,                         
	                                          					Toast.LENGTH_SHORT);
					    										tofld.setGravity(Gravity.BOTTOM, 0, 0);
					    										tofld.show();}
					else {
						
						    // Parsed from the current field text, so this tap uses what the user
						    // just typed.
						    PreassMin = parseFloatOrZero(etFrom.getText().toString());	 
					    	PreassMax = parseFloatOrZero(etTo.getText().toString());
					        
					    	// Same clamping as in the chart method. In hPa, "1200" in From becomes
					    	// 1150.
					    	if (PreassMin < etFromMinFloat || PreassMin > etFromMaxFloat) {					
					     			if (PreassMin < etFromMinFloat) PreassMin = etFromMinFloat;
						  			if (PreassMin > etFromMaxFloat) PreassMin = etFromMaxFloat;
					    			etFrom.setText(String.valueOf((int)PreassMin));
					    			Toast to = Toast.makeText(mContextR, 
					    			 		               getResources().getString(R.string.Toast_EnterValueFrom)
		  	                                               +etFromMin
										          		   +getResources().getString(R.string.Toast_To)
										                   +etFromMax,
								                           Toast.LENGTH_SHORT);
					    			to.setGravity(Gravity.BOTTOM, 0, 0);
			                        to.show();
					    	}
					     												
					     	if (PreassMax < etToMinFloat || PreassMax > etToMaxFloat) {						
					     		if (PreassMax < etToMinFloat) PreassMax = etToMinFloat;
						  		if (PreassMax > etToMaxFloat) PreassMax = etToMaxFloat;
					    		etTo.setText(String.valueOf((int)PreassMax));
					    		Toast ttot = Toast.makeText(mContextR, 
					    				                 getResources().getString(R.string.Toast_EnterValueFrom)
		  	                                              +etToMin
							          					  +getResources().getString(R.string.Toast_To)
		  	                                              +etToMax,
							                              Toast.LENGTH_SHORT);
					    	    ttot.setGravity(Gravity.BOTTOM, 0, 0);
					    		ttot.show();
					     	}
			     	} //\\ else (etTo.getText().length() != 0)
					
					// Same step bands as in the chart method. For example, 740..780 mmHg gives
					// span 40, so Step is 9 with whole-number labels.
					DeltaPress = PreassMax - PreassMin;
			        
			        if (DeltaPress > 0) {
			            
			            if (DeltaPress <= 1) {
			                Step = new BigDecimal(DeltaPress*10).setScale(1, RoundingMode.HALF_UP).floatValue() + 1;
			                decimalFormat = "0.0";
			            }
			            
			            if (DeltaPress > 1 && DeltaPress <= 3) {
			                Step = new BigDecimal(DeltaPress*5).setScale(1, RoundingMode.HALF_UP).floatValue() + 1;
			                decimalFormat = "0.0";
			            }
			            
			            if (DeltaPress > 3 && DeltaPress <= 5) {
			                Step = new BigDecimal(DeltaPress*2).setScale(1, RoundingMode.HALF_UP).floatValue() + 1;
			                decimalFormat = "0.0";
			            }
			            
			            if (DeltaPress > 5 && DeltaPress <= 15) {
			                Step = DeltaPress + 1;
			                decimalFormat = "0";
			            }
			            
			            if (DeltaPress > 15 && DeltaPress <= 75) {
			                Step = DeltaPress /5 + 1;
			                decimalFormat = "0";
			            }
			            
			            if (DeltaPress > 75 && DeltaPress <= 150) {
			                Step = DeltaPress /10 + 1;
			                decimalFormat = "0";
			            }
			            
			            if (DeltaPress > 150) {
			                Step = DeltaPress /50 + 1;
			                decimalFormat = "0";
			            }
			            
			            PressurePlot.setRangeBottomMin(PreassMin);
			            PressurePlot.setRangeBottomMax(PreassMin);
			            PressurePlot.setRangeTopMin(PreassMax);
			            PressurePlot.setRangeTopMax(PreassMax);
			            PressurePlot.setRangeStepValue(Step);
			            
			        } //\\ if (DeltaPress > 0)

			  // Same swap for an inverted or equal pair as in the chart method, with the same
			  // toast.
			  if (DeltaPress <=0) { 										
			      
			      DeltaPress = Math.abs(DeltaPress);
			      if (DeltaPress <= 1) {
			          Step = new BigDecimal(DeltaPress*10).setScale(1, RoundingMode.HALF_UP).floatValue() + 1;
			          decimalFormat = "0.0";
			      }
			      
			      if (DeltaPress > 1 && DeltaPress <= 3) {
			          Step = new BigDecimal(DeltaPress*5).setScale(1, RoundingMode.HALF_UP).floatValue() + 1;
			          decimalFormat = "0.0";
			      }
			      
			      if (DeltaPress > 3 && DeltaPress <= 5) {
			          Step = new BigDecimal(DeltaPress*2).setScale(1, RoundingMode.HALF_UP).floatValue() + 1;
			          decimalFormat = "0.0";
			      }
			      
			      if (DeltaPress > 5 && DeltaPress <= 15) {
			          Step = DeltaPress + 1;
			          decimalFormat = "0";
			      }
			      
			      if (DeltaPress > 15 && DeltaPress <= 75) {
			          Step = DeltaPress /5 + 1;
			          decimalFormat = "0";
			      }
			      
			      if (DeltaPress > 75 && DeltaPress <= 150) {
			          Step = DeltaPress /10 + 1;
			          decimalFormat = "0";
			      }
			      
			      if (DeltaPress > 150) {
			          Step = DeltaPress /50 + 1;
			          decimalFormat = "0";
			      }
			      
				  PressurePlot.setRangeBottomMin(PreassMax);
			      PressurePlot.setRangeBottomMax(PreassMax);
			      PressurePlot.setRangeTopMin(PreassMin);
			      PressurePlot.setRangeTopMax(PreassMin);
			      PressurePlot.setRangeStepValue(Step);
			      

			      Toast tsm = Toast.makeText(mContextR,
				     		                 getResources().getString(R.string.Toast_ValueMustBeLessOther),      
				     		                 Toast.LENGTH_SHORT);
				     		tsm.setGravity(Gravity.BOTTOM, 0, 0);
				     		tsm.show();
			  		} //\\ if (DeltaPress <=0)
			  
				  // The label pattern must be reapplied, because the band just chosen may switch
				  // between "0" and "0.0".
				  PressurePlot.setRangeValueFormat(new DecimalFormat(decimalFormat)); 
				  
				  PressurePlot.redraw();
			      
				  // Turns editing off again until the next touch and drops focus, as after a chart
				  // rebuild.
				  etFrom.setFocusableInTouchMode(false);						
			      etTo.setFocusableInTouchMode(false);						
			      
			      etFrom.clearFocus();																
			  	  etTo.clearFocus();
			  	  
			  	  // Hides the soft keyboard for both fields. HIDE_NOT_ALWAYS leaves it open if the
			  	  // user opened it explicitly.
			  	  InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			      imm.hideSoftInputFromWindow(etFrom.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			      imm.hideSoftInputFromWindow(etTo.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			   
			  	  // Stores the checked field text where loadParameters reads it.
			  	  SharedPreferences.Editor editor = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
			  	  
			  	  editor.putString(SAVED_EDITTEXT_FROM, etFrom.getText().toString());
				  editor.putString(SAVED_EDITTEXT_TO, etTo.getText().toString());
			  	  editor.commit();
			  	  
			  	  // Vibrates after a refresh, if vibration is enabled.
			  	  if (chbEnableVibration) vibrator.vibrate(50);
			  	  
			} //\\ switch (v.getId())
			
		}//\\ onClick
		
	};//\\ocImageViewRefresh
	
    /**
     * Makes a range field editable only once it is touched, undoing setFocusableInTouchMode(false)
     * from the chart and refresh code. performClick returns true only if an OnClickListener ran,
     * and none is set on these fields here, so the branch runs on each touch event.
     */
    OnTouchListener otEditText = new OnTouchListener() {
		  
		  @Override
		  public boolean onTouch (View v, MotionEvent event) {
			  
			  if (!v.performClick()) {
				  
				  switch (v.getId()) {
			        
	                   case (R.id.etFrom):
			        
					   etFrom.setFocusable(true);																
					   etFrom.setFocusableInTouchMode(true);
	        				
					   break;
	                   
					   case (R.id.etTo):
			
					   etTo.setFocusable(true);																
					   etTo.setFocusableInTouchMode(true);
						
					   break;
					   
			      }
			  } //\\ if (!v.performClick())
			
			// Returning false lets the EditText handle the touch itself, so the cursor and
			// keyboard appear as usual.
			return false;
		  }
		  
	};
	
	/**
	 * Shows a long toast with a forecast picked by the same thresholds as the status line, using
	 * the values updateGUI set on its last tick.
	 */
	OnClickListener ocImageViewWeatherIcon = new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				switch (v.getId()) {
			        
					case (R.id.imvWeatherIcon): if (chbEnableVibration) vibrator.vibrate(50);
					
					android.content.Context mContextI = getActivity().getApplicationContext();
					
					String weather_forecast = getResources().getString(R.string.weather_forecast);
					                    
					switch (PrefMeasureUnit) {
					
					// Uses the same split as the status line: with 755..765, a reading of 754.9
					// gives the precipitation text, 760 the cloudy text and 765.1 the clear text.
					case "0": if (PressMmHg < LowValue) { 	
						  		
						  			Toast tofi_1 = Toast.makeText(mContextI, 
					                                         weather_forecast + " " + getResources().getString(R.string.content_text_precipitation),              
					                                         Toast.LENGTH_LONG);
						  			tofi_1.setGravity(Gravity.BOTTOM, 0, 0);
						  			tofi_1.show();
						  		
					  		  } //\\ if (PressMmHg < LowValue)
						  
					          if (PressMmHg >= LowValue && PressMmHg <= HighValue) {	
					  		  
					        	    Toast tofi_2 = Toast.makeText(mContextI, 
	                                                         weather_forecast + " " + getResources().getString(R.string.content_text_cloudy),            
	                                                         Toast.LENGTH_LONG);
					        	    tofi_2.setGravity(Gravity.BOTTOM, 0, 0);
					        	    tofi_2.show();
					  		  
					  		  } //\\ if (PressMmHg >= LowValue && PressMmHg <= HighValue)
					  		  
					  		  if (PressMmHg > HighValue) {															
							    	
								    Toast tofi_3 = Toast.makeText(mContextI, 
		                                                         weather_forecast + " " + getResources().getString(R.string.content_text_cleary),                
		                                                         Toast.LENGTH_LONG);
								    tofi_3.setGravity(Gravity.BOTTOM, 0, 0);
								    tofi_3.show();
							    	
						  	  } //\\ if (PressMmHg > HighValue)
					  		  break;
					  		  
					// In hPa mode PressHPa already carries PressCorrection from the last tick, so
					// the toast matches the shown number.
					case "1": if (PressHPa < LowValue) {
					  			  
					  			Toast tofi_4 = Toast.makeText(mContextI, 
	                                                         weather_forecast + " " + getResources().getString(R.string.content_text_precipitation),                
	                                                         Toast.LENGTH_LONG);
					  			tofi_4.setGravity(Gravity.BOTTOM, 0, 0);
					  			tofi_4.show();
					  			
					  		  }	 //\\ if (PressHPa < LowValue)
					  		  if (PressHPa >= LowValue && PressHPa <= HighValue) {
						  		  
					  			Toast tofi_5 = Toast.makeText(mContextI, 
					  					                 weather_forecast + " " + getResources().getString(R.string.content_text_cloudy),        
					  					                 Toast.LENGTH_LONG);
					  			tofi_5.setGravity(Gravity.BOTTOM, 0, 0);
					  			tofi_5.show();
					  			
						  	  } //\\ if (PressHPa >= LowValue && PressHPa <= HighValue)
						  	if (PressHPa > HighValue) {															
								    	
							  	Toast tofi_6 = Toast.makeText(mContextI, 
						                                         weather_forecast + " " + getResources().getString(R.string.content_text_cleary),                
						                                         Toast.LENGTH_LONG);
							  	tofi_6.setGravity(Gravity.BOTTOM, 0, 0);
							  	tofi_6.show();
								    	
						  	} //\\ if (PressHPa > HighValue)
					  		  break;
					  		  
					// Compares the inHg value with the normal-range settings exactly as entered,
					// with no unit conversion.
					case "2": if (PressInHg < LowValue) {
						  			
						  			Toast tofi_7 = Toast.makeText(mContextI, 
		                                                         weather_forecast + " " + getResources().getString(R.string.content_text_precipitation),                
		                                                         Toast.LENGTH_LONG);
						  			tofi_7.setGravity(Gravity.BOTTOM, 0, 0);
						  			tofi_7.show();
						  			
					  		  }	 //\\ if (PressInHg < LowValue)
					  		  if (PressInHg >= LowValue && PressInHg <= HighValue) {
						  		  
						  			Toast tofi_8 = Toast.makeText(mContextI, 
						  					                 weather_forecast + " " + getResources().getString(R.string.content_text_cloudy),            
						  					                 Toast.LENGTH_LONG);
						  			tofi_8.setGravity(Gravity.BOTTOM, 0, 0);
						  			tofi_8.show();
						  			
						  	  } //\\ if (PressInHg >= LowValue && PressInHg <= HighValue)
						  	if (PressInHg > HighValue) {		
						  		
							  	Toast tofi_9 = Toast.makeText(mContextI, 
		                                                         weather_forecast + " " + getResources().getString(R.string.content_text_cleary),                
		                                                         Toast.LENGTH_LONG);
							  	tofi_9.setGravity(Gravity.BOTTOM, 0, 0);
							  	tofi_9.show();
							  	
						  	} //\\ if (PressInHg > HighValue)
					  		  break;
							
					}
					
		  	  } //\\ switch (v.getId())
		  	  
		  }//\\ onClick
				
	};//\\ocImageViewWeatherIcon
	
	/**
	 * Applies interface_color to the captions, the fields and the plot lines, and makes the plot
	 * backgrounds transparent so the theme background shows. onResume calls it after the chart has
	 * been built.
	 */
	private void SetColors() {
		
		tvShowChart.setTextColor(interface_color);
		tvValueRange.setTextColor(interface_color);
		tvFrom.setTextColor(interface_color);
    	tvTo.setTextColor(interface_color);
    	tvChange.setTextColor(interface_color);
    	etFrom.setTextColor(interface_color);
  		etTo.setTextColor(interface_color);
  		
  		PressurePlot.getBorderPaint().setColor(Color.TRANSPARENT);
  	    PressurePlot.getGraphWidget().getGridBackgroundPaint().setColor(Color.TRANSPARENT);
  	    PressurePlot.getGraphWidget().getBackgroundPaint().setColor(Color.TRANSPARENT);
  	    PressurePlot.getBackgroundPaint().setColor(Color.TRANSPARENT);
  	    
  	    PressurePlot.getGraphWidget().getDomainOriginLinePaint().setColor(interface_color);
        PressurePlot.getGraphWidget().getRangeOriginLinePaint().setColor(interface_color);
        PressurePlot.getGraphWidget().getDomainOriginLabelPaint().setColor(interface_color);
        PressurePlot.getGraphWidget().getRangeOriginLabelPaint().setColor(interface_color);
        PressurePlot.getGraphWidget().getDomainLabelPaint().setColor(interface_color);
        PressurePlot.getGraphWidget().getRangeLabelPaint().setColor(interface_color);
        PressurePlot.getGraphWidget().getDomainGridLinePaint().setColor(interface_color);
        PressurePlot.getGraphWidget().getRangeGridLinePaint().setColor(interface_color);
        PressurePlot.getDomainLabelWidget().getLabelPaint().setColor(interface_color);
        PressurePlot.getRangeLabelWidget().getLabelPaint().setColor(interface_color);
        PressurePlot.getLegendWidget().getTextPaint().setColor(interface_color);
        
        PressurePlot.redraw();
		
	}
    
}
