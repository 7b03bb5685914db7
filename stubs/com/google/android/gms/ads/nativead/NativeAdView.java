package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the ad SDK's native ad view (not rebuilt here): a plain frame the layouts name. */
public class NativeAdView extends FrameLayout {
    /**
     * No setNativeAd or asset views here, unlike the Google Mobile Ads NativeAdView.
     */
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
