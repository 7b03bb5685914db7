/*
 * Observer that fills a screen from a loaded theme. Kind 6 expects a ThemeDetailActivity as
 * receiver and a theme model as value; it writes the name and description into the detail binding,
 * then loads the icon with Glide tied to the activity. Other kinds ignore the value.
 */
package observers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import databinding.ThemeDetailBinding;

/** Theme observers of several screens; the kind picks the action. */
public final class ThemeObserver implements Observer<Object> {
    private final Object receiver;
    private final int kind;

    public ThemeObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 6: {
                // theme detail: name, description and icon of the loaded theme
                ThemeDetailActivity activity = (ThemeDetailActivity) receiver;
                ThemeDetailBinding binding = (ThemeDetailBinding) activity.getBinding();
                Theme theme = (Theme) value;
                // The value must not be null; name and description are set as given.
                binding.nameTV.setText(theme.name);
                binding.descTV.setText(theme.description);
                // Without an icon the image view keeps whatever it showed before.
                if (theme.icon != null) {
                    Glide.with(activity).load(theme.icon).into(binding.iconIV);
                }
                break;
            }
            default:
                break;
        }
    }
}
