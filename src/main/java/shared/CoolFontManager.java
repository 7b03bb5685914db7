package shared;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** The keyboard's cool fonts: the current one and those used before it, kept in preferences. */
public final class CoolFontManager {
    private static final CoolFontManager INSTANCE = new CoolFontManager();
    private final Gson gson = new Gson();

    public static CoolFontManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("cool_font", Context.MODE_PRIVATE);
    }

    /** The current font for that app ("" for all apps), or null. */
    public ZalleRioResouce getFont(String app) {
        // A missing key gives a null string, which Gson turns into null.
        return gson.fromJson(prefs().getString("font_" + app, null), ZalleRioResouce.class);
    }

    /** The fonts used before the current one, latest first. */
    public List<ZalleRioResouce> getMyFonts() {
        // The result is copied into an ArrayList because Arrays.asList is fixed size. With nothing
        // stored, "[]" gives an empty list.
        return new ArrayList<>(Arrays.asList(gson.fromJson(prefs().getString("my_fonts", "[]"), ZalleRioResouce[].class)));
    }

    /** Makes the font current; the one it replaces goes first among the user's fonts. */
    public void setFont(String app, ZalleRioResouce font) {
        // The replaced font goes ahead of the history. Nulls and every entry sharing the new
        // font's preview are then dropped. For example, current B, history [A, C] and new A give
        // history [B, C].
        List<ZalleRioResouce> mine = new ArrayList<>();
        mine.add(getFont(app));
        mine.addAll(getMyFonts());
        List<ZalleRioResouce> kept = new ArrayList<>();
        for (ZalleRioResouce f : mine) {
            if (f != null && !Objects.equals(f.mPreview, font.mPreview)) {
                kept.add(f);
            }
        }
        prefs().edit().putString("font_" + app, gson.toJson(font)).putString("my_fonts", gson.toJson(kept)).apply();
    }
}
