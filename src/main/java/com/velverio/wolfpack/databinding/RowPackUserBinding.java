/*
 * Gives typed access to the row_pack_user layout, exposing seven views (delete button, profile
 * image, swipe layout, status, id and name texts, row block) as final fields and holding a
 * PackUserViewModel. The static inflate overloads create a new row and the bind overloads attach
 * to an existing view. The plain overloads pass DataBindingUtil's default component to the
 * deprecated ones. setData is abstract, so a subclass decides how the model reaches the views.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.PackUserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowPackUserBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnPackUserDelete;

    @NonNull
    public final LinearLayout packUserBlock;

    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final SwipeLayout swipeLayoutPackUser;

    @NonNull
    public final TextView txtPackStatus;

    @NonNull
    public final TextView txtUserId;

    @NonNull
    public final TextView txtUserName;

    /**
     * Observable model property, null until setData runs.
     */
    @Bindable
    protected PackUserViewModel mData;

    /**
     * Views must be passed in this parameter order; _localFieldCount is the number of observable
     * slots the base class tracks.
     */
    protected RowPackUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView btnPackUserDelete, LinearLayout packUserBlock,
                                 CircleImageView profileImage, SwipeLayout swipeLayoutPackUser,
                                 TextView txtPackStatus, TextView txtUserId, TextView txtUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPackUserDelete = btnPackUserDelete;
        this.packUserBlock = packUserBlock;
        this.profileImage = profileImage;
        this.swipeLayoutPackUser = swipeLayoutPackUser;
        this.txtPackStatus = txtPackStatus;
        this.txtUserId = txtUserId;
        this.txtUserName = txtUserName;
    }

    /**
     * Accepts null, so implementations must handle a row with no model.
     */
    public abstract void setData(@Nullable PackUserViewModel data);

    @Nullable
    public PackUserViewModel getData() {
        // Returns the last stored model, which may be null.
        return mData;
    }

    @NonNull
    public static RowPackUserBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot true adds the row to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPackUserBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable Object component) {
        // Inflates R.layout.row_pack_user and passes the component through unchanged.
        return ViewDataBinding.<RowPackUserBinding>inflateInternal(inflater, R.layout.row_pack_user, root, attachToRoot, component);
    }

    @NonNull
    public static RowPackUserBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so parent layout params apply only once the caller attaches the row.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPackUserBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        // Equivalent to the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<RowPackUserBinding>inflateInternal(inflater, R.layout.row_pack_user, null, false, component);
    }

    @NonNull
    public static RowPackUserBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPackUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from row_pack_user.
        return (RowPackUserBinding)bind(component, view, R.layout.row_pack_user);
    }
}
