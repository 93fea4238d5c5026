package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Stand-in for Play Services Ads' remote cache service (obfuscated zzti). */
public interface zzti {
    long d2(zztd key) throws RemoteException;
}
