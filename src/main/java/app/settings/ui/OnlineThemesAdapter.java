package app.settings.ui;

import com.android.inputmethod.latin.LatinIME;

import java.util.ArrayList;

import adapter.ThemeCardAdapter;

/** The online row of the keyboard menu: the store card. */
public final class OnlineThemesAdapter extends ThemeCardAdapter {
    public OnlineThemesAdapter(ThemeCardsHolder holder, ArrayList items, LatinIME ime) {
        // holder and ime are not kept, and only the items reach the base adapter.
        super(items);
    }
}
