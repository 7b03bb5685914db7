package app.settings.ui;

import com.android.inputmethod.latin.LatinIME;

import java.util.ArrayList;

import adapter.ThemeCardAdapter;

/** The row of the user's other themes in the keyboard menu. */
public final class MyThemesAdapter extends ThemeCardAdapter {
    public MyThemesAdapter(ThemeCardsHolder holder, ArrayList items, LatinIME ime) {
        // holder and ime are not kept, and only the items reach the base adapter.
        super(items);
    }
}
