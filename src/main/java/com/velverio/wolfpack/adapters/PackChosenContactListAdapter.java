/*
 * Shows the contacts chosen for a pack, mixing phone or email contacts (PackContactSingleValue)
 * and app friends (FriendUser) in one list. The choosen map keyed by the source map's key guards
 * against adding the same key twice across repeated populate calls and is exposed to the owner
 * through getChoosen. Rows show the user's name, username and picture, with the logo icon for
 * contacts linked to a pack user, and a remove button that drops the item from both the list and
 * the map. setData replaces only the list and leaves choosen as it was.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.pack.PackContactSingleValue;
import com.velverio.wolfpack.user.FriendUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackChosenContactListAdapter extends RecyclerView.Adapter<PackChosenContactListAdapter.ContactsViewHolder>{

    private LayoutInflater inflater;
    /**
     * Holds PackContactSingleValue and FriendUser objects in insertion order; rows are drawn from
     * it by position.
     */
    List<Object> contactData = new ArrayList<>();
    private Map<String, Object> choosen = new HashMap<>();

    public PackChosenContactListAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    public Map<String, Object> getChoosen(){
        return choosen;
    }

    public void setData(List<Object> contactData){
        // The given list is used directly, not copied, and choosen is not changed.
        this.contactData = contactData;
        this.notifyDataSetChanged();
    }

    /**
     * Entries whose key is already in choosen are skipped, so calling this again with an
     * overlapping map appends only the new keys, in the map's iteration order. A null map does
     * nothing and does not redraw.
     */
    public void populateContactsList(Map<String, PackContactSingleValue> contacts){
        if (contacts != null){
            for (Map.Entry<String, PackContactSingleValue> pair: contacts.entrySet()){
                if (!choosen.containsKey(pair.getKey())) {
                    contactData.add(pair.getValue());
                    choosen.put(pair.getKey().toString(), pair.getValue());
                }
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * Same de-duplication as for contacts, sharing one key space, so a friend key equal to a
     * contact key is skipped.
     */
    public void populateFriendsList(Map<String, FriendUser> friends){
        if (friends != null){
            for (Map.Entry<String, FriendUser> pair: friends.entrySet()){
                if (!choosen.containsKey(pair.getKey())) {
                    contactData.add(pair.getValue());
                    choosen.put(pair.getKey().toString(), pair.getValue());
                }
            }
            this.notifyDataSetChanged();
        }
    }

    @Override
    public PackChosenContactListAdapter.ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root params are dropped; setting them here
        // keeps the row full width.
        View v= inflater.inflate(R.layout.row_pack_contact_choosen, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PackChosenContactListAdapter.ContactsViewHolder(v);

    }

    @Override
    public void onBindViewHolder(PackChosenContactListAdapter.ContactsViewHolder holder, int position) {
        // Elements of any other type bind nothing and leave the row as inflated or as last bound.
        if ((contactData.get(position) instanceof PackContactSingleValue)) {
            PackContactSingleValue current = (PackContactSingleValue) contactData.get(position);
            // A contact tied to a pack user shows that user's profile and the logo icon; otherwise
            // the raw name and value show with the generic image.
            if (current.getPackUser() != null && current.getPackUser().getUser() != null) {
                holder.contact_name.setText(current.getPackUser().getUser().getFullName());
                holder.contact_email.setText(current.getPackUser().getUser().getUsername());
                if (current.getPackUser().getUser().getPictureUrl() != null && current.getPackUser().getUser().getPictureUrl().length() > 0) {
                    MyImageLoader.loadIntoImageView(holder.profile_image, current.getPackUser().getUser().getPictureUrl());
                } else {
                    holder.profile_image.setImageResource(R.mipmap.profile_generic_image);
                }
                holder.wolf_icon.setVisibility(View.VISIBLE);
            } else {
                holder.contact_name.setText(current.getName());
                holder.contact_email.setText(current.getValue());
                holder.profile_image.setImageResource(R.mipmap.profile_generic_image);
                holder.wolf_icon.setVisibility(View.GONE);
            }
            holder.red_x.setVisibility(View.VISIBLE);
            // The position goes in the tag at bind time; the full redraw after each removal
            // rebinds every row, so the tags match the shortened list.
            holder.red_x.setTag(position);
            holder.red_x.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    // Removes the entry holding this contact, whatever key it was stored under.
                    choosen.values().remove(current);
                    contactData.remove(pos);
                    notifyDataSetChanged();
                }
            });
        } else if (contactData.get(position) instanceof FriendUser) {
            FriendUser current = (FriendUser)contactData.get(position);
            holder.contact_name.setText(current.getFullName());
            holder.contact_email.setText(current.getUsername());
            if(current.getPictureUrl() != null && current.getPictureUrl().length() > 0) {
                MyImageLoader.loadIntoImageView(holder.profile_image, current.getPictureUrl());
            } else {
                holder.profile_image.setImageResource(R.mipmap.profile_generic_image);
            }
            holder.wolf_icon.setVisibility(View.VISIBLE);
            holder.red_x.setVisibility(View.VISIBLE);
            holder.red_x.setTag(position);
            holder.red_x.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    // Removes by username, so the map entry goes only if this friend was stored
                    // under its username key.
                    choosen.remove(current.getUsername());
                    contactData.remove(pos);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return contactData.size();
    }

    class ContactsViewHolder extends RecyclerView.ViewHolder{
        private TextView contact_name;
        private TextView contact_email;
        private ImageView profile_image;
        private ImageView wolf_icon;
        private ImageView red_x;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            contact_name = (TextView) itemView.findViewById(R.id.contact_name);
            contact_email = (TextView) itemView.findViewById(R.id.contact_email);
            profile_image = (ImageView) itemView.findViewById(R.id.profile_image);
            wolf_icon = (ImageView) itemView.findViewById(R.id.wolfpack_logo);
            red_x = (ImageView) itemView.findViewById(R.id.remove_button);
        }
    }
}
