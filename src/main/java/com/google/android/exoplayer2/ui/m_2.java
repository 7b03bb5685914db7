package com.google.android.exoplayer2.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

import app.home.KeyboardHomeFragment;
import g2.SetupBundleFactory;
import util.AppUtils;

/** Click actions of several screens; the kind picks the action. */
public final class m_2 implements View.OnClickListener {
    private final Object receiver;
    private final int kind;

    public m_2(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 4: {
                // home: start the keyboard setup, its result going to the home page
                KeyboardHomeFragment home = (KeyboardHomeFragment) receiver;
                AppUtils.launch(home.resultLauncher,
                        SetupKeyboardActivity.INTENT_FACTORY.newIntent(home.requireActivity(), SetupBundleFactory.createBundle()));
                break;
            }
            case 3:
                // redeem dialog close
                ((DialogFragment) receiver).dismiss();
                break;
            default:
                break;
        }
    }
}
