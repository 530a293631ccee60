/*
 * Declares the typed handle for the row_run_in_list layout: thirty-one public view references,
 * among them a CircleImageView and a SwipeLayout, plus a nullable RunInListViewModel and a
 * nullable View variable. Static inflate and bind overloads without a component supply
 * DataBindingUtil's default component and delegate to forms that pass R.layout.row_run_in_list to
 * ViewDataBinding. The setters are abstract and a subclass implements them by writing mData and
 * mView; the getters here only read those fields. The constructor is the only place the view
 * fields are set.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.RunInListViewModel;

public abstract class RowRunInListBinding extends ViewDataBinding {
    /**
     * Receives the model's onChatButtonClick listener on each pass that finds bit 0x1 or 0x200
     * set.
     */
    @NonNull
    public final android.widget.ImageView chatMsgBlock;
    /**
     * Found by id only; no rebind step writes to it, unlike viewRunBookmarked, whose visibility
     * follows the model.
     */
    @NonNull
    public final android.widget.ImageView favoriteIcon;
    /**
     * Shares onViewButtonClick with layoutRunItem and the distance and duration blocks, so a click
     * on any of the four runs the same listener.
     */
    @NonNull
    public final android.widget.ImageView imgRunMap;
    @NonNull
    public final android.widget.LinearLayout layoutRunItem;
    @NonNull
    public final android.widget.LinearLayout layoutRunItemBookmark;
    /**
     * Its visibility follows isChatButtonVisible, using GONE rather than INVISIBLE, so it takes no
     * space when hidden.
     */
    @NonNull
    public final android.widget.LinearLayout layoutRunItemChat;
    @NonNull
    public final android.widget.LinearLayout layoutRunItemDistance;
    @NonNull
    public final android.widget.LinearLayout layoutRunItemDuration;
    @NonNull
    public final android.widget.LinearLayout layoutRunItemMap;
    @NonNull
    public final android.widget.LinearLayout layoutRunItemSeparator;
    /**
     * packName, packPhoto, runButtonImage, runButtonImage2 and runButtonText are found by id and
     * are never written by a rebind.
     */
    @NonNull
    public final android.widget.TextView packName;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView packPhoto;
    @NonNull
    public final android.widget.LinearLayout runBlock;
    /**
     * Clicks go to the model's onRunButtonClick.
     */
    @NonNull
    public final android.widget.LinearLayout runButton;
    /**
     * Clicks go to onRunAgainButtonClick; its text view runButtonText2 shows the model's
     * txtPlanRun.
     */
    @NonNull
    public final android.widget.LinearLayout runButton2;
    @NonNull
    public final android.widget.ImageView runButtonImage;
    @NonNull
    public final android.widget.ImageView runButtonImage2;
    @NonNull
    public final android.widget.TextView runButtonText;
    @NonNull
    public final android.widget.TextView runButtonText2;
    /**
     * Found by id; no rebind step touches it.
     */
    @NonNull
    public final com.daimajia.swipe.SwipeLayout swipeLayoutRuns;
    @NonNull
    public final android.widget.TextView txtBookmark;
    /**
     * Shows getDistance() and is refreshed on its own bit, while its label and unit texts change
     * only with a new model or full invalidation.
     */
    @NonNull
    public final android.widget.TextView txtRunItemDistance;
    @NonNull
    public final android.widget.TextView txtRunItemDistanceLabel;
    @NonNull
    public final android.widget.TextView txtRunItemDistanceUnit;
    /**
     * Shows getDurationToHours(), refreshed on its own bit like the distance value.
     */
    @NonNull
    public final android.widget.TextView txtRunItemDuration;
    @NonNull
    public final android.widget.TextView txtRunItemDurationLabel;
    @NonNull
    public final android.widget.TextView txtRunItemDurationUnit;
    /**
     * The date, description and user count texts each have their own dirty bit, so a change to one
     * property rewrites only its view.
     */
    @NonNull
    public final android.widget.TextView txtRunsItemDate;
    @NonNull
    public final android.widget.TextView txtRunsItemDescription;
    @NonNull
    public final android.widget.TextView txtRunsItemUserCount;
    /**
     * Shown or made INVISIBLE by isFavouriteVisible, so hiding it keeps its space in the row.
     */
    @NonNull
    public final android.widget.ImageView viewRunBookmarked;

    /**
     * Written by the subclass setData, which also observes it for property changes.
     */
    @Bindable
    protected RunInListViewModel mData;
    /**
     * Stored and returned only; no rebind reads it.
     */
    @Bindable
    protected View mView;

    /**
     * Parameters follow alphabetical field order, not layout order, so a caller must pass each
     * view in the matching position or the casts and field assignments go wrong.
     */
    protected RowRunInListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView chatMsgBlock
        , android.widget.ImageView favoriteIcon
        , android.widget.ImageView imgRunMap
        , android.widget.LinearLayout layoutRunItem
        , android.widget.LinearLayout layoutRunItemBookmark
        , android.widget.LinearLayout layoutRunItemChat
        , android.widget.LinearLayout layoutRunItemDistance
        , android.widget.LinearLayout layoutRunItemDuration
        , android.widget.LinearLayout layoutRunItemMap
        , android.widget.LinearLayout layoutRunItemSeparator
        , android.widget.TextView packName
        , de.hdodenhof.circleimageview.CircleImageView packPhoto
        , android.widget.LinearLayout runBlock
        , android.widget.LinearLayout runButton
        , android.widget.LinearLayout runButton2
        , android.widget.ImageView runButtonImage
        , android.widget.ImageView runButtonImage2
        , android.widget.TextView runButtonText
        , android.widget.TextView runButtonText2
        , com.daimajia.swipe.SwipeLayout swipeLayoutRuns
        , android.widget.TextView txtBookmark
        , android.widget.TextView txtRunItemDistance
        , android.widget.TextView txtRunItemDistanceLabel
        , android.widget.TextView txtRunItemDistanceUnit
        , android.widget.TextView txtRunItemDuration
        , android.widget.TextView txtRunItemDurationLabel
        , android.widget.TextView txtRunItemDurationUnit
        , android.widget.TextView txtRunsItemDate
        , android.widget.TextView txtRunsItemDescription
        , android.widget.TextView txtRunsItemUserCount
        , android.widget.ImageView viewRunBookmarked
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatMsgBlock = chatMsgBlock;
        this.favoriteIcon = favoriteIcon;
        this.imgRunMap = imgRunMap;
        this.layoutRunItem = layoutRunItem;
        this.layoutRunItemBookmark = layoutRunItemBookmark;
        this.layoutRunItemChat = layoutRunItemChat;
        this.layoutRunItemDistance = layoutRunItemDistance;
        this.layoutRunItemDuration = layoutRunItemDuration;
        this.layoutRunItemMap = layoutRunItemMap;
        this.layoutRunItemSeparator = layoutRunItemSeparator;
        this.packName = packName;
        this.packPhoto = packPhoto;
        this.runBlock = runBlock;
        this.runButton = runButton;
        this.runButton2 = runButton2;
        this.runButtonImage = runButtonImage;
        this.runButtonImage2 = runButtonImage2;
        this.runButtonText = runButtonText;
        this.runButtonText2 = runButtonText2;
        this.swipeLayoutRuns = swipeLayoutRuns;
        this.txtBookmark = txtBookmark;
        this.txtRunItemDistance = txtRunItemDistance;
        this.txtRunItemDistanceLabel = txtRunItemDistanceLabel;
        this.txtRunItemDistanceUnit = txtRunItemDistanceUnit;
        this.txtRunItemDuration = txtRunItemDuration;
        this.txtRunItemDurationLabel = txtRunItemDurationLabel;
        this.txtRunItemDurationUnit = txtRunItemDurationUnit;
        this.txtRunsItemDate = txtRunsItemDate;
        this.txtRunsItemDescription = txtRunsItemDescription;
        this.txtRunsItemUserCount = txtRunsItemUserCount;
        this.viewRunBookmarked = viewRunBookmarked;
    }

    public abstract void setData(@Nullable RunInListViewModel model);

    @Nullable
    public RunInListViewModel getData() {
        return mData;
    }

    public abstract void setView(@Nullable View model);

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static RowRunInListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowRunInListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<RowRunInListBinding>inflateInternal(inflater, R.layout.row_run_in_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowRunInListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowRunInListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<RowRunInListBinding>inflateInternal(inflater, R.layout.row_run_in_list, null, false, bindingComponent);
    }
    /**
     * Expects a view inflated from row_run_in_list; the cast in the component form assumes that
     * layout.
     */
    public static RowRunInListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowRunInListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (RowRunInListBinding)bind(bindingComponent, view, R.layout.row_run_in_list);
    }
}
