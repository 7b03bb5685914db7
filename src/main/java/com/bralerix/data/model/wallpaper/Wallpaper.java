/*
 * A wallpaper as the server sends it, with its author and full-size image nested inside. It
 * crosses a parcel as a single Gson JSON string, so writeToParcel and CREATOR must agree on that
 * one string.
 */
package com.bralerix.data.model.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/** A wallpaper from the server. */
public class Wallpaper implements Parcelable {
    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            // Rebuilds the whole object, nested Author and Content included, from the one JSON
            // string that writeToParcel wrote.
            return new Gson().fromJson(in.readString(), Wallpaper.class);
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };
    public String key;
    public String title;
    public String thumbUrl;
    public boolean locked;
    public Author author;
    public Content content;

    public Author getAuthor() {
        return author;
    }

    public Content getContent() {
        return content;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every non-static field, so a field added to this class is parcelled with no
        // further code.
        dest.writeString(new Gson().toJson(this));
    }

    /** The full-size image of a wallpaper. */
    public static class Content {
        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
