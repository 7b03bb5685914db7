package themes;

/** Told when the set of keyboard themes has changed. */
public interface ThemeListener {
    void notifyChanged(Object theme);
}
