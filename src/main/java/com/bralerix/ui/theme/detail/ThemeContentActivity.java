package com.bralerix.ui.theme.detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.ikeyboard.theme.rose.gold.heart.R;

import app.observers.SwitchObserver;

/**
 * A theme's content page (extras "name": the theme, "key_category_name": the category it came
 * from); its try action opens the theme's tryout.
 */
public class ThemeContentActivity extends AppCompatActivity {
    public static int DEFAULT_ID = 0;
    /** The name of the theme to try, set by the try action. */
    public final MutableLiveData<String> tryTheme = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_content_activity);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.pageTitle)).setText(name);
        // Each tap sets the value again, so the observer fires even when the name has not changed.
        findViewById(R.id.tryTV).setOnClickListener(v -> tryTheme.setValue(name));
        // It is bound to this activity's lifecycle, so a tap made while the activity is stopped is
        // delivered on return.
        tryTheme.observe(this, new SwitchObserver(this, 4));
    }
}
