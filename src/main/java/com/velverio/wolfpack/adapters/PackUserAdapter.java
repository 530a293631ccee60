/*
 * Shows a pack's members as rows with a photo; tapping a row opens that member's details screen.
 * When isAllowSwipe() returns true, swiping a row asks to remove that member from the pack. The
 * removal callback drops the member from the list, reports the position to the
 * IPackUsersEditListener, and clears the active run topic and finishes the activity when the
 * removed member is the signed-in user. setPack must be called before a removal is confirmed, and
 * packCreatorId must be set before holders are created, since each row's view model receives it.
 */
package com.velverio.wolfpack.adapters;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.recycler.ItemTouchHelperAdapter;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.RowPackUserBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.pack.PackUser;
import com.velverio.wolfpack.pack.listeners.IPackUsersEditListener;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.vm.rows.PackUserViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PackUserAdapter extends RecyclerViewAdapter<PackUser, PackUserViewModel> implements ItemTouchHelperAdapter {
    private Pack pack;
    private Map<Integer, SwipeLayout.SwipeListener> swipeListenerMap = new HashMap<>();

    /**
     * Read only when a holder is created, so a change reaches new rows only.
     */
    public int packCreatorId = 0;
    private Context context;
    private IPackUsersEditListener listener;

    public PackUserAdapter(Context context, IPackUsersEditListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public PackUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pack_user, parent, false);
        PackUserViewModel model = new PackUserViewModel(packCreatorId);
        RowPackUserBinding binding = RowPackUserBinding.bind(view);
        binding.setData(model);

        return new PackUserViewHolder(view, binding, model);
    }


    public void setItems(ArrayList<PackUser> packUsers) {
        this.items.clear();
        this.items.addAll(packUsers);
        notifyDataSetChanged();
    }

    public ArrayList<PackUser> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<PackUser, PackUserViewModel> holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Marking the holder non-recyclable keeps each row's views, and the swipe listener
        // attached to them, from being handed to another position.
        holder.setIsRecyclable(false);
        final RowPackUserBinding binding = ((PackUserViewHolder) holder).getBinding();
        final PackUser packUser = items.get(position);
        final String userPictureUrl = packUser.getUser().getPictureUrl();
        // With no URL the image view is left as it is; no placeholder is set.
        if (!TextUtils.isEmpty(userPictureUrl)) {
            MyImageLoader.loadIntoImageView(binding.profileImage, userPictureUrl);
        }

        // Swiping is switched on or off per bind, and a listener is attached only when it is
        // allowed.
        binding.swipeLayoutPackUser.setSwipeEnabled(isAllowSwipe());

        if (isAllowSwipe()) {
            addSwipeListener(binding, position);
        }

        binding.packUserBlock.setOnClickListener(v -> {
            Intent intent = new Intent(context, UserDetailsActivity.class);
            intent.putExtra("userId", packUser.getUser().getId());
            context.startActivity(intent);
        });

        holder.itemView.setId(position);
    }

    private void addSwipeListener(final RowPackUserBinding binding, int position) {
        binding.swipeLayoutPackUser.removeSwipeListener(swipeListenerMap.get(position));
        swipeListenerMap.remove(position);

        SwipeLayout.SwipeListener listener = getSwipeListener(binding, position);
        swipeListenerMap.put(position, listener);
        binding.swipeLayoutPackUser.addSwipeListener(listener);
    }

    /**
     * The swipe works as a trigger: onStartOpen closes the row and fades it from the background
     * color to red, and onOpen asks to remove the member.
     */
    private SwipeLayout.SwipeListener getSwipeListener(RowPackUserBinding binding, int position) {
        return new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(final SwipeLayout layout) {
                layout.close();

                int fromColor = ContextCompat.getColor(context, R.color.colorBG);
                int toColor = ContextCompat.getColor(context, R.color.appRedTransparent);
                ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
                colorAnim.setDuration(500);

                colorAnim.addUpdateListener(animator -> {
                    if (layout.getOpenStatus() != SwipeLayout.Status.Close) {
                        binding.packUserBlock.setBackgroundColor((int) animator.getAnimatedValue());
                    }
                });
                colorAnim.start();
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {
                // The close resets to white, not to the colorBG the fade started from.
                binding.packUserBlock.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                deletePackUser(position, layout);
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }
        };
    }

    /**
     * The member is looked up from the position only when Yes is pressed, not when the swipe
     * happened.
     */
    private void deletePackUser(int position, SwipeLayout layout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.pack_user_delete_confirm_message));
        builder.setPositiveButton(context.getString(R.string.button_yes), (dialog, which) -> {
            PackUser user = getItems().get(position);
            int userId = user.getUser().getId();

            ResponseHandler deleteHandler = response -> {
                MyResponse deleteResponse = new MyResponse(response);
                if (deleteResponse.succeed()) {

                    // The list may have changed while the request ran, so the member is looked up
                    // again and removed at its current position, or skipped when already gone.
                    int currentPosition = getItems().indexOf(user);
                    if (currentPosition >= 0) {
                        listener.onUserRemoved(currentPosition);
                        this.onItemDismiss(currentPosition);
                        notifyDataSetChanged();
                    }
                    // When the signed-in user removed themself and the active run belongs to this
                    // pack, that run topic is dropped.
                    if (this.pack!=null && Auth.getInstance().isLogged() && Auth.getInstance().getUser().getId() == userId) {
                        if (RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null
                                && RunTopic.getInstance().getRun().getPackId() != null
                                && RunTopic.getInstance().getRun().getPackId() == pack.getId()) {
                            RunTopic.removeInstance();
                        }
                    }
                    // Removing oneself finishes the host Activity instead of showing the success
                    // toast.
                    if (Auth.getInstance().isLogged() && Auth.getInstance().getUser().getId() == userId) {
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.pack_user_delete_success_msg), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    MyAlert.alertSuccessWin(context, "", deleteResponse.getError(context));
                }
                // The row closes after either outcome.
                layout.close();
            };
            // Fails if setPack has not supplied a pack, because the request is sent on this field.
            pack.removeUser(context, userId, deleteHandler);
        });

        builder.setNegativeButton(context.getString(R.string.button_cancel), (dialog, which) -> {
            dialog.dismiss();
            layout.close();
        });

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Sets the pack used for removal requests and for the run-topic check.
     */
    public void setPack(Pack pack) {
        this.pack = pack;
    }

    static class PackUserViewHolder extends ItemViewHolder<PackUser, PackUserViewModel> {
        private RowPackUserBinding binding;

        public PackUserViewHolder(View itemView, final ViewDataBinding binding, PackUserViewModel data) {
            super(itemView, binding, data);
            this.binding = (RowPackUserBinding) binding;
        }

        public RowPackUserBinding getBinding() {
            return binding;
        }
    }
}
