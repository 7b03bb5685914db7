package com.google.android.exoplayer2.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Click actions of several screens; the kind picks the action. */
public final class h_2 implements View.OnClickListener {
    /** The more-apps dialog that the home "more" button shows. */
    public static final String MORE_APPS_DIALOG = "app.dialog.RedeemDialogFragment";

    private final Object receiver;
    private final int kind;

    public h_2(Object receiver, int kind) {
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
                dialog.requireActivity().finishAffinity();
                break;
            }
            case 4: {
                // home "more" button: the more-apps dialog, when this build has it
                Fragment home = (Fragment) receiver;
                FragmentManager manager = home.getChildFragmentManager();
                try {
                    Fragment dialog = manager.getFragmentFactory().instantiate(home.requireContext().getClassLoader(), MORE_APPS_DIALOG);
                    ((DialogFragment) dialog).show(manager, "redeem");
                } catch (Fragment.InstantiationException ignored) {
                    // no more-apps dialog in this build
                }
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
