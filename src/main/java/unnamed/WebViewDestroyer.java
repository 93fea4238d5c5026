package unnamed;

import com.google.android.gms.internal.ads.zzbds;

/**
 * A Runnable that calls destroy on the b field of the held zzbds object when it runs.
 */
public final class WebViewDestroyer implements Runnable {
    public final zzbds webHolder;

    public WebViewDestroyer(zzbds zzbds) {
        this.webHolder = zzbds;
    }

    @Override
    public final void run() {
        this.webHolder.b.destroy();
    }
}
