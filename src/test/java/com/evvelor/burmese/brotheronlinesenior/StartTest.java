/*
 * Checks the splash screen's version check against the backend's version entry. With the current
 * version it goes on to login, a failed check is offered again, and a newer version leads through
 * the unknown-sources settings screen to downloading and installing the served update file. Tests
 * raise version_code to 18 to trigger an update, and the @After method sets it back to 17 and
 * "17.0".
 */
package com.evvelor.burmese.brotheronlinesenior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.evvelor.burmese.brotheronlinesenior.ac.Splash;
import com.evvelor.burmese.brotheronlinesenior.ui.login.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Returns the live version object, so changes to it affect the next update-check answer.
     */
    private JsonObject version() throws Exception {
        return Host.backend().data().getAsJsonObject("version");
    }

    @After
    public void currentVersion() throws Exception {
        // Runs after every test so a raised version from one test never reaches the next.
        version().addProperty("version_code", 17);
        version().addProperty("version_name", "17.0");
    }

    @Test
    public void currentVersionOpensLogin() throws Exception {
        Host.backend();
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Splash splash = controller.get();
        Host.await(splash::isFinishing);
        assertTrue(Host.follow(splash) instanceof LoginActivity);
        // The controller is torn down so the splash does not outlive the test.
        controller.pause().stop().destroy();
    }

    /**
     * Waits for an AlertDialog that is showing and is not the given one; passing the previous
     * dialog makes it wait for a fresh one, and null accepts any.
     */
    static AlertDialog shownDialog(AlertDialog not) {
        Host.await(() -> ShadowDialog.getLatestDialog() != not && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void failedCheckAsksAgainAndAFailedDownloadOffersTheUpdateAgain() throws Exception {
        // With the version entry removed the check cannot succeed, so the splash shows a dialog
        // and does not finish; the entry is put back before retrying.
        JsonElement current = Host.backend().data().remove("version");
        Splash splash;
        try {
            splash = Robolectric.buildActivity(Splash.class).setup().get();
            shownDialog(null);
            assertFalse(splash.isFinishing());
        } finally {
            Host.backend().data().add("version", current);
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.await(splash::isFinishing));

        version().addProperty("version_code", 18);
        // Without the update file the download fails, and after the settings result the splash
        // must offer the update again in a new dialog.
        JsonElement file = Host.backend().data().remove("update_file");
        try {
            Splash updating = Robolectric.buildActivity(Splash.class).setup().get();
            AlertDialog update = shownDialog(null);
            update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Host.settle(50);
            // Answers the settings request with RESULT_OK so the splash goes on to try the
            // download.
            shadowOf(updating).receiveResult(shadowOf(updating).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            assertTrue(shownDialog(update).getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        } finally {
            Host.backend().data().add("update_file", file);
        }
    }

    @Test
    public void newerVersionDownloadsAndInstallsTheUpdate() throws Exception {
        version().addProperty("version_code", 18);
        version().addProperty("version_name", "18.0");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(50);

        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        // Removes the settings intent from the plain started-activity queue too, so the wait below
        // stops only at the install intent.
        shadowOf(splash).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.getAction());
        shadowOf(splash).receiveResult(settings, Activity.RESULT_OK, null);

        Host.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent points at the app's content provider authority rather than a file
        // path.
        assertEquals("com.evvelor.burmese.brotheronlinesenior.provider", install.getData().getAuthority());
        File apk = new File(splash.getFilesDir(), "senior.apk");
        // The downloaded file in the files dir must hold exactly the served update text, and the
        // progress bar must end at 100.
        assertEquals(Host.backend().data().get("update_file").getAsString(), new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.pb_download)).getProgress());
    }
}
