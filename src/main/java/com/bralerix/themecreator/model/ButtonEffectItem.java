package com.bralerix.themecreator.model;

/** A key-press effect of a DIY theme; type 0 is none. */
public class ButtonEffectItem implements java.io.Serializable {
    /**
     * No check is made: type and id are kept as given, a null id included.
     */
    public final int type;
    public final String id;

    public ButtonEffectItem(int type, String id) {
        this.type = type;
        this.id = id;
    }
}
