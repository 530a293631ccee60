/*
 * Gives typed access to the chat layout's nine id-bearing views and to a bindable
 * UserChatViewModel. inflate builds the tree from R.layout.fragment_user_chat, and bind wraps a
 * tree already built from it. The concrete subclass implements setData, and getData returns
 * whatever was last stored in mData.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.UserChatViewModel;

@SuppressWarnings("ALL")
public abstract class FragmentUserChatBinding extends ViewDataBinding {
    /**
     * The view fields are final and set only in the constructor, so the references stay fixed for
     * the binding's life.
     */
    @NonNull
    public final ImageView attachImageButton;
    @NonNull
    public final LinearLayout blockingCurtain;
    @NonNull
    public final LinearLayout downloadButton;
    @NonNull
    public final ImageView enlargedPhoto;
    @NonNull
    public final FrameLayout enlargedPhotoBlock;
    @NonNull
    public final FrameLayout mainBlock;
    @NonNull
    public final RecyclerView messagesList;
    @NonNull
    public final EditText newMessage;
    @NonNull
    public final ImageView sendButton;
    /**
     * Null until setData stores a model.
     */
    @Nullable
    @Bindable
    protected UserChatViewModel mData;
    /**
     * Views must arrive in field declaration order. Two views of the same type swapped by a
     * caller, such as enlargedPhoto and sendButton (both ImageView), would compile and then bind
     * to the wrong fields.
     */
    protected FragmentUserChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView attachImageButton, LinearLayout blockingCurtain, LinearLayout downloadButton,
            ImageView enlargedPhoto, FrameLayout enlargedPhotoBlock, FrameLayout mainBlock,
            RecyclerView messagesList, EditText newMessage, ImageView sendButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachImageButton = attachImageButton;
        this.blockingCurtain = blockingCurtain;
        this.downloadButton = downloadButton;
        this.enlargedPhoto = enlargedPhoto;
        this.enlargedPhotoBlock = enlargedPhotoBlock;
        this.mainBlock = mainBlock;
        this.messagesList = messagesList;
        this.newMessage = newMessage;
        this.sendButton = sendButton;
    }

    public abstract void setData(@Nullable UserChatViewModel Data);

    @Nullable
    public UserChatViewModel getData() {
        return mData;
    }

    /**
     * When attachToRoot is true the tree is added to root; otherwise root only supplies layout
     * parameters.
     */
    @NonNull
    public static FragmentUserChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUserChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserChatBinding>inflateInternal(inflater, R.layout.fragment_user_chat, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent container, so the root comes back detached and gets no layout
     * parameters from a parent.
     */
    @NonNull
    public static FragmentUserChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUserChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentUserChatBinding>inflateInternal(inflater, R.layout.fragment_user_chat, null, false, component);
    }

    public static FragmentUserChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserChatBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUserChatBinding)bind(component, view, R.layout.fragment_user_chat);
    }
}
