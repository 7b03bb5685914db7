package com.bralerix.data.model;

/** A row that holds an ad. */
public class NativeAdItem extends Item {
    /**
     * The ad is kept untyped; getAd returns the very object it was given.
     */
    private final Object ad;

    public NativeAdItem(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
