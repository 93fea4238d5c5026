/*
 * Activity that shows the URL passed in the "URL" intent extra in a WebView, with a bottom toolbar
 * of back, forward, refresh and close buttons. The view tree is built in code: a vertical
 * LinearLayout holds a RelativeLayout, which holds the toolbar (id 1, aligned to the bottom) and
 * the WebView placed above it. The button listeners and both web clients receive this activity.
 * Cookie syncing starts in onCreate and onResume and stops in onPause.
 */
package com.dallero.mobileads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import unnamed.BrowserChromeClient;
import unnamed.BrowserWebViewClient;
import unnamed.CloseClickListener;
import unnamed.Dips;
import unnamed.Drawables;
import unnamed.ForwardClickListener;
import unnamed.RefreshClickListener;
import unnamed.StringUtils;

public class MraidBrowser extends Activity {

    public ImageView backButton;
    public ImageView forwardButton;
    public ImageView refreshButton;
    public ImageView closeButton;
    public WebView webView;

    /**
     * Each button is a 30-dip square with weight 1, so the four buttons in the toolbar share any
     * spare width equally. A padded button gets 5 dips of inner padding on every side, which
     * shrinks its image. The close button is unpadded, so its image fills the whole square.
     */
    public final ImageView createButton(Drawable image, boolean padded) {
        ImageView button = new ImageView(this);
        int size = Dips.toPixels(30.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size, 1);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        button.setLayoutParams(layoutParams);
        if (padded) {
            int margin = Dips.toPixels(5.0f);
            button.setPadding(margin, margin, margin, margin);
        }
        button.setImageDrawable(image);
        return button;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is set to OK up front, so the caller receives RESULT_OK however the activity
        // finishes, unless it is changed later.
        setResult(RESULT_OK);
        // requestFeature has to run before setContentView, which is why the window features are
        // set before any views are built.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

        // Layouts
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(relativeLayout);

        LinearLayout navigationLayout = new LinearLayout(this);
        // This id must match the 1 passed with RelativeLayout.ABOVE for the WebView, or the page
        // would no longer sit above the toolbar.
        navigationLayout.setId(1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        navigationLayout.setLayoutParams(layoutParams);
        navigationLayout.setBackgroundDrawable(Drawables.BACKGROUND.createDrawable(this));
        relativeLayout.addView(navigationLayout);

        // Buttons
        backButton = createButton(Drawables.UNLEFT_ARROW.createDrawable(this), true);
        forwardButton = createButton(Drawables.UNRIGHT_ARROW.createDrawable(this), true);
        refreshButton = createButton(Drawables.REFRESH.createDrawable(this), true);
        closeButton = createButton(Drawables.CLOSE.createDrawable(this), false);
        navigationLayout.addView(backButton);
        navigationLayout.addView(forwardButton);
        navigationLayout.addView(refreshButton);
        navigationLayout.addView(closeButton);

        webView = new WebView(this);
        // The helper gets the ABOVE rule and the toolbar's id 1, so the page fills the space above
        // the navigation bar.
        RelativeLayout.LayoutParams webViewParams = StringUtils.relativeLayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, RelativeLayout.ABOVE, 1);
        webView.setLayoutParams(webViewParams);
        relativeLayout.addView(webView);

        setContentView(layout);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        // The page comes from the "URL" string extra of the launching intent.
        webView.loadUrl(getIntent().getStringExtra("URL"));
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setWebChromeClient(new BrowserChromeClient(this));

        backButton.setOnClickListener(new BackClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));

        // createInstance has to run before getInstance. Syncing runs from here until onPause, and
        // onResume starts it again.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    public void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
    }
}
