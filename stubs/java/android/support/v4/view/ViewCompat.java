/*
 * Stand-in for the old support library's ViewCompat (android.support.v4, not served: the swipe
 * layout library com.daimajia.swipelayout still calls it). Only the members it calls.
 */
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
