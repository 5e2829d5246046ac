/*
 * Handles the navigation drawer opening and closing for a NavigationDrawerFragment. Each event
 * asks the activity to rebuild its options menu, and an opening also records, in the fragment and
 * in default shared preferences, that the user has learned the drawer. Both handlers return early
 * once the fragment is no longer added, so no activity call is made after it detaches.
 */
package app.barometer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.melbetec.barometerinsblight.NavigationDrawerFragment;
import com.melbetec.barometerinsblight.R;

public final class DrawerToggle extends androidx.appcompat.app.ActionBarDrawerToggle {

                public final NavigationDrawerFragment drawerFragment;

                public DrawerToggle(final NavigationDrawerFragment drawerFragment, Activity activity, DrawerLayout drawerLayout) {
                    // The two strings are the accessibility descriptions the base toggle announces
                    // for the open and closed states.
                    super(activity, drawerLayout, R.string.drawer_open, R.string.drawer_close);
                    this.drawerFragment = drawerFragment;
                }


                @Override
                public final void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    if (!drawerFragment.isAdded())
                        return;
                    drawerFragment.getActivity().invalidateOptionsMenu();
                }


                @Override
                public final void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    if (!drawerFragment.isAdded())
                        return;
                    // The fragment's flag guards the write, so the preference is stored only on an
                    // opening seen while the flag is still false.
                    if (!drawerFragment.userLearnedDrawer) {
                        drawerFragment.userLearnedDrawer = true;
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(drawerFragment.getActivity());
                        sp.edit().putBoolean("navigation_drawer_learned", true).apply();
                    }

                    drawerFragment.getActivity().invalidateOptionsMenu();
                }

            }
