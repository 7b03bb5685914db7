package androidx.camera.core;

import android.content.Intent;

import actions.ActionClickListener;
import app.home.HomeActivity;
import app.settings.ui.ThemeCardsHolder;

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
                // keyboard menu, customise card: the DIY theme creator, else the home screen asked for it
                ThemeCardsHolder holder = (ThemeCardsHolder) receiver;
                Intent diy = new Intent(ActionClickListener.ACTION_DIY).setPackage(holder.context.getPackageName());
                ThemeCardsHolder.openScreen(holder, "diy", diy.resolveActivity(holder.context.getPackageManager()) != null
                        ? diy : new Intent(holder.context, HomeActivity.class).putExtra("open", diy.getAction()));
                break;
            }
            default:
                break;
        }
    }
}
