/*
 * Shows the device's default pressure sensor on a screen themed from a stored preference. onCreate
 * picks a light or dark theme and a matching text colour, then inflates the layout. It fills the
 * value rows from the Sensor's properties, or shows a no-sensor message instead, then colours all
 * labels and loads a banner ad. All of this runs once in onCreate, so the values reflect the
 * sensor as it was when the screen was created. The toolbar's Up arrow closes the screen.
 */
package com.melbetec.barometerinsblight;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

public class ActivitySensorInfo extends AppCompatActivity
{

    /**
     * Copies of the sensor's properties, filled only when a pressure sensor exists; otherwise they
     * keep their Java defaults.
     */
    public String sensorName, sensorVendor;
    public float sensorPower, sensorMaxRange, sensorResolution;
    public int sensorMinDelay, sensorVersion, sensorType;

    public TextView sensorNameView, sensorVendorView, sensorPowerView, sensorRangeView, sensorResolutionView;
    public TextView sensorDelayView, sensorVersionView, sensorTypeView, labelView01, labelView03, noSensorView;
    public TextView labelView23, labelView25, labelView27, labelView29, labelView31, labelView33;

    public LinearLayout sensorInfoLayout;

    public Sensor sensor;

    /**
     * Colour for every value and label view; it stays 0, the int default, when the theme
     * preference is neither "0" nor "1".
     */
    public int textColor;



    @Override
    public void onResume()
    {
        super.onResume();
    }



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference holds a string, not an int; "0" when unset selects the light theme.
        String theme = sharedPreferences.getString("pref_color_app_theme", "0");

        // setTheme has to run before super.onCreate and setContentView so the inflated views take
        // the chosen theme; any other value leaves the manifest theme in place and textColor at 0.
        switch (theme)
        {
            case "0": setTheme(R.style.AppBaseThemeLight); textColor = Color.BLACK; break;
            case "1": setTheme(R.style.AppBaseTheme); textColor = Color.WHITE; break;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_info);

        // use the layout's toolbar as the action bar
        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        // The action bar is non-null here because setSupportActionBar just installed the toolbar;
        // these two calls show the Up arrow that onOptionsItemSelected handles.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Returns null on devices without a barometer, which selects the no-sensor layout below.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);

        sensorNameView = findViewById(R.id.tvSensorNameP);
        sensorVendorView = findViewById(R.id.tvSensorVendorP);
        sensorPowerView = findViewById(R.id.tvSensorPowerP);
        sensorRangeView = findViewById(R.id.tvSensorRangeP);
        sensorResolutionView = findViewById(R.id.tvSensorResolutionP);
        sensorDelayView = findViewById(R.id.tvSensorDelayP);
        sensorVersionView = findViewById(R.id.tvSensorVersion);
        sensorTypeView = findViewById(R.id.tvSensorType);

        labelView23 = findViewById(R.id.textView23);
        labelView25 = findViewById(R.id.textView25);
        labelView27 = findViewById(R.id.textView27);
        labelView29 = findViewById(R.id.textView29);
        labelView31 = findViewById(R.id.textView31);
        labelView33 = findViewById(R.id.textView33);
        labelView01 = findViewById(R.id.TextView01);
        labelView03 = findViewById(R.id.TextView03);

        noSensorView = findViewById(R.id.tvNoSensor);
        sensorInfoLayout = findViewById(R.id.llSensorInfo);

        // Exactly one of the two blocks runs, so either the message or the info layout is visible
        // and the other is gone.
        if (sensor != null)
        {
            noSensorView.setVisibility(View.GONE);
            sensorInfoLayout.setVisibility(View.VISIBLE);

            sensorName = sensor.getName();
            sensorVendor = sensor.getVendor();
            sensorPower = sensor.getPower();
            sensorMaxRange = sensor.getMaximumRange();
            sensorResolution = sensor.getResolution();
            // getMinDelay is in microseconds, and integer division gives milliseconds: 200000
            // becomes 200, and anything under 1000, including 0 for a sensor that reports only on
            // change, becomes 0.
            sensorMinDelay = sensor.getMinDelay() / 1000;
            sensorVersion = sensor.getVersion();
            sensorType = sensor.getType();

            sensorNameView.setText(" " + sensorName);
            sensorVendorView.setText(" " + sensorVendor);
            // Each value gets a leading space to separate it from its label, plus a fixed unit
            // suffix.
            sensorPowerView.setText(" " + String.valueOf(sensorPower) + " mA");
            sensorRangeView.setText(" " + String.valueOf(sensorMaxRange) + " hpa");
            sensorResolutionView.setText(" " + String.valueOf(sensorResolution) + " hpa");
            sensorDelayView.setText(" " + String.valueOf(sensorMinDelay) + " ms");
            sensorVersionView.setText(" " + String.valueOf(sensorVersion));
            sensorTypeView.setText(" " + String.valueOf(sensorType));

        }

        if (sensor == null)
        {
            noSensorView.setVisibility(View.VISIBLE);
            sensorInfoLayout.setVisibility(View.GONE);
        }

        // Colouring runs whether or not a sensor was found, so the labels follow the theme in both
        // layouts.
        sensorNameView.setTextColor(textColor);       sensorVendorView.setTextColor(textColor);
        sensorPowerView.setTextColor(textColor);      sensorRangeView.setTextColor(textColor);
        sensorResolutionView.setTextColor(textColor); sensorDelayView.setTextColor(textColor);
        sensorVersionView.setTextColor(textColor);    sensorTypeView.setTextColor(textColor);

        labelView23.setTextColor(textColor); labelView25.setTextColor(textColor);
        labelView27.setTextColor(textColor); labelView29.setTextColor(textColor);
        labelView31.setTextColor(textColor); labelView33.setTextColor(textColor);
        labelView01.setTextColor(textColor); labelView03.setTextColor(textColor);


        final BannerAdView bannerAdView = findViewById(R.id.adViewSensorInfo);
        String unitAdBanner = getResources().getString(R.string.banner_activity_sensor_info);
        bannerAdView.setAdUnitId(unitAdBanner);
        // The ad unit id comes from a string resource, and the banner starts loading as soon as
        // the activity is created.
        bannerAdView.setAdSize(AdSize.stickySize(700));
        final AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);

    }


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The Up arrow closes this screen and returns to whatever is beneath it in the back
            // stack, rather than starting a parent activity.
            case android.R.id.home:
                finish();
                return true;

            default: return super.onOptionsItemSelected(item);
        }
    }


}
