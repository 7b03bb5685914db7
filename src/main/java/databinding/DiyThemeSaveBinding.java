/*
 * Inflates activity_diy_theme_save with no parent and looks up each view by id once, so callers
 * use the fields. The nested theme preview include gets its own small binding around its root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.rose.gold.heart.R;

/** Views of activity_diy_theme_save. */
public final class DiyThemeSaveBinding implements ViewBinding {
    public final View root;
    public final View ivDiyThemeSaveClose;
    public final View bgAdView;
    public final AppCompatTextView tvAdUnlock;
    public final View themePreviewLayout;
    public final AppCompatTextView tvDiyThemeSaveApply;
    public final ProgressBar loadingIV;
    public final Include themePreview;
    public final View fabKeyboardPreviewSwitch;
    public final FrameLayout adContainer;

    /**
     * Private, so instances come only from inflate.
     */
    private DiyThemeSaveBinding(View root) {
        this.root = root;
        // findViewById returns null when an id is absent from the layout, so a field can be null
        // if the XML and this class drift apart.
        ivDiyThemeSaveClose = root.findViewById(R.id.iv_diy_theme_save_close);
        bgAdView = root.findViewById(R.id.bgAdView);
        tvAdUnlock = root.findViewById(R.id.tvAdUnlock);
        themePreviewLayout = root.findViewById(R.id.theme_preview_layout);
        tvDiyThemeSaveApply = root.findViewById(R.id.tv_diy_theme_save_apply);
        loadingIV = root.findViewById(R.id.loadingIV);
        // Wraps the include's root view. If the id is missing, the wrapper holds null.
        themePreview = new Include(root.findViewById(R.id.themePreview));
        fabKeyboardPreviewSwitch = root.findViewById(R.id.fabKeyboardPreviewSwitch);
        adContainer = root.findViewById(R.id.adContainer);
    }

    public static DiyThemeSaveBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not applied. The caller must
        // attach the root, for example as an activity's content.
        return new DiyThemeSaveBinding(inflater.inflate(R.layout.activity_diy_theme_save, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The included theme preview. */
    public static final class Include implements ViewBinding {
        /**
         * Only the root is kept. Views inside the include must be looked up from getRoot.
         */
        private final View view;

        Include(View view) {
            this.view = view;
        }

        @Override
        public View getRoot() {
            return view;
        }
    }
}
