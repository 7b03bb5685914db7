/*
 * Fills in the theme list fragment's empty-state views once the empty layout has created its
 * container. It looks up the title and button, writes them into the fragment's public fields, and
 * gives the button a click listener when it is present; the shown and hidden events do nothing.
 */
package app.theme;

import android.view.View;

import androidx.annotation.NonNull;

import actions.ScreenClickListener;
import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.widget.EmptyLayout;

public final class EmptyLayoutCallback implements EmptyLayout.EmptyLifeCycle {

    public final ThemeListFragment fragment;

    public EmptyLayoutCallback(ThemeListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onEmptyShown() {

    }

    @Override
    public void onEmptyHidden() {

    }

    @Override
    public void onEmptyViewCreated(@NonNull View container) {
        fragment.emptyTitle = container.findViewById(R.id.empty_title);
        fragment.emptyButton = container.findViewById(R.id.empty_btn);
        if (fragment.emptyButton != null) {
            fragment.emptyButton.setOnClickListener(new ScreenClickListener(fragment, 6));
        }
    }

}
