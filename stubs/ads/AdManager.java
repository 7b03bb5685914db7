package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's manager, which is not rebuilt here: slots by name, none of which
 * ever has an ad unless a test's own call gives one. The methods are static so that Kotlin can
 * call it as an object, and {@link #INSTANCE} serves the Java callers.
 */
public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();
    private static final Map<String, AdSlot> SLOTS = new HashMap<>();

    private AdManager() {
    }

    public static synchronized AdSlot getSlot(String name) {
        AdSlot slot = SLOTS.get(name);
        if (slot == null) {
            slot = new AdSlot(name);
            SLOTS.put(name, slot);
        }
        return slot;
    }

    /** Asks the slot for an ad; the stand-in has none to give, so it only counts the request. */
    public static void loadAd(Context context, String name, Object placement) {
        getSlot(name).requestLoad();
    }

    /** Shows the slot's native ad in the container, when it has one. */
    public static void showNativeAd(ViewGroup container, String name, Object placement, Activity activity) {
        AdSlot slot = getSlot(name);
        if (slot.isReady(placement)) {
            container.removeAllViews();
            slot.show(activity);
        }
    }

    /** Shows the slot's banner in the container, when it has one. */
    public static void showBannerAd(ViewGroup container, String name, Object placement, Activity activity) {
        showNativeAd(container, name, placement, activity);
    }

    /** For tests only: forgets every slot. */
    public static synchronized void reset() {
        SLOTS.clear();
    }
}
