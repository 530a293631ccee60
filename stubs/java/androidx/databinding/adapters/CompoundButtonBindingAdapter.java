// Stand-in for the androidx data binding runtime, written for this app.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

/** Static binding adapters for CompoundButton attributes. */
public class CompoundButtonBindingAdapter {
    private CompoundButtonBindingAdapter() {
    }

    /** Changes the checked state only when it differs, so listeners do not fire needlessly. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
