package callbacks;

import com.kika.modulesystem.workman.WorkMan;

import af.ThemeManager;
import app.settings.ui.ThemeCardsHolder;

/** On the UI thread: keeps the theme lists read in the background and shows them in the menu. */
public final class ThemeLoadCallback implements WorkMan.Task {
    private final ThemeCardsHolder holder;

    public ThemeLoadCallback(ThemeCardsHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object run(Object lists) {
        // The lists are stored before the refresh, so the refreshed menu reads the new ones.
        ThemeManager.Holder.INSTANCE.setLists(lists);
        holder.refreshItems();
        return null;
    }
}
