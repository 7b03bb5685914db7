/*
 * Shows a finished custom keyboard theme, lets the user unlock it with a rewarded ad, then saves
 * and applies it. Taps on the ad views or the preview go to unlockWithRewardedAd, which shows or
 * loads the "general_rewarded" slot only while the view model's action is PURCHASE. When the
 * reward arrives, adListener installs the theme's sound, saves the theme through ThemeManager into
 * viewModel.savedTheme, and switches the action to APPLY. The apply button then either launches
 * keyboard setup or applies savedTheme. The listener is attached to the slot in onCreate and
 * removed in onDestroy.
 */
package com.bralerix.themecreator

import af.ThemeManager
import android.graphics.Color
import android.os.BaseBundle
import android.os.Bundle
import android.content.Intent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import base.BindingActivity
import cj.SetupNavigator
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.ikeyboard.theme.rose.gold.heart.R
import com.bralerix.event.app.EventLogger
import com.bralerix.plugin.manager.App
import com.bralerix.themecreator.model.ButtonEffectItem
import fe.CancelClickListener
import fh.DiyThemeSaveViewModel
import diytheme.ThemeSaveStatus as ThemeAction
import ads.AdManager
import gf.KeyboardEnabledChecker
import h0.SoundManager
import lg.SoundEffect
import lg.SoundFactory
import app.observers.OptionObserver
import statusobservers.PreviewObserver
import app.observers.SwitchObserver
import nativead.binding.NativeAdListener
import pg.DiyThemeSaveResultCallback
import qc.BlurObserver
import qc.OpacityObserver
import databinding.DiyThemeSaveBinding as ActivityDiyThemeSaveBinding
import downloadobservers.DownloadObserver
import observers.DownloadProgressObserver
import rb.ThemeLoadObserver
import util.AppUtils
import settings.SettingsService
import uc.DiyThemeSaveViewModelFactory
import services.ServiceKey
import services.ServiceRegistry
import app.errornotify.DataErrorObserver
import app.errornotify.DiyBackgroundState
import app.errornotify.ErrorNotifyObserver
import app.errornotify.ErrorToastObserver
import app.theme.custom.ThemePreviewHolder
import util.ViewUtils

class DiyThemeSaveActivity : BindingActivity<ActivityDiyThemeSaveBinding>(), View.OnClickListener,
    ThemePreviewHolder.ThemeEditorListener {
    lateinit var previewHolder: ThemePreviewHolder
    /**
     * Created lazily on first access, from the launching intent through the factory.
     */
    val viewModel: DiyThemeSaveViewModel by viewModels {
        DiyThemeSaveViewModelFactory(intent, 1)
    }
    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires. Only the apply click uses it, to launch keyboard setup.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DiyThemeSaveResultCallback(this, 1)
    )
    val adListener = object : NativeAdListener() {
        // The action is set to APPLY even when customTheme is null, and savedTheme then keeps its
        // previous value.
        override fun onRewarded(oid: String) {
            super.onRewarded(oid)
            val model = viewModel
            val theme = model.customTheme
            if (theme != null) {
                // Sound settings change only when the theme has a sound. If the factory cannot
                // build an effect from it, the custom sound is cleared and disabled instead of
                // kept.
                if (theme.sound != null) {
                    val soundEffect: SoundEffect? = SoundFactory.create(theme.sound)
                    val settings = ServiceRegistry.getService(ServiceKey.SERVICE_SETTING) as SettingsService
                    if (soundEffect != null) {
                        soundEffect.setVolume(settings.getSoundVolume())
                        SoundManager.getInstance().setSoundEffect(soundEffect)
                        settings.setCustomSoundEnabled(true)
                    } else {
                        SoundManager.getInstance().setSoundEffect(null)
                        settings.setCustomSoundEnabled(false)
                    }
                }
                val themeManager = ThemeManager.Holder.INSTANCE
                // The returned theme is stored on the model because the apply click applies
                // viewModel.savedTheme. The change notification and store refresh come after the
                // save so they see the new theme.
                model.savedTheme = themeManager.saveTheme(theme)
                themeManager.notifyThemesChanged()
                themeManager.customThemeStore.refresh()
                theme.isSaved = true
                App.getInstance()
                val params = EventLogger.EventParams()
                val imageUrl = DiyBackgroundState.imageUrl
                // A null background URL is logged as "own_pic".
                params.bundle.putString("url", imageUrl ?: "own_pic")
                EventLogger.log("theme_customized_save", "success", "item", params)
                val buttonEffect: ButtonEffectItem? = theme.buttonEffect
                if (buttonEffect != null && buttonEffect.type != 0) {
                    val id = buttonEffect.id
                    val category = EventLogger.defaultCategory
                    val bundle: BaseBundle = Bundle()
                    bundle.putString("pkgName", App.getContext().packageName)
                    bundle.putString("themeVersion", "20180126")
                    bundle.putString("button_effect_id", id.toString())
                }
            }
            // After this, unlockWithRewardedAd returns early, since it acts only on PURCHASE. The
            // change also reaches the SwitchObserver registered in onCreate.
            model.mutableAction.value = ThemeAction.APPLY
        }

        // Re-reads the slot state so the unlock views match whether an ad is loaded.
        override fun onRewardFailed(oid: String) {
            refreshAdUnlockState()
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun getLogTag(): String {
        return "DiyThemeSaveActivity"
    }

    override fun inflateBinding(): ActivityDiyThemeSaveBinding {
        return ActivityDiyThemeSaveBinding.inflate(layoutInflater)
    }

    /**
     * A null action or any action other than PURCHASE returns before the click is logged. For
     * example, a second tap after a reward (action APPLY) does nothing. When the slot is not
     * ready, this only starts a load; the reward callback fires only once an ad is actually shown.
     */
    fun unlockWithRewardedAd() {
        val action = viewModel.action.value ?: return
        if (action != ThemeAction.PURCHASE) return
        val rewardedAdSlot = AdManager.getSlot("general_rewarded")
        if (rewardedAdSlot != null && rewardedAdSlot.isReady(null)) {
            AdManager.getSlot("general_rewarded")?.show(this)
        } else {
            AdManager.loadAd(this, "general_rewarded", null)
            refreshAdUnlockState()
        }
        EventLogger.log(
            "diy_finish_page",
            "unlock_click",
            null,
            AppUtils.createParams(App.getContext())
        )
    }

    fun refreshAdUnlockState() {
        // A finishing activity's views are left untouched.
        if (isFinishing) return
        val rewardedAd = AdManager.getSlot("general_rewarded")
        // Which view is hidden depends on whether the slot is loaded: tvAdUnlock when
        // loaded, loadingIV when not. The other two are always shown.
        if (rewardedAd != null && rewardedAd.isReady(null)) {
            ViewUtils.hide(binding.tvAdUnlock)
            ViewUtils.show(binding.bgAdView)
            ViewUtils.show(binding.loadingIV)
        } else {
            ViewUtils.hide(binding.loadingIV)
            ViewUtils.show(binding.bgAdView)
            ViewUtils.show(binding.tvAdUnlock)
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and is ignored.
        when (v?.id) {
            R.id.iv_diy_theme_save_close -> {
                // Same release-then-finish sequence as onBackPressed.
                viewModel.release()
                finish()
            }

            // Both ad views and the preview all lead to the same unlock attempt.
            R.id.bgAdView, R.id.tvAdUnlock,
            R.id.theme_preview_layout -> {
                unlockWithRewardedAd()
            }

            R.id.tv_diy_theme_save_apply -> {
                // While the keyboard still needs setup, nothing is applied here.
                // SetupKeyboardActivity is launched through resultLauncher with a bundle whose
                // name, key and source are all "diy".
                if (KeyboardEnabledChecker.needsSetup(this@DiyThemeSaveActivity)) {
                    val bundle = Bundle(3).apply {
                        putString("name", "diy")
                        putString("key", "diy")
                        putString("source", "diy")
                    }
                    val intent = Intent(this@DiyThemeSaveActivity, SetupKeyboardActivity::class.java)
                    intent.putExtra("extra_bundle", bundle)
                    AppUtils.launch(resultLauncher, intent)
                } else {
                    // Before a reward, savedTheme is null, so nothing is applied and applying
                    // stays unchanged, but the click is still logged.
                    viewModel.savedTheme?.let {
                        ThemeManager.Holder.INSTANCE.applyTheme(it)
                        viewModel.applying.value = true
                    }
                    EventLogger.log(
                        "diy_finish_page",
                        "apply_click",
                        null,
                        AppUtils.createParams(App.getContext())
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivDiyThemeSaveClose.setOnClickListener(this)
        binding.bgAdView.setOnClickListener(this)
        binding.tvAdUnlock.setOnClickListener(this)
        binding.tvDiyThemeSaveApply.setOnClickListener(this)
        binding.themePreviewLayout.setOnClickListener(this)
        // Wires the preview to the themePreview root and the switch button, with this activity as
        // its ThemeEditorListener.
        previewHolder = ThemePreviewHolder(
            binding.themePreview.root,
            binding.fabKeyboardPreviewSwitch,
            this,
            CancelClickListener(this, 1)
        ).apply {
            keyboardHolder.root.visibility = View.GONE
            opacityBar.bind()
            blurBar.bind()
            soundBar.reset()
            textColorBar.reset()

            // Every key, function key and the space bar get this margin on both sides. Edge keys
            // get double on their outer side only. For a 3px dimension, a middle key has 3px left
            // and right, while a left-column key has 6px left.
            val margin = resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)
            keys.forEach { tv ->
                val lp = tv.layoutParams
                if (lp is MarginLayoutParams) {
                    lp.leftMargin = margin
                    lp.rightMargin = margin
                }
                // Assigning the params back is what makes the view apply the mutated margins.
                tv.layoutParams = lp
            }
            functionKeys.forEach { layout ->
                layout.setBackgroundColor(Color.TRANSPARENT)
                val lp = layout.layoutParams
                if (lp is MarginLayoutParams) {
                    lp.leftMargin = margin
                    lp.rightMargin = margin
                }
                layout.layoutParams = lp
            }
            space.apply {
                val lp = layoutParams
                if (lp is MarginLayoutParams) {
                    lp.leftMargin = margin
                    lp.rightMargin = margin
                }
                layoutParams = lp
            }
            leftKeys.forEach { view ->
                view.setBackgroundColor(Color.TRANSPARENT)
                val lp = view.layoutParams
                if (lp is MarginLayoutParams) {
                    lp.leftMargin = margin * 2
                }
                view.layoutParams = lp
            }
            rightKeys.forEach { view ->
                view.setBackgroundColor(Color.TRANSPARENT)
                val lp = view.layoutParams
                if (lp is MarginLayoutParams) {
                    lp.rightMargin = margin * 2
                }
                view.layoutParams = lp
            }
            bottomKeys.forEach { view ->
                view.setBackgroundColor(Color.TRANSPARENT)
                val lp = view.layoutParams
                if (lp is MarginLayoutParams) {
                    lp.bottomMargin = margin * 2
                }
                view.layoutParams = lp
            }
        }
        // Observing with this activity as owner ties each observer to its lifecycle, so updates
        // stop once it is destroyed.
        viewModel.dataError.observe(this, DataErrorObserver.INSTANCE)
        viewModel.action.observe(this, SwitchObserver(this, 1))
        viewModel.previewState.observe(this, PreviewObserver(this, 1))
        viewModel.opacityLevel.observe(this, OpacityObserver(this, 2))
        viewModel.blurLevel.observe(this, BlurObserver(this, 2))
        viewModel.downloadState.observe(this, DownloadObserver(this, 2))
        viewModel.downloadProgress.observe(this, ThemeLoadObserver(this, 3))
        viewModel.toast.observe(this, DownloadProgressObserver(this, 2))
        viewModel.errorOne.observe(this, ErrorNotifyObserver(this, 1))
        viewModel.errorTwo.observe(this, ErrorToastObserver(this, 1))
        viewModel.errorThree.observe(this, ErrorNotifyObserver(this, 0))
        viewModel.errorFour.observe(this, ErrorToastObserver(this, 0))
        viewModel.optionState.observe(this, OptionObserver(this, 1))
        // Shows a native ad in adContainer, then loads another for the same "native3" slot. The
        // splash slot is shown only if it exists.
        AdManager.showNativeAd(binding.adContainer, "native3", null, this)
        AdManager.loadAd(this, "native3", null)
        AdManager.getSlot("splash")?.show(this)
        // The listener is set before the load starts, so the slot's callbacks from this load reach
        // it.
        adListener.also { listener ->
            AdManager.getSlot("general_rewarded")?.setListener(listener)
            AdManager.loadAd(this, "general_rewarded", null)
        }
        EventLogger.log(
            "diy_finish_page",
            "show",
            null,
            AppUtils.createParams(App.getContext())
        )
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the slot no longer calls into this activity or its
        // view model afterwards.
        adListener.also { listener ->
            AdManager.getSlot("general_rewarded")?.removeListener(listener)
        }
        super.onDestroy()
    }

    /**
     * The editor callbacks below are required by ThemeEditorListener but do nothing on this
     * screen.
     */
    override fun onPreviewReady() {
    }

    override fun onPreviewTabChanged(position: Int) {
    }

    override fun onPreviewSelected(type: Int) {
    }

    override fun onPreviewOpacityChanged(opacity: Float, hide: Boolean) {
    }

    override fun onBackPressed() {
        // Back behaves exactly like the close button: release the model, then finish.
        viewModel.release()
        finish()
    }

    override fun onPreviewSetup() {
        // The preview's setup request is handed to SetupNavigator with this activity.
        SetupNavigator.open(this)
    }
}
