/*
 * Declares the typed binding for the content_packs_list layout. It exposes three views (add-pack
 * button, list and pull-to-refresh container) and holds two bindable variables, the screen model
 * and the recycler model, whose setters a concrete subclass implements. The static inflate and
 * bind methods delegate to ViewDataBinding with this layout's id and cast the result to this type.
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

public abstract class ContentPacksListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView btnAddPack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    // variables
    @Bindable
    protected com.velverio.wolfpack.vm.PacksListViewModel mData;
    @Bindable
    protected com.velverio.wolfpack.vm.lists.PacksRecyclerViewModel mRecycler;

    protected ContentPacksListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnAddPack
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
    ) {
        // The parent reserves _localFieldCount observable slots for change tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddPack = btnAddPack;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    public abstract void setData(@Nullable com.velverio.wolfpack.vm.PacksListViewModel Data);
    @Nullable
    public com.velverio.wolfpack.vm.PacksListViewModel getData() {
        return mData;
    }

    public abstract void setRecycler(@Nullable com.velverio.wolfpack.vm.lists.PacksRecyclerViewModel Recycler);
    @Nullable
    public com.velverio.wolfpack.vm.lists.PacksRecyclerViewModel getRecycler() {
        return mRecycler;
    }

    @NonNull
    public static ContentPacksListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentPacksListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates content_packs_list; when attachToRoot is true, root becomes the parent of the
        // new view.
        return (ContentPacksListBinding)inflateInternal(inflater, R.layout.content_packs_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentPacksListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentPacksListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller must attach the returned root view.
        return (ContentPacksListBinding)inflateInternal(inflater, R.layout.content_packs_list, null, false, bindingComponent);
    }
    @NonNull
    public static ContentPacksListBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout by using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentPacksListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding class that is created for the given view.
        return (ContentPacksListBinding)bind(bindingComponent, view, R.layout.content_packs_list);
    }
}
