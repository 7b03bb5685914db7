/*
 * Holds the status view and list of fragment_theme_home, found by id once in the constructor.
 * Callers go through inflate, which inflates the layout and wraps what it returns; getRoot hands
 * that view back.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.StatusView;
import com.ikeyboard.theme.rose.gold.heart.R;

/** Views of fragment_theme_home. */
public final class FragmentThemeHomeBinding implements ViewBinding {
    public final View root;
    public final StatusView statusPage;
    public final RecyclerView recyclerList;

    private FragmentThemeHomeBinding(View root) {
        this.root = root;
        statusPage = root.findViewById(R.id.statusPage);
        recyclerList = root.findViewById(R.id.recyclerList);
    }

    /**
     * When attach is true and parent is not null, the inflater returns parent itself, so root and
     * getRoot are the parent and the ids are found under it.
     */
    public static FragmentThemeHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentThemeHomeBinding(inflater.inflate(R.layout.fragment_theme_home, parent, attach));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
