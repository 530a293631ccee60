/*
 * Adapter for a menu list in which each row shows a label and an optional icon. add records every
 * item in the base adapter, which sets the row count, and also appends to parallel labels and
 * icons lists at the same index. getView reads both lists by position, so items must be added only
 * through add(String, Integer). The gold border is tied to one particular icon.
 */
package com.velverio.wolfpack.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.TemplateViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyMenu extends ArrayAdapter<String> {

    private Context context;
    private List<String> labels;
    private List<Integer> icons;
    private TemplateViewModel vm;

    private static final String INVEST_IN_WOLFPACK_URL = "https://invest.example/startup";
    private static final String EAGLE_RIDER_ASSET = "file:///android_asset/eagle_rider.html";

    public MyMenu(Context context, TemplateViewModel vm, int layoutResourceId) {
        super(context, layoutResourceId);
        this.context = context;
        this.labels = new ArrayList<>();
        this.icons = new ArrayList<>();
        this.vm = vm;
    }

    //custom function to add menu-item in a double-array format
    public void add(String label, Integer icon) {
        // Adding only through the base add(String) would give getView a position with no matching
        // label or icon entry.
        super.add(label);
        this.labels.add(label);
        this.icons.add(icon);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused.
        LinearLayout layout = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // inflates the menu-row with the correct layout
        layout = (LinearLayout) inflater.inflate(R.layout.menu_row, null);

        // displays the item icon and label
        ImageView img = (ImageView) layout.findViewById(R.id.icon);
        // A null icon leaves the ImageView as the layout defines it.
        if (icons.get(position) != null) {
            img.setImageResource(icons.get(position));
        }

        TextView menuText = (TextView) layout.findViewById(R.id.label);
        menuText.setText(labels.get(position));

        // The gold border is visible only when the icon is the right-arrow mipmap. The null check
        // comes first because comparing a null Integer with == against an int would throw a
        // NullPointerException during unboxing.
        layout.findViewById(R.id.border_gold).setVisibility( (icons.get(position) != null && icons.get(position)==R.mipmap.menu_arrow_right) ? View.VISIBLE : View.GONE);

        return layout;
    }
}
