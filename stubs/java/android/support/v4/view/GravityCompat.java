// Stand-in for the support library's GravityCompat (support-compat, not served), written for the swipe layout
// library (com.daimajia.swipe 1.2.0): hands the call to androidx's GravityCompat.
package android.support.v4.view;

public final class GravityCompat {
    private GravityCompat() {}

    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return androidx.core.view.GravityCompat.getAbsoluteGravity(gravity, layoutDirection);
    }
}
