package xi;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Multiple;

import java.util.ArrayList;

/** The tryout screen: its list rows and the outcome of applying the tried theme. */
public class TryoutViewModel extends ViewModel {
    /**
     * Null until first set. LoadTryoutsJob leaves the list untouched while it is null.
     */
    public final MutableLiveData<ArrayList<Multiple>> items = new MutableLiveData<>();
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> applyState = new MutableLiveData<>();
    public final MutableLiveData<Object> statusLiveData = new MutableLiveData<>();
    /** Whether the tried theme was found (and applied). */
    public final MutableLiveData<Boolean> themeFound = new MutableLiveData<>();
}
