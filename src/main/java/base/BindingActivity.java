package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Activity base: applies the window style, makes the content from the subclass's binding, then
 * runs the subclass's hooks in order (intent data, views, observers, data). {@link #inactive} is
 * true while the activity is not in the foreground.
 */
public abstract class BindingActivity<VB extends ViewBinding> extends AppCompatActivity {
    /**
     * Starts false and is set true only in onPause, so it is false before the first pause.
     */
    public boolean inactive;
    private VB binding;

    public VB getBinding() {
        return binding;
    }

    /**
     * Either override this or createViewBinding. The result must be non-null, because onCreate
     * calls getRoot on it.
     */
    public VB inflateBinding() {
        return createViewBinding();
    }

    public VB createViewBinding() {
        return null;
    }

    public String getLogTag() {
        // getPageName defaults to this same simple class name.
        return getClass().getSimpleName();
    }

    public String getPageName() {
        return getLogTag();
    }

    public void initWindow() {
    }

    public void loadThemeFromIntent() {
    }

    public void setupViews() {
    }

    public void initObservers() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWindow runs before setContentView, so window settings are in place before the
        // content is added.
        initWindow();
        binding = inflateBinding();
        setContentView(binding.getRoot());
        // The subclass hooks run only once the content view and binding are set.
        loadThemeFromIntent();
        setupViews();
        initObservers();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        inactive = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        inactive = true;
    }
}
