/*
 * Declares the binding type for the content_run_chat layout: the RunChatViewModel variable plus
 * nine public views, among them a message list, a message input, a send button, an enlarged photo
 * block and a blocking curtain. Static inflate and bind overloads pass the layout id to
 * ViewDataBinding and cast the result. The plain overloads supply DataBindingUtil's default
 * component, while setData is left to the subclass.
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
import com.velverio.wolfpack.vm.RunChatViewModel;

public abstract class ContentRunChatBinding extends ViewDataBinding {

	//Variables
	@Bindable
	protected RunChatViewModel mData;

	//UI Elements
	public final ImageView attachImageButton;
	public final LinearLayout blockingCurtain;
	public final LinearLayout downloadButton;
	public final ImageView enlargedPhoto;
	public final FrameLayout enlargedPhotoBlock;
	/**
	 * mainBlock is filled from slot 0 of the subclass's mapped views.
	 */
	public final FrameLayout mainBlock;
	public final RecyclerView messagesList;
	public final EditText newMessage;
	public final ImageView sendButton;

	/**
	 * The subclass must pass the nine views in this parameter order; localFieldCount is its number
	 * of observed slots, 1 there.
	 */
	protected ContentRunChatBinding(Object bindingComponent, View root0, int localFieldCount
		, ImageView attachImageButton, LinearLayout blockingCurtain, LinearLayout downloadButton, ImageView enlargedPhoto
		, FrameLayout enlargedPhotoBlock, FrameLayout mainBlock, RecyclerView messagesList, EditText newMessage
		, ImageView sendButton
	) {
		super(bindingComponent, root0, localFieldCount);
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

	//Getters and setters
	@Nullable
	public RunChatViewModel getData() {
		// Null until setData is first called.
		return this.mData;
	}


	public abstract void setData(@Nullable RunChatViewModel data);

	//INFLATE
	@NonNull
	public static ContentRunChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// root may be null; attachToRoot decides whether the inflated view is added to it.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	//INFLATE
	@Deprecated
	@NonNull
	public static ContentRunChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (ContentRunChatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.content_run_chat, root, attachToRoot, bindingComponent);
	}

	//INFLATE
	@NonNull
	public static ContentRunChatBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates detached, with no parent, so the caller must place the root view.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	//INFLATE
	@Deprecated
	@NonNull
	public static ContentRunChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		return (ContentRunChatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.content_run_chat, null, false, bindingComponent);
	}

	//BIND
	@NonNull
	public static ContentRunChatBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	//BIND
	@Deprecated
	@NonNull
	public static ContentRunChatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Wraps an existing view of this layout instead of inflating a new one.
		return (ContentRunChatBinding)bind(bindingComponent, view, R.layout.content_run_chat);
	}
}
