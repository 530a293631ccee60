/*
 * Lists DiscoverableUser entries as data-bound rows and styles each row's friend-request button
 * according to the user's friendship state. Each row gets its own view model that holds the
 * send-invitation listener. The base RecyclerViewAdapter owns items and does the generic binding
 * in super.onBindViewHolder; this class then sets the profile photo and the button's look.
 * setItems replaces the list and addItems appends to it, and both refresh the whole list.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.RowDiscoverableUserInListBinding;
import com.velverio.wolfpack.listeners.SendInvitationListener;
import com.velverio.wolfpack.user.DiscoverableUser;
import com.velverio.wolfpack.vm.rows.DiscoverableUserInListViewModel;

import java.util.List;

public class DiscoverableUsersAdapter extends RecyclerViewAdapter<DiscoverableUser, DiscoverableUserInListViewModel> {

    private final SendInvitationListener sendInvitationListener;

    private Context context;


    public DiscoverableUsersAdapter(Context context, SendInvitationListener sendInvitationListener) {
        this.sendInvitationListener = sendInvitationListener;
        this.context = context;
    }

    @Override
    public DiscoverableUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_discoverable_user_in_list, parent, false);

        // A new view model is built per holder with the adapter's context and listener, then
        // attached to the binding before the holder is created.
        DiscoverableUserInListViewModel viewModel = new DiscoverableUserInListViewModel(context,sendInvitationListener);
        RowDiscoverableUserInListBinding binding = RowDiscoverableUserInListBinding.bind(itemView);
        binding.setData(viewModel);

        return new DiscoverableUserViewHolder(itemView, binding, viewModel);
    }


    /**
     * Clears the list and reuses addItems, so only one full refresh happens.
     */
    public void setItems(List<DiscoverableUser> searchedUsers) {
        items.clear();
        addItems(searchedUsers);
    }

    public void addItems(List<DiscoverableUser> searchedUsers) {
        items.addAll(searchedUsers);
        notifyDataSetChanged();
    }


    public static class DiscoverableUserViewHolder extends ItemViewHolder<DiscoverableUser, DiscoverableUserInListViewModel> {
        private RowDiscoverableUserInListBinding binding;

        /**
         * The cast holds because onCreateViewHolder only ever passes a
         * RowDiscoverableUserInListBinding.
         */
        DiscoverableUserViewHolder(View view, ViewDataBinding binding, DiscoverableUserInListViewModel viewModel) {
            super(view, binding, viewModel);
            this.binding = (RowDiscoverableUserInListBinding) binding;
        }

        public RowDiscoverableUserInListBinding getBinding() {
            return binding;
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<DiscoverableUser, DiscoverableUserInListViewModel> holder, final int position) {
        super.onBindViewHolder(holder, position);

        // The row's view id is set to its adapter position.
        holder.itemView.setId(position);

        // Every holder comes from onCreateViewHolder, so the cast to DiscoverableUserViewHolder
        // holds.
        RowDiscoverableUserInListBinding binding = ((DiscoverableUserViewHolder) holder).getBinding();
        ImageView userImageView = binding.profileImage;

        DiscoverableUser discoverableUser = items.get(position);

        String personView = items.get(position).getPictureUrl();
        // An empty URL sets the default drawable explicitly, so the row never keeps a photo from
        // an earlier bind.
        if (!TextUtils.isEmpty(personView)) {
            MyImageLoader.loadIntoImageView(binding.profileImage, personView);
        } else {
            userImageView.setImageResource(R.drawable.ic_photo_default);
        }

        // Three button states. Friend or request status 1 gives "friends" in green, status 0 gives
        // "add", and any other status gives "requested". For example, a non-friend with status 2
        // shows "requested".
        if (discoverableUser.getFriend() || discoverableUser.getFriendshipRequestStatus() == 1) {
            binding.requestBtnTitle.setText(context.getString(R.string.friend_status_friends));
            binding.requestBtnIc.setImageResource(R.drawable.user_is_friend_ic);
            binding.requestBtnTitle.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
            binding.requestBtn.setBackgroundResource(R.drawable.friend_accepted_button_background);
        } else if (discoverableUser.getFriendshipRequestStatus() == 0) {
            binding.requestBtnTitle.setText(context.getString(R.string.friend_status_add));
            binding.requestBtnIc.setImageResource(R.drawable.add_friend_ic);
            binding.requestBtnTitle.setTextColor(Color.parseColor("#0f599f"));
            binding.requestBtn.setBackgroundResource(R.drawable.friend_request_button_background);
        } else {
            binding.requestBtnTitle.setText(context.getString(R.string.friend_status_requested));
            binding.requestBtnIc.setImageResource(R.drawable.user_is_requsted_ic);
            binding.requestBtnTitle.setTextColor(ContextCompat.getColor(context, R.color.colorDarkBlueText));
            binding.requestBtn.setBackgroundResource(R.drawable.friend_requested_button_background);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
