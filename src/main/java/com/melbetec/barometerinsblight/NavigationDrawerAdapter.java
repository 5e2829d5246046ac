/*
 * Fills each row of a navigation drawer list from a list of DrawerItem. A row layout is inflated
 * only when no recycled view is supplied. Its two child views are cached in a holder stored as the
 * view's tag, and every call then copies the item's icon resource and title into them.
 */
package com.melbetec.barometerinsblight;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.barometer.DrawerItem;

/**
 * Adapter for the navigation drawer list. Each row shows the item's icon and name from
 * DrawerItem.
 */
public class NavigationDrawerAdapter extends ArrayAdapter<DrawerItem> {

    /**
     * The same list handed to the ArrayAdapter constructor. getView reads items from this
     * reference.
     */
    Context context;
    List<DrawerItem> drawerItemList;
    int layoutResId;

    public NavigationDrawerAdapter(Context context, int layoutResId, List<DrawerItem> listItems) {
        super(context, layoutResId, listItems);
        this.context = context;
        drawerItemList = listItems;
        this.layoutResId = layoutResId;
    }

    /**
     * Works for any position within drawerItemList. A recycled convertView must come from this
     * adapter so that its tag is a DrawerItemHolder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DrawerItemHolder drawerHolder;
        View view = convertView;

        if (view == null) {
            // The cast requires the context passed to the constructor to be an Activity.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new DrawerItemHolder();

            view = inflater.inflate(layoutResId, parent, false);
            drawerHolder.tvItemName = (TextView) view.findViewById(R.id.drawer_item_name);
            drawerHolder.imvIcon = (ImageView) view.findViewById(R.id.drawer_icon);

            // Storing the holder spares later calls the findViewById lookups when Android reuses
            // this row.
            view.setTag(drawerHolder);

        } else {
            drawerHolder = (DrawerItemHolder) view.getTag();

        }

        DrawerItem dItem = this.drawerItemList.get(position);

        // The icon is set as the view's background, not its image source.
        drawerHolder.imvIcon.setBackgroundResource(dItem.iconRes);
        drawerHolder.tvItemName.setText(dItem.title);

        return view;
    }

    /**
     * Static, so it holds no reference to the adapter, only to one row's views.
     */
    private static class DrawerItemHolder {
        TextView tvItemName;
        ImageView imvIcon;
    }
}
