/*
 * Declares the binding type for the content_payment_thank_you layout, holding the model variable
 * and the one exposed TextView. Its static inflate and bind methods obtain a concrete instance
 * from ViewDataBinding and cast it. The non-deprecated overload of each pair passes
 * DataBindingUtil's default component to the deprecated one, which does the work, while setData is
 * left to the subclass.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.PaymentThankYouViewModel;

public abstract class ContentPaymentThankYouBinding extends ViewDataBinding {

	//Variables
	@Bindable
	protected PaymentThankYouViewModel mData;

	//UI Elements
	public final TextView subscribeDetailsButton;

	/**
	 * localFieldCount is the number of observed slots the subclass will register; the subclass
	 * passes 1.
	 */
	protected ContentPaymentThankYouBinding(Object bindingComponent, View root0, int localFieldCount
		, TextView subscribeDetailsButton
	) {
		super(bindingComponent, root0, localFieldCount);
		this.subscribeDetailsButton = subscribeDetailsButton;
	}

	//Getters and setters
	@Nullable
	public PaymentThankYouViewModel getData() {
		// Returns whatever setData last stored, or null before the first call.
		return this.mData;
	}


	public abstract void setData(@Nullable PaymentThankYouViewModel data);

	//INFLATE
	@NonNull
	public static ContentPaymentThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// root may be null; attachToRoot decides whether the inflated view is added to it.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	//INFLATE
	@Deprecated
	@NonNull
	public static ContentPaymentThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// Inflates content_payment_thank_you through ViewDataBinding, which builds the binding
		// that is returned as this base type.
		return (ContentPaymentThankYouBinding)ViewDataBinding.inflateInternal(inflater, R.layout.content_payment_thank_you, root, attachToRoot, bindingComponent);
	}

	//INFLATE
	@NonNull
	public static ContentPaymentThankYouBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	//INFLATE
	@Deprecated
	@NonNull
	public static ContentPaymentThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflates with no parent and without attaching, so the caller must place the root view
		// itself.
		return (ContentPaymentThankYouBinding)ViewDataBinding.inflateInternal(inflater, R.layout.content_payment_thank_you, null, false, bindingComponent);
	}

	//BIND
	@NonNull
	public static ContentPaymentThankYouBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	//BIND
	@Deprecated
	@NonNull
	public static ContentPaymentThankYouBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Binds an already inflated view of this layout instead of inflating a new one.
		return (ContentPaymentThankYouBinding)bind(bindingComponent, view, R.layout.content_payment_thank_you);
	}
}
