package com.bralerix.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bralerix.ui.tryout.TryToolBarLayout;
import com.ikeyboard.theme.rose.gold.heart.R;

import kotlin.Unit;

/** Tries a named theme ("type", "name", "key_locked", "index" extras): its title and logo above a field to type in. */
public class KeyboardTryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyboard_try_activity);
        TryToolBarLayout toolBar = findViewById(R.id.toolBar);
        String name = getIntent().getStringExtra("name");
        // A missing name extra becomes an empty string, so bindTheme never receives null.
        toolBar.bindTheme(name == null ? "" : name);
        // The listener is a Kotlin function type; returning Unit.INSTANCE is how Java satisfies
        // it.
        toolBar.navigationListener = () -> {
            finish();
            return Unit.INSTANCE;
        };
    }
}
