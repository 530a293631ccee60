/*
 * Binds an FAQ question row to a FAQQuestionInListViewModel by writing the model's question into
 * the categoryName text view. The model is registered in local field slot 0, so setData or a
 * property change sets a bit in mDirtyFlags and requests a rebind. executeBindings then clears the
 * bits under the lock and rewrites the text. The question row, arrow, answer container and WebView
 * are mapped to fields, but no binding code here touches them.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class RowFaqQuestionItemBindingImpl extends RowFaqQuestionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These four views are placed by resource id into slots 2 to 5, while slots 0 and 1 hold
        // the root and the question text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_view, 2);
        sViewsWithIds.put(R.id.arrow_img, 3);
        sViewsWithIds.put(R.id.answer_container_view, 4);
        sViewsWithIds.put(R.id.answer_web_view, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public RowFaqQuestionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, which covers the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowFaqQuestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.webkit.WebView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Only the two views from slots 0 and 1 have their tags cleared; the id-mapped views are
        // left as they are.
        this.categoryName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit and is part of the single 0x7 mask, so it alone forces
                // the text to be rewritten.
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

    /**
     * Id 24 goes to setData; any other id returns false and the value is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.rows.FAQQuestionInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.rows.FAQQuestionInListViewModel Data) {
        // Listens to the new model in slot 0, the one local field the superclass was sized for, so
        // its callbacks arrive at onFieldChange case 0.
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
                return onChangeData((com.velverio.wolfpack.vm.rows.FAQQuestionInListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property 0 sets 0x1 and property 101 sets 0x2. Both fall inside mask 0x7, so either one
     * leads to the same rewrite of the question text.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.rows.FAQQuestionInListViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataQuestion = null;
        com.velverio.wolfpack.vm.rows.FAQQuestionInListViewModel data = mData;

        // Any of 0x1, 0x2 or 0x4 leads here. For example, a lone 0x2 from property 101 re-reads
        // getQuestion and passes the result to setText, and a null model leaves dataQuestion null,
        // which is passed on as it is.
        if ((dirtyFlags & 0x7L) != 0) {


                if (data != null) {
                    // read data.question
                    dataQuestion = data.getQuestion();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, dataQuestion);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.question
        flag 2 (0x4L): null
    flag mapping end*/
}
