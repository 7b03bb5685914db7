package com.bralerix.ui.theme.detail;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.rose.gold.heart.R;

/** A theme's content page (opened with the "key_category_name" it came from). */
public class ThemeContentActivity extends AppCompatActivity {
    public static int DEFAULT_ID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_page);
    }
}
