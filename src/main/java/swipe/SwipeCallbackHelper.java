package swipe;

import androidx.recyclerview.widget.RecyclerView;

/** What a swiped row does when the swipe ends for good. */
public class SwipeCallbackHelper {
    /** Puts the row back closed. */
    public void clearView(RecyclerView.ViewHolder holder) {
        ((SwipeTouchHelper.SwipeViewHolder) holder).getContentView().setTranslationX(0);
    }
}
