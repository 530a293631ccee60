/*
 * Lists a user's friends in a fast-scrolling list, with a checkbox on each row for choosing who to
 * add to a pack. The constructor records the usernames of the pack's current members.
 * onBindViewHolder shows those members ticked and disabled, while every other row takes its tick
 * from the checkedContacts map. Clicking a checkbox updates that map and asks the list view model
 * to refresh its settings button. updateCheckedContacts replaces the selection from an outside
 * username map and redraws every row.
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
import com.velverio.wolfpack.databinding.RowPackFriendBinding;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.pack.PackUser;
import com.velverio.wolfpack.user.FriendUser;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.vm.lists.MyFriendsRecyclerViewModel;
import com.velverio.wolfpack.vm.rows.PackFriendInListViewModel;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PackFriendAdapter extends RecyclerViewAdapter<FriendUser, PackFriendInListViewModel> implements FastScrollRecyclerView.SectionedAdapter {


    private MyFriendsRecyclerViewModel vm = null;
    private Context context;
    /**
     * Friends ticked by the user, keyed by username.
     */
    private Map<String, FriendUser> checkedContacts = new HashMap<>();

    /**
     * Usernames of the pack's members at construction time. Only the keys are read, and every
     * value stored is true.
     */
    private Map<String, Boolean> packUserEmails = new HashMap<>();

    public PackFriendAdapter(Context context, Pack pack, MyFriendsRecyclerViewModel vm) {
        this.vm = vm;
        this.context = context;
        // A null pack, a null member array or an empty array leaves the member set empty, so no
        // row starts locked.
        if (pack != null && pack.getMembers() != null && pack.getMembers().length > 0) {
            PackUser[] packUsersList = pack.getMembers();
            for (PackUser packUser : packUsersList) {
                packUserEmails.put(packUser.getUser().getUsername(), true);
            }
        }
    }

    /**
     * The section label is the first character of the full name, so "Lena Park" gives "L".
     */
    @Override
    public String getSectionName(int position) {
        return String.format("%s", items.get(position).getFullName().substring(0, 1));
    }

    @Override
    public PackFriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pack_friend,
                parent, false);
        PackFriendInListViewModel vm = new PackFriendInListViewModel(context);
        RowPackFriendBinding rowBinding = RowPackFriendBinding.bind(view);
        rowBinding.setData(vm);
        return new PackFriendViewHolder(view, rowBinding, vm);
    }

    public void setItems(List<FriendUser> friends) {
        items.clear();
        items.addAll(friends);
        notifyDataSetChanged();
    }

    public List<FriendUser> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<FriendUser, PackFriendInListViewModel> holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setIsRecyclable(false);
        RowPackFriendBinding binding = ((PackFriendViewHolder) holder).getBinding();
        User friend = items.get(position);
        if (!TextUtils.isEmpty(friend.getPictureUrl())) {
            MyImageLoader.loadIntoImageView(binding.profileImage, friend.getPictureUrl());
        }
        String username = items.get(position).getUsername();
        // Pack members are shown ticked and disabled so they cannot be unticked here; every other
        // row takes its tick from checkedContacts.
        if (packUserEmails.containsKey(username)) {
            binding.userChecked.setChecked(true);
            binding.userChecked.setEnabled(false);
        } else {
            if (checkedContacts != null && checkedContacts.containsKey(username)) {
                binding.userChecked.setChecked(true);
            } else {
                binding.userChecked.setChecked(false);
            }
        }
        binding.userChecked.setTag(position);
        // The position stored as the tag lets the handler find the friend in items at the moment
        // of the click.
        binding.userChecked.setOnClickListener(view -> {
            CheckBox userChecked = (CheckBox) view;
            int pos = (int) userChecked.getTag();
            FriendUser friendUser = items.get(pos);
            String key = friendUser.getUsername();

            if (userChecked.isChecked()) {
                checkedContacts.put(key, friendUser);
            } else {
                checkedContacts.remove(key);
            }

            // The view model is optional. When one is given, it is told after each change so it
            // can update its settings button.
            if (vm != null) {
                vm.setSettingsButtonEnabled();
            }

        });
    }

    public Map<String, FriendUser> getCheckedContacts() {
        return checkedContacts;
    }

    /**
     * This parameter shadows the member field of the same name, and only its keys are read; the
     * member set built in the constructor is left unchanged. When the parameter is null, nothing
     * happens.
     */
    public void updateCheckedContacts(Map<String, Object> packUserEmails) {
        if (packUserEmails != null && items != null) {
            Iterator<String> checkedUserIts = checkedContacts.keySet().iterator();

            // Keys to drop are collected first and removed afterwards, because removing from
            // checkedContacts while iterating its key set would throw
            // ConcurrentModificationException.
            List<String> uncheckList = new ArrayList<>();

            while (checkedUserIts.hasNext()) {
                String key = checkedUserIts.next();
                if (!packUserEmails.containsKey(key)) {
                    uncheckList.add(key);
                }
            }

            for (String key : uncheckList) {
                checkedContacts.remove(key);
            }

            // Every listed friend whose username is in the map is then ticked. For example, a
            // selection of {a, b}, a map of {b, c} and a listed friend c end as {b, c}; map keys
            // with no listed friend are not added.
            for (FriendUser friendUser : items) {
                String contactKey = friendUser.getUsername();
                if (packUserEmails.containsKey(contactKey)) {
                    checkedContacts.put(contactKey, friendUser);
                }
            }

            // Rebinding all rows makes the checkboxes show the new selection.
            notifyDataSetChanged();
        }
    }

    /**
     * Returning the position gives every row its own view type, so a holder is never moved to a
     * different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    static class PackFriendViewHolder extends ItemViewHolder<FriendUser, PackFriendInListViewModel> {
        private RowPackFriendBinding binding;

        PackFriendViewHolder(View itemView, ViewDataBinding viewDataBinding, PackFriendInListViewModel viewModel) {
            super(itemView, viewDataBinding, viewModel);
            binding = (RowPackFriendBinding) viewDataBinding;
        }

        public RowPackFriendBinding getBinding() {
            return binding;
        }
    }


}
