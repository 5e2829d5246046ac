package app.barometer;

import com.melbetec.barometerinsblight.NavigationDrawerFragment;

/**
 * Runnable that calls syncState() on the fragment's drawer toggle, so the call can be posted to run
 * later.
 */
public final class DrawerSyncTask implements Runnable {

                public final NavigationDrawerFragment fragment;

                public DrawerSyncTask(NavigationDrawerFragment fragment) {
                    this.fragment = fragment;
                }

                @Override
                public final void run() {
                    // drawerToggle is set only in NavigationDrawerFragment.setUp. That method
                    // creates the toggle before it posts this task.
                    fragment.drawerToggle.syncState();
                }
            }
