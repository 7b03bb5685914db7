package actions;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.dialog.RedeemDialogFragment;

/** Click actions of several screens; the kind picks the action. */
public final class ScreenClickListener implements View.OnClickListener {
    private final Object receiver;
    private final int kind;

    public ScreenClickListener(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3: {
                // exit dialog "OK": leave the app
                DialogFragment dialog = (DialogFragment) receiver;
                dialog.dismiss();
                // finishAffinity ends this activity and those below it with the same affinity, not
                // only this screen.
                dialog.requireActivity().finishAffinity();
                break;
            }
            case 4: {
                // home "more" button: the more-apps dialog
                new RedeemDialogFragment().show(((Fragment) receiver).getChildFragmentManager(), "redeem");
                break;
            }
            case 6:
                // theme list's retry button
                ((app.theme.ThemeListFragment) receiver).loadThemes();
                break;
            default:
                break;
        }
    }
}
