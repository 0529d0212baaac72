package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial (see AdRequest): no ad ever loads, so show() has
 * nothing to show.
 */
public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored; the SDK requires it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        request.answer(adListener);
    }

    public void show() {
    }
}
