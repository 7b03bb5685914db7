package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the ad SDK's media view (not rebuilt here): a plain frame the ad's media goes in. */
public class MediaView extends FrameLayout {
    /**
     * No setMediaContent here, unlike the Google Mobile Ads MediaView.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
