/*
 * Sets up a theme editor's preview screen. The constructor finds the preview keyboard and sorts
 * the views under it into key lists by tag. It then wraps four seek bars, sets the keyboard
 * switch's click listener and, last, tells the listener the preview is ready. Every field is
 * assigned before onPreviewReady runs, so the listener may use the lists and bars there. The bars
 * report to the same listener only after their bind method is called.
 */
package app.theme.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.rose.gold.heart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A DIY theme's preview: its keyboard (keys found by tag: "key", "function", "left", "right",
 * "bottom") and the bars that edit it.
 */
public class ThemePreviewHolder {
    public final ViewBinding keyboardHolder;
    public final Bar opacityBar;
    public final Bar blurBar;
    public final Bar soundBar;
    public final Bar textColorBar;
    public final List<View> keys = new ArrayList<>();
    public final List<View> functionKeys = new ArrayList<>();
    public final List<View> leftKeys = new ArrayList<>();
    public final List<View> rightKeys = new ArrayList<>();
    public final List<View> bottomKeys = new ArrayList<>();
    public final View space;
    private final ThemeEditorListener listener;

    public ThemePreviewHolder(View root, View keyboardSwitch, ThemeEditorListener listener, View.OnClickListener switchListener) {
        this.listener = listener;
        View keyboard = root.findViewById(R.id.previewKeyboard);
        // ViewBinding has the single method getRoot, so this lambda makes a binding whose root is
        // the preview keyboard view.
        keyboardHolder = () -> keyboard;
        space = root.findViewById(R.id.previewSpace);
        // Only the preview keyboard's subtree is searched, so tagged views elsewhere under root
        // land in no list.
        collect(keyboard);
        opacityBar = new Bar(root.findViewById(R.id.seek_bar_opacity), 0);
        blurBar = new Bar(root.findViewById(R.id.seek_bar_blur), 1);
        soundBar = new Bar(root.findViewById(R.id.seek_bar_sound), 2);
        textColorBar = new Bar(root.findViewById(R.id.seek_bar_text_color), 3);
        keyboardSwitch.setOnClickListener(switchListener);
        listener.onPreviewReady();
    }

    /**
     * Depth-first walk that sorts a view by its tag before visiting its children in order, so each
     * list keeps layout order. A view with a null tag or any other tag joins no list, but its
     * children are still searched. A tagged group is searched too.
     */
    private void collect(View view) {
        Object tag = view.getTag();
        if ("key".equals(tag)) {
            keys.add(view);
        } else if ("function".equals(tag)) {
            functionKeys.add(view);
        } else if ("left".equals(tag)) {
            leftKeys.add(view);
        } else if ("right".equals(tag)) {
            rightKeys.add(view);
        } else if ("bottom".equals(tag)) {
            bottomKeys.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** One editing bar; bound bars report their changes to the listener. */
    public final class Bar {
        private final SeekBar seekBar;
        /**
         * Code of the bar as set in the constructor: 0 opacity, 1 blur, 2 sound, 3 text colour.
         */
        private final int type;

        Bar(SeekBar seekBar, int type) {
            this.seekBar = seekBar;
            this.type = type;
        }

        public void bind() {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Only the opacity bar reports progress, as a fraction of the bar's maximum.
                    // For example, progress 25 on a bar with maximum 100 sends 0.25, always with
                    // hide false.
                    if (type == 0) {
                        listener.onPreviewOpacityChanged(progress / (float) bar.getMax(), false);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    // Every bound bar reports its type when a drag starts, whatever its type.
                    listener.onPreviewSelected(type);
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
        }

        public void reset() {
            // On a bound opacity bar whose progress was not already 0, this programmatic change
            // still fires onProgressChanged and reports opacity 0.
            seekBar.setProgress(0);
        }
    }

    public interface ThemeEditorListener {
        void onPreviewReady();

        void onPreviewTabChanged(int position);

        void onPreviewSelected(int type);

        void onPreviewOpacityChanged(float opacity, boolean hide);

        void onPreviewSetup();
    }
}
