/*
 * Stand-in for the device that hosts the app under Robolectric: it starts the backend stand-in
 * once per run, points the app's three host settings at it, opens the activities that the app
 * starts, lets the main looper run while calls are answered, and reads out what a screen shows.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class Host {
    private static Backend backend;

    private Host() {
    }

    /** The one stand-in of this run, with the app's settings pointed at it. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = new Backend(Paths.get(System.getProperty("standin.data", "stubs/sample-data.json")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            com.evvelor.burmese.brotheronlinesenior.services.ApiUtil.link = backend.restLink();
            com.evvelor.burmese.brotheronlinesenior.services.ApiUtil.wsLink = backend.wsLink();
            com.evvelor.burmese.brotheronlinesenior.football.services.ApiUtil.link = backend.restLink();
        }
        return backend;
    }

    /** Runs the main looper, its clock going on, until the condition holds (answers arrive on other threads). */
    public static boolean await(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper for a while, for what has no end to wait for. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() >= end);
    }

    /** Opens the activity that this one started last, as the system would. */
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts, hints and checked states on a screen, one view a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(" \"").append(activity.getTitle()).append("\"\n");
        read(activity.getWindow().getDecorView(), out, "  ");
        return out.toString();
    }

    private static void read(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            String text = t.getText().toString();
            String hint = t.getHint() == null ? "" : t.getHint().toString();
            if (!text.isEmpty() || (view instanceof EditText && !hint.isEmpty())) {
                out.append(indent).append(view.getClass().getSimpleName()).append(": ").append(text.isEmpty() ? "[" + hint + "]" : text)
                        .append(view instanceof Checkable && ((Checkable) view).isChecked() ? " (checked)" : "").append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                read(group.getChildAt(i), out, indent);
            }
        }
    }
}
