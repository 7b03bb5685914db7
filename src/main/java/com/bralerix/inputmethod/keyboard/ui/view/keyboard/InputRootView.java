package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.rose.gold.heart.R;

import java.util.EnumMap;

import app.floatbutton.FloatButtonClickListener;
import app.floatbutton.FloatIconCallback;
import app.settings.ui.ClipboardListHolder;
import app.settings.ui.MenuLayoutHolder;
import app.settings.ui.ThemeCardsHolder;
import app.zallerio.menu.PopularZalleRioFragment;
import board.BoardType;
import controller.BoardController;
import floatpopup.FloatPopupManager;
import floatpopup.FloatPopupWindowItem;
import settings.SettingsService;

/**
 * The keyboard's input view: a bar with the menu and float buttons over the boards; the input
 * board lies at the bottom and the menu and layout boards open over it.
 */
public class InputRootView extends LinearLayout {
    public ImageView floatIconView;
    /**
     * Holds only open boards: a type is a key here exactly while its view is inside
     * boardContainer.
     */
    public final EnumMap<BoardType, BoardController> boards = new EnumMap<>(BoardType.class);
    private FrameLayout boardContainer;

    public InputRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        boardContainer = findViewById(R.id.board_container);
        floatIconView = findViewById(R.id.float_icon);
        floatIconView.setOnClickListener(new FloatButtonClickListener(this));
        // Float mode is read once, at inflation.
        floatIconView.setVisibility(SettingsService.isFloatMode() ? VISIBLE : GONE);
        findViewById(R.id.menu_button).setOnClickListener(v -> {
            // Presence in boards is the open state, so the menu button toggles the menu.
            if (boards.containsKey(BoardType.BOARD_MENU)) {
                closeBoard(BoardType.BOARD_MENU);
            } else {
                openBoard(BoardType.BOARD_MENU);
            }
        });
    }

    /** Builds the board and shows it, unless it is open already. */
    public void openBoard(BoardType type) {
        if (boards.containsKey(type)) {
            return;
        }
        // Not attached yet, so the next line can choose the view's index.
        View view = LayoutInflater.from(getContext()).inflate(type.layout, boardContainer, false);
        // The input board goes at index 0, under everything; other boards stack on top in opening
        // order.
        boardContainer.addView(view, type == BoardType.BOARD_INPUT ? 0 : boardContainer.getChildCount());
        BoardController board = new BoardController(view);
        boards.put(type, board);
        if (type == BoardType.BOARD_INPUT) {
            // Only the input board loads a keyboard; the menu and layout boards get their holders
            // instead.
            board.reloadKeyboard();
        } else if (type == BoardType.BOARD_MENU) {
            new ThemeCardsHolder(getContext(), view.findViewById(R.id.menu_theme_cards), LatinIME.instance).source = "keyboard_menu";
            new ClipboardListHolder(getContext(), view.findViewById(R.id.menu_clipboard));
            // The layout board opens over the menu, which stays open beneath it.
            view.findViewById(R.id.menu_layout).setOnClickListener(v -> openBoard(BoardType.BOARD_LAYOUT));
            // The fonts page opens over the clipboard, and closes on a second tap.
            FrameLayout page = view.findViewById(R.id.menu_page);
            view.findViewById(R.id.menu_fonts).setOnClickListener(v -> {
                if (page.getChildCount() == 0) {
                    page.addView(new PopularZalleRioFragment().onCreateView(getContext()));
                } else {
                    page.removeAllViews();
                }
            });
        } else {
            new MenuLayoutHolder(getContext(), view);
        }
    }

    public void closeBoard(BoardType type) {
        // Closing a board that is not open does nothing.
        BoardController board = boards.remove(type);
        if (board != null) {
            boardContainer.removeView(board.view);
        }
    }

    /** Drops the input board, so that the next opening builds it anew. */
    public void dropInputBoard() {
        closeBoard(BoardType.BOARD_INPUT);
    }

    /** Shows the float popup over the keyboard view; the icon is reset when it closes. */
    public static void showFloatPopup(InputRootView root, View keyboardView) {
        FloatPopupWindowItem item = new FloatPopupWindowItem(root.getContext(), new FloatIconCallback(root));
        // The popup joins FloatPopupManager's list before it is shown.
        FloatPopupManager.instance.popups.add(item);
        root.floatIconView.setImageResource(R.drawable.img_float_size_selected);
        item.show(keyboardView);
    }
}
