package board;

import com.ikeyboard.theme.rose.gold.heart.R;

/** The keyboard's boards, each with the layout it is built from. */
public enum BoardType {
    BOARD_INPUT(R.layout.board_input),
    BOARD_MENU(R.layout.board_menu),
    BOARD_LAYOUT(R.layout.board_layout);

    /**
     * The layout resource this board is inflated from.
     */
    public final int layout;

    BoardType(int layout) {
        this.layout = layout;
    }
}
