/*
 * Input method service that publishes itself in the static instance field while alive. onCreate
 * registers it with the event bus and the system clipboard and prepares dictionaries on a
 * background pool; onDestroy undoes both registrations before clearing instance. Each started
 * input looks up the dictionary path for the current locale. The input view is inflated fresh when
 * requested, opened on the input board, and switched to the one-hand layout when that setting is
 * on. Copied text goes to ClipboardRepository, and clip events of type 17 are typed into the
 * field.
 */
package com.android.inputmethod.latin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.inputmethodservice.InputMethodService;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import com.ikeyboard.theme.rose.gold.heart.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import board.BoardType;
import clipboard.ClipboardRepository;
import dictionary.DictionaryManager;
import executor.ThreadPools;
import events.ClipEvent;
import inputlocale.InputLocaleManager;
import settings.SettingsService;

/** The keyboard: an input method whose input view is the root view holding its boards. */
public class LatinIME extends InputMethodService {
    /** The live keyboard. */
    public static LatinIME instance;
    /** The input root view. */
    public InputRootView inputRootView;
    /** The dictionary file of the current input locale, or "" while there is none. */
    public String dictionaryPath = "";

    /**
     * Kept in a field so onDestroy removes the same listener object that was added. A fresh method
     * reference would be a different object.
     */
    private final ClipboardManager.OnPrimaryClipChangedListener clipListener = this::keepClip;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EventBus.getDefault().register(this);
        getSystemService(ClipboardManager.class).addPrimaryClipChangedListener(clipListener);
        DictionaryManager dictionaries = DictionaryManager.getInstance(getApplicationContext());
        // Initialisation and the en_US unzip run off the main thread, in that order within one
        // task.
        ThreadPools.EXECUTOR.execute(() -> {
            dictionaries.init();
            dictionaries.unzipLocalDictionary("en_US", "main");
        });
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        // Runs on every input start, including restarts, so a locale change is picked up the next
        // time input starts.
        dictionaryPath = DictionaryManager.getInstance(getApplicationContext())
                .getDictionaryPath(InputLocaleManager.INSTANCE.getCurrentLocale());
    }

    @Override
    public void onDestroy() {
        getSystemService(ClipboardManager.class).removePrimaryClipChangedListener(clipListener);
        EventBus.getDefault().unregister(this);
        // Clears the field only if it still points to this service, so a newer instance is not
        // wiped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        inputRootView = (InputRootView) LayoutInflater.from(this).inflate(R.layout.input_root, null);
        inputRootView.openBoard(BoardType.BOARD_INPUT);
        if (SettingsService.isOneHandMode()) {
            inputRootView.boards.get(BoardType.BOARD_INPUT).showOneHandLayout();
        }
        return inputRootView;
    }

    /** Commits a clip the user picked in the clipboard panel into the current field. */
    @Subscribe
    public void onClipEvent(ClipEvent event) {
        InputConnection ic = getCurrentInputConnection();
        // The connection is null when no field is bound. Committing with position 1 leaves the
        // cursor after the text.
        if (event.type == 17 && ic != null) {
            ic.commitText(event.text, 1);
        }
    }

    private void keepClip() {
        ClipData clip = getSystemService(ClipboardManager.class).getPrimaryClip();
        // Only the first clip item's text is kept. Clips without text are skipped.
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            ClipboardRepository.getInstance().addItem(clip.getItemAt(0).getText().toString());
        }
    }
}
