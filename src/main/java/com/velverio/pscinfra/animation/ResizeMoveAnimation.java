/*
 * Animates a view from its current on-screen rectangle to a target rectangle over 500 ms. Each
 * frame moves it with setX/setY and resizes it through its layout params. The start rectangle is
 * read once, in the constructor, so a view moved between construction and start still animates
 * from where it was when built.
 */
package com.velverio.pscinfra.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

public class ResizeMoveAnimation extends Animation {
    View view;
    float fromLeft, fromTop;
    int fromRight, fromBottom, toLeft, toTop, toRight, toBottom;

    public ResizeMoveAnimation(View view, int toLeft, int toTop, int toRight, int toBottom) {
        this.view = view;
        this.toLeft = toLeft;
        this.toTop = toTop;
        this.toRight = toRight;
        this.toBottom = toBottom;
        // The start left and top come from getX/getY, which include any translation. The start
        // right and bottom come from the layout bounds shifted by the same translation.
        this.fromLeft = view.getX();
        this.fromTop = view.getY();
        this.fromRight = view.getRight() + Math.round(view.getTranslationX());
        this.fromBottom = view.getBottom() + Math.round(view.getTranslationY());
        setDuration(500);

    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float lefts = fromLeft + (toLeft - fromLeft) * interpolatedTime;
        float tops = fromTop + (toTop - fromTop) * interpolatedTime;
        float rights = fromRight + (toRight - fromRight) * interpolatedTime;
        float bottoms = fromBottom + (toBottom - fromBottom) * interpolatedTime;
        view.setX(lefts);
        view.setY(tops);
        // The cast needs the view's layout params to be FrameLayout.LayoutParams, or the first
        // frame throws ClassCastException. requestLayout makes the new width and height take
        // effect.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = (int) (rights - lefts);
        layoutParams.height = (int) (bottoms - tops);
        view.requestLayout();
    }
}
