// Stand-in for the androidx data binding runtime, written for this app.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/** Conversions applied by bindings when an expression's type differs from the attribute's. */
public class Converters {
    private Converters() {
    }

    /** A color int used where a Drawable is expected becomes a ColorDrawable of that color. */
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
