package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' ad video view (obfuscated zzbax): its listener g and its controller c. */
public class zzbax {
    public zzazy g;
    public Controller c;

    public interface Controller {
        void V(boolean enabled, long timestamp);
    }
}
