/*
 * Builds view models for a ViewModelProvider from a screen's launching intent. Only kind 1 is
 * handled: it rebuilds a DiyTheme from the intent's theme extras and wraps it in a
 * DiyThemeSaveViewModel, and any other kind throws.
 */
package uc;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bralerix.themecreator.model.ButtonEffectItem;

import cf.DiyTheme;
import fh.DiyThemeSaveViewModel;

/** Makes view models from a screen's intent; the kind picks which. */
public final class DiyThemeSaveViewModelFactory implements ViewModelProvider.Factory {
    private final Intent intent;
    private final int kind;

    public DiyThemeSaveViewModelFactory(Intent intent, int kind) {
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        switch (kind) {
            case 1: {
                // DIY save screen: the theme made, as the creator put it in the intent
                DiyTheme theme = null;
                // Without a theme_key extra no theme is built and the view model gets null. The
                // name, background, sound and effect extras are read only when the key is present.
                String key = intent.getStringExtra("theme_key");
                if (key != null) {
                    theme = new DiyTheme(key, intent.getStringExtra("theme_name"));
                    theme.backgroundPath = intent.getStringExtra("theme_background");
                    theme.sound = intent.getStringExtra("theme_sound");
                    theme.buttonEffect = (ButtonEffectItem) intent.getSerializableExtra("theme_effect");
                }
                // modelClass.cast throws ClassCastException if the requested class is not one a
                // DiyThemeSaveViewModel can be cast to.
                return modelClass.cast(new DiyThemeSaveViewModel(theme));
            }
            default:
                throw new IllegalArgumentException("no view model of kind " + kind);
        }
    }
}
