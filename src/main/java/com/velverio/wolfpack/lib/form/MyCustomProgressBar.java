/*
 * Wraps the activity's progress_circle view and uses the view's tag as the requested state,
 * separate from its visibility. show sets the tag to 1 and schedules a check one second later that
 * reveals the view only if the tag is still 1, so a hide call within that second cancels it;
 * showWithoutDelay reveals it at once. Because the state lives on the shared view, a fresh wrapper
 * built for the same activity, as isProgressbarVisible builds, sees the same state.
 */
package com.velverio.wolfpack.lib.form;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.wolfpack.R;

public class MyCustomProgressBar implements MyProgressBar {

    private static final int PROGRESS_BAR_SHOWING_TAG = 1;
    private static final int PROGRESS_BAR_NOT_SHOWING_TAG = 0;

    private ProgressBar progressBar;

    public MyCustomProgressBar(Context ctx) {
        try {
            // A non-Activity context or a layout without progress_circle leaves progressBar null,
            // which makes every method a no-op and isVisible false; any error here is swallowed.
            if (ctx instanceof Activity)
                this.progressBar = (ProgressBar) ((Activity) ctx).findViewById(R.id.progress_circle);
            if (progressBar != null)
                progressBar.getIndeterminateDrawable().setColorFilter(
                        0xFFCB3547, android.graphics.PorterDuff.Mode.MULTIPLY);
        } catch (Exception ex) {
        }
    }

    public boolean isVisible() {
        return progressBar != null
                && progressBar.getTag() != null                //check tag if it is visible, ignore visibility (could be visible last 1 second)
                && ((Integer) progressBar.getTag()) == PROGRESS_BAR_SHOWING_TAG;
    }

    public void show() {
        if (progressBar != null) {
            progressBar.setTag(PROGRESS_BAR_SHOWING_TAG);
            //delay load for 1 second
            final Handler handler = new Handler();
            // The Handler is bound to the calling thread's Looper, so show must run on a thread
            // that has one, normally the main thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //if tag is still 1 -> show
                    if (((Integer) progressBar.getTag()) == PROGRESS_BAR_SHOWING_TAG)
                        progressBar.setVisibility(View.VISIBLE);
                }
            }, 1000);
        }
    }

    public void showWithoutDelay() {
        if (progressBar != null) {
            progressBar.setTag(PROGRESS_BAR_SHOWING_TAG);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (progressBar != null) {
            //hide it + set tag to 0 (wont be visible even if still in delay postDelay)
            progressBar.setTag(PROGRESS_BAR_NOT_SHOWING_TAG);
            progressBar.setVisibility(View.GONE);
        }
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }


    /**
     * Static helper methods
     */
    public static boolean isProgressbarVisible(Context ctx) {
        return new MyCustomProgressBar(ctx).isVisible();
    }


}
