/*
 * Relays each zzai callback to the wrapped zzazd by passing its field a to its set method; the
 * boolean is ignored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzazd;
import com.google.android.gms.internal.ads.zzbes;

public final class SourceListener implements zzbes {
    public final zzazd source;

    public SourceListener(zzazd source2) {
        this.source = source2;
    }

    @Override
    public final void zzai(boolean z) {
        this.source.set(this.source.a);
    }
}
