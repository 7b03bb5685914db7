package actions;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/** Click actions of several screens; the kind picks the action. */
public final class ActionClickListener implements View.OnClickListener {
    /** Opens the DIY theme creator (the screen that answers it declares this action). */
    public static final String ACTION_DIY = "com.bralerix.themecreator.action.CREATE";

    private final Object receiver;
    private final int kind;

    public ActionClickListener(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The receiver's type depends on the kind, so pairing a kind with the wrong receiver
        // throws a ClassCastException on click. Kinds not listed do nothing.
        switch (kind) {
            case 5:
                // exit dialog "No": stay in the app
                ((DialogFragment) receiver).dismiss();
                break;
            case 7: {
                // home DIY button: the DIY theme creator
                Fragment fragment = (Fragment) receiver;
                // setPackage limits the intent to this app's package, so only a screen of this app
                // declaring ACTION_DIY can answer it.
                fragment.startActivity(new Intent(ACTION_DIY).setPackage(fragment.requireContext().getPackageName()));
                break;
            }
            default:
                break;
        }
    }
}
