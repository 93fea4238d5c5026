package unnamed;

import android.view.View;

import com.dallero.discovery.DiscoveryWebView;

/** Retry on the error panel: loads the last URL again. */
public class RetryClickListener implements View.OnClickListener {
    private final DiscoveryWebView view;

    public RetryClickListener(DiscoveryWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.loadUrl(view.url);
    }
}
