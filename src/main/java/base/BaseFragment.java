package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.rose.gold.heart.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Fragment base: makes the view from the subclass's binding (else the list page with its
 * EmptyLayout), then runs setupViews, initContent and initViews; tells the page when it shows or
 * hides; keeps the page's requests so they can be cancelled.
 */
public abstract class BaseFragment extends Fragment {
    /** The page's binding while its view exists; null after the view is destroyed. */
    public ViewBinding binding;
    /**
     * Calls registered with addRequest; all are cancelled and forgotten when the view is
     * destroyed.
     */
    private final List<Call<?>> requests = new ArrayList<>();

    /**
     * Return null to get the shared list_page layout. binding then stays null for the page's whole
     * view lifetime.
     */
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void setupViews() {
    }

    public void initContent() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void initViews(View root) {
    }

    public void onLoadStart() {
    }

    /** Loads when the page has nothing yet. */
    public void onLoadIfEmpty() {
    }

    public void onRefresh() {
    }

    /**
     * onLoadStart always runs before onLoadIfEmpty.
     */
    public void reload() {
        onLoadStart();
        onLoadIfEmpty();
    }

    public void addRequest(Call<?> call) {
        requests.add(call);
    }

    public void cancelRequests() {
        for (Call<?> call : requests) {
            call.cancel();
        }
        requests.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding == null ? inflater.inflate(R.layout.list_page, container, false) : binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run after the view exists, in the order setupViews, initContent, initViews.
        setupViews();
        initContent();
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisibilityChanged(true);
        // This runs on every resume, so onLoadIfEmpty must do nothing when the page already has
        // content.
        onLoadIfEmpty();
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibilityChanged(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled Retrofit calls still reach their callback's onFailure. By then binding is
        // null, so callbacks must not assume a view.
        cancelRequests();
        binding = null;
    }
}
