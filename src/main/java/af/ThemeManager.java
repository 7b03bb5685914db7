package af;

/** The keyboard-theme manager. */
public final class ThemeManager {
    public static final class Holder {
        public static final ThemeManager INSTANCE = new ThemeManager();
    }

    /** The current keyboard theme's colour for the key, else def (for now the default). */
    public int getColor(String key, int def) {
        return def;
    }
}
