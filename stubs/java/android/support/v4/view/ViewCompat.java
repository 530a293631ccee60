// Stand-in for the support library's ViewCompat (support-compat, not served), written for the swipe layout
// library (com.daimajia.swipe 1.2.0): the two calls it makes, handed to the framework's View.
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
