/*
 * Applies a fixed sequence of calls to the stored web view, ignoring its input, and then returns
 * the ad provider's j() result. The zzcsm owner passed to the constructor is not kept.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaaw;
import com.google.android.gms.internal.ads.zzabh;
import com.google.android.gms.internal.ads.zzbdh;
import com.google.android.gms.internal.ads.zzbyf;
import com.google.android.gms.internal.ads.zzcsm;
import com.google.android.gms.internal.ads.zzdmi;
import com.google.android.gms.internal.ads.zzdvo;
import com.google.android.gms.internal.ads.zzwo;

public final class AdLifecycleFunction implements zzdvo {
    public final zzbyf adProvider;
    public final zzbdh webView;
    public final zzdmi adConfig;

    public AdLifecycleFunction(zzcsm owner, zzbdh webView, zzdmi adConfig, zzbyf adProvider) {
        this.webView = webView;
        this.adConfig = adConfig;
        this.adProvider = adProvider;
    }

    @Override
    public final Object a(Object input) {
        zzbdh webView = this.webView;
        zzdmi adConfig = this.adConfig;
        zzbyf adProvider = this.adProvider;
        // f0 runs only when H is set on the config, and always before S.
        if (adConfig.H) {
            webView.f0();
        }
        webView.S();
        // onPause is called only when the n0 flag reads true through zzwo.a.g; otherwise the web
        // view is left running.
        zzaaw<Boolean> pauseFlag = zzabh.n0;
        if (zzwo.a.g.a(pauseFlag).booleanValue()) {
            webView.onPause();
        }
        return adProvider.j();
    }
}
