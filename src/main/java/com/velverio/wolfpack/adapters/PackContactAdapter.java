/*
 * Shows contacts in a fast-scrolling list where each row has a checkbox for adding that contact to
 * a pack. onBindViewHolder fills each row from the items list and ticks it when isUserAdded finds
 * a matching entry among the existing users passed to setExistingUsers. Ticking or unticking a row
 * records the contact in checkedContacts under its key and reports the change to the edit
 * listener. setExistingUsers should therefore run before rows are bound, or the ticks will not
 * reflect the current pack.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.RowPackContactBinding;
import com.velverio.wolfpack.pack.EditPackUser;
import com.velverio.wolfpack.pack.PackContactSingleValue;
import com.velverio.wolfpack.pack.listeners.IPackUsersEditListener;
import com.velverio.wolfpack.vm.rows.PackContactViewModel;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackContactAdapter extends RecyclerViewAdapter<PackContactSingleValue, PackContactViewModel> implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * Contacts ticked in this adapter, keyed by the contact value or, when that is null, by the
     * pack user's username; ticking the same key again replaces the earlier entry.
     */
    private Map<String,PackContactSingleValue> checkedContacts = new HashMap<>();
    /**
     * Users already in the pack. setExistingUsers replaces this list by reference, and isUserAdded
     * reads it each time a row is bound.
     */
    private List<EditPackUser> existingUsers = new ArrayList<>();
    private Context context;

    private IPackUsersEditListener listener;

    public PackContactAdapter(Context context, IPackUsersEditListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public PackContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pack_contact,
                parent, false);
        PackContactViewModel vm = new PackContactViewModel();
        RowPackContactBinding rowBinding = RowPackContactBinding.bind(view);
        rowBinding.setData(vm);
        return new PackContactViewHolder(view, rowBinding, vm);
    }

    /**
     * Gives the fast-scroll bubble the first character of the contact name, so "Maya" gives "M"; a
     * null or empty name gives an empty label.
     */
    @Override
    public String getSectionName(int position) {
        String name = items.get(position).getName();
        return TextUtils.isEmpty(name) ? "" : String.format("%s", name.substring(0,1));
    }

    /**
     * Replaces the whole list, while addItems appends to it; both redraw every row.
     */
    public void setItems(ArrayList<PackContactSingleValue> msgs) {
        items.clear();
        items.addAll(msgs);
        notifyDataSetChanged();
    }

    public void addItems(List<PackContactSingleValue> msgs) {
        items.addAll(msgs);
        notifyDataSetChanged();
    }

    public void setExistingUsers(List<EditPackUser> existingUsers) {
        this.existingUsers = existingUsers;
    }

    public ArrayList<PackContactSingleValue> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<PackContactSingleValue, PackContactViewModel> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Keeping the holder out of recycling, together with one view type per position, means
        // each row view is bound only for its own position.
        holder.setIsRecyclable(false);
        RowPackContactBinding binding = ((PackContactViewHolder) holder).getBinding();
        String imgUrl = "";
        PackContactSingleValue contact = items.get(position);
        if (contact.getPackUser() != null) {
            imgUrl = contact.getPackUser().getUser().getPictureUrl();
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            MyImageLoader.loadIntoImageView(binding.profileImage, imgUrl);
        }
        if (isUserAdded(items.get(position))) {
            binding.userChecked.setChecked(true);
        } else {
            binding.userChecked.setChecked(false);
        }

        if (contact.getPackUser() != null) {
            binding.wolfpackLogo.setImageResource(R.drawable.ic_users_wolf);
        } else {
            binding.wolfpackLogo.setImageResource(R.drawable.ic_users_contact);
        }

        // The position is stored on the checkbox and read back on click, so the handler looks up
        // the contact in items at the moment of the click.
        binding.userChecked.setTag(position);
        binding.userChecked.setOnClickListener(view -> {
            CheckBox userChecked = (CheckBox) view;
            int pos = (int) userChecked.getTag();
            PackContactSingleValue packContact = items.get(pos);
            String key = packContact.getValue();
            // A contact without a value falls back to its pack user's username as the key, so such
            // a contact needs a pack user to get a key.
            if (key == null) {
                key = packContact.getPackUser().getUser().getUsername();
            }
            if (userChecked.isChecked()) {
                checkedContacts.put(key, packContact);
                listener.onUserAddedFromContacts(items.get(pos), key);

            } else {
                checkedContacts.remove(key);
                listener.onUserRemovedFromContacts(items.get(pos), key);
            }
        });

        // Each description ends in the row position, so position 3 gets "packUserCheck3" and every
        // row's views have distinct identifiers.
        binding.userChecked.setContentDescription("packUserCheck" + position);
        binding.wolfpackLogo.setContentDescription("packUserLogo" + position);
        binding.profileImage.setContentDescription("packUserImage" + position);
        binding.txtUserName.setContentDescription("packUserName" + position);
        binding.txtContact.setContentDescription("packUserContact" + position);
    }

    /**
     * Returns true as soon as one existing user matches. Types other than 1, 2 and 3 never match,
     * and an empty existing list returns false.
     */
    private boolean isUserAdded(PackContactSingleValue packContact) {
        for (EditPackUser editPackUser : existingUsers) {
            int type = packContact.getType();
            // types 1 and 2 match on the contact value, type 3 on the pack user's username
            if (type == 1 || type == 2) {
                if (editPackUser.getPackUser().getUser().getUsername().equals(packContact.getValue()))
                    return true;
            } else if (type == 3) {
                if (editPackUser.getPackUser().getUser().getUsername().equals(packContact.getPackUser().getUser().getUsername()))
                    return true;
            }
        }
        return false;
    }

    public Map<String, PackContactSingleValue> getCheckedContacts() {
        return checkedContacts;
    }

    public void updateCheckedContacts(Map<String, Object> packUserEmails) {
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never reuses a
     * holder created for one position at another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class PackContactViewHolder extends ItemViewHolder<PackContactSingleValue, PackContactViewModel> {
        private RowPackContactBinding binding;

        PackContactViewHolder(View itemView, ViewDataBinding viewDataBinding, PackContactViewModel viewModel) {
            super(itemView, viewDataBinding, viewModel);
            binding = (RowPackContactBinding) viewDataBinding;
        }

        public RowPackContactBinding getBinding() {
            return binding;
        }
    }


}
