/*
 * Tests DictionaryManager against Robolectric's application: extracting a bundled dictionary by
 * locale into the DictPaths directory, the broadcast that announces it, the report and delayed
 * analytics event on failure, and the path looked up per locale. setUp clears the static instance
 * so that each test gets a fresh manager.
 */
package dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DictionaryManagerTest {
    private Application app;
    private DictionaryManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the static instance makes getInstance build a new manager bound to this test's
        // application.
        DictionaryManager.instance = null;
        manager = DictionaryManager.getInstance(app);
    }

    private File extracted() {
        return new File(DictPaths.getDictDir(app), "en_US.dict");
    }

    @Test
    public void unzipsBundledDictionaryAndAnnouncesIt() {
        manager.init();
        // An empty locale name fails; "en_US" succeeds, and the extracted file must pass
        // isValidDictFile.
        assertFalse(manager.unzipLocalDictionary("", "main"));
        assertTrue(manager.unzipLocalDictionary("en_US", "main"));
        assertTrue(DictRegistry.isValidDictFile(app, extracted()));
        // The last broadcast announces the new dictionary with its type and locale as extras.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent intent = sent.get(sent.size() - 1);
        assertEquals("com.ikeyboard.theme.rose.gold.heart.dictionarypack.aosp.newdict", intent.getAction());
        assertEquals("rnn_model", intent.getStringExtra("dict_type"));
        assertEquals("en_US", intent.getStringExtra("dict_locale"));
    }

    @Test
    public void failedExtractionIsReportedAndLoggedLater() {
        manager.init();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        int before = analytics.getEvents().size();
        assertFalse(manager.unzipLocalDictionary("xx_XX", "main"));
        // A failed extraction is reported at once under the ErrorReporter tag, but the
        // "dictionary" event with exist "false" appears only after the main looper has advanced 10
        // seconds.
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").get(0).msg.contains("un7zDictionaryFile failed"));
        assertEquals(before, analytics.getEvents().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        FirebaseAnalytics.Event event = analytics.getEvents().get(before);
        assertEquals("dictionary", event.name);
        assertEquals("false", event.params.getString("exist"));
    }

    @Test
    public void dictionaryPathAfterOneInitialisation() throws Exception {
        File stray = new File(DictPaths.getDictDir(app), "old.dict");
        new FileWriter(stray).close();
        // The first lookup, made before any extraction, returns "" and deletes the stray .dict
        // file.
        assertEquals("", manager.getDictionaryPath(Locale.US));
        assertFalse(stray.exists());
        new FileWriter(stray).close();
        assertTrue(manager.unzipLocalDictionary("en_US", "main"));
        assertEquals(extracted().getAbsolutePath(), manager.getDictionaryPath(Locale.US));
        // A stray file written after that first lookup survives the later lookup, so the clean-up
        // runs once; Locale.US then maps to the extracted en_US file.
        assertTrue(stray.exists());
        assertEquals("", manager.getDictionaryPath(Locale.JAPAN));
    }

    @Test
    public void copyThenExtractPathGivesTheSameFile() {
        // Setting new_un7z_assets to false in the "config" preferences selects the
        // copy-then-extract path; Locale.UK must still resolve to the en_US file, and the
        // temporary copy in the cache must be gone.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("new_un7z_assets", false).commit();
        assertTrue(manager.unzipLocalDictionary("en_US", "main"));
        assertEquals(extracted().getAbsolutePath(), manager.getDictionaryPath(Locale.UK));
        assertFalse(new File(app.getCacheDir(), "7ztmp/en_US.dict.7z.tmp").exists());
    }
}
