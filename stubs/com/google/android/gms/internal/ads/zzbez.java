package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Stand-in for Play Services Ads' remote ad interface (obfuscated zzbez): the one call made on it. */
public interface zzbez {
    void p6(String value) throws RemoteException;
}
