/*
 * Pushes FeedbackViewModel values into the feedback form: the label and description texts, the
 * input hint and the input's maximum length. setData stores and observes the model, sets dirty bit
 * 0x1 and requests a rebind; a model notification with field id 0 sets the same bit.
 * executeBindings clears the flags and applies the values whenever the data bit or the full-rebind
 * bit 0x4 is set. setView only records the view variable, and executeBindings does not read it.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.FeedbackViewModel;

@SuppressWarnings("unchecked")
public class ContentFeedbackBindingImpl extends ContentFeedbackBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The spinner and the character-count text are found by id at slots 5 and 6 and receive no
    // bound values.
    sViewsWithIds.put(R.id.feedback_feature, 5);
    sViewsWithIds.put(R.id.txt_feedback_text_count, 6);
  }
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;

  // 0x1: data changed, 0x4: full rebind
  private long mDirtyFlags = -1;

  public ContentFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 7 slots: 0 to 4 for tagged views and 5 and 6 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ContentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 is the input, 5 the spinner, 2 the description text, 3 the label and 6 the count
    // text.
    super(bindingComponent, root, 1
        , (AppCompatEditText) bindings[4]
        , (Spinner) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        );
    // Only tagged views have their tags cleared; the spinner and the count text keep theirs.
    this.feedbackContent.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.txtFeedbackDescription.setTag(null);
    this.txtFeedbackLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Here the full-rebind bit is 0x4, so the mask in executeBindings is 0x5 rather than 0x3.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 168 routes to setView and id 24 to setData; any other id returns false.
    if (168 == variableId) {
      setView((View) variable);
    }
    else if (24 == variableId) {
      setData((FeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setView(@Nullable View view) {
    // Unlike setData, this sets no dirty bit and requests no rebind, so a new view alone never
    // triggers executeBindings.
    this.mView = view;
  }

  public void setData(@Nullable FeedbackViewModel Data) {
    // Registers the model in observed slot 0, replacing any earlier registration there, so its
    // notifications reach onFieldChange.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeData((FeedbackViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(FeedbackViewModel Data, int fieldId) {
    switch (fieldId) {
      // Only field id 0 sets the data bit; any other field id returns false and causes no rebind.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and cleared under the lock, so a change made during the pass sets fresh
    // bits for a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // data.txtFeedbackDescription
    String myDataTxtFeedbackDescription = null;
    // data.descriptionMaxCount
    int myDataDescriptionMaxCount = 0;
    // data.txtFeedbackDescHint
    String myDataTxtFeedbackDescHint = null;
    // data.txtFeedback
    String myDataTxtFeedback = null;
    // data
    FeedbackViewModel myDataNullable = mData;

    // For example, after invalidateAll the flags are 0x4, and 0x4 & 0x5 = 4, so a full pass runs;
    // after setData alone, 0x1 & 0x5 = 1.
    if ((dirtyFlags & 0x5L) != 0) {
      // With a null model the texts and hint become null and the max length passed on is 0.
      if (myDataNullable != null) {
        myDataTxtFeedbackDescription = myDataNullable.txtFeedbackDescription;
        myDataDescriptionMaxCount = myDataNullable.descriptionMaxCount;
        myDataTxtFeedbackDescHint = myDataNullable.txtFeedbackDescHint;
        myDataTxtFeedback = myDataNullable.txtFeedback;
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.feedbackContent.setHint(myDataTxtFeedbackDescHint);
      // The length limit is reapplied from descriptionMaxCount on each pass, so a new value takes
      // effect only after setData or a field-0 notification.
      TextViewBindingAdapter.setMaxLength(this.feedbackContent, myDataDescriptionMaxCount);
      TextViewBindingAdapter.setText(this.txtFeedbackDescription, myDataTxtFeedbackDescription);
      TextViewBindingAdapter.setText(this.txtFeedbackLabel, myDataTxtFeedback);
    }
  }
}
