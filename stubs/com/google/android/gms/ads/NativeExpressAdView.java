package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the ad service's NativeExpressAdView (see AdRequest and BaseAdView): it never shows an ad.
 */
public final class NativeExpressAdView extends BaseAdView {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
