/*
 * Lists notifications in a RecyclerView, each row bound through a RowNotificationBinding and a
 * NotificationItemViewModel that is given both the context and the binding. The base class binds
 * the item to the row's view model, and this adapter then sets the sender's profile image itself,
 * falling back to a default drawable when the URL is empty. setItems replaces the list and
 * addItems appends to it, each followed by a full redraw.
 */
package com.velverio.wolfpack.adapters;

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
import com.velverio.wolfpack.databinding.RowNotificationBinding;
import com.velverio.wolfpack.user.NotificationItem;
import com.velverio.wolfpack.vm.lists.NotificationItemViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationsAdapter extends RecyclerViewAdapter <NotificationItem, NotificationItemViewModel> {
    public int friendsRequestCount;
    public int historyCount;

    private Context context;

    private Map<Integer, SwipeLayout.SwipeListener> swipeListenerMap = new HashMap<>();

    public NotificationsAdapter(Context context) {
        super();
        this.context = context;
    }

    public NotificationItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_notification, parent, false);

        // The binding is made before the view model because the view model receives it in its
        // constructor.
        RowNotificationBinding binding = RowNotificationBinding.bind(v);
        NotificationItemViewModel vm = new NotificationItemViewModel(context, binding);
        binding.setData(vm);
        return new NotificationItemViewHolder(v, binding, vm);
    }

    public void setItems(List<NotificationItem> itemsRecieved){
        items.clear();
        // Goes through addItems so both paths end in one notifyDataSetChanged.
        addItems(itemsRecieved);
    }

    public void addItems(List<NotificationItem> itemsRecieved){
        items.addAll(itemsRecieved);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<NotificationItem, NotificationItemViewModel> holder, int position) {
        super.onBindViewHolder(holder, position);

        RowNotificationBinding binding = ((NotificationItemViewHolder)holder).getBinding();

        // Each item's metadata and its SENDER_USER must be non-null here, or binding throws
        // NullPointerException.
        String imageUrl = items.get(position).getMetadata().SENDER_USER.getPictureUrl();

        // A null or empty URL sets the default drawable, which also clears an image left from an
        // earlier bind.
        if (!TextUtils.isEmpty(imageUrl)) {
            MyImageLoader.loadIntoImageView(binding.profileImage, imageUrl);
        } else {
            binding.profileImage.setImageResource(R.drawable.ic_photo_default);
        }
    }

    public static class NotificationItemViewHolder extends ItemViewHolder<NotificationItem, NotificationItemViewModel> {
        private RowNotificationBinding binding;
        NotificationItemViewHolder(View v, ViewDataBinding viewDataBinding, NotificationItemViewModel viewModel) {
            super(v, viewDataBinding, viewModel);
            binding = (RowNotificationBinding) viewDataBinding;
        }

        public RowNotificationBinding getBinding() {
            return binding;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Gives each position its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }
}
