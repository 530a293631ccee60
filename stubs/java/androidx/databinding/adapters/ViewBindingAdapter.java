// Stand-in for the androidx data binding runtime, written for this app.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Static binding adapters for View attributes. */
public class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
