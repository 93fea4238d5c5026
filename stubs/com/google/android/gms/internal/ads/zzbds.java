package com.google.android.gms.internal.ads;

import android.webkit.WebView;

/** Stand-in for Play Services Ads' web view holder (obfuscated zzbds). */
public class zzbds {
    public WebView b;
}
