/*
 * Builds the rows of a navigation drawer list from DrawerItem objects, showing each item's title
 * and icon in the layout resource given to the constructor. getView uses the view-holder pattern:
 * a newly inflated row stores its title and icon views in a ViewHolder tag, and a recycled row
 * reads them back instead of looking them up again.
 */
package app.barometer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbetec.barometerinsblight.R;

import java.util.List;

public final class DrawerAdapter extends ArrayAdapter<DrawerItem> {

        public final Context context;
        public final List<DrawerItem> items;
        public final int layoutResId;

        /**
         * The context must be an Activity, since getView casts it to get a layout inflater.
         */
        public DrawerAdapter(Activity context, int resource, List<DrawerItem> items) {
            super(context, resource, items);
            this.context = context;
            this.items = items;
            this.layoutResId = resource;
        }


        @Override
        public final View getView(int position, View view, ViewGroup parent) {
            View row = view;
            ViewHolder holder;
            // A null view means there is nothing to recycle; the row is inflated with attachToRoot
            // false because the list view attaches it itself.
            if(row == null)
            {
                LayoutInflater inflater = ((Activity)context).getLayoutInflater();
                holder = new ViewHolder();

                row = inflater.inflate(layoutResId, parent, false);

                holder.title = (TextView)row.findViewById(R.id.drawer_item_name);
                holder.icon = (ImageView)row.findViewById(R.id.drawer_icon);

                row.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)row.getTag();
            }

            DrawerItem item = items.get(position);
            // The icon resource is applied as the ImageView's background, not as its image source.
            holder.icon.setBackgroundResource(item.iconRes);
            holder.title.setText(item.title);

            return row;
        }

        public static final class ViewHolder {
            public TextView title;
            public ImageView icon;
        }

    }
