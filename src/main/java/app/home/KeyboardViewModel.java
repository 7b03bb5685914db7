package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.dataset.Category;

import java.util.List;

import state.LoadState;

/** The home page's category load: its state, and the loaded categories (the home tabs). */
public class KeyboardViewModel extends ViewModel {
    /**
     * switchState holds the load state; statusState holds the categories and is set before
     * SUCCESS.
     */
    public final MutableLiveData<LoadState> switchState = new MutableLiveData<>();
    public final MutableLiveData<List<Category>> statusState = new MutableLiveData<>();
}
