/*
 * Binds a horizontal RecyclerView of pack members, where each row is an inflated layout, its data
 * binding and a CreatePackUserInListViewModel, all held in the nested holder. At most one row is
 * expanded at a time. lastPosition remembers that row, and a tap rebinds the previously expanded
 * row back to its collapsed look, then reveals the tapped row's edit details after a short delay.
 * The pack owner's row never shows the edit icon or the delete button. Deletions are reported to
 * IPackUsersEditListener by adapter position.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.RowCreatePackUserItemBinding;
import com.velverio.wolfpack.pack.EditPackUser;
import com.velverio.wolfpack.pack.listeners.IPackUsersEditListener;
import com.velverio.wolfpack.vm.rows.CreatePackUserInListViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PackUserHorizonralRecyclerAdapter extends RecyclerViewAdapter<EditPackUser, CreatePackUserInListViewModel> {

    private Context context;
    private IPackUsersEditListener usersEditListener = null;
    /**
     * Adapter position of the expanded row, or -1 when no row is expanded.
     */
    private int lastPosition = -1;
    /**
     * Compared with each member's user id to hide the edit and delete controls on the owner's own
     * row.
     */
    private int packOwnerId;

    public PackUserHorizonralRecyclerAdapter(Context context, IPackUsersEditListener usersEditListener, int packOwnerId) {
        this.context = context;
        this.usersEditListener = usersEditListener;
        this.packOwnerId = packOwnerId;
    }


    @Override
    public ItemViewHolder<EditPackUser, CreatePackUserInListViewModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_create_pack_user_item, parent, false);
        RowCreatePackUserItemBinding binding = RowCreatePackUserItemBinding.bind(view);
        CreatePackUserInListViewModel model = new CreatePackUserInListViewModel(context, binding);
        binding.setData(model);
        return new CreatePackUserViewHolder(view, binding, model);
    }


    @Override
    public void onBindViewHolder(ItemViewHolder<EditPackUser, CreatePackUserInListViewModel> holder, int position) {
        super.onBindViewHolder(holder, position);
        CreatePackUserViewHolder viewHolder = (CreatePackUserViewHolder) holder;

        EditPackUser user = items.get(position);

        // A null or empty picture URL falls back to the default photo, so a recycled view doesn't
        // keep another member's picture.
        if (user.getPackUser().getUser().getPictureUrl() != null && !user.getPackUser().getUser().getPictureUrl().isEmpty()) {
            Picasso.with(context).load(user.getPackUser().getUser().getPictureUrl()).into(viewHolder.getBinding().imgCreatePackUser);
        } else {
            viewHolder.getBinding().imgCreatePackUser.setImageResource(R.drawable.ic_photo_default);
        }

        if (packOwnerId == user.getPackUser().getUser().getId()) {
            viewHolder.binding.editAvailableIcon.setVisibility(View.GONE);
        } else {
            viewHolder.binding.editAvailableIcon.setVisibility(View.VISIBLE);
        }

        // Every bind starts collapsed, so rebinding the expanded row, for example through
        // notifyItemChanged on the next tap, folds it back.
        viewHolder.binding.layoutPackUserEditDetails.setVisibility(View.GONE);
        viewHolder.binding.btnPackUserEditDelete.setVisibility(View.GONE);
        viewHolder.binding.txtPackUserEditUserName.setVisibility(View.VISIBLE);

        holder.itemView.setOnClickListener(view -> {
            // Rebinds the previously expanded row so it returns to the collapsed look set during
            // bind.
            notifyItemChanged(lastPosition);

            // Tapping the expanded row again only collapses it. With lastPosition 2, a tap on row
            // 2 rebinds row 2 collapsed and resets lastPosition to -1, while a tap on row 4
            // collapses row 2 and expands row 4.
            if (lastPosition == position) {
                lastPosition = -1;
            } else {
                lastPosition = position;
                // The reveal is deferred by 100 ms through a Handler on the looper of the thread
                // handling the click.
                new Handler().postDelayed(() -> {
                    viewHolder.binding.layoutPackUserEditDetails.setVisibility(View.VISIBLE);

                    if (packOwnerId == user.getPackUser().getUser().getId()) {
                        viewHolder.binding.btnPackUserEditDelete.setVisibility(View.GONE);
                    } else {
                        viewHolder.binding.btnPackUserEditDelete.setVisibility(View.VISIBLE);
                    }

                    viewHolder.binding.imgPackUserEditNewIndicator.setVisibility(View.GONE);

                    viewHolder.binding.txtPackUserEditUserName.setVisibility(View.GONE);
                }, 100);
            }
        });

        viewHolder.binding.btnPackUserEditDelete.setOnClickListener(c ->{
            if (usersEditListener != null) {
                // Reports the position captured when this row was bound; the listener decides how
                // the list changes.
                usersEditListener.onUserRemoved(position);
            }
        });

        // Position-suffixed descriptions give each row's views distinct labels, for example
        // "packUserRemove3" for the fourth row.
        viewHolder.binding.btnPackUserEditDelete.setContentDescription("packUserRemove" + position);
        viewHolder.binding.imgCreatePackUser.setContentDescription("packUserImage" + position);
        viewHolder.binding.txtUserName.setContentDescription("packUserName" + position);
        viewHolder.binding.txtUserContact.setContentDescription("packUserContact" + position);
    }

    public void setItems(List<EditPackUser> items) {
        this.items.clear();
        // Resetting the expanded index keeps it from pointing at a member of the new list.
        lastPosition = -1;
        this.addItems(items);
    }
    public void addItems(List<EditPackUser> items) {
        this.items.addAll(items);
        // Refreshes every row rather than only the appended range.
        notifyDataSetChanged();
    }

    class CreatePackUserViewHolder extends ItemViewHolder<EditPackUser, CreatePackUserInListViewModel> {

        private RowCreatePackUserItemBinding binding;

        private CreatePackUserViewHolder(View itemView, ViewDataBinding binding, CreatePackUserInListViewModel model) {
            super(itemView, binding, model);
            // The binding arrives typed as ViewDataBinding and is cast once here, so callers get
            // the typed row fields.
            this.binding = (RowCreatePackUserItemBinding)binding;
        }

        public RowCreatePackUserItemBinding getBinding() {
            return binding;
        }
    }
}
