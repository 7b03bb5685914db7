/*
 * Lets the user pick the keyboard layout mode: normal, split, one-handed or floating. The
 * constructor finds the four containers with their labels and icons, tints them with the theme
 * color and hides split when it is unsupported. It then activates the container for the current
 * mode and shows that mode's selection marker with margins that depend on large mode. onClick
 * moves the activation to the tapped container and switches modes through SettingsService, the
 * input BoardController and ClipboardTipManager's floating flag. reset() then nulls the containers
 * and closes the menu and layout boards, so a handled click also closes the menu.
 */
package app.settings.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;

import base.BaseViewHolder;
import board.BoardType;
import controller.BoardController;
import keyboard.KeyboardSettingsUtil;
import layout.KeyboardRefresher;
import manager.ClipboardTipManager;
import services.ServiceKey;
import services.ServiceRegistry;
import settings.SettingsService;
import af.ThemeManager;
import util.DisplayUtils;

public final class MenuLayoutHolder extends BaseViewHolder implements View.OnClickListener {

    public Context context;
    public ViewGroup normalContainer;
    public ViewGroup splitContainer;
    public ViewGroup oneHandContainer;
    public ViewGroup floatContainer;
    public AppCompatTextView normalLabel;
    public AppCompatTextView splitLabel;
    public AppCompatTextView oneHandLabel;
    public AppCompatTextView floatLabel;
    public AppCompatImageView normalIcon;
    public AppCompatImageView splitIcon;
    public AppCompatImageView oneHandIcon;
    public AppCompatImageView floatIcon;
    /**
     * Read once in the constructor; it both hides the split option and gates the split check when
     * the current mode is chosen.
     */
    public boolean supportsSplit;
    public LatinIME ime;
    /**
     * Must be set before the applyIcon calls, which tint with it.
     */
    public int accentColor;

    public MenuLayoutHolder(@NonNull Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        // Passed as the context to every EventLogger call in onClick.
        ime = LatinIME.instance;
        // itemView must be a SettingsLinearLayout, or this cast throws ClassCastException.
        SettingsLinearLayout layout = (SettingsLinearLayout) itemView;
        // The id comes from androidx.core's R, and onClick's switch matches that same id.
        normalContainer = layout.findViewById(androidx.core.R.id.normal);
        splitContainer = layout.findViewById(R.id.split);
        oneHandContainer = layout.findViewById(R.id.one_hand);
        floatContainer = layout.findViewById(R.id.fl_float);
        normalLabel = layout.findViewById(R.id.normal_text);
        splitLabel = layout.findViewById(R.id.split_text);
        oneHandLabel = layout.findViewById(R.id.one_hand_text);
        floatLabel = layout.findViewById(R.id.float_text);
        normalIcon = layout.findViewById(R.id.normal_img);
        splitIcon = layout.findViewById(R.id.split_img);
        oneHandIcon = layout.findViewById(R.id.one_hand_img);
        floatIcon = layout.findViewById(R.id.float_img);
        // All four containers share this listener; onClick tells them apart by view id.
        normalContainer.setOnClickListener(this);
        splitContainer.setOnClickListener(this);
        oneHandContainer.setOnClickListener(this);
        floatContainer.setOnClickListener(this);
        supportsSplit = KeyboardSettingsUtil.isSplitSupported();
        // Set before the applyIcon calls below, which read it.
        accentColor = ThemeManager.Holder.INSTANCE.getColor("colorSuggested", 0);
        normalLabel.setTextColor(accentColor);
        splitLabel.setTextColor(accentColor);
        oneHandLabel.setTextColor(accentColor);
        floatLabel.setTextColor(accentColor);
        applyIcon(normalIcon, R.drawable.menu_layout_normal);
        applyIcon(splitIcon, R.drawable.menu_layout_slip);
        applyIcon(oneHandIcon, R.drawable.menu_layout_one_hand);
        applyIcon(floatIcon, R.drawable.menu_layout_float);
        // Looked up here for the split-mode check; one-hand, float and large mode are read through
        // static methods.
        SettingsService settings = (SettingsService) ServiceRegistry.getService(ServiceKey.SERVICE_SETTING);

        // All four containers are cleared before exactly one is activated below.
        normalContainer.setActivated(false);
        splitContainer.setActivated(false);
        oneHandContainer.setActivated(false);
        floatContainer.setActivated(false);
        if (!supportsSplit) {
            splitContainer.setVisibility(View.GONE);
        }
        // The marker margin is 35 dp in large mode and 12 dp otherwise, applied on all four sides.
        boolean largeMode = SettingsService.isLargeMode();
        int padding;
        if (largeMode) {
            padding = DisplayUtils.dpToPx(this.context, 35);
        } else {
            padding = DisplayUtils.dpToPx(this.context, 12);
        }
        int focusedId;
        // One-handed is checked first, then split, then float, so if several flags are set the
        // earliest wins; for example, one-handed plus floating activates one-handed.
        if (SettingsService.isOneHandMode()) {
            oneHandContainer.setActivated(true);
            focusedId = R.id.one_hand_selected;
        } else if (supportsSplit && settings.isSplitMode()) {
            splitContainer.setActivated(true);
            focusedId = R.id.split_selected;
        } else if (SettingsService.isFloatMode()) {
            floatContainer.setActivated(true);
            focusedId = R.id.float_selected;
        } else {
            normalContainer.setActivated(true);
            focusedId = R.id.normal_selected;
        }
        // Each mode has a separate marker view, looked up by its own id rather than the container
        // id.
        View focusedView = layout.findViewById(focusedId);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) focusedView.getLayoutParams();
        // The margin is set on the existing layout params and reapplied so the view lays out
        // again.
        layoutParams.setMargins(padding, padding, padding, padding);
        focusedView.setLayoutParams(layoutParams);
        focusedView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View v) {
        // Without a context, the click only closes the boards.
        if (context == null) {
            reset();
            return;
        }
        // After reset() the containers are null, so any later click on this holder only closes the
        // boards again.
        if (normalContainer == null || splitContainer == null || oneHandContainer == null || floatContainer == null) {
            reset();
            return;
        }
        normalContainer.setActivated(false);
        splitContainer.setActivated(false);
        oneHandContainer.setActivated(false);
        floatContainer.setActivated(false);

        // Read before any branch changes the one-handed flag, so every case sees the mode that was
        // active when the click happened.
        final boolean oneHandBefore = SettingsService.isOneHandMode();
        v.setActivated(true);
        SettingsService settings = (SettingsService) ServiceRegistry.getService(ServiceKey.SERVICE_SETTING);
        switch (v.getId()) {
            // This case also handles leaving the floating mode.
            case androidx.core.R.id.normal:
                // float close.
                EventLogger.logWithContext(ime, "keyboard_menu_layout", "normal", "item");
                boolean floatMode = SettingsService.isFloatMode();
                // When floating, the only change is turning floating off, followed by an immediate
                // return; one-hand and split are left as they are and reset() is skipped.
                if (floatMode) {
                    ClipboardTipManager.getInstance().setFloating(false);
                    return;
                }
                if (oneHandBefore) {
                    // The flag is cleared before the input board is dropped and reopened, then the
                    // controller switches it to the normal layout.
                    SettingsService.setOneHandMode(false);
                    LatinIME.instance.inputRootView.dropInputBoard();
                    KeyboardSettingsUtil.openBoard(BoardType.BOARD_INPUT, null);
                    BoardController controller = (BoardController) KeyboardSettingsUtil.getBoard(BoardType.BOARD_INPUT);
                    if (controller != null) {
                        controller.showNormalLayout();
                    }
                }
                // Leaving split needs both a layout refresh and a keyboard reload.
                if (settings.isSplitMode()) {
                    settings.setSplitMode(false);
                    KeyboardRefresher.refresh();
                    KeyboardSettingsUtil.getSwitcher().reloadKeyboard();
                }
                break;
            case R.id.one_hand:
                // Already one-handed: returns without logging or calling reset().
                if (oneHandBefore) {
                    return;
                }
                EventLogger.logWithContext(ime, "keyboard_menu_layout", "one_hand", "item");
                floatMode = SettingsService.isFloatMode();
                if (floatMode) {
                    // While floating, one-hand is only flagged and floating is turned off; the
                    // board rebuild below is not reached.
                    SettingsService.setOneHandMode(true);
                    ClipboardTipManager.getInstance().setFloating(false);
                    return;
                }
                // Split is turned off with a refresh only; the input board is rebuilt just below.
                if (settings.isSplitMode()) {
                    settings.setSplitMode(false);
                    KeyboardRefresher.refresh();
                }
                SettingsService.setOneHandMode(true);
                // The input board is dropped and reopened so the controller can switch it to the
                // one-handed layout.
                LatinIME.instance.inputRootView.dropInputBoard();
                KeyboardSettingsUtil.openBoard(BoardType.BOARD_INPUT, null);
                BoardController oneHandController = (BoardController) KeyboardSettingsUtil.getBoard(BoardType.BOARD_INPUT);
                if (oneHandController != null) {
                    oneHandController.showOneHandLayout();
                }
                break;
            case R.id.split:
                // Unlike the other already-active cases, this one breaks rather than returns, so
                // reset() still closes the boards.
                if (settings.isSplitMode()) {
                    break;
                }
                // float close.
                if (SettingsService.isFloatMode()) {
                    ClipboardTipManager.getInstance().setFloating(false);
                }

                if (oneHandBefore) {
                    // Here the board is dropped and reopened before the one-hand flag is cleared,
                    // and the controller then restores the normal layout.
                    LatinIME.instance.inputRootView.dropInputBoard();
                    KeyboardSettingsUtil.openBoard(BoardType.BOARD_INPUT, null);
                    SettingsService.setOneHandMode(false);
                    BoardController splitController = (BoardController) KeyboardSettingsUtil.getBoard(BoardType.BOARD_INPUT);
                    if (splitController != null) {
                        splitController.showNormalLayout();
                    }
                }
                // Setting split is followed by the same refresh and reload used when leaving
                // split.
                settings.setSplitMode(true);
                KeyboardRefresher.refresh();
                KeyboardSettingsUtil.getSwitcher().reloadKeyboard();
                EventLogger.logWithContext(ime, "keyboard_menu_layout", "split", "item");
                break;
            case R.id.fl_float:
                // Already floating: returns without calling reset().
                if (SettingsService.isFloatMode()) {
                    return;
                }
                // Split and one-hand are both cleared before floating is turned on, so only the
                // floating flag remains set.
                if (settings.isSplitMode()) {
                    settings.setSplitMode(false);
                    KeyboardRefresher.refresh();
                }
                if (oneHandBefore) {
                    SettingsService.setOneHandMode(false);
                }
                ClipboardTipManager.getInstance().setFloating(true);
                EventLogger.logWithContext(ime, "keyboard_menu_layout", "float", "item");
                break;
            default:
                break;
        }
        // Reached by every case that does not return early.
        reset();
    }

    /**
     * Nulling the containers makes later clicks on this holder fall into onClick's early reset
     * path; then the menu and layout boards are closed.
     */
    public final void reset() {
        normalContainer = null;
        splitContainer = null;
        oneHandContainer = null;
        floatContainer = null;

        KeyboardSettingsUtil.closeBoard(BoardType.BOARD_MENU);
        KeyboardSettingsUtil.closeBoard(BoardType.BOARD_LAYOUT);
    }

    /**
     * A null view or a drawable that fails to load leaves the image unchanged.
     */
    public final void applyIcon(AppCompatImageView imageView, @DrawableRes int iconRes) {
        if (imageView == null) {
            return;
        }
        Drawable icon = ResourcesCompat.getDrawable(context.getResources(), iconRes, null);
        if (icon != null) {
            // MULTIPLY multiplies each color channel by the accent color, so white areas take the
            // accent color exactly and black areas stay black.
            icon.setColorFilter(accentColor, PorterDuff.Mode.MULTIPLY);
            imageView.setImageDrawable(icon);
        }
    }
}
