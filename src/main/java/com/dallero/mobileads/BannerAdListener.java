package com.dallero.mobileads;

import unnamed.InstalErrorCode;

/** Told what happens to the ad of an InstalAdView. */
public interface BannerAdListener {
    void onBannerLoaded(InstalAdView view);

    void onBannerFailed(InstalAdView view, InstalErrorCode errorCode);

    void onBannerExpanded(InstalAdView view);

    void onBannerCollapsed(InstalAdView view);
}
