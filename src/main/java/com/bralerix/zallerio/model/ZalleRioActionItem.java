package com.bralerix.zallerio.model;

import com.bralerix.menu.model.ActionItem;

/** An action card of the font lists; its type is "popular" or "nomal". */
public class ZalleRioActionItem extends ActionItem {
    public final String type;

    public ZalleRioActionItem(int bgRes, boolean bgIsColor, int iconRes, String type) {
        // The parent's last argument is always null here.
        super(bgRes, bgIsColor, iconRes, null);
        this.type = type;
    }
}
