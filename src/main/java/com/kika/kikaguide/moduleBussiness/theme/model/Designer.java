/*
 * Parcels a theme maker by writing and reading its single name string.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The maker of a theme. */
public class Designer implements Parcelable {
    public final String name;

    public Designer(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel's read order. Any new field has to be added
        // in the same place in both.
        dest.writeString(name);
    }

    public static final Creator<Designer> CREATOR = new Creator<Designer>() {
        @Override
        public Designer createFromParcel(Parcel in) {
            return new Designer(in.readString());
        }

        @Override
        public Designer[] newArray(int size) {
            return new Designer[size];
        }
    };
}
