package app.home;

import androidx.recyclerview.widget.RecyclerView;

/** Loads the tab's next page when the grid is scrolled to its end. */
public final class ThemeScrollListener extends RecyclerView.OnScrollListener {
    private final ThemeHomeFragment fragment;

    public ThemeScrollListener(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // This acts only on a downward scroll that hits the end; loadMore itself ignores calls
        // while loading or when there are no more pages.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            fragment.getViewModel().loadMore();
        }
    }
}
