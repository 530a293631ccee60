/*
 * Stand-in for the old support library's GravityCompat (android.support.v4, not served: the swipe
 * layout library com.daimajia.swipelayout still calls it). Only the member it calls.
 */
package android.support.v4.view;

import android.view.Gravity;

public class GravityCompat {
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }
}
