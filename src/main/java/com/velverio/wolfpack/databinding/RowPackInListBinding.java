/*
 * Gives typed access to the row_pack_in_list layout. It exposes the row's thirteen views as final
 * fields and holds the PackInListViewModel that feeds them. The static inflate overloads create a
 * new row through ViewDataBinding, and the bind overloads attach to a view that is already
 * inflated. The plain overloads pass DataBindingUtil's default component to their deprecated
 * siblings, which do the work. setData is abstract, so the subclass decides how a new model
 * reaches the views, while getData only returns the stored field.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.PackInListViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowPackInListBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnPackChat;

    @NonNull
    public final TextView btnPackItemDelete;

    @NonNull
    public final TextView btnPackItemLeave;

    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final LinearLayout layoutPackItem;

    @NonNull
    public final LinearLayout packBlock;

    @NonNull
    public final CircleImageView packPhoto;

    @NonNull
    public final TextView packPublicId;

    @NonNull
    public final SwipeLayout swipeLayoutPacks;

    @NonNull
    public final TextView txtPackDescription;

    @NonNull
    public final TextView txtPackItemUserCount;

    @NonNull
    public final TextView txtPackName;

    @NonNull
    public final LinearLayout upperLayout;

    @Bindable
    protected PackInListViewModel mData;

    /**
     * Subclasses pass the views they have already found, in this parameter order; _localFieldCount
     * is the number of observable slots the base class tracks, and the Impl in this document
     * passes 1 for the model.
     */
    protected RowPackInListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView btnPackChat, TextView btnPackItemDelete,
                                   TextView btnPackItemLeave, ImageView favoriteIcon,
                                   LinearLayout layoutPackItem, LinearLayout packBlock,
                                   CircleImageView packPhoto, TextView packPublicId,
                                   SwipeLayout swipeLayoutPacks, TextView txtPackDescription,
                                   TextView txtPackItemUserCount, TextView txtPackName,
                                   LinearLayout upperLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPackChat = btnPackChat;
        this.btnPackItemDelete = btnPackItemDelete;
        this.btnPackItemLeave = btnPackItemLeave;
        this.favoriteIcon = favoriteIcon;
        this.layoutPackItem = layoutPackItem;
        this.packBlock = packBlock;
        this.packPhoto = packPhoto;
        this.packPublicId = packPublicId;
        this.swipeLayoutPacks = swipeLayoutPacks;
        this.txtPackDescription = txtPackDescription;
        this.txtPackItemUserCount = txtPackItemUserCount;
        this.txtPackName = txtPackName;
        this.upperLayout = upperLayout;
    }

    /**
     * In the Impl below, a null model is accepted: the texts are set to null and the click
     * listener is removed on the next pass.
     */
    public abstract void setData(@Nullable PackInListViewModel data);

    @Nullable
    public PackInListViewModel getData() {
        // Returns whatever was last stored by setData, so callers must handle null before the
        // first set.
        return mData;
    }

    @NonNull
    public static RowPackInListBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; when attachToRoot is true the row is added to root,
        // as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPackInListBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable Object component) {
        // Inflates R.layout.row_pack_in_list; the component is passed through unchanged to the
        // binding library.
        return ViewDataBinding.<RowPackInListBinding>inflateInternal(inflater, R.layout.row_pack_in_list, root, attachToRoot, component);
    }

    @NonNull
    public static RowPackInListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so parent layout params are not applied until the caller adds
        // the row somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPackInListBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<RowPackInListBinding>inflateInternal(inflater, R.layout.row_pack_in_list, null, false, component);
    }

    @NonNull
    public static RowPackInListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPackInListBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses an existing view instead of inflating; the cast assumes the view was inflated
        // from row_pack_in_list.
        return (RowPackInListBinding)bind(component, view, R.layout.row_pack_in_list);
    }
}
