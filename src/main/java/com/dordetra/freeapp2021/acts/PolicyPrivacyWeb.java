/*
 * Shows the page named by the link_policy_privacy_web string in a WebView with JavaScript enabled,
 * and hides a loading bar once a page finishes loading.
 */
package com.dordetra.freeapp2021.acts;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dordetra.freeapp2021.R;

public class PolicyPrivacyWeb extends AppCompatActivity {
    public WebView webView;
    public ProgressBar loadingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_privacy_web);

        webView = findViewById(R.id.web_view);
        loadingBar = findViewById(R.id.loading_bar);


        webView.getSettings().setJavaScriptEnabled(true);
        // Together with setInitialScale(1) below, overview mode and a wide viewport start the page
        // zoomed out to fit the width. Pinch zoom stays available while the on-screen zoom buttons
        // stay hidden.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Nothing makes the bar visible again, so it stays hidden for later navigations.
                loadingBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.setInitialScale(1);

        webView.loadUrl(getString(R.string.link_policy_privacy_web));
    }
}
