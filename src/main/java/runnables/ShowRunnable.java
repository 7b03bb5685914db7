package runnables;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import app.settings.ui.ThemeCardsHolder;

import qf.ActivityTryoutKeyboardBinding;

/** Delayed actions of several screens; the kind picks the action. */
public final class ShowRunnable implements Runnable {
    private final Object receiver;
    private final int kind;

    public ShowRunnable(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 6 needs a TryoutKeyboardActivity receiver and kind 2 a ThemeCardsHolder. Other
        // kinds do nothing.
        switch (kind) {
            case 6: {
                // tryout: focus the text field and bring up the keyboard
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) receiver;
                ActivityTryoutKeyboardBinding binding = (ActivityTryoutKeyboardBinding) activity.getBinding();
                // The soft keyboard is shown for the focused view, so focus must come before
                // showSoftInput. The flags argument of 0 asks for no special behaviour.
                binding.etKeyboardTry.requestFocus();
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(binding.etKeyboardTry, 0);
                break;
            }
            case 2:
                // keyboard menu, store card: the home screen, the theme store
                ThemeCardsHolder.openHome((ThemeCardsHolder) receiver, "store");
                break;
            default:
                break;
        }
    }
}
