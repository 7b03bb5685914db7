package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.request.RequestManager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import appcontext.AppContextHolder;
import server.AppServer;

/** Shared by the tests and the start command: the stubs/ server, waiting for answers, screen texts. */
public final class AppRun {
    /**
     * Started at most once, and then reused by every later call.
     */
    private static AppServer server;

    private AppRun() {
    }

    /** Starts the stubs/ server (once) and points this app at it. */
    public static AppServer serve() throws Exception {
        if (server == null) {
            server = AppServer.start();
        }
        // The app is pointed at the server on every call, even when the server is reused, since
        // each test has its own application.
        pointAt(server.url());
        return server;
    }

    /** Points the app at a server address; fresh ads and context for the new application. */
    public static void pointAt(String url) {
        AppContextHolder.getInstance().update();
        // The slots are static and would still hold ads given for the previous application.
        AdManager.reset();
        RequestManager.setBaseUrl(RuntimeEnvironment.getApplication(), url);
    }

    /** Runs the main looper until the network answers have arrived and been handled. */
    public static void settle() throws InterruptedException {
        // 40 rounds with a 15 ms sleep each give background threads about 600 ms to post their
        // answers, which idle() then runs. Slower answers are missed.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(15);
        }
    }

    /** The texts of the visible text views under the view, in screen order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. The order is depth-first by child index.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
