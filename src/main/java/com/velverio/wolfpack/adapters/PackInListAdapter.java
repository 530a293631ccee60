/*
 * Drives the list of packs as swipeable, data-bound rows, filling each row with the pack's photo,
 * member count, favorite state, id label and a delete or leave button. Swiping from the right edge
 * opens the pack's chat screen, or a premium upsell dialog. Swiping from the left asks to delete
 * the pack when the signed-in user is its alpha, and to leave it otherwise. Server results come
 * back through ResponseHandler callbacks, which edit the shared items list and refresh the whole
 * list. The context field is captured in onCreateViewHolder, so the dialogs, toasts and color
 * lookups all assume a row has been created first.
 */
package com.velverio.wolfpack.adapters;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PackDetailedActivity;
import com.velverio.wolfpack.activities.PacksListActivity;
import com.velverio.wolfpack.activities.PaymentSplashActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.BlockRunsOutOfLimitBinding;
import com.velverio.wolfpack.databinding.RowPackInListBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.pack.PacksList;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.util.FirebaseConfigManager;
import com.velverio.wolfpack.util.MyAnalytics;
import com.velverio.wolfpack.vm.rows.PackInListViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackInListAdapter extends RecyclerViewAdapter<Pack, PackInListViewModel> {
    /**
     * Null until the first row is created; after that it holds the parent's context.
     */
    private Context context;
    private List<Integer> resized = new ArrayList<>();
    /**
     * Keyed by adapter position, this holds the listener currently attached for that position, so
     * a rebind can detach it before attaching a fresh one.
     */
    private Map<Integer, SwipeLayout.SwipeListener> swipeListenerMap = new HashMap<>();

    public PackInListAdapter() {
        // Single mode lets the swipe item manager keep at most one row open at a time.
        setMode(Attributes.Mode.Single);
    }

    @Override
    public PackInListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pack_in_list, parent, false);
        PackInListViewModel model = new PackInListViewModel();
        RowPackInListBinding binding = RowPackInListBinding.bind(view);
        binding.setData(model);
        context = parent.getContext();

        return new PackInListViewHolder(view, binding, model);
    }

    /**
     * Replaces the contents in place, so the list that getItems returned earlier stays the same
     * object; the full refresh rebinds every row.
     */
    public void setItems(ArrayList<Pack> packs) {
        resized.clear();
        this.items.clear();
        this.items.addAll(packs);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so callers that change it must notify the adapter
     * themselves.
     */
    public ArrayList<Pack> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<Pack, PackInListViewModel> holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setId(position);
        final RowPackInListBinding binding = ((PackInListViewHolder) holder).getBinding();
        final String url = items.get(position).getPictureUrl();

        // A null or empty URL shows the default drawable instead.
        if (!TextUtils.isEmpty(url)) {
            MyImageLoader.loadIntoImageView(binding.packPhoto, url);
        } else {
            binding.packPhoto.setImageResource(R.drawable.ic_photo_default);
        }

        binding.favoriteIcon.setActivated(this.items.get(position).isFavorite());
        // The count shown is the length of the pack's members array.
        binding.txtPackItemUserCount.setText(String.valueOf(items.get(position).getMembers().length));

        // The icon flips before the server answers. On success the pack's flag is stored and the
        // list is re-sorted favorites first; on failure the icon flips back and the server error
        // is shown.
        binding.favoriteIcon.setOnClickListener(v -> {
            MyAnalytics.sendEventToAnalytics(context, "Interface", "BookmarkPacks");
            ImageView view = (ImageView) v;
            // The pack object is captured at click time, so the response updates that pack even if
            // the list has been reordered meanwhile.
            final Pack favoritePack = items.get(position);
            final boolean newFavorite = !items.get(position).isFavorite();
            view.setActivated(newFavorite);

            ResponseHandler handler = response -> {
                MyResponse packResponse = new MyResponse(response);

                if (packResponse.succeed()) {
                    favoritePack.setFavorite(newFavorite);
                    // The list is copied to an array, sorted with
                    // PacksList.favoritesFirstComparator, then fed back through setItems, which
                    // already refreshes the list.
                    Pack[] packs = items.toArray(new Pack[0]);
                    Arrays.sort(packs, PacksList.favoritesFirstComparator);
                    setItems(new ArrayList<Pack>(Arrays.asList(packs)));
                    notifyDataSetChanged();
                } else {
                    view.setActivated(!newFavorite);
                    MyAlert.alertSuccessWin(view.getContext(), "", packResponse.getError(view.getContext()));
                }
            };
            items.get(position).changeMyFavorite(context, newFavorite, handler);
        });

        // When the public id is null the label is left untouched. Private packs show the private
        // text; public packs show the label followed by the id passed through
        // divideTextWithSeparator.
        if (items.get(position).getPublicId() != null) {
            StringBuilder publicId = new StringBuilder();
            if (items.get(position).isPrivate()) {
                publicId.append(context.getString(R.string.private_text));
            } else {
                publicId.append(context.getString(R.string.pack_public_id_label));
                publicId.append(" ");
                publicId.append(MyString.divideTextWithSeparator(items.get(position).getPublicId(), 3, "-"));
            }

            binding.packPublicId.setText(publicId);
        }

        // The item manager binding happens only when the row contains a view with id swipe_layout.
        if (holder.itemView.findViewById(R.id.swipe_layout) != null) {
            mItemManger.bind(holder.itemView, position);
        }

        // The owner sees a delete button and other members see a leave button; the same ownership
        // test decides what a left swipe does.
        if (isMyPack(items.get(position))) {
            binding.btnPackItemDelete.setVisibility(View.VISIBLE);
            binding.btnPackItemLeave.setVisibility(View.GONE);
        } else {
            binding.btnPackItemDelete.setVisibility(View.GONE);
            binding.btnPackItemLeave.setVisibility(View.VISIBLE);
        }
        // Reset to white on every bind, because the swipe animation tints this block.
        binding.packBlock.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));

        addSwipeListener(binding, position);

        // Suffixing the position gives each row's views distinct descriptions; for example, row 2
        // gets "packName2" and "packId2".
        binding.txtPackName.setContentDescription("packName" + position);
        binding.packPublicId.setContentDescription("packId" + position);
        binding.txtPackDescription.setContentDescription("packDescription" + position);
        binding.favoriteIcon.setContentDescription("btnBookmark" + position);
        binding.layoutPackItem.setContentDescription("layoutPackItem" + position);
    }


    /**
     * Removing the listener stored for this position before adding a new one keeps repeated binds
     * from stacking listeners on the same layout.
     */
    private void addSwipeListener(final RowPackInListBinding binding, final int position) {
        binding.swipeLayoutPacks.removeSwipeListener(swipeListenerMap.get(position));
        swipeListenerMap.remove(position);

        SwipeLayout.SwipeListener listener = getSwipeListener(binding, position);
        swipeListenerMap.put(position, listener);
        binding.swipeLayoutPacks.addSwipeListener(listener);
    }

    /**
     * The swipe works as a trigger rather than a reveal. onStartOpen closes the row and fades its
     * background, and onOpen runs the action for the edge that was dragged.
     */
    private SwipeLayout.SwipeListener getSwipeListener(RowPackInListBinding binding, final int position) {
        return new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(final SwipeLayout layout) {
                // Closing at once makes the row snap back while only its background shows the
                // swipe.
                layout.close();
                int fromColor = ContextCompat.getColor(context, android.R.color.white);
                int toColor = ContextCompat.getColor(context, R.color.appBlueTansparent);
                // A left-edge swipe uses red for the owner's delete and dark blue for a member's
                // leave; any other edge keeps the blue default.
                if (layout.getDragEdge() == SwipeLayout.DragEdge.Left) {
                    toColor = ContextCompat.getColor(context, isMyPack(items.get(position)) ? R.color.appRedTransparent : R.color.appDarkBlueTransparent);
                }
                ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
                colorAnim.setDuration(500);

                colorAnim.addUpdateListener(animator -> {
                    // Skipping updates once the layout is closed stops a running fade from
                    // overwriting the white that onClose sets.
                    if (layout.getOpenStatus() != SwipeLayout.Status.Close) {
                        binding.packBlock.setBackgroundColor((int) animator.getAnimatedValue());
                    }
                });
                colorAnim.start();
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
                binding.packBlock.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                // A right-edge swipe opens chat. A left-edge swipe starts delete or leave and then
                // closes the row, while the confirm dialog those methods show stays up.
                if (layout.getDragEdge() == SwipeLayout.DragEdge.Right) {
                    openChat(getItems().get(position));
                } else {
                    if (isMyPack(items.get(position))) {
                        deletePack(position, layout);
                    } else {
                        leavePack(position, layout);
                    }
                    layout.close();
                }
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
     * A pack counts as the user's own when its alpha's id equals the signed-in user's id.
     */
    private boolean isMyPack(Pack pack) {
        return pack.getAlpha().getId() == Auth.getInstance().getUser().getId();
    }

    private void openChat(Pack pack) {
        // The upsell appears only when the user is logged in, is not premium, has a runs limit of
        // exactly 0, and remote config marks chat as premium.
        if (Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium() &&
                Payment.getInstance().getRunsLimit() == 0 && FirebaseConfigManager.getInstance().isChatPremium()) {
            drawChatPremiumFeatureDialog();
        } else {
            // A pack with no chat topic gets an error alert; a null pack opens nothing.
            if (pack != null && TextUtils.isEmpty(pack.getChatTopicArn())) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.chat_not_available_error));
            } else {
                if (pack != null) {
                    try {
                        // Opens the pack detail screen on tab 2, passing the id and the pack
                        // serialized to JSON by Jackson. If serialization fails, the error is
                        // logged and no screen opens.
                        ObjectMapper packMapper = new ObjectMapper();
                        Intent intent = new Intent(context, PackDetailedActivity.class);
                        intent.putExtra("tab", 2);
                        intent.putExtra("packId", pack.getId());
                        intent.putExtra("packJson", packMapper.writeValueAsString(pack));
                        context.startActivity(intent);
                    } catch (JsonProcessingException e) {
                        Log.d("chat pack er", e.toString());
                    }
                }
            }
        }
    }

    /**
     * With no internet an alert is shown and nothing else happens. While a progress bar is visible
     * the call returns silently, so a second request can't start over one in progress.
     */
    private void deletePack(int position, SwipeLayout layout) {
        // The pack is captured before the dialog, so the response removes this exact object by
        // value rather than whatever sits at the position by then.
        final Pack pack = this.items.get(position);

        if (!MyServerParams.getInstance().hasInternet()) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
            return;
        }

        if (MyCustomProgressBar.isProgressbarVisible(context)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.pack_delete_confirm_message));
        builder.setPositiveButton(context.getString(R.string.button_yes), (dialog, which) -> {
            ResponseHandler deletePackHandler = response -> {
                MyResponse packDeleteResponse = new MyResponse(response);

                if (packDeleteResponse.succeed()) {
                    // On success all open rows close and the pack captured at swipe time is
                    // removed.
                    mItemManger.closeAllItems();
                    items.remove(pack);
                    notifyDataSetChanged();

                    Toast.makeText(context, context.getString(R.string.pack_delete_success_msg), Toast.LENGTH_SHORT).show();

                    // Drops the singleton run topic when its run belongs to the deleted pack; each
                    // link in the chain is null-checked first because any getter may return null.
                    if (pack != null
                            && RunTopic.getInstance() != null
                            && RunTopic.getInstance().getRun() != null
                            && RunTopic.getInstance().getRun().getPackId() != null
                            && RunTopic.getInstance().getRun().getPackId() == pack.getId()) {
                        RunTopic.removeInstance();
                    }
                } else {
                    MyAlert.alertSuccessWin(context, "", packDeleteResponse.getError(context));
                }
            };

            // The request is sent and the dialog dismissed at once; the handler runs later, when
            // the response arrives.
            pack.delete(this.context, deletePackHandler);
            dialog.dismiss();
        });
        // Cancelling closes the swiped row again.
        builder.setNegativeButton(context.getString(R.string.button_cancel), (dialog, which) -> {
            dialog.dismiss();
            layout.close();
        });

        AlertDialog dialog = builder.create();
        // Without a cancelable dialog, back press or an outside touch can't dismiss it without a
        // choice.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Follows the same guards and dialog flow as deletePack, but sends removeUser with the
     * signed-in user's id and shows a different success message.
     */
    private void leavePack(int position, SwipeLayout layout) {
        final Pack pack = getItems().get(position);
        if (!MyServerParams.getInstance().hasInternet()) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
            return;
        }

        if (MyCustomProgressBar.isProgressbarVisible(context)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.pack_leave_confirm_message));
        builder.setPositiveButton(context.getString(R.string.button_yes), (dialog, which) -> {
            ResponseHandler removeHandler = response -> {
                MyResponse packUserDeleteResponse = new MyResponse(response);

                if (packUserDeleteResponse.succeed()) {
                    mItemManger.closeAllItems();
                    items.remove(pack);
                    notifyDataSetChanged();

                    Toast.makeText(context, context.getString(R.string.pack_remove_from_pack_msg), Toast.LENGTH_SHORT).show();
                    if (pack != null
                            && RunTopic.getInstance() != null
                            && RunTopic.getInstance().getRun() != null
                            && RunTopic.getInstance().getRun().getPackId() != null
                            && RunTopic.getInstance().getRun().getPackId() == pack.getId()) {
                        RunTopic.removeInstance();
                    }
                } else {
                    MyAlert.alertSuccessWin(context, "", packUserDeleteResponse.getError(context));
                }
            };
            // The removal targets the signed-in user, which is what makes this a leave.
            pack.removeUser(context, Auth.getInstance().getUser().getId(), removeHandler);

            dialog.dismiss();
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
     * Only a context that is an Activity gets the dialog; otherwise nothing is shown.
     */
    private void drawChatPremiumFeatureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (context instanceof Activity) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            BlockRunsOutOfLimitBinding binding = DataBindingUtil.inflate(inflater, R.layout.block_runs_out_of_limit, null, false);

            builder.setView(binding.getRoot()); // Load XML layout

            binding.windowDescription.setText(context.getString(R.string.error_run_premium_chat));
            // The bonus run count replaces the placeholder token; for example, a count of 3 puts
            // "3" in its place.
            String runsFree = context.getString(R.string.run_limit_popup_invite).replace("[[FREE_RUNS_CNT]]", "" + Payment.getInstance().getRunsBonusCnt());
            binding.inviteLabel.setText(runsFree);

            AlertDialog dialog = builder.create();

            // Each row dismisses the dialog first and then opens its screen, tagged with the
            // "Chat" button value.
            binding.paymentRow.setOnClickListener(view -> {
                dialog.dismiss();
                Intent intent = new Intent(context, PaymentSplashActivity.class);
                intent.putExtra("buttonValue", "Chat");
                context.startActivity(intent);
            });

            binding.inviteRow.setOnClickListener(view -> {
                dialog.dismiss();
                Intent intent = new Intent(context, PacksListActivity.class);
                intent.putExtra("extraRides", true);
                intent.putExtra("buttonValue", "Chat");
                context.startActivity(intent);
            });

            dialog.show();
        }
    }


    /**
     * Keeps the typed row binding, so the adapter reaches row views without casting again.
     */
    public static class PackInListViewHolder extends ItemViewHolder<Pack, PackInListViewModel> {
        private RowPackInListBinding binding;

        private PackInListViewHolder(View itemView, ViewDataBinding binding, PackInListViewModel data) {
            super(itemView, binding, data);
            this.binding = (RowPackInListBinding) binding;
        }

        public RowPackInListBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Tells the swipe library which view in each row is the SwipeLayout.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout_packs;
    }

    /**
     * Returning the position makes each position its own view type, so RecyclerView rebinds a
     * holder only at the position it was created for. This keeps position-keyed state such as
     * swipeListenerMap in step with the views.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
