package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' cache-service client (obfuscated zzsv): lock b, service e, connection c. */
public class zzsv {
    public final Object b = new Object();
    public zzti e;
    public final Connection c = new Connection();

    public static class Connection {
        public boolean connected;

        public boolean f() {
            return connected;
        }
    }
}
