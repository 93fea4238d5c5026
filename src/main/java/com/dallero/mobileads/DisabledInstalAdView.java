/*
 * Ad view whose custom-event loading and error dispatch throw NullPointerException, through
 * Objects.requireNonNull(null), before doing any work.
 */
package com.dallero.mobileads;

import android.content.Context;

import java.util.Objects;

import unnamed.InstalErrorCode;

public class DisabledInstalAdView extends InstalAdView {

    protected DisabledInstalAdView() {
        super((Context) null);
    }

    @Override
    public void loadCustomEvent(String html) {
        Objects.requireNonNull(null);
        throw null;
    }

    @Override
    public void dispatchError(InstalErrorCode errorCode) {
        Objects.requireNonNull(null);
        throw null;
    }

}
