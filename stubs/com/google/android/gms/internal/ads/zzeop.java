package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' safe-browsing message (obfuscated zzeop): only its threat-type enum. */
public final class zzeop {
    public static final class zza {
        public enum zzc { SAFE, DANGEROUS, UNKNOWN, POTENTIALLY_UNWANTED, DANGEROUS_HOST }
    }
}
