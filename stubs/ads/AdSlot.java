package ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import nativead.binding.NativeAdListener;

/**
 * Stand-in for one ad placement of the ad SDK, which is not rebuilt here. It has no ad unless a
 * test's own call gives it one ({@link #giveAd}), and a rewarded slot rewards only when a test's
 * own call says so ({@link #giveReward}).
 */
public final class AdSlot {
    public final String name;
    private final List<NativeAdListener> listeners = new ArrayList<>();
    private Object ad;
    private boolean rewardOnShow;
    public int loadRequests;
    public int shows;

    AdSlot(String name) {
        this.name = name;
    }

    /** For tests only: gives this slot an ad (the object that a native layout shows). */
    public void giveAd(Object ad) {
        this.ad = ad;
        for (NativeAdListener listener : new ArrayList<>(listeners)) {
            listener.onLoaded(name);
        }
    }

    /** For tests only: gives this slot an ad whose showing grants the reward. */
    public void giveReward() {
        rewardOnShow = true;
        giveAd(name);
    }

    public Object getAd() {
        return ad;
    }

    public boolean isReady(Object placement) {
        return ad != null;
    }

    /** Shows the ad, if there is one; the rewarded kind then reports its reward, else its failure. */
    public void show(Activity activity) {
        if (ad == null) {
            return;
        }
        shows++;
        boolean rewarded = rewardOnShow;
        ad = null;
        rewardOnShow = false;
        for (NativeAdListener listener : new ArrayList<>(listeners)) {
            if (rewarded) {
                listener.onRewarded(name);
            } else {
                listener.onRewardFailed(name);
            }
            listener.onClosed(name);
        }
    }

    void requestLoad() {
        loadRequests++;
    }

    public void setListener(NativeAdListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NativeAdListener listener) {
        listeners.remove(listener);
    }

    /** Lets go of the activity's ad: what is held is dropped and no one listens any more. */
    public void release(Activity activity) {
        ad = null;
        rewardOnShow = false;
        listeners.clear();
    }
}
