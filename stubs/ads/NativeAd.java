package ads;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the ad SDK's native ad (not rebuilt here): what a test gives a slot
 * ({@link AdSlot#giveAd}) for a native layout to show. Icon and media may be null.
 */
public final class NativeAd {
    public final String title;
    public final String body;
    public final String callToAction;
    public final Drawable icon;
    public final Drawable media;

    public NativeAd(String title, String body, String callToAction, Drawable icon, Drawable media) {
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.media = media;
    }
}
