/*
 * A single Robolectric test used as a start command: it starts the local server through
 * AppRun.serve and prints its address. It then picks a component, either from the system property
 * "component" or the package's first launcher activity, and starts it. An activity is taken
 * through its whole start-up; a service is only created, and an input-method service also builds
 * its input view. After AppRun.settle has let network answers be handled, it prints the component
 * name and the visible texts of that screen.
 */
package support;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.inputmethodservice.InputMethodService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start command (README): starts the stubs/ server and, as Android would, the launcher or the
 * manifest component named by -Dcomponent=CLASS, then prints the texts its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("server: " + AppRun.serve().url());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // An empty default means that no property was given, which selects the launcher activity.
        String name = System.getProperty("component", "");
        if (name.isEmpty()) {
            List<ResolveInfo> launchers = pm.queryIntentActivities(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), 0);
            // The first launcher match is used; if the package declares none, get(0) throws.
            name = launchers.get(0).activityInfo.name;
        }
        ComponentName component = new ComponentName(pkg, name);
        // The name is loaded as a class, so it must be a fully qualified class name.
        Class<?> type = Class.forName(name);
        View screen;
        if (Activity.class.isAssignableFrom(type)) {
            // The result is discarded; the call throws NameNotFoundException if the manifest does
            // not declare the component, so a class that is not declared fails before it is
            // started.
            pm.getActivityInfo(component, 0);
            Intent intent = new Intent(Intent.ACTION_MAIN).setComponent(component);
            screen = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get().getWindow().getDecorView();
        } else {
            pm.getServiceInfo(component, 0);
            Service service = Robolectric.buildService(type.asSubclass(Service.class)).create().get();
            // Only an input-method service gives a view, through onCreateInputView; for any other
            // service no texts are printed.
            screen = service instanceof InputMethodService ? ((InputMethodService) service).onCreateInputView() : null;
        }
        // Settling after start-up lets network answers arrive and be handled before the texts are
        // read.
        AppRun.settle();
        System.out.println("started: " + name);
        if (screen != null) {
            for (String text : AppRun.texts(screen)) {
                System.out.println("  " + text);
            }
        }
    }
}
