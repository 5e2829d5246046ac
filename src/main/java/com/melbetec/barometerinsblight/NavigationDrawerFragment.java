/*
 * Builds the drawer's list of six screens, attaches a toggle to the activity's DrawerLayout and
 * forwards each clicked row to ActivityMain. onCreate reads whether the user has already opened
 * the drawer, and onCreateView builds the list. setUp, which ActivityMain calls after setting its
 * support action bar, wires the toggle and opens the drawer on early starts. A click checks the
 * row, closes the drawer and then lets the activity switch the screen.
 */
package com.melbetec.barometerinsblight;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

import app.barometer.DrawerSyncTask;
import app.barometer.DrawerItem;
import app.barometer.DrawerToggle;

/**
 * The navigation drawer's list. It opens itself on a start until the user has opened it once
 * ("navigation_drawer_learned", written by DrawerToggle) and hands each selection to ActivityMain.
 */
public class NavigationDrawerFragment extends Fragment {

    public DrawerToggle drawerToggle;
    /**
     * Read once in onCreate, before setUp needs it; this class never writes it back.
     */
    public boolean userLearnedDrawer;

    DrawerLayout drawerLayout;
    ListView drawerListView;
    View fragmentContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userLearnedDrawer = sp.getBoolean("navigation_drawer_learned", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout's root is the ListView itself, and it is returned as the fragment's
        // view.
        drawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        // one row per screen, in the order of ActivityMain.onNavigationDrawerItemSelected
        List<DrawerItem> items = new ArrayList<>();
        items.add(new DrawerItem(getString(R.string.item_pressure), R.drawable.ic_drawer_pressure));
        items.add(new DrawerItem(getString(R.string.item_settings_pressure), R.drawable.ic_drawer_settings_pressure));
        items.add(new DrawerItem(getString(R.string.item_settings_notification), R.drawable.ic_drawer_settings_notific));
        items.add(new DrawerItem(getString(R.string.item_settings_chart), R.drawable.ic_drawer_settings_chart));
        items.add(new DrawerItem(getString(R.string.item_settings_color), R.drawable.ic_drawer_settings_color));
        items.add(new DrawerItem(getString(R.string.item_sensor_info), R.drawable.ic_drawer_sensor_info));
        drawerListView.setAdapter(new NavigationDrawerAdapter(getActivity(), R.layout.drawer_list_item, items));

        drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        return drawerListView;
    }

    /**
     * Needs onCreate and onCreateView to have run and the activity's support action bar to be set,
     * as ActivityMain arranges before calling. fragmentId names the drawer pane that is later
     * opened and closed.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        drawerToggle = new DrawerToggle(this, getActivity(), drawerLayout);

        // Until the user has opened the drawer once, it is shown open on every start.
        if (!userLearnedDrawer) drawerLayout.openDrawer(fragmentContainerView);

        // Posted so it runs after layout, when the drawer's open or closed state is settled. After
        // the looper idles, DrawerTest finds the toggle's arrow at 1 with the drawer open and at 0
        // with it closed.
        drawerLayout.post(new DrawerSyncTask(this));
        // From here on the toggle receives drawer events, which is how it records the first time
        // the user opens the drawer.
        drawerLayout.addDrawerListener(drawerToggle);
    }

    /**
     * The row is checked before the drawer closes so the list shows the selection. The position
     * maps directly onto ActivityMain's switch, where 5 opens the sensor info.
     */
    void selectItem(int position) {
        drawerListView.setItemChecked(position, true);
        drawerLayout.closeDrawer(fragmentContainerView);
        ((ActivityMain) getActivity()).onNavigationDrawerItemSelected(position);
    }
}
