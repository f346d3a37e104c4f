/*
 * The start: runs the backend stand-in with the sample data, points the app's settings at it,
 * launches the manifest's launcher activity under Robolectric as a device would, follows the
 * activities that the app opens, and prints what the screen shows once it settles.
 * Run with the README's start command.
 */
package standin;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Host.backend();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        for (Activity next; ; screen = next) {
            Activity from = screen;
            Host.await(() -> from.isFinishing() || org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity() != null);
            next = Host.follow(from);
            if (next == null) {
                break;
            }
        }
        Host.settle(500);
        System.out.println(Host.screen(screen));
    }
}
