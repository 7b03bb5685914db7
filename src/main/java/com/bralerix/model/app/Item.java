/*
 * A theme's key, package name and title, parcelled as three strings to pass it from a list to its
 * detail page.
 */
package com.bralerix.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/** A theme handed from a list to its detail page. */
public class Item implements Parcelable {
    public final String key;
    public final String pkgName;
    public final String title;

    public Item(String key, String pkgName, String title) {
        this.key = key;
        this.pkgName = pkgName;
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in CREATOR.
        dest.writeString(key);
        dest.writeString(pkgName);
        dest.writeString(title);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads come back as key, pkgName
            // and title, matching writeToParcel.
            return new Item(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
