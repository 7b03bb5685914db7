package nativead.binding;

/** Hears what an ad slot does; each screen overrides what it needs. */
public class NativeAdListener {
    /**
     * Every event is empty here, so events a screen does not override are ignored.
     */
    public void onLoaded(String oid) {
    }

    public void onRewarded(String oid) {
    }

    public void onRewardFailed(String oid) {
    }

    public void onClosed(String oid) {
    }
}
