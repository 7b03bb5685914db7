/*
 * Robolectric tests of the keyboard's menu panels. Each creates the LatinIME service, places its
 * input view in a plain activity, opens the menu and reads the card lists through their
 * ThemeCardAdapter items. Themes come from ThemeManager's shared instance, with DIY themes saved
 * through saveTheme and packs written as folders under files/themes. The cases cover each list's
 * cards, applying a theme, label colours, the action cards' screens and logs, and the fonts page
 * with and without a reachable server.
 */
package app.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.Item;
import com.bralerix.menu.model.KeyboardThemeItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.rose.gold.heart.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import actions.ActionClickListener;
import adapter.ThemeCardAdapter;
import af.ThemeManager;
import app.home.HomeActivity;
import cf.DiyTheme;
import shared.CoolFontManager;
import support.AppRun;

@RunWith(RobolectricTestRunner.class)
public class KeyboardMenuPanelsTest {
    /**
     * The shared holder instance outlives each test, so tearDown empties its custom theme store's
     * list to keep saved DIY themes from reaching the next test.
     */
    private final ThemeManager themes = ThemeManager.Holder.INSTANCE;
    private ServiceController<LatinIME> service;
    private View menu;

    @After
    public void tearDown() {
        service.destroy();
        themes.customThemeStore.themes.clear();
    }

    /** The keyboard as Robolectric creates it, with its menu open. */
    private void openMenu() throws Exception {
        service = Robolectric.buildService(LatinIME.class).create();
        menu = service.get().onCreateInputView();
        // Setting the input view as a throwaway activity's content attaches it and lays it out
        // like a shown keyboard.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(menu);
        menu.findViewById(R.id.menu_button).performClick();
        AppRun.settle();
    }

    private List<Item> items(int list) {
        return ((ThemeCardAdapter) ((RecyclerView) menu.findViewById(list)).getAdapter()).items;
    }

    /** Each card: an action's icon, a font's or a theme's name. */
    private List<Object> shown(int list) {
        List<Object> out = new ArrayList<>();
        for (Item item : items(list)) {
            // Action cards compare by icon resource, font cards by font name and any other item as
            // a KeyboardThemeItem by title, so one mixed list of Integers and Strings describes a
            // row.
            out.add(item instanceof ActionItem ? (Object) ((ActionItem) item).iconRes
                    : item instanceof ZalleRioItem ? ((ZalleRioItem) item).font.name : ((KeyboardThemeItem) item).theme.title);
        }
        return out;
    }

    private View card(int list, int position) throws Exception {
        RecyclerView view = menu.findViewById(list);
        // Scrolling and settling first makes the RecyclerView lay out the wanted position, since
        // only laid-out rows have a holder.
        view.scrollToPosition(position);
        AppRun.settle();
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int list, int position) throws Exception {
        card(list, position).performClick();
        AppRun.settle();
    }

    private static void pack(String name, String colors) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "themes/" + name);
        dir.mkdirs();
        // name.txt holds the folder name with its first letter upper-cased, so p1 becomes P1, the
        // title the menu shows.
        Files.write(new File(dir, "name.txt").toPath(), (Character.toUpperCase(name.charAt(0)) + name.substring(1)).getBytes());
        Files.write(new File(dir, "colors.properties").toPath(), colors.getBytes());
    }

    /**
     * Saves DIY themes d0, d1 and so on titled D0, D1 and so on, and writes packs p0, p1 and so
     * on. Only the pack titles P0, P1 and so on are returned, as the expected middle of the
     * my-themes list.
     */
    private List<Object> themes(int diy, int packs) throws Exception {
        List<Object> titles = new ArrayList<>();
        for (int i = 0; i < diy; i++) {
            themes.saveTheme(new DiyTheme("d" + i, "D" + i));
        }
        for (int i = 0; i < packs; i++) {
            pack("p" + i, "");
            titles.add("P" + i);
        }
        return titles;
    }

    /** Opens or closes the fonts page; an opened page waits for the server's answer. */
    private void toggleFonts() throws Exception {
        menu.findViewById(R.id.menu_fonts).performClick();
        // Waits through at most 20 settles while the popular list still holds only its single
        // action card and no toast has shown. The wait stops early once fonts arrive, an error
        // toast appears or the page is closed and rvPopular is gone.
        for (int i = 0; i < 20 && menu.findViewById(R.id.rvPopular) != null && items(R.id.rvPopular).size() == 1
                && ShadowToast.shownToastCount() == 0; i++) {
            AppRun.settle();
        }
    }

    @Test
    public void themeCardsListTheThemesAndATapAppliesOne() throws Exception {
        // With 11 DIY themes and 9 packs, my-themes shows the add card, P0 to P8, the app's own
        // theme and a more card. The customized list shows the customize card, D0 to D9 and a more
        // card, so only ten of the eleven DIY themes appear.
        List<Object> mine = themes(11, 9);
        openMenu();
        mine.add(0, R.drawable.ic_kb_menu_add);
        mine.addAll(List.of(RuntimeEnvironment.getApplication().getString(R.string.app_name), R.drawable.ic_kb_menu_more));
        assertEquals(mine, shown(R.id.myThemesRV));
        assertEquals(List.of(R.drawable.ic_customize, "D0", "D1", "D2", "D3", "D4", "D5", "D6", "D7", "D8", "D9",
                R.drawable.ic_kb_menu_more), shown(R.id.customizedThemesRV));
        assertEquals(List.of(R.drawable.ic_store), shown(R.id.onlineThemesRV));
        // Position 10 is the app's own theme, marked selected before any tap.
        assertEquals(View.VISIBLE, card(R.id.myThemesRV, 10).findViewById(R.id.selected).getVisibility());

        // Position 2 is P1, since the add card is at 0, so the tap applies p1 and moves the
        // selected mark off position 10.
        tap(R.id.myThemesRV, 2);
        assertTrue(themes.isThemeApplied("p1"));
        assertEquals(View.VISIBLE, card(R.id.myThemesRV, 2).findViewById(R.id.selected).getVisibility());
        assertEquals(View.GONE, card(R.id.myThemesRV, 10).findViewById(R.id.selected).getVisibility());
    }

    @Test
    public void themesWithoutColoursLabelTheMenuInTheAppsOwnColour() throws Exception {
        themes(1, 1);
        int own = RuntimeEnvironment.getApplication().getColor(R.color.colorSuggested);
        // The current value in the "theme" preferences is set to a DIY theme, a pack with empty
        // colors.properties, and a name matching no theme. In each case the menu label keeps
        // colorSuggested, and the message argument names the failing case.
        for (String applied : new String[] {"d0", "p0", "gone"}) {
            RuntimeEnvironment.getApplication().getSharedPreferences("theme", 0).edit().putString("current", applied).commit();
            openMenu();
            assertEquals(applied, own, ((TextView) menu.findViewById(R.id.myThemeTV)).getCurrentTextColor());
        }
    }

    @Test
    public void actionCardsOpenTheirScreensAndLog() throws Exception {
        themes(10, 10);
        openMenu();
        // Tapped in order: customize, add, store, then the more cards at position 11 of the
        // customized and my-themes lists.
        int[][] cards = {{R.id.customizedThemesRV, 0}, {R.id.myThemesRV, 0}, {R.id.onlineThemesRV, 0},
                {R.id.customizedThemesRV, 11}, {R.id.myThemesRV, 11}};
        List<Intent> started = new ArrayList<>();
        for (int[] c : cards) {
            tap(c[0], c[1]);
            // Each started activity is read from the application's shadow, in tap order.
            started.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        assertEquals(ActionClickListener.ACTION_DIY, started.get(0).getAction());
        // Apart from the DIY creator, every action card opens HomeActivity.
        for (Intent intent : started.subList(1, 5)) {
            assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        }
        List<String> logged = new ArrayList<>();
        // The keyboard_menu actions must be logged in the same order as the taps.
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(null).getEvents()) {
            if (e.name.equals("keyboard_menu")) {
                logged.add(e.params.getString("action"));
            }
        }
        assertEquals(List.of("diy", "add", "store", "diy_more", "my_more"), logged);
    }

    @Test
    public void fontsPageFillsFromTheServerAndChoosingSetsTheFont() throws Exception {
        AppRun.serve();
        openMenu();
        toggleFonts();
        // The popular list holds the font action card plus Bubble and Script from the server, and
        // the user's list has only the add card.
        assertEquals(List.of(R.drawable.ic_zallerio, "Bubble", "Script"), shown(R.id.rvPopular));
        assertEquals(List.of(R.drawable.ic_kb_menu_add), shown(R.id.rvMyZalleRio));
        // Tapping Bubble and then Script leaves Script as the current font, as getFont("")
        // reports.
        tap(R.id.rvPopular, 1);
        tap(R.id.rvPopular, 2);
        assertEquals("Script", CoolFontManager.getInstance().getFont("").name);

        // Reopened: popular drops the font used before, now the user's; the Wind theme colours the labels.
        pack("wind", "colorSuggested=#FF112233");
        // findShopTheme finds the pack just written and applyTheme makes it current, so the
        // reopened page's labels take its colorSuggested value.
        themes.applyTheme(themes.findShopTheme("wind"));
        toggleFonts();
        toggleFonts();
        assertEquals(List.of(R.drawable.ic_zallerio, "Script"), shown(R.id.rvPopular));
        // The user's list shows Script before Bubble, the later choice first.
        assertEquals(List.of(R.drawable.ic_kb_menu_add, "Script", "Bubble"), shown(R.id.rvMyZalleRio));
        assertEquals(0xFF112233, ((TextView) menu.findViewById(R.id.tvPopular)).getCurrentTextColor());

        // Two of the user's fonts share Bubble's preview (each set in two apps): Bubble is dropped once.
        CoolFontManager fonts = CoolFontManager.getInstance();
        ZalleRioResouce bubble = fonts.getMyFonts().get(0);
        ZalleRioResouce script = fonts.getFont("");
        for (ZalleRioResouce font : List.of(bubble, script)) {
            fonts.setFont("a", font);
            fonts.setFont("b", font);
        }
        toggleFonts();
        toggleFonts();
        // After the repeated app assignments, popular is the same as after the earlier reopen.
        assertEquals(List.of(R.drawable.ic_zallerio, "Script"), shown(R.id.rvPopular));
    }

    @Test
    public void fontsPageToastsWhenTheServerIsOutOfReach() throws Exception {
        // localhost port 1 is expected to refuse the connection. The network-error toast appears,
        // which also ends toggleFonts' wait, and popular keeps only its action card.
        AppRun.pointAt("http://localhost:1/");
        openMenu();
        toggleFonts();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connection_error_network),
                ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(R.drawable.ic_zallerio), shown(R.id.rvPopular));
        AppRun.serve();
    }
}
