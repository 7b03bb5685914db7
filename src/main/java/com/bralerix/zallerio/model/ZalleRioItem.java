package com.bralerix.zallerio.model;

import com.bralerix.menu.model.Item;

/** A font's card in the menu. */
public class ZalleRioItem extends Item {
    public final ZalleRioResouce font;

    public ZalleRioItem(ZalleRioResouce font) {
        // The given font is kept as is; null is not checked.
        this.font = font;
    }
}
