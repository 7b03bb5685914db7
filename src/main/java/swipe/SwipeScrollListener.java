/*
 * Closes the open swiped row whenever the list actually moves.
 */
package swipe;

import androidx.recyclerview.widget.RecyclerView;

/** Scrolling the list closes the open row. */
public class SwipeScrollListener extends RecyclerView.OnScrollListener {
    public final SwipeTouchHelper helper;

    public SwipeScrollListener(SwipeTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // RecyclerView also reports a zero scroll after a layout, and that must not close the row.
        if (dx != 0 || dy != 0) {
            helper.close();
        }
    }
}
