/*
 * Sets the theme from the saved preference, installs the toolbar and the navigation drawer, and on
 * a first creation fills the content container with the pressure screen. Drawer selections arrive
 * in onNavigationDrawerItemSelected, which either swaps the container's fragment or starts the
 * sensor-info activity. The home button is offered to the drawer's toggle first.
 */
package com.melbetec.barometerinsblight;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The launcher screen: a navigation drawer over one content container that shows the pressure
 * screen or one of the settings screens, or opens the sensor info.
 */
public class ActivityMain extends AppCompatActivity {

    NavigationDrawerFragment navigationDrawerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The theme has to be set before super.onCreate and setContentView inflate any view. A
        // value other than "0" or "1" keeps the manifest's theme.
        switch (sharedPreferences.getString("pref_color_app_theme", "0")) {
            case "0": setTheme(R.style.AppBaseThemeLight); break;
            case "1": setTheme(R.style.AppBaseTheme); break;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        navigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

        // On recreation the fragment manager restores the container's fragment, so the pressure
        // screen is added only on a fresh start.
        if (savedInstanceState == null) onNavigationDrawerItemSelected(0);
    }

    public void onNavigationDrawerItemSelected(int position) {
        Fragment fragment;
        switch (position) {
            case 0: fragment = new FragmentPressure(); break;
            case 1: fragment = new FragmentPreferenceCommon(); break;
            case 2: fragment = new FragmentPreferenceNotific(); break;
            case 3: fragment = new FragmentPreferenceChart(); break;
            case 4: fragment = new FragmentPreferenceColor(); break;
            // Position 5, the last drawer row, and any other value open ActivitySensorInfo and
            // leave the container unchanged.
            default:
                startActivity(new Intent(this, ActivitySensorInfo.class));
                return;
        }
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button that opens and closes the drawer; other items fall
        // through to the default handling.
        if (navigationDrawerFragment.drawerToggle.onOptionsItemSelected(item)) return true;
        return super.onOptionsItemSelected(item);
    }
}
