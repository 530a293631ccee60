/*
 * Declares the typed binding for the content_pack_members layout. It exposes its id-bearing views
 * as public final fields and holds two bindable variables: the screen model and the friends list
 * model. Concrete subclasses implement the setters. The static inflate and bind methods delegate
 * to ViewDataBinding and cast the result to this type.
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

/**
 * Callers use the static factories instead of constructing this class, and the concrete subclass
 * returned decides how variables reach the views.
 */
public abstract class ContentPackMembersBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView btnInvitePeopleAdd;
    @NonNull
    public final android.widget.RelativeLayout contactsScreen;
    @NonNull
    public final android.widget.EditText contactsSearchField;
    @NonNull
    public final com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView recyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPackUsers;
    @NonNull
    public final android.widget.LinearLayout searchBlock;
    @NonNull
    public final android.widget.TextView txtSearchLabel;
    // variables
    @Bindable
    protected com.velverio.wolfpack.vm.PackMembersViewModel mData;
    /**
     * Read back by getFriends and changed only through setFriends.
     */
    @Bindable
    protected com.velverio.wolfpack.vm.lists.PackFriendsRecyclerViewModel mFriends;

    /**
     * _localFieldCount tells the parent binding how many observable slots to reserve for change
     * tracking.
     */
    protected ContentPackMembersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnInvitePeopleAdd
        , android.widget.RelativeLayout contactsScreen
        , android.widget.EditText contactsSearchField
        , com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView recyclerView
        , androidx.recyclerview.widget.RecyclerView rvPackUsers
        , android.widget.LinearLayout searchBlock
        , android.widget.TextView txtSearchLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnInvitePeopleAdd = btnInvitePeopleAdd;
        this.contactsScreen = contactsScreen;
        this.contactsSearchField = contactsSearchField;
        this.recyclerView = recyclerView;
        this.rvPackUsers = rvPackUsers;
        this.searchBlock = searchBlock;
        this.txtSearchLabel = txtSearchLabel;
    }
    public abstract void setData(@Nullable com.velverio.wolfpack.vm.PackMembersViewModel Data);
    @Nullable
    public com.velverio.wolfpack.vm.PackMembersViewModel getData() {
        return mData;
    }

    public abstract void setFriends(@Nullable com.velverio.wolfpack.vm.lists.PackFriendsRecyclerViewModel Friends);
    @Nullable
    public com.velverio.wolfpack.vm.lists.PackFriendsRecyclerViewModel getFriends() {
        return mFriends;
    }

    @NonNull
    public static ContentPackMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component; the four-argument overload does the
        // actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentPackMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and creates the matching binding; when attachToRoot
        // is true the inflated view is added to root.
        return (ContentPackMembersBinding)inflateInternal(inflater, R.layout.content_pack_members, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentPackMembersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentPackMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and no attachment, so the caller has to add the root view itself.
        return (ContentPackMembersBinding)inflateInternal(inflater, R.layout.content_pack_members, null, false, bindingComponent);
    }
    @NonNull
    public static ContentPackMembersBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout by using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentPackMembersBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects which binding class to create for the view.
        return (ContentPackMembersBinding)bind(bindingComponent, view, R.layout.content_pack_members);
    }
}
