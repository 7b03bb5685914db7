package androidx.camera.core;

import android.content.Intent;

import app.home.HomeActivity;
import app.settings.ui.ThemeCardsHolder;

import actions.ActionClickListener;

/** Actions of several screens (the app's own class); the kind picks the action. */
public final class a0 implements Runnable {
    private final Object receiver;
    private final int kind;

    public a0(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                // keyboard menu, customise card: the DIY theme creator, else the home screen
                ThemeCardsHolder holder = (ThemeCardsHolder) receiver;
                Intent diy = new Intent(ActionClickListener.ACTION_DIY).setPackage(holder.context.getPackageName());
                if (diy.resolveActivity(holder.context.getPackageManager()) == null) {
                    diy = new Intent(holder.context, HomeActivity.class).putExtra("open", ActionClickListener.ACTION_DIY);
                }
                ThemeCardsHolder.openScreen(holder, "diy", diy);
                break;
            }
            default:
                break;
        }
    }
}
