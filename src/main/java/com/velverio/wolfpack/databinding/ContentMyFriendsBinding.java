/*
 * Declares the typed view references for the content_my_friends layout (the add-pack image, the
 * friends list, the screen container, the search field and the title) and a bindable slot for a
 * MyFriendsRecyclerViewModel. Static inflate and bind methods produce the concrete binding. The
 * overloads without a component forward to their siblings with DataBindingUtil's default
 * component. A subclass supplies setFriends, while getFriends just returns mFriends.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ContentMyFriendsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView btnAddPack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView friendsRecyclerView;
    @NonNull
    public final android.widget.LinearLayout friendsScreen;
    @NonNull
    public final android.widget.EditText friendsSearchField;
    @NonNull
    public final android.widget.TextView txtFriendsTitle;
    /**
     * Stays null until setFriends stores a model; getFriends returns it as is.
     */
    @Bindable
    protected com.velverio.wolfpack.vm.lists.MyFriendsRecyclerViewModel mFriends;

    /**
     * Each view argument is stored in the same-named final field, and _localFieldCount goes to the
     * base class as the number of observed slots.
     */
    protected ContentMyFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnAddPack
        , androidx.recyclerview.widget.RecyclerView friendsRecyclerView
        , android.widget.LinearLayout friendsScreen
        , android.widget.EditText friendsSearchField
        , android.widget.TextView txtFriendsTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddPack = btnAddPack;
        this.friendsRecyclerView = friendsRecyclerView;
        this.friendsScreen = friendsScreen;
        this.friendsSearchField = friendsSearchField;
        this.txtFriendsTitle = txtFriendsTitle;
    }

    /**
     * Implementations need to store the argument in mFriends, because getFriends reads only that
     * field.
     */
    public abstract void setFriends(@Nullable com.velverio.wolfpack.vm.lists.MyFriendsRecyclerViewModel Friends);

    @Nullable
    public com.velverio.wolfpack.vm.lists.MyFriendsRecyclerViewModel getFriends() {
        return mFriends;
    }

    @NonNull
    public static ContentMyFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContentMyFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // Every inflate path ends here or in the overload without a parent, and both name layout
        // content_my_friends.
        return ViewDataBinding.<ContentMyFriendsBinding>inflateInternal(inflater, com.velverio.wolfpack.R.layout.content_my_friends, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentMyFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContentMyFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // A null parent with attachToRoot false means the view is inflated without being attached
        // to anything.
        return ViewDataBinding.<ContentMyFriendsBinding>inflateInternal(inflater, com.velverio.wolfpack.R.layout.content_my_friends, null, false, bindingComponent);
    }
    @NonNull
    public static ContentMyFriendsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContentMyFriendsBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        // The layout id lets the superclass build the matching binding for an already inflated
        // view, and the result is cast to this type.
        return (ContentMyFriendsBinding)bind(bindingComponent, view, com.velverio.wolfpack.R.layout.content_my_friends);
    }
}
