package android.app.wallpaper;

/** API 36 type that Robolectric's wallpaper shadow names; absent from the SDK 35 the tests run on. */
public final class WallpaperDescription {
}
