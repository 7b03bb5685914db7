package com.bralerix.menu.model;

/** A menu card that runs an action: its background (a colour or a drawable) and icon. */
public class ActionItem extends Item {
    public final int bgRes;
    public final boolean bgIsColor;
    public final int iconRes;
    public final Runnable action;

    /**
     * bgIsColor tells how bgRes is read: as a colour when true, else as a drawable.
     */
    public ActionItem(int bgRes, boolean bgIsColor, int iconRes, Runnable action) {
        this.bgRes = bgRes;
        this.bgIsColor = bgIsColor;
        this.iconRes = iconRes;
        this.action = action;
    }
}
