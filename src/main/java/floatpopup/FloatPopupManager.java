package floatpopup;

import java.util.ArrayList;

/** Tracks the keyboard's float popups while they are open. */
public final class FloatPopupManager {
    public static final FloatPopupManager instance = new FloatPopupManager();
    /**
     * Window items remove themselves on dismiss, so code that dismisses items must loop over a
     * copy.
     */
    public final ArrayList<FloatPopupItem> popups = new ArrayList<>();
}
