/*
 * Drives the LatinIME keyboard service under Robolectric. start builds the service, creates its
 * input view and hosts it in an activity window; helpers then press views by id, advance the
 * paused main looper and read recorded analytics events. Tests cover the layout menu's normal,
 * one-handed, floating and split modes, and the float popup button. They also cover the clipboard
 * panel's ordering, pinning, commit, share, remove and swipe behaviour, and the dictionary path
 * found on starting input. Clipboard state is read back through ClipboardRepository, layout state
 * through SettingsService.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import com.bralerix.model.app.ClipBoardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.rose.gold.heart.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import board.BoardType;
import clipboard.ClipboardRepository;
import floatpopup.FloatPopupManager;
import manager.ClipboardTipManager;
import settings.SettingsService;

@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {
    /**
     * Every controller that start creates is kept, so tearDown can destroy them all, including the
     * second keyboard the layout test starts.
     */
    private final List<ServiceController<LatinIME>> services = new ArrayList<>();
    /**
     * The service from the most recent start. copy, the commit test and the dictionary test use
     * it.
     */
    private LatinIME ime;

    @After
    public void tearDown() {
        for (ServiceController<LatinIME> service : services) {
            service.destroy();
        }
    }

    /** The keyboard as Robolectric creates it, its input view shown in a window. */
    private InputRootView start() {
        ServiceController<LatinIME> service = Robolectric.buildService(LatinIME.class).create();
        services.add(service);
        ime = service.get();
        // Hosting the root as an activity's content puts it in a window, which the float button
        // test relies on for its popup.
        InputRootView root = (InputRootView) ime.onCreateInputView();
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        // Lets start-up work posted to the main looper run before the test looks at views.
        idle(100);
        return root;
    }

    private static void idle(long millis) {
        // Robolectric's paused main looper runs only tasks due within the advanced time, so
        // delayed posts complete only when a test idles long enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(View root, int id) {
        // Every click idles 100 ms, so posted UI updates land before the next step.
        root.findViewById(id).performClick();
        idle(100);
    }

    private static View board(InputRootView root, BoardType type) {
        // get returns null for a board type that is not open, so this throws rather than returning
        // a view.
        return root.boards.get(type).view;
    }

    private static List<String> logged(String category) {
        List<String> actions = new ArrayList<>();
        // Collects the action parameter of each recorded event whose name equals category, in
        // recorded order. Callers compare only the tail or a difference, not the whole list.
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(null).getEvents()) {
            if (e.name.equals(category)) {
                actions.add(e.params.getString("action"));
            }
        }
        return actions;
    }

    private void copy(String... texts) {
        for (String text : texts) {
            ime.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("clip", text));
            // A full second between copies lets each clip be stored before the next, so stored
            // order follows copy order.
            idle(1000);
        }
    }

    private static RecyclerView openClipboard(InputRootView root) {
        click(root, R.id.menu_button);
        // Opening the menu is what shows the clipboard list in these tests. R.id.coverflow is that
        // list.
        return root.findViewById(R.id.coverflow);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first ensures a holder is bound for the position, since
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv1)).getText().toString();
    }

    private static int image(ImageView view) {
        // Returns the drawable resource the image view was set from, read through its Robolectric
        // shadow.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void layoutModesChangeSettingsAndInputBoard() {
        InputRootView root = start();
        click(root, R.id.menu_button);
        click(root, R.id.menu_layout);
        View layout = board(root, BoardType.BOARD_LAYOUT);
        assertTrue(layout.findViewById(androidx.core.R.id.normal).isActivated());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.normal_selected).getVisibility());
        // On this default-width screen the split option is hidden. The split test runs under
        // w720dp instead.
        assertEquals(View.GONE, layout.findViewById(R.id.split).getVisibility());

        click(layout, R.id.one_hand);
        // Integer math multiplies first. For example, a 1080-pixel-wide screen gives 1080 * 4 / 5
        // = 864 for the one-handed keyboard width.
        int oneHandWidth = root.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        assertTrue(SettingsService.isOneHandMode());
        assertEquals(oneHandWidth, root.findViewById(R.id.keyboard_view).getLayoutParams().width);
        // Picking a mode closes the layout board, leaving only the input board open.
        assertEquals(EnumSet.of(BoardType.BOARD_INPUT), root.boards.keySet());

        // The mode persists: the next keyboard opens one-handed and marks it.
        root = start();
        assertEquals(oneHandWidth, root.findViewById(R.id.keyboard_view).getLayoutParams().width);
        click(root, R.id.menu_button);
        click(root, R.id.menu_layout);
        layout = board(root, BoardType.BOARD_LAYOUT);
        assertTrue(layout.findViewById(R.id.one_hand).isActivated());

        // Choosing float clears one-handed mode, so the two are never both set after this tap.
        click(layout, R.id.fl_float);
        assertFalse(SettingsService.isOneHandMode());
        assertTrue(SettingsService.isFloatMode());
        assertEquals(View.VISIBLE, root.floatIconView.getVisibility());
        assertEquals(EnumSet.of(BoardType.BOARD_INPUT), root.boards.keySet());

        // Normal while floating only stops floating; the boards stay open.
        click(root, R.id.menu_button);
        click(root, R.id.menu_layout);
        layout = board(root, BoardType.BOARD_LAYOUT);
        assertTrue(layout.findViewById(R.id.fl_float).isActivated());
        click(layout, androidx.core.R.id.normal);
        assertFalse(SettingsService.isFloatMode());
        assertEquals(View.GONE, root.floatIconView.getVisibility());
        assertEquals(3, root.boards.size());
        // A second tap on normal, with no float mode left to stop, closes the boards as the other
        // modes do.
        click(layout, androidx.core.R.id.normal);
        assertEquals(EnumSet.of(BoardType.BOARD_INPUT), root.boards.keySet());
        List<String> actions = logged("keyboard_menu_layout");
        // The last four logged layout actions name each mode chosen, in tap order, with normal
        // twice.
        assertEquals(List.of("one_hand", "float", "normal", "normal"), actions.subList(actions.size() - 4, actions.size()));
    }

    @Test
    @Config(qualifiers = "w720dp")
    public void splitModeOnWideScreens() {
        InputRootView root = start();
        click(root, R.id.menu_button);
        click(root, R.id.menu_layout);
        click(board(root, BoardType.BOARD_LAYOUT), R.id.split);
        assertTrue(SettingsService.INSTANCE.isSplitMode());
        // The split_gap view's visibility follows split mode, shown here and gone again after
        // normal.
        assertEquals(View.VISIBLE, root.findViewById(R.id.split_gap).getVisibility());
        assertEquals(EnumSet.of(BoardType.BOARD_INPUT), root.boards.keySet());
        assertEquals("split", logged("keyboard_menu_layout").get(logged("keyboard_menu_layout").size() - 1));

        click(root, R.id.menu_button);
        click(root, R.id.menu_layout);
        View layout = board(root, BoardType.BOARD_LAYOUT);
        assertTrue(layout.findViewById(R.id.split).isActivated());
        click(layout, androidx.core.R.id.normal);
        assertFalse(SettingsService.INSTANCE.isSplitMode());
        assertEquals(View.GONE, root.findViewById(R.id.split_gap).getVisibility());
    }

    @Test
    public void floatButtonShowsAndDismissesThePopup() {
        InputRootView root = start();
        // Floating is set through ClipboardTipManager rather than the layout menu. Turning it off
        // later also closes the popup.
        ClipboardTipManager.getInstance().setFloating(true);
        root.floatIconView.performClick();
        // FloatPopupManager keeps open popups in a list, and the first is the one this tap showed.
        assertTrue(FloatPopupManager.instance.popups.get(0).popupWindow.isShowing());
        assertEquals(R.drawable.img_float_size_selected, image(root.floatIconView));
        // A second tap closes the popup and empties the list, and the icon goes back to its
        // unselected drawable.
        root.floatIconView.performClick();
        assertTrue(FloatPopupManager.instance.popups.isEmpty());
        assertEquals(R.drawable.img_float_size, image(root.floatIconView));

        // Closed another way (floating turned off), the icon is reset as well.
        root.floatIconView.performClick();
        ClipboardTipManager.getInstance().setFloating(false);
        assertTrue(FloatPopupManager.instance.popups.isEmpty());
        assertEquals(R.drawable.img_float_size, image(root.floatIconView));

        // Without a keyboard view in a window, the button does nothing.
        ((InputRootView) ime.onCreateInputView()).floatIconView.performClick();
        // The fresh view from onCreateInputView is in no window, so its click leaves the popup
        // list empty.
        assertTrue(FloatPopupManager.instance.popups.isEmpty());
    }

    @Test
    public void clipsListPinnedFirstThenNewest() {
        InputRootView root = start();
        RecyclerView list = openClipboard(root);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_clipboard_empty).getVisibility());

        click(root, R.id.menu_button);
        copy("old", "pinned", "new");
        // Items are stored newest first. After copying old, pinned, new, the list is new, pinned,
        // old, so index 1 is pinned.
        ClipBoardItem pinned = ClipboardRepository.getInstance().getItems().get(1);
        pinned.setTop(true);
        ClipboardRepository.getInstance().updateItem(pinned);
        // Reopening rebuilds the list from the repository with the pin applied.
        list = openClipboard(root);
        // The pinned clip rises above newer ones, and the rest stay newest first.
        assertEquals(List.of("pinned", "new", "old"), List.of(text(list, 0), text(list, 1), text(list, 2)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_clipboard_item_top).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_clipboard_empty).getVisibility());
    }

    @Test
    public void tappingAClipCommitsItsText() {
        InputRootView root = start();
        EditText field = new EditText(ime);
        // Binding the EditText's input connection makes text the keyboard commits land in field.
        ime.onCreateInputMethodInterface().bindInput(
                new InputBinding(field.onCreateInputConnection(new EditorInfo()), null, 0, 0));
        copy("hello");
        RecyclerView list = openClipboard(root);
        row(list, 0).findViewById(R.id.tv1).performClick();
        assertEquals("hello", field.getText().toString());
    }

    @Test
    public void pinAtMostFiveAndUnpinResorts() {
        InputRootView root = start();
        // Newest first, c6 starts at position 0 and c0 at position 6.
        copy("c0", "c1", "c2", "c3", "c4", "c5", "c6");
        RecyclerView list = openClipboard(root);
        int pins = logged("copy_paste_tip").size();
        for (int i = 0; i < 5; i++) {
            // Each pin moves the clip at position 6 to the top, so the oldest unpinned clip is
            // pinned next. The first pass pins c0 and the fifth c4, leaving c4, c3, c2, c1, c0,
            // then c6, c5.
            click(row(list, 6), R.id.button_top);
            assertEquals("c" + i, text(list, 0));
        }
        // c6, the newest unpinned clip, now follows the five pins.
        assertEquals("c6", text(list, 5));
        // A sixth pin is refused with the limit toast and leaves the clip unpinned.
        click(row(list, 5), R.id.button_top);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.clipboard_top_limited),
                ShadowToast.getTextOfLatestToast());
        assertFalse(ClipboardRepository.getInstance().getItems().get(5).isTop());

        // Unpinning c4 moves it below the four remaining pins, just ahead of c6.
        click(row(list, 0), R.id.button_top);
        assertEquals(List.of("c3", "c2", "c1", "c0", "c4", "c6"),
                List.of(text(list, 0), text(list, 1), text(list, 2), text(list, 3), text(list, 4), text(list, 5)));
        List<ClipBoardItem> kept = ClipboardRepository.getInstance().getItems();
        assertEquals("c3", kept.get(0).getContent());
        assertFalse(kept.get(4).isTop());
        // Seven taps on the pin button, including the refused one and the unpin, log seven
        // copy_paste_tip events.
        assertEquals(7, logged("copy_paste_tip").size() - pins);
    }

    @Test
    public void removeDeletesAndShareSendsTheText() {
        InputRootView root = start();
        copy("one", "two");
        RecyclerView list = openClipboard(root);
        // Row 0 holds two, the newest clip. Share starts a chooser wrapping a send intent that
        // carries its text in EXTRA_TEXT.
        click(row(list, 0), R.id.button_share);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("two", send.getStringExtra(Intent.EXTRA_TEXT));

        // Removing row 0 leaves one clip, and the empty message stays hidden until the last clip
        // is gone.
        click(row(list, 0), R.id.button_remove);
        assertEquals("one", text(list, 0));
        assertEquals(1, ClipboardRepository.getInstance().getItems().size());
        assertEquals(View.GONE, root.findViewById(R.id.tv_clipboard_empty).getVisibility());
        click(row(list, 0), R.id.button_remove);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(ClipboardRepository.getInstance().getItems().isEmpty());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_clipboard_empty).getVisibility());
    }

    private static void drag(RecyclerView list, View row, float fromX, float toX) {
        // All events share the down time at the row's vertical middle: moves come every 50 ms
        // along a straight line, and the up at 600 ms. From 300 to 60, step 5 is at 300 + (60 -
        // 300) * 5 / 10 = 180.
        long down = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int step = 1; step <= 10; step++) {
            float x = fromX + (toX - fromX) * step / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 50, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, toX, y, 0));
        // Idling runs whatever the release posted before translationX is read.
        idle(500);
    }

    @Test
    public void swipeOpensARowAndScrollingClosesIt() {
        InputRootView root = start();
        copy("a", "b", "c", "d", "e", "f", "g", "h");
        RecyclerView list = openClipboard(root);
        View row = row(list, 0);
        View content = row.findViewById(R.id.rl_clipboard_item);
        // An open row slides its content left by 144dp, compared below with a one-pixel tolerance.
        float width = util.DisplayUtils.dpToPx(root.getContext(), 144);
        drag(list, row, 300, 60);
        assertEquals(-width, content.getTranslationX(), 1);
        drag(list, row, 60, 300);
        assertEquals(0, content.getTranslationX(), 1);
        drag(list, row, 300, 60);
        // Scrolling the list while a row is open closes it.
        list.scrollBy(0, 20);
        idle(500);
        assertEquals(0, content.getTranslationX(), 1);
        // Row 0 is still bound after the small scroll, so content is the same view that was
        // opened.
        assertNotNull(list.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void startingInputFindsTheExtractedDictionary() throws Exception {
        start();
        // Polls in real time for up to ten seconds, calling onStartInput every 50 ms, until
        // dictionaryPath is set.
        long deadline = System.currentTimeMillis() + 10000;
        while (ime.dictionaryPath.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            ime.onStartInput(new EditorInfo(), false);
        }
        // The path doubles as the failure message, so a wrong result shows what was found.
        assertTrue(ime.dictionaryPath, ime.dictionaryPath.endsWith("en_US.dict"));
    }
}
