package app.downloadprogress;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** A theme pack download as the progress dialog shows it. */
public class DownloadProgressViewModel extends ViewModel {
    /**
     * Each value is null until it is first set.
     */
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> themeApplied = new MutableLiveData<>();
    public final MutableLiveData<Boolean> error = new MutableLiveData<>();
}
