/*
 * Checks that each drawer row puts the matching screen into the container. It also checks that the
 * drawer opens on a start until the user has opened it once, after which later starts leave it
 * closed with the toggle's arrow at rest.
 */
package com.melbetec.barometerinsblight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The navigation drawer of ActivityMain. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void itemsSwitchTheScreen() {
        ActivityMain activity = Device.launch().get();
        NavigationDrawerFragment drawer = activity.navigationDrawerFragment;
        // A fresh launch fills the container with the pressure screen.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof FragmentPressure);
        // Builds row 3 through the adapter directly, so its label is checked without a layout
        // pass.
        TextView row = drawer.drawerListView.getAdapter().getView(3, null, drawer.drawerListView).findViewById(R.id.drawer_item_name);
        assertEquals("Chart settings", row.getText().toString());

        Class<?>[] screens = {FragmentPreferenceCommon.class, FragmentPreferenceNotific.class,
                FragmentPreferenceChart.class, FragmentPreferenceColor.class, FragmentPressure.class};
        // Ends with 0 to show that the pressure screen can be reached again after a settings
        // screen; each index lines up with screens.
        int[] items = {1, 2, 3, 4, 0};
        for (int i = 0; i < items.length; i++) {
            // A null view is enough: performItemClick hands the position to the listener, which
            // calls selectItem.
            drawer.drawerListView.performItemClick(null, items[i], items[i]);
            // The replace commits asynchronously, so pending transactions are run before the
            // container is inspected.
            activity.getFragmentManager().executePendingTransactions();
            assertEquals(screens[i], activity.getFragmentManager().findFragmentById(R.id.container).getClass());
        }
    }

    @Test
    public void opensOnStartUntilLearned() {
        ActivityMain first = Device.launch().get();
        DrawerLayout layout = first.findViewById(R.id.drawer_layout);
        // Runs the posted sync task so the arrow reflects the open drawer.
        Device.idle();
        assertTrue(layout.isDrawerOpen(GravityCompat.START));
        assertEquals(1f, first.navigationDrawerFragment.drawerToggle.getDrawerArrowDrawable().getProgress(), 0f);
        assertFalse(Device.prefs().getBoolean("navigation_drawer_learned", false));

        // Closing and then opening without animation drives the toggle's open callback, which
        // stores the learned flag.
        layout.closeDrawer(GravityCompat.START, false);
        layout.openDrawer(GravityCompat.START, false);
        assertTrue(Device.prefs().getBoolean("navigation_drawer_learned", false));

        // Preferences persist within the test, so this second launch reads the flag in onCreate
        // and leaves the drawer closed.
        ActivityMain next = Device.launch().get();
        Device.idle();
        assertFalse(((DrawerLayout) next.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertEquals(0f, next.navigationDrawerFragment.drawerToggle.getDrawerArrowDrawable().getProgress(), 0f);
    }
}
