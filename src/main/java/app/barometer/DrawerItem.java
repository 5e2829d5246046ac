/*
 * Immutable pair of a drawer row's title and icon resource id, both read by DrawerAdapter.
 */
package app.barometer;

public final class DrawerItem {
        public final String title;
        public final int iconRes;

        public DrawerItem(String title, int icon) {
            this.title = title;
            this.iconRes = icon;
        }

    }
