/*
 * Shows ad markup in a web view with JavaScript on, and tracks the ad's state as the page loads
 * and sends commands. loadHtmlData puts a script before the markup. The page client catches each
 * mraid-scheme navigation and passes it to handleCommand, which changes viewState and tells the
 * listener. State goes from LOADING to DEFAULT on the first finished page, from DEFAULT to
 * EXPANDED on expand, and back to DEFAULT or on to HIDDEN on close. The listener must be set
 * before the page finishes: with none, the load goes unreported, the view stays in LOADING and
 * every later command is dropped.
 */
package com.dallero.mopub.mobileads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallero.mobileads.MraidBrowser;

import unnamed.AdConfiguration;
import unnamed.MraidListener;
import unnamed.PlacementType;
import unnamed.ViewState;

/**
 * Web view for MRAID ad markup. The page's mraid object turns expand(), close() and open(url)
 * into mraid:// navigations, which this view carries out and reports to its MraidListener.
 */
public class MraidView extends WebView {
    /**
     * This script comes before the ad's own markup, so mraid exists before any ad script runs;
     * open encodes its argument so the whole target survives as the single url query parameter.
     */
    private static final String MRAID_JS = "<script>window.mraid={"
            + "expand:function(){location.href='mraid://expand'},"
            + "close:function(){location.href='mraid://close'},"
            + "open:function(u){location.href='mraid://open?url='+encodeURIComponent(u)}};</script>";
    public final AdConfiguration adConfiguration;
    public final int expansionStyle;
    public final int closeButtonStyle;
    public final PlacementType placementType;
    public ViewState viewState = ViewState.LOADING;
    public boolean destroyed;
    private MraidListener listener;

    public MraidView(Context context, AdConfiguration adConfiguration, int expansionStyle, int closeButtonStyle,
            PlacementType placementType) {
        super(context);
        this.adConfiguration = adConfiguration;
        this.expansionStyle = expansionStyle;
        this.closeButtonStyle = closeButtonStyle;
        this.placementType = placementType;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only the first finished page counts: once state has left LOADING, later page
                // loads do not call onLoaded again.
                if (viewState != ViewState.LOADING || listener == null)
                    return;
                viewState = ViewState.DEFAULT;
                listener.onLoaded(MraidView.this);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error is reported in any state, even after the ad has loaded.
                if (listener != null)
                    listener.onFailure(MraidView.this);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Returning false lets the web view load ordinary URLs itself; mraid URLs are
                // consumed here and never loaded.
                if (!"mraid".equals(uri.getScheme()))
                    return false;
                handleCommand(uri);
                return true;
            }
        });
    }

    public void loadHtmlData(String html) {
        loadDataWithBaseURL(null, MRAID_JS + html, "text/html", "UTF-8", null);
    }

    public void setMraidListener(MraidListener listener) {
        this.listener = listener;
    }

    private void handleCommand(Uri uri) {
        if (listener == null)
            return;
        String command = uri.getHost();
        // Expand works only from DEFAULT, so an expand during loading or while already expanded is
        // dropped.
        if ("expand".equals(command) && viewState == ViewState.DEFAULT) {
            viewState = ViewState.EXPANDED;
            listener.onExpand(this);
        } else if ("close".equals(command) && viewState != ViewState.LOADING) {
            // an expanded ad collapses; an inline ad in its default state hides
            viewState = viewState == ViewState.EXPANDED ? ViewState.DEFAULT : ViewState.HIDDEN;
            // A hidden inline ad is made invisible but keeps its space in the layout, as INVISIBLE
            // does not remove it from layout.
            if (viewState == ViewState.HIDDEN)
                setVisibility(View.INVISIBLE);
            listener.onClose(this, viewState);
        } else if ("open".equals(command) && uri.getQueryParameter("url") != null) {
            listener.onOpen(this);
            // FLAG_ACTIVITY_NEW_TASK lets the start work when the view's context is not an
            // activity.
            getContext().startActivity(new Intent(getContext(), MraidBrowser.class)
                    .putExtra("URL", uri.getQueryParameter("url")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
