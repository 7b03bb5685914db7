package diytheme;

/** The DIY save screen's state: locked until a reward (PURCHASE), then ready to apply. */
public enum ThemeSaveStatus {
    /**
     * PURCHASE is declared first, so it comes first in ordinal() and values().
     */
    PURCHASE, APPLY
}
