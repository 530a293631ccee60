/*
 * Shows a user's friends in a fast-scroll RecyclerView, with optional checkboxes for picking
 * friends to add to a pack. Usernames of the given pack's members go into packUserEmails, and
 * those rows are shown checked and disabled. Other picks are kept in checkedContacts, keyed by
 * username, changed by taps and by updateCheckedContacts. The list view model is told after each
 * tap. Rows are never recycled, and each position has its own view type.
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
import com.velverio.wolfpack.databinding.RowFriendInListBinding;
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

public class FriendListAdapter extends RecyclerViewAdapter<FriendUser, PackFriendInListViewModel> implements FastScrollRecyclerView.SectionedAdapter{

    /**
     * Read on every bind to show or hide the checkbox column; callers must redraw after changing
     * it.
     */
    public boolean isSelectionMode;
    private Context context;
    private Map<String, FriendUser> checkedContacts = new HashMap<>();
    /**
     * Only the keys matter here; every stored value is true.
     */
    private Map<String, Boolean> packUserEmails = new HashMap<>();
    private MyFriendsRecyclerViewModel vm = null;

    @Override
    public String getSectionName(int position) {
        // Uses the first character of the full name as the fast-scroll section label, so an empty
        // full name would throw; "Anna" gives section "A".
        return String.format("%s", items.get(position).getFullName().substring(0,1));
    }

    public FriendListAdapter(Context context, Pack pack, MyFriendsRecyclerViewModel vm) {
        this.vm = vm;
        this.context = context;

        // A null pack or an empty member list leaves packUserEmails empty, so no row is locked.
        if(pack != null && pack.getMembers() != null && pack.getMembers().length > 0) {
            PackUser[] packUsers = pack.getMembers();
            for (PackUser u : packUsers) {
                packUserEmails.put(u.getUser().getUsername(), true);
            }
        }
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_friend_in_list, parent, false);
        PackFriendInListViewModel vm = new PackFriendInListViewModel(context);
        RowFriendInListBinding binding = RowFriendInListBinding.bind(itemView);
        binding.setData(vm);
        return new FriendViewHolder(itemView, binding, vm);
    }

    public void setItems(List<FriendUser> members) {
        items.clear();
        items.addAll(members);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers' changes affect the adapter directly.
     */
    public List<FriendUser> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(RecyclerViewAdapter.ItemViewHolder<FriendUser, PackFriendInListViewModel> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Turning off recycling means a holder is never reused for another friend.
        holder.setIsRecyclable(false);

        FriendViewHolder mHolder = (FriendViewHolder) holder;
        RowFriendInListBinding binding = mHolder.getBinding();
        User user = ((User)items.get(position));

        // profile image
        String pictureUrl = user.getPictureUrl();
        if (!TextUtils.isEmpty(pictureUrl)) {
            MyImageLoader.loadIntoImageView(binding.profileImage, pictureUrl);
        }

        // The username is the key used for both pack membership and checked contacts.
        String userEmail = ((User)items.get(position)).getUsername();

        if(isSelectionMode) {
            binding.checkboxContainer.setVisibility(View.VISIBLE);
        } else {
            binding.checkboxContainer.setVisibility(View.GONE);
        }

        /* --- Friend contact in the Pack to disable ---*/
        if(packUserEmails.containsKey(userEmail)) {
            // Friends already in the pack are shown checked and cannot be toggled.
            binding.userChecked.setChecked(true);
            binding.userChecked.setEnabled(false);

        } else {
            if(checkedContacts != null && checkedContacts.containsKey(userEmail)) {
                binding.userChecked.setChecked(true);
            } else {
                binding.userChecked.setChecked(false);
            }
        }

        // A mute value of 1 shows the unmute icon; any other value shows the mute icon.
        if (user.isMuted() == 1) {
            binding.muteButton.setImageResource(R.drawable.unmute_ic);
        } else {
            binding.muteButton.setImageResource(R.drawable.mute_ic);
        }

        // The position is stored on the checkbox so the shared listener can find its friend at
        // click time.
        binding.userChecked.setTag(position);
        binding.userChecked.setOnClickListener(view -> {
            CheckBox checkBox = (CheckBox)view;
            int itemPosition = (int)checkBox.getTag();
            FriendUser user1 = items.get(itemPosition);
            String userEmail1 = user1.getUsername();
            if(checkBox.isChecked()) {
                checkedContacts.put(userEmail1, user1);
            } else {
                checkedContacts.remove(userEmail1);
            }
            // The list view model may be null, in which case the tap only updates the map.
            if(vm != null) {
                vm.setSettingsButtonEnabled();
            }
        });
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, FriendUser> getCheckedContacts() {
        return this.checkedContacts;
    }

    /*
    * Keep only the checked contacts whose usernames are keys of the given map,
    * and check every friend whose username is in it
    */
    public void updateCheckedContacts(Map<String, Object> deviceEmails) {
        if(deviceEmails == null || items == null) {return;};

        // first remove an outdated item
        Iterator iterator = checkedContacts.keySet().iterator();
        List<String> removeList = new ArrayList<>();
        while (iterator.hasNext()) {
            String email = (String)iterator.next();
            if(!deviceEmails.containsKey(email)) {
                removeList.add(email); // make a list to remove
            }
        }
        for(String key : removeList) {
            checkedContacts.remove(key);
        }

        // add new item
        for(FriendUser user : items) {
            String email = user.getUsername();
            if(deviceEmails.containsKey(email)) {
                checkedContacts.put(email, user);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class FriendViewHolder extends ItemViewHolder<FriendUser, PackFriendInListViewModel> {
        private RowFriendInListBinding binding;

        FriendViewHolder(View itemView, ViewDataBinding binding, PackFriendInListViewModel vm) {
            super(itemView, binding, vm);
            this.binding = (RowFriendInListBinding) binding;
        }

        public RowFriendInListBinding getBinding() {
            return binding;
        }
    }
}
