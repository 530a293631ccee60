/*
 * Binds Run objects into swipeable list rows, where onCreateViewHolder builds a RunInListViewModel
 * and data binding for each row and onBindViewHolder fills the pack photo, title and favourite
 * icon and picks one of three button layouts. The current session run, read from the RunTopic
 * singleton, decides how the run buttons are activated and coloured. Only completed runs get a
 * swipe listener, and opening the swipe calls bookmarkRun. bookmarkRun toggles the favourite
 * through run.favorite and, on success, re-sorts the list and replaces it through setItems.
 * Listeners are stored per position in swipeListenerMap so that rebinding a row replaces its
 * listener instead of stacking another one.
 */
package com.velverio.wolfpack.adapters;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.RowRunInListBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.run.RunsList;
import com.velverio.wolfpack.util.MyAnalytics;
import com.velverio.wolfpack.vm.rows.RunInListViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class RunInListAdapter extends RecyclerViewAdapter<Run, RunInListViewModel> {

    /**
     * Nothing in this class reads this flag during binding; it is only exposed through isComingUp
     * and setComingUp.
     */
    private boolean isComingUp = false;

    private Context context = null;
    /**
     * Keyed by adapter position, this holds the listener last added to that row's swipe layout so
     * addSwipeListener can detach it before adding a new one.
     */
    private Map<Integer, SwipeLayout.SwipeListener> swipeListenerMap = new HashMap<>();

    private RunInListAdapter() {
        // Single mode lets only one row's swipe layout be open at a time; the public constructor
        // chains here so the mode is always set.
        setMode(Attributes.Mode.Single);
    }

    public RunInListAdapter(@NonNull Context context) {
        this();
        this.context = context;
    }

    @Override
    public RunInListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_run_in_list, parent, false);
        // The view model gets the adapter's stored context rather than the parent's.
        RunInListViewModel viewModel = new RunInListViewModel(context);
        RowRunInListBinding binding = RowRunInListBinding.bind(view);
        binding.setData(viewModel);
        return new RunInListViewHolder(view, binding, viewModel);
    }

    public void setItems(@NonNull ArrayList<Run> items) {
        this.items.clear();
        this.items.addAll(items);
        // Open rows are closed so that a row left open does not stay open after the list is
        // replaced or reordered, for example by bookmarkRun.
        mItemManger.closeAllItems();
        notifyDataSetChanged();
        Log.d("runs_count", this.items.size() + "!");
    }

    /**
     * Appends without closing open swipe rows, unlike setItems.
     */
    public void addItems(@NonNull ArrayList<Run> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    public ArrayList<Run> getItems() {
        // Returns the adapter's own backing list, so a caller that changes it must notify the
        // adapter itself.
        return this.items;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<Run, RunInListViewModel> holder, int position) {
        super.onBindViewHolder(holder, position);
        RowRunInListBinding binding = ((RunInListViewHolder) holder).getBinding();

        String packPictureUrl = items.get(position).getPackPictureUrl();
        if (!TextUtils.isEmpty(packPictureUrl)) {
            // With no URL, only public runs get the placeholder; otherwise the image view is left
            // as it was.
            MyImageLoader.loadIntoImageView(binding.packPhoto, packPictureUrl);
        } else {
            if (items.get(position).getIsPublic() != null && items.get(position).getIsPublic() == 1) {
                binding.packPhoto.setImageResource(R.mipmap.icon_public_run_pack);
            }
        }

        String packName = items.get(position).getPackName();
        if (TextUtils.isEmpty(packName)) {
            // This fallback title can still be replaced below by the public, solo or free-run
            // title, in that order, so the last matching check wins; a run that is both public and
            // of type FREE_RUN shows the free-run text.
            packName = this.context.getString(R.string.run_without_pack_title);
        }
        binding.packName.setText(packName.toUpperCase());
        binding.packName.setContentDescription("packName" + position);
        binding.txtRunsItemDescription.setContentDescription("runName" + position);
        binding.favoriteIcon.setActivated(items.get(position).getFavourite() != null && items.get(position).getFavourite() == 1);

        // Stays 0 when there is no session run, which makes the activation check below false for
        // every row.
        int sessionRunId = 0;
        if (RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null) {
            sessionRunId = RunTopic.getInstance().getRun().getId();
        }

        // Activated only when some other run is in the session; otherwise set back to false.
        binding.runButton.setActivated(sessionRunId > 0 && (!items.get(position).getId().equals(sessionRunId)));

        binding.chatMsgBlock.setContentDescription("chatImage" + position);

        // Rows fall into three cases: with no user-to-run link the buttons, map and separator are
        // hidden and swipe is left as it was; completed runs show the second button and can be
        // swiped to bookmark; all others show the styled main button and the route map, with swipe
        // disabled.
        if(items.get(position).getUserToRunId() == null){
            binding.runButton.setVisibility(View.GONE);
            binding.runButton2.setVisibility(View.GONE);
            binding.layoutRunItemMap.setVisibility(View.GONE);
            binding.layoutRunItemSeparator.setVisibility(View.GONE);
            Log.d("user_to_run_id", "is null: " + Run.toJson(items.get(position)));
        }
        else if(items.get(position).getRunStatus() != null && items.get(position).getRunStatus() == Run.RUN_STATUS_COMPLETED){
            binding.runButton.setVisibility(View.GONE);
            binding.runButton2.setVisibility(View.VISIBLE);
            binding.runButton2.setContentDescription("runBtn" + position);
            binding.runButtonImage2.setContentDescription("runImageBtn" + position);
            binding.runButtonText2.setContentDescription("runTextBtn" + position);
            binding.layoutRunItemMap.setVisibility(View.GONE);
            binding.layoutRunItemSeparator.setVisibility(View.GONE);
            binding.swipeLayoutRuns.setSwipeEnabled(true);

            // Only this branch registers a listener, so bookmarking by swipe is only possible on
            // completed runs.
            addSwipeListener(binding, position);

        }
        else{
            setRunButtonView(binding, items.get(position));
            binding.runButton.setVisibility(View.VISIBLE);
            binding.runButton.setContentDescription("runBtn" + position);
            binding.runButtonImage.setContentDescription("runImageBtn" + position);
            binding.runButtonText.setContentDescription("runTextBtn" + position);
            binding.runButton2.setVisibility(View.GONE);
            binding.layoutRunItemMap.setVisibility(View.VISIBLE);
            binding.layoutRunItemSeparator.setVisibility(View.VISIBLE);
            binding.swipeLayoutRuns.setSwipeEnabled(false);

            String routeImageUrl = items.get(position).getRouteImageUrl();
            // The map image is loaded only when a route URL exists; otherwise the view keeps its
            // current content.
            if (!TextUtils.isEmpty(routeImageUrl)) {
                MyImageLoader.loadIntoImageView(binding.imgRunMap, routeImageUrl);
            }
        }

        if (items.get(position).getIsPublic() != null && items.get(position).getIsPublic() == 1) {
            binding.packName.setText(this.context.getString(R.string.run_public_run_title));
        }

        if (items.get(position).getIsSolo() != null && items.get(position).getIsSolo() == 1) {
            binding.packName.setText(this.context.getString(R.string.run_solo_run_title));
        }

        if (items.get(position).getType() != null && items.get(position).getType().equals("FREE_RUN")) {
            binding.packName.setText(this.context.getString(R.string.free_run_text));
        }

        if (holder.itemView.findViewById(R.id.swipe_layout) != null) {
            // The swipe library's item manager tracks this row's open state, which the Single mode
            // set in the constructor needs in order to close other rows; rows without a
            // swipe_layout child are skipped.
            mItemManger.bind(holder.itemView, position);
        }

    }

    /**
     * Main button styling: green when RunTopic has no instance or no run, blue when this row is the
     * session run, grey otherwise.
     */
    private void setRunButtonView(RowRunInListBinding binding, Run run){
        if(RunTopic.getInstance() == null || RunTopic.getInstance().getRun() == null){
            binding.runButtonImage.setImageResource(R.drawable.ic_run);
            binding.runButtonText.setTextColor(ContextCompat.getColor(this.context, R.color.appGreen));
        }
        else{
            // Ids are compared with equals, so two boxed ids with the same value count as the same
            // run.
            if(RunTopic.getInstance().getRun().getId().equals(run.getId())){
                binding.runButtonImage.setImageResource(R.drawable.ic_run_blue);
                binding.runButtonText.setTextColor(ContextCompat.getColor(this.context, R.color.appBlue));
            }
            else{
                binding.runButtonImage.setImageResource(R.drawable.ic_run_grey);
                binding.runButtonText.setTextColor(ContextCompat.getColor(this.context, R.color.fontGrey));
            }
        }
    }

    public boolean isComingUp() {
        return isComingUp;
    }

    public void setComingUp(boolean comingUp) {
        isComingUp = comingUp;
    }

    public static class RunInListViewHolder extends ItemViewHolder<Run, RunInListViewModel> {

        private RowRunInListBinding binding;

        private RunInListViewHolder(View view, ViewDataBinding binding, RunInListViewModel runInListViewModel) {
            super(view, binding, runInListViewModel);
            // The cast holds because onCreateViewHolder always passes a RowRunInListBinding.
            this.binding = (RowRunInListBinding) binding;
        }

        public RowRunInListBinding getBinding() {
            return binding;
        }
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe item manager which child view of each row is the SwipeLayout.
        return R.id.swipe_layout;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only rebinds a
        // holder at the position it was created for, which keeps the position-keyed listeners tied
        // to one row's layout.
        return position;
    }


    /*********************************** Swipe Logic ***************************************/
    private void addSwipeListener(RowRunInListBinding binding, int position) {
        // The old listener is removed first; without this each rebind would add another listener
        // and a single swipe would bookmark the run several times.
        binding.swipeLayoutRuns.removeSwipeListener(swipeListenerMap.get(position));
        swipeListenerMap.remove(position);
        SwipeLayout.SwipeListener swipeListener = getSwipeListener(binding, position);
        swipeListenerMap.put(position, swipeListener);
        binding.swipeLayoutRuns.addSwipeListener(swipeListener);
    }

    private SwipeLayout.SwipeListener getSwipeListener(RowRunInListBinding binding, int position){

        return new SwipeLayout.SwipeListener() {

            @Override
            public void onStartOpen(SwipeLayout layout) {
                // The row is told to close as soon as it starts opening, so the swipe acts like a
                // gesture and does not leave the row open.
                layout.close();

                int startColor = ContextCompat.getColor(context, android.R.color.white);
                int endColor = ContextCompat.getColor(context, R.color.appBlueTansparent);
                ValueAnimator colorAnimation =
                        ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
                colorAnimation.setDuration(500);
                colorAnimation.addUpdateListener(
                        animator -> {
                            // The tint, animated from white to transparent blue over 500 ms, is
                            // only applied on frames where the row is not fully closed, and
                            // onClose resets the background to white.
                            if (layout.getOpenStatus() != SwipeLayout.Status.Close) {
                                binding.layoutRunItem.setBackgroundColor((Integer) animator.getAnimatedValue());
                            }
                        }
                );

                colorAnimation.start();
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                binding.swipeLayoutRuns.close();
                // position is the one captured when this listener was created for the row.
                bookmarkRun(position);
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
                binding.layoutRunItem.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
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
     * pos is the position captured when the listener was created. The handler updates the run that
     * was at pos when the request was sent, if that run is still in the list.
     */
    private void bookmarkRun(int pos) {
        // The run is captured now, so the handler acts on the same object even if the list is
        // replaced before the response arrives.
        final Run run = items.get(pos);
        ResponseHandler handler = response -> {
            // The analytics event is sent for every response, whether it succeeds or fails.
            MyAnalytics.sendEventToAnalytics(context, "Interface", "BookmarkRuns");
            MyResponse res = new MyResponse(response);
            if (res.succeed()) {
                if (items != null && items.contains(run)) {
                    // The flag is toggled locally: 1 becomes 0, and null or any other value
                    // becomes 1, so a run with a null favourite becomes a favourite.
                    int isFavorite = (run.getFavourite() != null && run.getFavourite() == 1) ? 0 : 1;
                    run.setFavourite(isFavorite);

                    Run[] arr = items.toArray(new Run[0]);
                    // A sorted copy is passed to setItems, which clears the list, closes swipe
                    // rows and refreshes everything; sorting a copy avoids clearing the array that
                    // is being re-added.
                    Arrays.sort(arr, RunsList.favouriteThenLatestEndComparator);
                    setItems(new ArrayList<>(Arrays.asList(arr)));
                }
            } else {
                // On failure the server's error text is shown with an empty title and the list is
                // left unchanged.
                MyAlert.alertSuccessWin(context, "", res.getError(context));
            }
        };
        run.favorite(context, handler);
    }


}
