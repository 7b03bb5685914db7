package com.bralerix.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.rose.gold.heart.R;

/** Tries a named theme ("type", "name", "key_locked", "index" extras). */
public class KeyboardTryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_page);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.pageTitle)).setText(name == null ? "" : name);
    }
}
