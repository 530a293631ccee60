/*
 * Declares the binding type for the content_run_actions layout, holding the RunActionsViewModel
 * variable and the exposed RecyclerView. Its static inflate and bind overloads hand the layout id
 * to ViewDataBinding and cast the result. The plain overloads supply DataBindingUtil's default
 * component and delegate to the deprecated ones, while setData is left to the subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RunActionsViewModel;

public abstract class ContentRunActionsBinding extends ViewDataBinding {

	//Variables
	@Bindable
	protected RunActionsViewModel mData;

	//UI Elements
	public final RecyclerView recyclerHappyView;

	/**
	 * The RecyclerView arrives from the subclass's mapped views; localFieldCount is the subclass's
	 * number of observed slots, 1 there.
	 */
	protected ContentRunActionsBinding(Object bindingComponent, View root0, int localFieldCount
		, RecyclerView recyclerHappyView
	) {
		super(bindingComponent, root0, localFieldCount);
		this.recyclerHappyView = recyclerHappyView;
	}

	//Getters and setters
	@Nullable
	public RunActionsViewModel getData() {
		// Null until setData is first called.
		return this.mData;
	}


	public abstract void setData(@Nullable RunActionsViewModel data);

	//INFLATE
	@NonNull
	public static ContentRunActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// root may be null; attachToRoot decides whether the new view is added to it.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	//INFLATE
	@Deprecated
	@NonNull
	public static ContentRunActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (ContentRunActionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.content_run_actions, root, attachToRoot, bindingComponent);
	}

	//INFLATE
	@NonNull
	public static ContentRunActionsBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is given and the view is not attached, so the caller places the root view.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	//INFLATE
	@Deprecated
	@NonNull
	public static ContentRunActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		return (ContentRunActionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.content_run_actions, null, false, bindingComponent);
	}

	//BIND
	@NonNull
	public static ContentRunActionsBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	//BIND
	@Deprecated
	@NonNull
	public static ContentRunActionsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Wraps an existing view of this layout rather than inflating a new one.
		return (ContentRunActionsBinding)bind(bindingComponent, view, R.layout.content_run_actions);
	}
}
