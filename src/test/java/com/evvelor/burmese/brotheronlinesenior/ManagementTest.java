/*
 * Robolectric tests of the senior's member-management screens: changing senior and master
 * passwords, setting a master's percentages and limits, listing and searching masters, and
 * creating a new master. Each test opens a screen with Screens.open and a drawer title or screen
 * name, types through type and reads field errors through error. Backend member records, fetched
 * with ProfileTest.member and counted by masters, confirm what each request changed. These tests
 * alter shared backend data, and the first one puts senior1's password back in a finally block so
 * later logins with the old password still work.
 */
package com.evvelor.burmese.brotheronlinesenior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.ac.ForShowActivity;
import com.evvelor.burmese.brotheronlinesenior.ac.MainActivity;
import com.evvelor.burmese.brotheronlinesenior.ui.management.ManagementFragment;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class ManagementTest {

    static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    static String error(View view, int id) {
        // Returns null when the field has no error, so callers can compare the result with a
        // string or with null.
        CharSequence error = ((TextView) view.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Counts backend members whose level is exactly "Master"; list and spinner sizes are checked
     * against it, often plus one for a leading entry.
     */
    static int masters() {
        int n = 0;
        for (JsonElement e : Host.backend().data().getAsJsonArray("members")) {
            n += e.getAsJsonObject().get("level").getAsString().equals("Master") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void seniorAndMasterPasswordsChangeAfterTheirChecks() throws Exception {
        ForShowActivity screen = Screens.open(Screens.title(R.array.expandable_header, 7));
        View view = Screens.view(screen);
        // With neither radio option chosen, the button only shows a toast.
        view.findViewById(R.id.btChangePass).performClick();
        assertEquals(screen.getString(R.string.radio_noti), Screens.toast());

        // The senior option checks the old and new password fields for empty input before anything
        // else.
        view.findViewById(R.id.senior).performClick();
        view.findViewById(R.id.btChangePass).performClick();
        assertEquals(screen.getString(R.string.noempty_old_password), error(view, R.id.edOldPassword));
        assertEquals(screen.getString(R.string.noempty_new_password), error(view, R.id.edNewPass));
        // A wrong old password with a matching new pair is sent, and the refusal arrives as a
        // toast the test waits for.
        type(view, R.id.edOldPassword, "not-the-password");
        type(view, R.id.edNewPass, "secret2");
        type(view, R.id.edNewConfirmPass, "secret2");
        view.findViewById(R.id.btChangePass).performClick();
        assertTrue(Host.await(() -> "\u101d\u1019\u103a\u1038\u1014\u100a\u103a\u1038\u1015\u102b\u1010\u101a\u103a\u104b \u1019\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u102b".equals(Screens.toast())));
        // From here senior1's password really changes in the backend data, so the finally block
        // restores "secret1" even when an assertion fails.
        try {
            type(view, R.id.edOldPassword, "secret1");
            view.findViewById(R.id.btChangePass).performClick();
            // Waits until the backend record holds the new password, then proves it by logging in
            // with it.
            assertTrue(Host.await(() -> ProfileTest.member("senior1").get("password").getAsString().equals("secret2")));
            assertTrue(Screens.login("senior1", "secret2", true) instanceof MainActivity);
        } finally {
            ProfileTest.member("senior1").addProperty("password", "secret1");
        }

        screen = Screens.open(Screens.title(R.array.expandable_header, 7));
        View master = Screens.view(screen);
        master.findViewById(R.id.master).performClick();
        // Choosing the master option shows the input for the master's ID, whose emptiness is
        // checked first.
        assertEquals(View.VISIBLE, master.findViewById(R.id.id_input).getVisibility());
        master.findViewById(R.id.btChangePass).performClick();
        assertEquals(screen.getString(R.string.noempty_username), error(master, R.id.edChangePassName));
        type(master, R.id.edChangePassName, "aungmaster");
        // "abc" and "abd" differ, so some error must appear on the new password field; only that
        // it is non-empty is checked.
        type(master, R.id.edNewPass, "abc");
        type(master, R.id.edNewConfirmPass, "abd");
        master.findViewById(R.id.btChangePass).performClick();
        assertTrue(error(master, R.id.edNewPass).length() > 0);
        // Once the pair matches, the three-character password reaches the length rule instead.
        type(master, R.id.edNewConfirmPass, "abc");
        master.findViewById(R.id.btChangePass).performClick();
        assertEquals(screen.getString(R.string.password_length_noti), error(master, R.id.edNewPass));
        type(master, R.id.edNewPass, "newpass3");
        type(master, R.id.edNewConfirmPass, "newpass3");
        master.findViewById(R.id.btChangePass).performClick();
        assertTrue(Host.await(() -> ProfileTest.member("aungmaster").get("password").getAsString().equals("newpass3")));
        assertTrue(Screens.login("aungmaster", "newpass3", true) instanceof MainActivity);
    }

    @Test
    public void percentagesAndLimitsOfAMasterChangeWithinTheSeniorsLimits() throws Exception {
        ForShowActivity screen = Screens.open(Screens.title(R.array.expandable_header, 8));
        View view = Screens.view(screen);
        AutoCompleteTextView id = view.findViewById(R.id.tv_percentage);
        // The ID field's adapter holds one entry more than there are masters, with kyawmaster at
        // position 1.
        assertTrue(Host.await(() -> id.getAdapter() != null && id.getAdapter().getCount() == masters() + 1));
        assertEquals("kyawmaster", id.getAdapter().getItem(1));
        // An empty form sets errors on the ID field and on the 2D percentage field.
        view.findViewById(R.id.btChangePercentage).performClick();
        assertEquals(screen.getString(R.string.enter_name), error(view, R.id.tv_percentage));
        assertEquals(screen.getString(R.string.add_percentage), error(view, R.id.ed_two_d_percentage));

        // The slot percentage is left empty, so that field gets the error while the others are
        // filled.
        id.setText("zawzaw");
        type(view, R.id.ed_two_d_percentage, "11");
        type(view, R.id.percentage_three_d, "13");
        type(view, R.id.edFPerBodyLimit, "900000");
        type(view, R.id.edFPerMaungLimit, "500");
        view.findViewById(R.id.btChangePercentage).performClick();
        assertEquals(screen.getString(R.string.add_percentage), error(view, R.id.percentage_slot));
        // With the slot filled, the body limit 900000 is refused by a toast containing 500000; a
        // limit of 1000 is then accepted and saved.
        type(view, R.id.percentage_slot, "9");
        view.findViewById(R.id.btChangePercentage).performClick();
        assertTrue(Screens.toast().contains("500000"));
        type(view, R.id.edFPerBodyLimit, "1000");
        view.findViewById(R.id.btChangePercentage).performClick();
        assertTrue(Host.await(() -> ProfileTest.member("zawzaw").get("football_body_limit").getAsInt() == 1000));

        MainActivity main = (MainActivity) Screens.loginSenior();
        android.widget.Spinner spinner = MainScreenTest.home(main).getView().findViewById(R.id.home_spinner);
        // The result of this wait is not asserted; the scan below starts at position 1, after the
        // leading entry, and walks until it finds zawzaw.
        Host.await(() -> spinner.getCount() > 3);
        int position = 1;
        while (!((TextView) spinner.getAdapter().getView(position, null, spinner).findViewById(R.id.agency_name)).getText().toString().equals("zawzaw")) {
            position++;
        }
        // Opens zawzaw's dashboard from the spinner; rows 22 to 24 of its 40-row table must show
        // the 11, 13 and 9 set above in parentheses.
        View dash = ProfileTest.shown(ProfileTest.pick(main, spinner, position)).getView();
        RecyclerView table = dash.findViewById(R.id.master_recycler);
        assertTrue(Host.await(() -> Screens.count(table) == 40));
        assertTrue(Screens.text(Screens.row(table, 22), R.id.tv_col_name).contains("( 11 )"));
        assertTrue(Screens.text(Screens.row(table, 23), R.id.tv_col_name).contains("( 13 )"));
        assertTrue(Screens.text(Screens.row(table, 24), R.id.tv_col_name).contains("( 9 )"));
    }

    @Test
    public void masterListCountsSearchesOnceAfterRefreshAndOpensCreate() throws Exception {
        ForShowActivity screen = Screens.open(Screens.title(R.array.expandable_header, 4));
        View view = Screens.view(screen);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        int all = masters();
        // The list must hold one row per master, and the total text is that count followed by the
        // master label.
        assertTrue(Host.await(() -> Screens.count(list) == all));
        assertEquals(all + screen.getString(R.string.master), Screens.text(view, R.id.tv_total));

        ((ManagementFragment) screen.getSupportFragmentManager().findFragmentById(R.id.mFragment)).onRefresh();
        // After the direct refresh call, the wait lets the reload finish; the search below must
        // still find exactly 2 rows, so a refresh that added rows twice would fail it.
        Host.settle(300);
        SearchView search = view.findViewById(R.id.search_view);
        // The query is set without submitting, so the filter runs on the text change alone.
        search.setQuery("master", false);
        assertEquals(2, Screens.count(list));
        assertEquals("kyawmaster", Screens.text(Screens.row(list, 0), R.id.all_name));

        // The create_user menu item must start a screen whose "name" extra is "create_user".
        Screens.menu(screen, R.id.create_user);
        Activity create = Host.follow(screen);
        assertEquals("create_user", create.getIntent().getStringExtra("name"));
    }

    @Test
    public void newMasterIsCheckedCreatedShownCopiedAndCanLogIn() throws Exception {
        ForShowActivity screen = Screens.open("create_user");
        View view = Screens.view(screen);
        View create = view.findViewById(R.id.btCUCreate);
        // An empty form stops first at the username error.
        create.performClick();
        assertEquals(screen.getString(R.string.noempty_username), error(view, R.id.edCUName));
        // The name contains a space; the shown ID and the email below have it removed, while the
        // member record is still found under "new boss".
        type(view, R.id.edCUName, "new boss");
        type(view, R.id.edCUPassword, "newpw1");
        type(view, R.id.edCUConfirmPassword, "newpw2");
        create.performClick();
        // Differing passwords set the error on the confirm field, and three matching characters
        // then set the length error on that same field.
        assertEquals(screen.getString(R.string.no_match_pass), error(view, R.id.edCUConfirmPassword));
        type(view, R.id.edCUPassword, "abc");
        type(view, R.id.edCUConfirmPassword, "abc");
        create.performClick();
        assertEquals(screen.getString(R.string.password_length_noti), error(view, R.id.edCUConfirmPassword));
        type(view, R.id.edCUPassword, "newpw1");
        type(view, R.id.edCUConfirmPassword, "newpw1");
        create.performClick();
        // With valid passwords, the missing 2D percentage is the next error.
        assertEquals(screen.getString(R.string.add_percentage), error(view, R.id.edCU2DPercent));
        type(view, R.id.edCU2DPercent, "10");
        type(view, R.id.edCU3DPercent, "12");
        type(view, R.id.edCUSlotPercent, "5");
        type(view, R.id.edCUBodyLimit, "600000");
        type(view, R.id.edCUMaungLimit, "1000");
        create.performClick();
        // A body limit of 600000 is refused with a toast containing 500000; the master count is
        // taken before the accepted limit of 2000 is sent.
        assertTrue(Screens.toast().contains("500000"));
        int before = masters();
        type(view, R.id.edCUBodyLimit, "2000");
        create.performClick();
        // Success shows a dialog holding the created ID and password, so the test waits for a
        // dialog that has that text view.
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvCreateData) != null));
        assertEquals(before + 1, masters());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = ((TextView) dialog.findViewById(R.id.tvCreateData)).getText().toString();
        // The dialog text is the two labelled lines, and the copy button must put exactly that
        // text on the clipboard.
        assertEquals("MASTER_ID :    newboss\nPASSWORD :    newpw1", shown);
        dialog.findViewById(R.id.btCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("newboss@members.example", ProfileTest.member("new boss").get("email").getAsString());

        // The new master can log in with the ID shown in the dialog.
        assertTrue(Screens.login("newboss", "newpw1", true) instanceof MainActivity);
    }
}
