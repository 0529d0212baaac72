package com.elnetra.ramboosterlite.Ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Requests the ads of the home, boost and device information screens.
 */
public class Ads {

    public void Banneronsetting(Context context, AdView adView) {
        BanneradsonLoading(context, adView);
    }

    public static void BanneradsonLoading(Context context, AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads the interstitial whose unit id the caller has set, and shows it once it has loaded.
     */
    public static void Interstatialononloading(final InterstitialAd interstitialAd, Context context) {
        // The listener is set before loadAd so that a load which finishes quickly still reaches
        // onAdLoaded, and the ad shows as soon as it arrives.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The layout around the native ad is hidden until an ad has loaded.
     */
    public static void LoadnativeforsettingSetting(Context context, NativeExpressAdView adView, final RelativeLayout background) {
        // The frame is hidden first, so it stays empty-free while the request is pending or after
        // it fails. Only onAdLoaded makes it visible.
        background.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                background.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
