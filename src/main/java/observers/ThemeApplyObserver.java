package observers;

import androidx.lifecycle.Observer;

import java.util.List;

import app.home.ThemeHomeFragment;

/** Result observers of several screens; the kind picks the action. */
public final class ThemeApplyObserver implements Observer<Object> {
    private final Object receiver;
    private final int kind;

    public ThemeApplyObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 5: {
                // theme tab: the rows to show
                ThemeHomeFragment fragment = (ThemeHomeFragment) receiver;
                fragment.themeAdapter.items.clear();
                fragment.themeAdapter.items.addAll((List<?>) value);
                fragment.themeAdapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
