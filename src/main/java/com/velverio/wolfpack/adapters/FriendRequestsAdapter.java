/*
 * Lists incoming friend requests, each row with accept and ignore buttons. Each row gets a
 * FriendRequestInListViewModel built with its binding. A button press sends the decision through
 * FriendRequestManager.changeInvitationStatus. On success the request is removed and the rows
 * refreshed. Once the list is empty the hosting activity is given result 90 and finished; on
 * failure the server error is shown in an alert.
 */
package com.velverio.wolfpack.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.RowFriendRequestBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.FriendRequest;
import com.velverio.wolfpack.user.FriendRequestManager;
import com.velverio.wolfpack.vm.rows.FriendRequestInListViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendRequestsAdapter extends RecyclerViewAdapter<FriendRequest, FriendRequestInListViewModel>{

    public int friendsRequestCount;
    public int historyCount;

    private Map<Integer, SwipeLayout.SwipeListener> swipeListenerMap = new HashMap<>();
    private Context context;

    public FriendRequestsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FriendRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_friend_request, parent, false);
        RowFriendRequestBinding binding = RowFriendRequestBinding.bind(itemView);
        FriendRequestInListViewModel vm = new FriendRequestInListViewModel(context, binding);
        binding.setData(vm);
        return new FriendRequestViewHolder(itemView, binding, vm);
    }

    /**
     * Clears first, then relies on addItems to append and redraw.
     */
    public void setItems(List<FriendRequest> items) {
        this.items.clear();
        addItems(items);
    }

    public void addItems(List<FriendRequest> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<FriendRequest, FriendRequestInListViewModel> holder, final int position) {
        super.onBindViewHolder(holder, position);

        FriendRequestViewHolder mHolder = (FriendRequestViewHolder) holder;
        RowFriendRequestBinding binding = mHolder.getBinding();

        // get the profile image of the request sender
        String url = items.get(position).getSenderPictureUrl();
        // The default image is set when there is no URL, so a row never keeps an earlier picture.
        if (!TextUtils.isEmpty(url)) {
            MyImageLoader.loadIntoImageView(binding.profileImage, url);
        } else {
            // use default image
            binding.profileImage.setImageResource(R.drawable.ic_photo_default);
        }

        // The listeners capture the position at bind time and look the request up only when
        // pressed.
        binding.acceptButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            acceptRequest(position);
                        }
                    });

            binding.ignoreButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ignoreRequest(position);
                        }
                    });
    }

    // update the invitation status of every request from the same sender
    public void setInvitationStatus(FriendRequest request, int status) {
        // Matches by sender id, so every request from that sender gets the status, and the rows
        // are redrawn once per match.
        for(FriendRequest req : items) {
            if(req.getSenderId().equals(request.getSenderId())) {
                req.setInvitationStatus(status);
                notifyDataSetChanged();
            }
        }
    }

    private void acceptRequest(int position) {
        FriendRequest request = items.get(position);
        // A null entry at that position makes the press do nothing.
        if(request == null) { return; }
        // true sends an accept; ignoreRequest sends false through the same call.
        FriendRequestManager.changeInvitationStatus(
                context, request, true, obj -> {
                    MyResponse response = new MyResponse(obj);
                    if (response.succeed()) {
                        // Removes by object rather than position, so the request handled is the
                        // one removed even if the list has changed meanwhile.
                        items.remove(request);
                        notifyDatasetChanged();
                        // end the current activity if list is empty
                        if (items.size() == 0) {
                            // Only an Activity context can be finished; any other context leaves
                            // the empty list on screen.
                            if(context instanceof Activity) {
                                ((Activity) context).setResult(90);
                                ((Activity) context).finish();
                            }
                        }
                    } else {
                        // The error text comes from the response, with an empty title.
                        MyAlert.alertSuccessWin(context, "",
                                response.getError(context));
                    }
                });
    }

    private void ignoreRequest(int position) {
        FriendRequest request = items.get(position);
        if(request == null) { return; }
        // Same flow as acceptRequest except the status flag is false.
        FriendRequestManager.changeInvitationStatus(
                context, request, false, obj -> {
                    MyResponse response = new MyResponse(obj);
                    if (response.succeed()) {
                        items.remove(request);
                        notifyDatasetChanged();
                        // end activity if list is empty
                        if (items.size() == 0) {
                            if(context instanceof Activity) {
                                ((Activity) context).setResult(90);
                                ((Activity) context).finish();
                            }
                        }
                    } else {
                        MyAlert.alertSuccessWin(context, "",
                                response.getError(context));
                    }
                });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between rows.
        return position;
    }

    public static class FriendRequestViewHolder extends ItemViewHolder<FriendRequest, FriendRequestInListViewModel> {
        private RowFriendRequestBinding binding;

        FriendRequestViewHolder(View itemView, ViewDataBinding binding, FriendRequestInListViewModel vm) {
            super(itemView, binding, vm);
            this.binding = (RowFriendRequestBinding) binding;
        }

        public RowFriendRequestBinding getBinding() {
            return binding;
        }
    }
}
