package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the ad service's AdView (see AdRequest and BaseAdView): it never shows an ad.
 */
public final class AdView extends BaseAdView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
