/*
 * Registers itself for the root view's layout events in the constructor and, after each layout,
 * compares the visible window frame with the screen height. The callbacks in the public list hear
 * only changes between shown and hidden, not every layout.
 */
package eg;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/** Watches a root view's layouts and tells when the soft keyboard comes up or goes down. */
public class KeyboardLayoutHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final List<KeyboardSetupCallback> callbacks = new ArrayList<>();
    private final int screenHeight;
    /**
     * Starts false, so a first layout with the keyboard down notifies no one.
     */
    private boolean shown;

    public KeyboardLayoutHelper(View rootView, int screenHeight) {
        this.rootView = rootView;
        this.screenHeight = screenHeight;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        boolean nowShown = isShown(rootView, screenHeight);
        if (nowShown != shown) {
            shown = nowShown;
            // Iterating a copy lets a callback add or remove callbacks without breaking the loop.
            for (KeyboardSetupCallback callback : new ArrayList<>(callbacks)) {
                if (nowShown) {
                    callback.onKeyboardShown();
                } else {
                    callback.onKeyboardHidden();
                }
            }
        }
    }

    public static boolean isShown(View view, int screenHeight) {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        // The multiply comes before the divide: with 2000 px the cut is 1500, so a 1100 px frame
        // counts as shown, and an empty frame counts as hidden.
        return visible.height() > 0 && visible.height() < screenHeight * 3 / 4;
    }

    public interface KeyboardSetupCallback {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
