/*
 * Shows a user's badges in a horizontal list. Each row loads the badge picture with Picasso from
 * the badge's tag. A tap serializes that badge to JSON with Jackson and opens BadgeDetailsActivity
 * with the JSON under the "data" extra. setItems replaces the list and addItems appends; both
 * refresh all rows. The context given to the constructor is used for the row view models, image
 * loading and starting the activity.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.BadgeDetailsActivity;
import com.velverio.wolfpack.databinding.RowUserBadgeItemBinding;
import com.velverio.wolfpack.user.UserBadge;
import com.velverio.wolfpack.vm.rows.BadgeInListViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StatsBadgesHorizontalRecyclerAdapter extends RecyclerViewAdapter<UserBadge, BadgeInListViewModel> {

    private Context context = null;

    public StatsBadgesHorizontalRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerViewAdapter.ItemViewHolder<UserBadge, BadgeInListViewModel> onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_badge_item, parent, false);
        RowUserBadgeItemBinding binding = RowUserBadgeItemBinding.bind(cellView);
        // The view model gets the adapter's context rather than the parent view's.
        BadgeInListViewModel viewModel = new BadgeInListViewModel(context);
        binding.setData(viewModel);

        return new BadgeViewHolder(cellView, binding, viewModel);
    }

    @Override
    public void onBindViewHolder(
            final RecyclerViewAdapter.ItemViewHolder<UserBadge, BadgeInListViewModel> holderObj,
            int position) {

        super.onBindViewHolder(holderObj, position);
        final BadgeViewHolder holder = (BadgeViewHolder) holderObj;

        final UserBadge s = items.get(position);

        // getTag() must not be null. A badge with no picture URL gets an empty image view.
        if (s.getTag().pictureUrl != null) {
            Picasso.with(context).load(s.getTag().pictureUrl).into(holder.getBinding().imgBadgeLogo);
        } else {
            // Cancelling a pending Picasso load into this view keeps an earlier badge's image from
            // arriving after the view has been cleared.
            Picasso.with(context).cancelRequest(holder.getBinding().imgBadgeLogo);
            holder.getBinding().imgBadgeLogo.setImageDrawable(null);
        }

        // The listener keeps the position from bind time and reads the badge from items only when
        // tapped.
        holder.itemView.setOnClickListener(badgeClickListener(position));
    }

    public void setItems(List<UserBadge> badges) {
        // Clearing first and then going through addItems leaves a single notifyDataSetChanged for
        // the replacement.
        items.clear();
        addItems(badges);
    }

    public void addItems(List<UserBadge> badges) {
        items.addAll(badges);
        notifyDataSetChanged();
    }

    /**
     * Keeps the typed row binding so onBindViewHolder can reach the badge image view.
     */
    class BadgeViewHolder extends RecyclerViewAdapter.ItemViewHolder<UserBadge, BadgeInListViewModel> {
        private RowUserBadgeItemBinding binding;

        private BadgeViewHolder(
                View cellView,
                ViewDataBinding binding,
                BadgeInListViewModel viewModel) {
            super(cellView, binding, viewModel);
            this.binding = (RowUserBadgeItemBinding) binding;
        }

        public RowUserBadgeItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * The badge is serialized when the row is tapped, not when it is bound. If Jackson throws, the
     * stack trace is printed and no activity is opened.
     */
    private View.OnClickListener badgeClickListener(int position) {
        return v -> {
            UserBadge badge = items.get(position);

            ObjectMapper om = new ObjectMapper();
            try {
                String userJson = om.writeValueAsString(badge);
                Intent i = new Intent(context, BadgeDetailsActivity.class);
                i.putExtra("data", userJson);
                context.startActivity(i);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        };
    }
}
