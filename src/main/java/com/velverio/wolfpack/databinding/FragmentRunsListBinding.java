/*
 * Gives typed access to the views of the runs-list layout and to two bindable models, a
 * RunsRecyclerViewModel and a RunsListViewModel, that feed it. Callers get an instance in one of
 * two ways: inflate builds the view tree from R.layout.fragment_runs_list, and bind attaches to a
 * tree already built from that layout. The view references are fixed when the object is
 * constructed. The two models sit in protected fields, which the concrete subclass fills through
 * setRecycler and setData and then copies onto the views when it rebinds.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RunsListViewModel;
import com.velverio.wolfpack.vm.lists.RunsRecyclerViewModel;

@SuppressWarnings("ALL")
public abstract class FragmentRunsListBinding extends ViewDataBinding {
    /**
     * Each public view field is final and assigned only in the constructor, so a reference read
     * from the binding stays valid for as long as the view tree lives.
     */
    @NonNull
    public final FrameLayout btnAddRun;
    @NonNull
    public final EditText filterKeyword;
    @NonNull
    public final Spinner filterPacksList;
    @NonNull
    public final FrameLayout listBlock;
    @NonNull
    public final LinearLayout logbookFiltersBlock;
    @NonNull
    public final TextView noPublicRunsNotification;
    @NonNull
    public final LinearLayout publicRunFiltersBlock;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Spinner runPublicRadius;
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final ImageView searchImage;
    @NonNull
    public final LinearLayout searchMenu;
    @NonNull
    public final RecyclerView searchRv;
    @NonNull
    public final Switch showAllRuns;
    @NonNull
    public final LinearLayout showTodayRuns;
    @NonNull
    public final Switch showTodaySwitch;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView txtPublicRunsTitle;
    @NonNull
    public final TextView txtSearchResultTitle;
    @NonNull
    public final TextView txtUserSettingsRadarRadiusLabel;
    @NonNull
    public final Switch waypointsAvailable;
    /**
     * Holds the last model passed to setRecycler, or null before the first call; getRecycler
     * returns it as is, and the subclass reads it when it rebinds.
     */
    @Nullable
    @Bindable
    protected RunsRecyclerViewModel mRecycler;
    /**
     * Holds the last model passed to setData, or null before the first call; getData returns it as
     * is.
     */
    @Nullable
    @Bindable
    protected RunsListViewModel mData;
    /**
     * Views arrive in the same order as the field declarations. _localFieldCount tells the base
     * class how many observable objects the subclass may register for change tracking; the
     * subclass passes 2, one slot per model.
     */
    protected FragmentRunsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout btnAddRun, EditText filterKeyword, Spinner filterPacksList, FrameLayout listBlock,
            LinearLayout logbookFiltersBlock, TextView noPublicRunsNotification,
            LinearLayout publicRunFiltersBlock, RecyclerView recyclerView, Spinner runPublicRadius,
            EditText searchEditText, ImageView searchImage, LinearLayout searchMenu, RecyclerView searchRv,
            Switch showAllRuns, LinearLayout showTodayRuns, Switch showTodaySwitch,
            SwipeRefreshLayout swipeRefreshLayout, TextView txtPublicRunsTitle,
            TextView txtSearchResultTitle, TextView txtUserSettingsRadarRadiusLabel,
            Switch waypointsAvailable) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddRun = btnAddRun;
        this.filterKeyword = filterKeyword;
        this.filterPacksList = filterPacksList;
        this.listBlock = listBlock;
        this.logbookFiltersBlock = logbookFiltersBlock;
        this.noPublicRunsNotification = noPublicRunsNotification;
        this.publicRunFiltersBlock = publicRunFiltersBlock;
        this.recyclerView = recyclerView;
        this.runPublicRadius = runPublicRadius;
        this.searchEditText = searchEditText;
        this.searchImage = searchImage;
        this.searchMenu = searchMenu;
        this.searchRv = searchRv;
        this.showAllRuns = showAllRuns;
        this.showTodayRuns = showTodayRuns;
        this.showTodaySwitch = showTodaySwitch;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.txtPublicRunsTitle = txtPublicRunsTitle;
        this.txtSearchResultTitle = txtSearchResultTitle;
        this.txtUserSettingsRadarRadiusLabel = txtUserSettingsRadarRadiusLabel;
        this.waypointsAvailable = waypointsAvailable;
    }

    /**
     * Abstract; the concrete subclass stores the model in mRecycler, marks it dirty and schedules
     * the views to be refreshed.
     */
    public abstract void setRecycler(@Nullable RunsRecyclerViewModel Recycler);

    @Nullable
    public RunsRecyclerViewModel getRecycler() {
        return mRecycler;
    }

    public abstract void setData(@Nullable RunsListViewModel Data);

    @Nullable
    public RunsListViewModel getData() {
        return mData;
    }

    /**
     * Uses the default binding component. When attachToRoot is true the new tree is added to root;
     * otherwise root only supplies layout parameters and the tree stays detached.
     */
    @NonNull
    public static FragmentRunsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRunsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRunsListBinding>inflateInternal(inflater, R.layout.fragment_runs_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent container, so the root view gets no layout parameters from a parent
     * and is returned detached.
     */
    @NonNull
    public static FragmentRunsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRunsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentRunsListBinding>inflateInternal(inflater, R.layout.fragment_runs_list, null, false, component);
    }

    public static FragmentRunsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRunsListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRunsListBinding)bind(component, view, R.layout.fragment_runs_list);
    }
}
