package app.home;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.ikeyboard.theme.rose.gold.heart.R;

import app.dialog.ExitAppDialogFragment;

/** The launcher: the home page, and on back the exit confirmation. */
public final class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the home fragment and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.homeContainer, new KeyboardHomeFragment()).commit();
        }
    }

    /** The home's wallpapers button: the page of the app's own wallpaper. */
    public void openWallpapers(View view) {
        startActivity(WallpaperDetailActivity.Companion.newIntent(this, null));
    }

    @Override
    public void onBackPressed() {
        // The tag check keeps repeated back presses from opening several dialogs. Without super,
        // back never closes the activity directly.
        if (getSupportFragmentManager().findFragmentByTag("exit") == null) {
            new ExitAppDialogFragment().show(getSupportFragmentManager(), "exit");
        }
    }
}
