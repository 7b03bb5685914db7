package app.errornotify;

/** The DIY theme's background picture: its address when it came from the server, else null. */
public final class DiyBackgroundState {
    /**
     * This is set on each background choice and reset to null for a colour.
     */
    public static String imageUrl;

    private DiyBackgroundState() {
    }
}
