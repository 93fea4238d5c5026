/*
 * Opens a URL passed in the launching intent inside an in-app WebView with JavaScript enabled. The
 * extra's key is "url" followed by AppHelper.keySuffix(), so the sender must build the same key.
 * Navigation to store links hands off to an external app via ACTION_VIEW and closes the screen.
 * Plain http or https links stay in the WebView, and any other scheme just closes the screen.
 */
package com.dordetra.freeapp2021.acts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dordetra.freeapp2021.R;

import unnamed.AppHelper;
import unnamed.StringUtils;

public class WebViewDirect extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_offer_activity);
        webView = findViewById(R.id.webViewOffer);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Store links are handed to an external app, then this screen closes
                if(url.contains("market://") || url.contains("play.google.com")){
                    goToPlayStore(url);
                    finish();
                }else  if(url.contains("http://") || url.contains("https://")){
                    view.loadUrl(url);
                }else{
                    finish();
                }
                // Every branch returns false, so the WebView also proceeds with the URL itself.
                return false;
            }
        });
        webView.loadUrl(getIntent().getStringExtra(StringUtils.newStringBuilder("url").append(AppHelper.keySuffix()).toString()));
    }

    private void goToPlayStore(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
