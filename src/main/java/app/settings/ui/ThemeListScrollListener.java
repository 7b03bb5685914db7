package app.settings.ui;

import androidx.recyclerview.widget.RecyclerView;

/** Scroll listener of a theme card list; it takes no action. */
public final class ThemeListScrollListener extends RecyclerView.OnScrollListener {
}
