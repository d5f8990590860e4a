/*
 * Starts one app component under Robolectric and prints each screen it leads to. launch() reads
 * the class from the launch property. A service is created and given two seconds of looper time,
 * and then the first activity it started is followed; any other class is started as an activity by
 * an explicit intent. follow() builds each activity through setup with its intent, idles, prints
 * its name and visible view tree, and then moves on to the activity it started next.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the class named by -Dlaunch (an activity or a service) as Android would,
 * follows the activities it starts and prints what each screen shows.
 * mvn -q test -Dtest=Launch -Dlaunch=com.quanedor.jesus.Activity.Splash
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Defaults to the Splash activity when no -Dlaunch is given.
        Class<?> cls = Class.forName(System.getProperty("launch", "com.quanedor.jesus.Activity.Splash"));
        Application app = RuntimeEnvironment.getApplication();
        if (Service.class.isAssignableFrom(cls)) {
            Service service = Robolectric.buildService(cls.asSubclass(Service.class)).create().get();
            System.out.println("service " + service.getClass().getName() + " created");
            idle();
            follow(shadowOf(app).getNextStartedActivity());
            return;
        }
        follow(new Intent(app, cls));
    }

    private void follow(Intent intent) {
        // At most five screens, so activities that keep starting each other cannot loop forever; a
        // null intent means the last screen started nothing.
        for (int i = 0; intent != null && i < 5; i++) {
            Class<? extends Activity> cls;
            try {
                // An intent without a component, a class not on the classpath, or a class that is
                // not an Activity all throw here and end the walk with a message.
                cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (Exception e) {
                System.out.println("started " + intent + " (not an activity of this app)");
                return;
            }
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Lets starts posted within two seconds of looper time happen before the next intent
            // is read.
            idle();
            System.out.println("== " + cls.getName() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView(), "");
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void print(View v, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                // Ids not defined in resources throw here; the view is then printed without a
                // name.
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
