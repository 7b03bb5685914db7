/*
 * Two buttons send the user to the system input method settings and to the system keyboard picker.
 * Completion is checked in onResume, which runs again when the user comes back from either one.
 * When KeyboardEnabledChecker reports that no setup is needed, the screen calls
 * SetupBundleFactory.addSetup and closes.
 */
package com.android.inputmethod.latin.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.rose.gold.heart.R;

import g2.SetupBundleFactory;
import gf.KeyboardEnabledChecker;

/**
 * Keyboard setup: step 1 enables this app's keyboard in the system settings, step 2 selects it.
 * Once both are done the screen finishes with RESULT_OK.
 */
public final class SetupKeyboardActivity extends AppCompatActivity {
    public static final IntentFactory INTENT_FACTORY = new IntentFactory();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_keyboard_activity);
        findViewById(R.id.setupEnable).setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)));
        findViewById(R.id.setupSelect).setOnClickListener(v ->
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If setup is already complete on first show, the screen finishes straight away with
        // RESULT_OK.
        if (!KeyboardEnabledChecker.needsSetup(this)) {
            SetupBundleFactory.addSetup(this);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    public static final class IntentFactory {
        public Intent newIntent(Context context, Bundle bundle) {
            // The caller's bundle travels under the extra key "extra_bundle".
            return new Intent(context, SetupKeyboardActivity.class).putExtra("extra_bundle", bundle);
        }
    }
}
