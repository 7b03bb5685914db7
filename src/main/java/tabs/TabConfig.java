package tabs;

import android.graphics.Color;

import kotlin.Pair;

/** The home tabs' look: selected and unselected colours, and the text scale range. */
public final class TabConfig {
    /**
     * The text scale runs from 1 to 1.15, so at most 15 percent larger.
     */
    public static final Pair<Float, Float> scaleRange = new Pair<>(1f, 1.15f);

    private TabConfig() {
    }

    /** (selected, unselected) colours. */
    public static Pair<Integer, Integer> getTabColors() {
        return new Pair<>(Color.parseColor("#E91E63"), Color.parseColor("#8A8A8A"));
    }
}
