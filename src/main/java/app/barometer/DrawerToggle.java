package app.barometer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.drawerlayout.widget.DrawerLayout;

import com.melbetec.barometerinsblight.NavigationDrawerFragment;

/**
 * Drawer open/close callbacks: each refreshes the options menu, but only while the fragment is
 * still added to an activity.
 */
public final class DrawerToggle extends androidx.appcompat.app.b_2 {

                public final NavigationDrawerFragment drawerFragment;

                public DrawerToggle(final NavigationDrawerFragment drawerFragment, Activity activity, DrawerLayout drawerLayout) {
                    super(activity, drawerLayout);
                    this.drawerFragment = drawerFragment;
                }


                @Override
                public final void d() {
                    e(0f);
                    if (e)
                        a.e(f);
                    NavigationDrawerFragment drawerFrag = drawerFragment;
                    // A detached fragment has no activity, so getActivity would return null below.
                    if (!drawerFrag.isAdded())
                        return;
                    drawerFrag.getActivity().invalidateOptionsMenu();
                }


                @Override
                public final void a() {
                    e(1f);
                    if (e)
                        a.e(g);
                    NavigationDrawerFragment drawerFrag = drawerFragment;
                    if (!drawerFrag.isAdded())
                        return;
                    // The first open is saved to preferences, so the learned flag survives
                    // restarts. It is written at most once.
                    if (!drawerFrag.userLearnedDrawer) {
                        drawerFrag.userLearnedDrawer = true;
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(drawerFrag.getActivity());
                        sp.edit().putBoolean("navigation_drawer_learned", true).apply();
                    }

                    drawerFrag.getActivity().invalidateOptionsMenu();
                }

            }
