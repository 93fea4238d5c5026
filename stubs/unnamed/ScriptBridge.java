/*
 * Readiness reaches the injector only when the blank page finishes loading.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Stand-in for the viewability library's script bridge: a hidden web view that runs its scripts. */
public class ScriptBridge {
    public final WebView webView;

    public ScriptBridge(Context context, ScriptInjector injector) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                injector.onReady();
            }
        });
        webView.loadData("<html><body></body></html>", "text/html", "UTF-8");
    }

    public void evaluateScript(String script) {
        webView.evaluateJavascript(script, null);
    }

    public void destroy() {
        webView.destroy();
    }
}
