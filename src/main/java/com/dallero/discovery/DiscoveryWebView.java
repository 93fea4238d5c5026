/*
 * Frame that holds a web page plus a progress spinner and an error panel, each built lazily the
 * first time it is needed and switched on or off by visibility. loadUrl records the URL, creates
 * the WebView once with a DiscoveryWebViewClient and JavaScript enabled, shows the spinner unless
 * the listener handles progress, hides the error panel and the page, and then hands a LoadUrlTask
 * to the TaskRunner. The helper objects receive this view and can read its public fields. The
 * retry button in the error panel gets a RetryClickListener bound to this view.
 */
package com.dallero.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;

import unnamed.DiscoveryListener;
import unnamed.DiscoveryWebViewClient;
import unnamed.Dips;
import unnamed.LoadUrlTask;
import unnamed.RetryClickListener;
import unnamed.TaskRunner;

public class DiscoveryWebView extends FrameLayout {
    public WebView webView;
    public TaskRunner taskRunner;
    public String url;
    /**
     * Cleared at the start of every loadUrl; no code in this class sets it to true.
     */
    public boolean loaded;
    public ProgressBar progressBar;
    public LinearLayout errorLayout;
    public DiscoveryListener listener;

    /**
     * Passed as defStyleAttr, where 0 means no default style attribute is applied.
     */
    public static final int NONE = 0;

    public DiscoveryWebView(Context context) {
        this(context, null);
    }

    public DiscoveryWebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, NONE);
    }

    public DiscoveryWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // Built once per view from the application context, so the runner is not tied to the
        // context this view was inflated with.
        this.taskRunner = new TaskRunner(context.getApplicationContext());
    }

    /**
     * Each call builds a new map, so a caller can add or change headers without affecting other
     * callers.
     */
    public static HashMap<String, String> getRequestHeaders() {
        return getHeaders();
    }

    private static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // System.getProperty returns null when "http.agent" is unset, and HashMap accepts that
        // null as a value.
        headers.put("User-Agent", System.getProperty("http.agent"));
        headers.put("Accept-Language", getLanguage());
        return headers;
    }

    private static String getLanguage() {
        // Only the bare language code is used, so an en_US default locale yields "en" and the
        // region is dropped.
        return Locale.getDefault().getLanguage();
    }

    public void loadUrl(String url) {
        this.url = url;

        // The WebView is created on the first load only; later calls reuse it and only replace the
        // URL.
        if (this.webView == null) {
            Context context = getContext();
            WebView wv = new WebView(context);
            wv.setWebViewClient(new DiscoveryWebViewClient(this, wv));
            WebSettings webSettings = wv.getSettings();
            webSettings.setJavaScriptEnabled(true);
            this.webView = wv;

            addView(wv);
        }

        // The spinner is shown when no listener is set, or when the listener says it does not
        // handle progress itself; getProgressBar adds the spinner to the frame on first use.
        if (this.listener == null || !this.listener.handlesProgress()) {
            getProgressBar().setVisibility(View.VISIBLE);
        }

        this.loaded = false;

        // The error panel exists only after getErrorLayout has run, so a first load has nothing to
        // hide.
        if (this.errorLayout != null)
            this.errorLayout.setVisibility(GONE);

        // The page stays hidden while loading; no code in this class makes it visible again.
        this.webView.setVisibility(GONE);

        // The page is not loaded directly here; the LoadUrlTask receives this view and the URL and
        // runs through the task runner.
        this.taskRunner.execute(new LoadUrlTask(this, url));
    }

    /**
     * Built once and added to the frame as GONE, so a caller must set it VISIBLE to show the
     * message. The texts are Italian only when the default language code is "it" in any case (for
     * example "IT"); every other language gets English.
     */
    public LinearLayout getErrorLayout() {
        if (this.errorLayout == null) {
            Context context = getContext();
            this.errorLayout = new LinearLayout(context);

            TextView subtitle = new TextView(context);
            subtitle.setTextSize(22.0f);
            subtitle.setGravity(Gravity.CENTER);
            subtitle.setPadding(0, 0, 0, Dips.toPixels(10.0f));
            subtitle.setText("it".equalsIgnoreCase(getLanguage()) ? "Controlla la connessione e riprova." : "Check your internet connection and try again.");

            Button retry = new Button(context);
            retry.setTextSize(22.0f);
            retry.setText("it".equalsIgnoreCase(getLanguage()) ? "Riprova" : "Retry");
            retry.setOnClickListener(new RetryClickListener(this));

            this.errorLayout.setOrientation(LinearLayout.VERTICAL);
            this.errorLayout.setVisibility(GONE);
            this.errorLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            int px = Dips.toPixels(25.0f);
            this.errorLayout.setPadding(px, 0, px, 0);
            // The subtitle fills the panel's height, and the retry button keeps its natural size
            // below it.
            this.errorLayout.addView(subtitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.errorLayout.addView(retry, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Gravity.CENTER places the panel in the middle of the frame, over the hidden page.
            addView(this.errorLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        return this.errorLayout;
    }

    public ProgressBar getProgressBar() {
        // Added after the WebView during the first loadUrl, so the frame draws the spinner on top
        // of the page.
        if (this.progressBar == null) {
            Context context = getContext();
            this.progressBar = new ProgressBar(context);
            addView(this.progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return this.progressBar;
    }

    public void setListener(DiscoveryListener listener) {
        this.listener = listener;
    }
}
