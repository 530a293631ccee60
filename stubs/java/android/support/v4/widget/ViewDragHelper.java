/*
 * Stand-in for the old support library's ViewDragHelper (android.support.v4, not served: the
 * swipe layout library com.daimajia.swipelayout still calls it); it hands the work to androidx's.
 * Only the members the swipe layout calls.
 */
package android.support.v4.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ViewDragHelper {
    private final androidx.customview.widget.ViewDragHelper helper;

    public abstract static class Callback {
        public void onViewDragStateChanged(int state) {}
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {}
        public void onViewCaptured(View capturedChild, int activePointerId) {}
        public void onViewReleased(View releasedChild, float xvel, float yvel) {}
        public void onEdgeTouched(int edgeFlags, int pointerId) {}
        public boolean onEdgeLock(int edgeFlags) { return false; }
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {}
        public int getOrderedChildIndex(int index) { return index; }
        public int getViewHorizontalDragRange(View child) { return 0; }
        public int getViewVerticalDragRange(View child) { return 0; }
        public abstract boolean tryCaptureView(View child, int pointerId);
        public int clampViewPositionHorizontal(View child, int left, int dx) { return 0; }
        public int clampViewPositionVertical(View child, int top, int dy) { return 0; }
    }

    private ViewDragHelper(ViewGroup parent, float sensitivity, Callback cb) {
        helper = androidx.customview.widget.ViewDragHelper.create(parent, sensitivity, new androidx.customview.widget.ViewDragHelper.Callback() {
            @Override public void onViewDragStateChanged(int state) { cb.onViewDragStateChanged(state); }
            @Override public void onViewPositionChanged(View v, int left, int top, int dx, int dy) { cb.onViewPositionChanged(v, left, top, dx, dy); }
            @Override public void onViewCaptured(View v, int id) { cb.onViewCaptured(v, id); }
            @Override public void onViewReleased(View v, float xvel, float yvel) { cb.onViewReleased(v, xvel, yvel); }
            @Override public void onEdgeTouched(int flags, int id) { cb.onEdgeTouched(flags, id); }
            @Override public boolean onEdgeLock(int flags) { return cb.onEdgeLock(flags); }
            @Override public void onEdgeDragStarted(int flags, int id) { cb.onEdgeDragStarted(flags, id); }
            @Override public int getOrderedChildIndex(int index) { return cb.getOrderedChildIndex(index); }
            @Override public int getViewHorizontalDragRange(View v) { return cb.getViewHorizontalDragRange(v); }
            @Override public int getViewVerticalDragRange(View v) { return cb.getViewVerticalDragRange(v); }
            @Override public boolean tryCaptureView(View v, int id) { return cb.tryCaptureView(v, id); }
            @Override public int clampViewPositionHorizontal(View v, int left, int dx) { return cb.clampViewPositionHorizontal(v, left, dx); }
            @Override public int clampViewPositionVertical(View v, int top, int dy) { return cb.clampViewPositionVertical(v, top, dy); }
        });
    }

    public static ViewDragHelper create(ViewGroup parent, Callback cb) {
        return new ViewDragHelper(parent, 1.0f, cb);
    }

    public boolean continueSettling(boolean deferCallbacks) { return helper.continueSettling(deferCallbacks); }
    public float getMinVelocity() { return helper.getMinVelocity(); }
    public void processTouchEvent(MotionEvent ev) { helper.processTouchEvent(ev); }
    public boolean smoothSlideViewTo(View child, int left, int top) { return helper.smoothSlideViewTo(child, left, top); }
}
