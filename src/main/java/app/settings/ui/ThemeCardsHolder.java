/*
 * Shows three horizontal card lists of keyboard themes: custom, my themes and online. The
 * constructor tints the headers, puts a store card in the online list and builds one adapter per
 * list over the final backing lists. It then submits a background load (ThemeListsTask.LOAD_LISTS
 * on IO, ThemeLoadCallback on UI) and fills the custom and my-themes lists at once through
 * refreshItems. As a ThemeManager listener it rebuilds those two lists on each notifyChanged call.
 * The static helpers start screens with the new-task flag and log card clicks by source.
 */
package app.settings.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import runnables.ScreenRunnable;
import runnables.DiyMoreRunnable;
import tasks.ThemeListsTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.rose.gold.heart.R;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;
import com.bralerix.event.app.EventLogger;
import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.KeyboardThemeItem;

import java.util.ArrayList;
import java.util.List;

import adapter.ThemeCardAdapter;
import base.BaseViewHolder;
import callbacks.ThemeLoadCallback;
import af.Theme;
import af.ThemeManager;
import app.home.HomeActivity;
import ef.ResourceTheme;
import themes.ThemeListener;
import runnables.AddThemeRunnable;
import runnables.MyThemesMoreRunnable;
import runnables.ShowRunnable;

/**
 * Holder with the custom, own and online theme card lists.
 */
public final class ThemeCardsHolder extends BaseViewHolder implements ThemeListener {

    public Context context;
    public LatinIME ime;
    public CustomThemesAdapter customThemesAdapter;
    public MyThemesAdapter myThemesAdapter;
    public OnlineThemesAdapter onlineThemesAdapter;
    /**
     * Each backing list is a raw list that mixes ActionItem and KeyboardThemeItem cards; it is
     * final because the adapter keeps this same instance, and refreshes clear and refill it in
     * place.
     */
    public final ArrayList customThemes = new ArrayList<>();
    public final ArrayList myThemes = new ArrayList<>();
    public final ArrayList onlineThemes = new ArrayList<>();
    /**
     * Read by logClick; the constant-first equals there also handles a null value.
     */
    public String source;
    /**
     * Kept as a field so each refresh reuses this one action instance for the add card.
     */
    public final AddThemeRunnable addClickAction;

    public ThemeCardsHolder(@NonNull Context context, @NonNull View itemView, LatinIME ime) {
        super(itemView);
        this.context = context;
        this.ime = ime;
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        int primaryTextColor = themeManager.getColor("colorSuggested", 0);
        TextView customThemeTV = itemView.findViewById(R.id.customThemeTV);
        TextView myThemeTV = itemView.findViewById(R.id.myThemeTV);
        TextView onlineThemeTV = itemView.findViewById(R.id.onlineThemeTV);
        myThemeTV.setTextColor(primaryTextColor);
        customThemeTV.setTextColor(primaryTextColor);
        onlineThemeTV.setTextColor(primaryTextColor);
        addClickAction = new AddThemeRunnable(this, 4);
        ShowRunnable storeClickAction = new ShowRunnable(this, 2);
        // refreshItems never touches onlineThemes, so this store card is added only here.
        onlineThemes.add(new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_store, storeClickAction));

        final RecyclerView customizedThemesRV = itemView.findViewById(R.id.customizedThemesRV);
        customThemesAdapter = new CustomThemesAdapter(this, customThemes, this.ime);
        setupList(customizedThemesRV, customThemesAdapter);

        final RecyclerView myThemesRV = itemView.findViewById(R.id.myThemesRV);
        myThemesAdapter = new MyThemesAdapter(this, myThemes, this.ime);
        setupList(myThemesRV, myThemesAdapter);

        final RecyclerView onlineThemesRV = itemView.findViewById(R.id.onlineThemesRV);
        onlineThemesAdapter = new OnlineThemesAdapter(this, onlineThemes, this.ime);
        setupList(onlineThemesRV, onlineThemesAdapter);
        // Runs LOAD_LISTS on an IO worker and delivers the result to ThemeLoadCallback on the UI
        // thread.
        WorkMan.getInstance().obtain(Void.class)
                .next(WorkMode.IO(), ThemeListsTask.LOAD_LISTS)
                .submit(WorkMode.UI(), new ThemeLoadCallback(this));
        // Fills the lists right away from ThemeManager's current data, without waiting for the
        // background load.
        refreshItems();

        // register listener
        themeManager.addListener(this);
        // The listener is added before reload(null) is called, so any notification the reload
        // sends reaches notifyChanged.
        themeManager.reload(null);
    }

    @Override
    public final void notifyChanged(Object theme) {
        // The theme argument is ignored; both lists are rebuilt in full.
        refreshItems();
    }

    /**
     * Refreshes the content of the both lists.
     */
    public final void refreshItems() {
        ArrayList<Theme> customThemeList = ThemeManager.Holder.INSTANCE.customThemes;
        customThemes.clear();
        // The customize card always comes first, at index 0.
        customThemes.add(new ActionItem(R.color.accent_color, true, R.drawable.ic_customize,
                new ScreenRunnable(this, 10)));
        int count = 0;
        for (Theme theme : customThemeList) {
            // At most 10 custom themes are shown; the more card is added when the cap is reached.
            // For example, 12 themes give 1 + 10 + 1 = 12 cards, exactly 10 themes still add the
            // more card, and 3 themes give 4 cards with no more card.
            if (count >= 10) {
                break;
            }
            customThemes.add(new KeyboardThemeItem(theme));
            count++;
        }
        if (count >= 10) {
            customThemes.add(new ActionItem(R.drawable.img_card_bg, false,
                    R.drawable.ic_kb_menu_more, new DiyMoreRunnable(this, 4)));
        }
        customThemesAdapter.notifyDataSetChanged();

        // refresh my themes
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        ArrayList<Theme> installedThemeList = themeManager.installedThemes;
        ArrayList<Theme> downloadedThemeList = themeManager.downloadedThemes;
        List<ResourceTheme> otherInstalled = themeManager.getOtherThemes();

        myThemes.clear();
        myThemes.add(new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_kb_menu_add, addClickAction));
        // One counter caps installed, downloaded and other themes at 10 combined, filled in that
        // order. For example, 6 installed and 7 downloaded give all 6 installed and the first 4
        // downloaded, no other themes, then the more card.
        count = 0;
        for (Theme theme : installedThemeList) {
            if (count >= 10) {
                break;
            }
            myThemes.add(new KeyboardThemeItem(theme));
            count++;
        }

        for (Theme theme : downloadedThemeList) {
            if (count >= 10) {
                break;
            }
            myThemes.add(new KeyboardThemeItem(theme));
            count++;
        }
        // The raw double cast requires getOtherThemes to return an ArrayList whose elements are
        // Theme instances; anything else throws ClassCastException.
        for (Theme item : (ArrayList<Theme>) (ArrayList) otherInstalled) {
            if (count >= 10) {
                break;
            }
            myThemes.add(new KeyboardThemeItem(item));
            count++;
        }
        if (count >= 10) {
            myThemes.add(new ActionItem(R.drawable.img_card_bg, false,
                    R.drawable.ic_kb_menu_more, new MyThemesMoreRunnable(this, 7)));
        }

        myThemesAdapter.notifyDataSetChanged();
    }

    /**
     * Lays the list out horizontally and not reversed, and gives each list its own scroll
     * listener.
     */
    public final void setupList(RecyclerView recyclerView, ThemeCardAdapter adapter) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ThemeListScrollListener());
    }

    public static void logClick(ThemeCardsHolder holder, String typeId) {
        // The only case skipped is source "toolbar" with typeId "theme_recom"; for example, source
        // "toolbar" with any other typeId is still logged.
        if (!"toolbar".equals(holder.source) || !"theme_recom".equals(typeId)) {
            EventLogger.logSourceEvent(holder.source, typeId, "click", null);
        }
    }

    /** Opens a screen from the keyboard and logs the card's click. */
    public static void openScreen(ThemeCardsHolder holder, String typeId, Intent intent) {
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, for example a
        // service context.
        holder.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        logClick(holder, typeId);
    }

    public static void openHome(ThemeCardsHolder holder, String typeId) {
        openScreen(holder, typeId, new Intent(holder.context, HomeActivity.class));
    }
}
