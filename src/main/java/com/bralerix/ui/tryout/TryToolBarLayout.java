/*
 * Builds a horizontal toolbar for the tryout screen: it inflates its own back button, logo and
 * title, then fills the title and logo from a theme package name. bindTheme picks where the data
 * comes from. An empty name defers to loadCurrentTheme. The host app's own package uses the app
 * name and icon. Any other name is looked up in installed, resource, shop and DIY themes, in that
 * order, stopping at the first match. getThemeName reads back whatever title was last set.
 */
package com.bralerix.ui.tryout;

import af.Theme;
import af.ThemeManager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import actions.NavigationClickListener;
import util.ViewUtils;
import com.kika.modulesystem.R;

import df.InstalledTheme;

import ef.ResourceTheme;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class TryToolBarLayout extends LinearLayout {

    /**
     * Null until setNavigationListener is called. TryoutKeyboardActivity sets it in initData.
     */
    public Function0<Unit> navigationListener;
    public AppCompatImageView backButton;
    public AppCompatImageView logoView;
    public AppCompatTextView titleView;

    public final Function0<Unit> getNavigationListener() {
        return this.navigationListener;
    }

    /**
     * Inflating with attachToRoot true makes the layout's children children of this view, so the
     * findViewById calls below search it. Each null check fails at construction if the layout
     * lacks that id, before the cast is reached.
     */
    public TryToolBarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context)
                .inflate(com.ikeyboard.theme.rose.gold.heart.R.layout.tryout_toolbar_layout, this, true);
        View ivBack = findViewById(com.ikeyboard.theme.rose.gold.heart.R.id.ivBack);
        Intrinsics.checkNotNullExpressionValue(ivBack, "findViewById(R.id.ivBack)");
        this.backButton = (AppCompatImageView) ivBack;
        View ivThemeLogo = findViewById(com.ikeyboard.theme.rose.gold.heart.R.id.ivThemeLogo);
        Intrinsics.checkNotNullExpressionValue(ivThemeLogo, "findViewById(R.id.ivThemeLogo)");
        this.logoView = (AppCompatImageView) ivThemeLogo;
        View tvTitle = findViewById(com.ikeyboard.theme.rose.gold.heart.R.id.tvTitle);
        Intrinsics.checkNotNullExpressionValue(tvTitle, "findViewById(R.id.tvTitle)");
        this.titleView = (AppCompatTextView) tvTitle;
        this.backButton.setOnClickListener(new NavigationClickListener(this, 3));
        getResources().getDimensionPixelSize(com.ikeyboard.theme.rose.gold.heart.R.dimen.tryout_toolbar_logo_size);
    }

    /**
     * Only one branch runs. An empty name shows the current keyboard theme. This app's own package
     * gets the app name and ic_icon without asking ThemeManager. If no lookup matches, nothing is
     * set, so the title and logo keep their previous values.
     */
    public final void bindTheme(String themePackageName) {
        Intrinsics.checkNotNullParameter(themePackageName, "themePackageName");
        if (themePackageName.length() == 0) {
            loadCurrentTheme();
        } else if (getContext().getPackageName().equals(themePackageName)) {
            setTitle(getContext().getString(R.string.app_name));
            this.logoView.setImageResource(com.ikeyboard.theme.rose.gold.heart.R.drawable.ic_icon);
        } else {
            // Lookup order decides the result when a package is known to several sources.
            // Installed and resource themes supply the keyboard_preview drawable, while shop and
            // DIY themes supply their icon drawable.
            ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
            InstalledTheme installedTheme = themeManager.findInstalledTheme(themePackageName);
            if (installedTheme != null) {
                setTitle(installedTheme.title);
                setIconDrawable(installedTheme.getPreviewDrawable("keyboard_preview"));
                return;
            }
            ResourceTheme resourceTheme = themeManager.findResourceTheme(themePackageName);
            if (resourceTheme != null) {
                setTitle(resourceTheme.title);
                setIconDrawable(resourceTheme.getPreviewDrawable("keyboard_preview"));
                return;
            }
            Theme shopTheme = themeManager.findShopTheme(themePackageName);
            if (shopTheme != null) {
                setTitle(shopTheme.title);
                setIconDrawable(shopTheme.getIconDrawable());
                return;
            }
            Theme diyTheme = themeManager.findDiyTheme(themePackageName);
            if (diyTheme != null) {
                setTitle(diyTheme.title);
                setIconDrawable(diyTheme.getIconDrawable());
            }
        }
    }

    public final void loadCurrentTheme() {
        Theme currentTheme = ThemeManager.Holder.INSTANCE.getCurrentTheme(getContext());
        if (currentTheme != null) {
            String packageName = currentTheme.packageName;
            String title = currentTheme.title;
            Drawable drawable = null;
            // Only an InstalledTheme whose package equals this app's package is renamed to the app
            // name and given ic_icon. Every other current theme keeps its own title.
            if ((currentTheme instanceof InstalledTheme) && getContext().getPackageName().equals(packageName)) {
                title = getContext().getString(R.string.app_name);
                drawable = ContextCompat.getDrawable(getContext(), com.ikeyboard.theme.rose.gold.heart.R.drawable.ic_icon);
            }
            setTitle(title);
            // Image fallback order: app icon, then the keyboard_preview drawable, then the theme
            // icon; if all are null the logo view is hidden.
            if (drawable == null) {
                drawable = currentTheme.getPreviewDrawable("keyboard_preview");
            }
            if (drawable == null) {
                drawable = currentTheme.getIconDrawable();
            }
            if (drawable != null) {
                this.logoView.setImageDrawable(drawable);
            } else {
                ViewUtils.hide(this.logoView);
            }
        }
    }

    /**
     * Used by the bindTheme lookup branches. A null drawable goes to ViewUtils.hide instead of
     * clearing the image, so the view still holds its previous drawable.
     */
    private final void setIconDrawable(Drawable drawable) {
        if (drawable != null) {
            this.logoView.setImageDrawable(drawable);
        } else {
            ViewUtils.hide(this.logoView);
        }
    }

    /**
     * A null title becomes empty text, so getThemeName returns "" for such themes.
     */
    private final void setTitle(CharSequence title) {
        this.titleView.setText(title != null ? title : "");
    }

    /**
     * Reflects the last bindTheme or loadCurrentTheme call. TryoutKeyboardActivity.getDisplayName
     * uses it as the default event name, so it must run after binding.
     */
    public final String getThemeName() {
        return this.titleView.getText().toString();
    }

    public final void setNavigationListener(Function0<Unit> navigationListener) {
        this.navigationListener = navigationListener;
    }
}
