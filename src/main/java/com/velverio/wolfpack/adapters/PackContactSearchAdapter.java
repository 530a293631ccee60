/*
 * Fills an autocomplete drop-down whose items are contact strings. Each string is the key into the
 * contact map, which supplies the name, value, photo and logo for that row. Every call inflates a
 * new row view instead of reusing convertView.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.pack.PackContactSingleValue;

import java.util.List;
import java.util.Map;

public class PackContactSearchAdapter extends ArrayAdapter<String> {
    private Context context;

    private Map<String,PackContactSingleValue> packEmailContacts;

    public PackContactSearchAdapter(Context context, int resource, List<String> contact,
                                    Map<String,PackContactSingleValue> packEmailContacts) {
        super(context, resource, contact);
        this.context = context;
        this.packEmailContacts = packEmailContacts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.auto_complete_contact_row, null);

        TextView txtContactName = view.findViewById(R.id.contact_name);
        TextView txtContactEmail = view.findViewById(R.id.contact_email);
        String email = getItem(position);

        // The item string is the map key, and all of the row's content comes from the contact it
        // maps to.
        PackContactSingleValue contact = packEmailContacts.get(email);

        String name = contact.getName();
        String value = contact.getValue();

        // The name line is hidden when the name is empty or repeats the value ignoring case, as
        // with name "Sam" and value "sam", so the row shows the text only once.
        if (TextUtils.isEmpty(name) || (value.toLowerCase().compareTo(name.toLowerCase()) == 0)) {
            txtContactName.setVisibility(View.GONE);
        } else {
            txtContactName.setText(name);
        }
        txtContactEmail.setText(value);

        // A photo loads only for a contact linked to a pack user that has a picture URL; for any
        // other contact the image view is left as inflated.
        if (contact.getPackUser() != null && contact.getPackUser().getUser().getPictureUrl() != null) {
            ImageView contactPhoto = view.findViewById(R.id.contact_photo);
            MyImageLoader.loadIntoImageView(contactPhoto,
                    contact.getPackUser().getUser().getPictureUrl());
        }

        // The logo view is made visible only for pack users; for other contacts it keeps the
        // visibility set in the layout.
        if (contact.getPackUser() != null) {
            View view1 = view.findViewById(R.id.wolfpack_logo);
            view1.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
