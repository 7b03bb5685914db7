package com.bralerix.menu.model;

import af.Theme;

/** A keyboard theme's card in the menu. */
public class KeyboardThemeItem extends Item {
    public final Theme theme;

    /**
     * Keeps a reference to the theme itself; nothing is copied.
     */
    public KeyboardThemeItem(Theme theme) {
        this.theme = theme;
    }
}
