package fh;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import af.Theme;
import cf.DiyTheme;
import diytheme.ThemeSaveStatus;

/** The DIY save screen: the theme made, the saved copy and the screen's state. */
public class DiyThemeSaveViewModel extends ViewModel {
    public DiyTheme customTheme;
    public Theme savedTheme;
    /**
     * Starts at PURCHASE, so observers see that state before anything else is posted.
     */
    public final MutableLiveData<ThemeSaveStatus> mutableAction = new MutableLiveData<>(ThemeSaveStatus.PURCHASE);
    /**
     * Read-only view of mutableAction for observers; every write goes through mutableAction.
     */
    public final LiveData<ThemeSaveStatus> action = mutableAction;
    public final MutableLiveData<Boolean> applying = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dataError = new MutableLiveData<>();
    /** Whether the preview shows its keyboard. */
    public final MutableLiveData<Boolean> previewState = new MutableLiveData<>();
    /** The preview background's opacity, 0 to 1. */
    public final MutableLiveData<Float> opacityLevel = new MutableLiveData<>();
    /** The preview background's blur radius. */
    public final MutableLiveData<Float> blurLevel = new MutableLiveData<>();
    public final MutableLiveData<Boolean> downloadState = new MutableLiveData<>();
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    public final MutableLiveData<String> toast = new MutableLiveData<>();
    public final MutableLiveData<String> errorOne = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorTwo = new MutableLiveData<>();
    public final MutableLiveData<String> errorThree = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorFour = new MutableLiveData<>();
    public final MutableLiveData<Integer> optionState = new MutableLiveData<>();

    /**
     * setValue below must run on the main thread, so the model has to be built there.
     */
    public DiyThemeSaveViewModel(DiyTheme customTheme) {
        this.customTheme = customTheme;
        // The background made holds the chosen opacity, so the preview shows it whole.
        opacityLevel.setValue(1f);
    }

    /** Lets go of the theme being made. */
    public void release() {
        // From here on customTheme is null, and readers must allow for it. The opacity observer
        // then leaves the preview's current background in place.
        customTheme = null;
    }
}
