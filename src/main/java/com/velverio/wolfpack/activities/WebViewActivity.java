/*
 * Shows the page from the "url" extra in an in-app WebView with JavaScript enabled, a progress bar
 * during each page load, and the "title" extra as the screen title. The analytics screen name is
 * tagged by which site the URL points to. Back steps through the WebView's history before leaving
 * the screen.
 */
package com.velverio.wolfpack.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentWebBinding;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.vm.TemplateViewModel;

public class WebViewActivity extends StandardActivity {

    /**
     * Kept as a field so onBackPressed can reach the WebView.
     */
    private ContentWebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_web, null, false);
        setContentView(binding.getRoot());

        vm = new TemplateViewModel(this);
        mBinding.setData(vm);

        binding.webContainer.getSettings().setJavaScriptEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {
            // One progress bar serves every load. It is shown in onPageStarted and hidden in
            // onPageFinished.
            private MyProgressBar myProgressBar = new MyCustomProgressBar(WebViewActivity.this);
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                myProgressBar.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                myProgressBar.hide();
            }
        };
        binding.webContainer.setWebViewClient(webViewClient);
        String url = getIntent().getStringExtra("url");
        // A null or empty url loads nothing, leaving the view blank.
        if(!TextUtils.isEmpty(url)) {
            binding.webContainer.loadUrl(url);
        }
        vm.setTitle(getIntent().getStringExtra("title"));

        // The first matching substring wins. For example, a URL containing "eagle_rider" reports
        // "__WebViewScreenEagleRider", while a null or unmatched URL reports plain
        // "__WebViewScreen".
        String screenSuffix = "";
        if (url != null && url.contains("darksky")) {
            screenSuffix = "Weather";
        } else if (url != null && url.contains("eagle_rider")) {
            screenSuffix = "EagleRider";
        } else if (url != null && url.contains("republic.co")) {
            screenSuffix = "Republic";
        }
        vm.sendToAnalytics("__WebViewScreen" + screenSuffix);
        Log.d("google", "report web view __WebViewScreen" + screenSuffix);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; only at its start does it leave the screen.
        if(binding!=null && binding.webContainer.canGoBack()){
            binding.webContainer.goBack();
        }else{
            super.onBackPressed();
        }
    }
}
