package app.settings.ui;

import com.android.inputmethod.latin.LatinIME;

import java.util.ArrayList;

import adapter.ThemeCardAdapter;

/** The DIY themes row of the keyboard menu. */
public final class CustomThemesAdapter extends ThemeCardAdapter {
    public CustomThemesAdapter(ThemeCardsHolder holder, ArrayList items, LatinIME ime) {
        // holder and ime are not kept, and only the items reach the base adapter.
        super(items);
    }
}
