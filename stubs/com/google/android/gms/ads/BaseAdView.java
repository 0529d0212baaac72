package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service's ad views (see AdRequest): an empty layout in its place on the
 * screen, whose requests are answered with no ad.
 */
public class BaseAdView extends FrameLayout {
    private AdListener adListener;

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No unit-ID check here, unlike SDK.
     */
    public void loadAd(AdRequest request) {
        request.answer(adListener);
    }
}
