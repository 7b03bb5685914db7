package floatpopup;

/** The float popup's callbacks. */
public final class FloatPopup {
    private FloatPopup() {
    }

    /**
     * Called after the closed window has already left FloatPopupManager's list.
     */
    public interface FloatViewCallback {
        void onPopupDismissed();
    }
}
