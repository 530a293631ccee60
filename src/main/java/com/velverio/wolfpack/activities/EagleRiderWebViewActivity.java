/*
 * Shows a web page in an in-app WebView, with the URL and title taken from intent extras.
 * JavaScript is on, and a plain WebViewClient keeps link navigation inside the view. An overlay
 * view fades out over three seconds and is then removed from the layout. An analytics screen event
 * is sent and also written to the debug log.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityEagleRiderWebViewBinding;
import com.velverio.wolfpack.vm.TemplateViewModel;

public class EagleRiderWebViewActivity extends StandardActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEagleRiderWebViewBinding b = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_eagle_rider_web_view, null, false);
        setContentView(b.getRoot());
        vm = new TemplateViewModel(this);
        mBinding.setData(vm);

        b.webContainer.getSettings().setJavaScriptEnabled(true);
        WebViewClient wvc = new WebViewClient();

        b.webContainer.setWebViewClient(wvc);

        String url = getIntent().getStringExtra("url");
        // An empty or missing url leaves the view blank instead of loading anything.
        if (!TextUtils.isEmpty(url))
            b.webContainer.loadUrl(url);

        vm.setTitle(getIntent().getStringExtra("title"));
        vm.sendToAnalytics("__WebViewScreen" + "EagleRider");
        Log.d("google", "report web view __WebViewScreen" + "EagleRider");

        fadeOutAndHideView(b.eagleView);
    }

    private void fadeOutAndHideView(View view) {
        // Alpha runs from 1 to 0 over 3000 ms on an accelerating curve, so the fade is slow at
        // first; for example, at 1500 ms the view is still at alpha 0.75.
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());

        fadeOut.setDuration(3000);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // GONE rather than INVISIBLE, so once faded the overlay no longer takes up space
                // in the layout.
                view.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        view.startAnimation(fadeOut);
    }
}
