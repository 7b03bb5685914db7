package com.bralerix.data.model.wallpaper;

/** A wallpaper from the server. */
public class Wallpaper {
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

    /** The full-size image of a wallpaper. */
    public static class Content {
        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
