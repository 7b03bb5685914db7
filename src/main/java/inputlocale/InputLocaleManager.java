package inputlocale;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.bralerix.plugin.manager.App;

import java.util.Locale;

/** Tells which language the keyboard is typing in. */
public final class InputLocaleManager {
    public static final InputLocaleManager INSTANCE = new InputLocaleManager();

    private InputLocaleManager() {
    }

    /** The locale of the current input subtype, else the app's display locale. */
    public Locale getCurrentLocale() {
        Context context = App.getContext();
        // The system can return null here when no subtype is active.
        InputMethodSubtype subtype = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).getCurrentInputMethodSubtype();
        if (subtype != null && !TextUtils.isEmpty(subtype.getLocale())) {
            // "en_US" splits to ["en", "US"] and gives Locale("en", "US"), while "fr" gives
            // Locale("fr"). Any third part is dropped.
            String[] parts = subtype.getLocale().split("_");
            return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        }
        // Fallback for no subtype or a blank subtype locale.
        return context.getResources().getConfiguration().locale;
    }
}
