/*
 * Drives the senior app through the master and agent profile screens and checks what they show
 * against the backend's in-memory data, which the helpers read directly. masterScreen logs in as
 * the senior and picks the first real entry of the home spinner. pick and shown move from screen
 * to screen: pick waits for a spinner entry, selects it and follows the activity that starts, and
 * shown returns the fragment that activity hosts. Tests that change the data put the old value
 * back in a finally block, so later tests see it unchanged.
 */
package com.evvelor.burmese.brotheronlinesenior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.ac.ForShowActivity;
import com.evvelor.burmese.brotheronlinesenior.ac.HomeUserLogActivity;
import com.evvelor.burmese.brotheronlinesenior.ac.MainActivity;
import com.evvelor.burmese.brotheronlinesenior.ui.book.TwoDBreakFragment;
import com.evvelor.burmese.brotheronlinesenior.ui.home.AgentFragment;
import com.evvelor.burmese.brotheronlinesenior.ui.home.MasterFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Looks up a member by its name field, not its e-mail; gives null when no member matches.
     */
    static JsonObject member(String name) {
        for (JsonElement e : Host.backend().data().getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Counts the stored invoices whose email field equals the given address exactly; this is the
     * figure the clearance list is checked against.
     */
    static int invoices(String email) {
        int n = 0;
        for (JsonElement e : Host.backend().data().getAsJsonArray("invoices")) {
            n += e.getAsJsonObject().get("email").getAsString().equals(email) ? 1 : 0;
        }
        return n;
    }

    /**
     * Waits 100 ms for the hosted fragment to be attached before reading it; the screen must be a
     * ForShowActivity or the cast fails.
     */
    static Fragment shown(Activity screen) {
        Host.settle(100);
        return ((ForShowActivity) screen).getSupportFragmentManager().findFragmentById(R.id.mFragment);
    }

    /** Picks an entry of a spinner, as a user does, and opens the screen it starts. */
    static Activity pick(Activity from, Spinner spinner, int position) {
        // The spinner adapter fills in asynchronously, so the test waits until the position exists
        // before selecting it.
        Host.await(() -> spinner.getCount() > position);
        spinner.setSelection(position);
        // peekNextStartedActivity leaves the started intent in the queue, so Host.follow can still
        // take it after the wait.
        Host.await(() -> org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return Host.follow(from);
    }

    /**
     * Position 1 of the home spinner opens the master profile.
     */
    static Activity masterScreen() throws Exception {
        MainActivity main = (MainActivity) Screens.loginSenior();
        return pick(main, MainScreenTest.home(main).getView().findViewById(R.id.home_spinner), 1);
    }

    @Test
    public void masterProfileShowsItsTablesAndSettlesOnADoubleTap() throws Exception {
        // The invoice object is the live one held in the backend data, so changing it changes what
        // the master dashboard serves.
        JsonObject invoice = member("kyawmaster").getAsJsonObject("dash").getAsJsonObject("invoice");
        JsonElement malay = invoice.get("malay_percentage_2d");
        // Makes the stored percentage negative for the time the table loads; the value is put back
        // in the finally block below.
        invoice.addProperty("malay_percentage_2d", -2);
        Activity screen;
        View view;
        RecyclerView table;
        try {
            screen = masterScreen();
            view = ((MasterFragment) shown(screen)).getView();
            table = view.findViewById(R.id.master_recycler);
            // The wait sits inside the try so the original value is restored only after the screen
            // has loaded with -2.
            assertTrue(Host.await(() -> Screens.count(table) == 40));
        } finally {
            invoice.add("malay_percentage_2d", malay);
        }
        // The stored value was -2, yet row 21's name column is expected to contain "( 0 )".
        assertTrue(Screens.text(Screens.row(table, 21), R.id.tv_col_name).contains("( 0 )"));
        RecyclerView clearance = view.findViewById(R.id.master_profit_recycler);
        Spinner agents = view.findViewById(R.id.master_spinner);
        int before = invoices("kyawmaster@members.example");
        // All three lists fill in separately, so one wait covers them: 40 table rows, one
        // clearance row per stored invoice, and 3 agent spinner entries.
        assertTrue(Host.await(() -> Screens.count(table) == 40 && Screens.count(clearance) == before && agents.getCount() == 3));
        assertEquals("kyawmaster", Screens.text(Screens.row(table, 0), R.id.tv_value));
        assertEquals(member("kyawmaster").get("amount").getAsString(), Screens.text(Screens.row(table, 1), R.id.tv_value));
        // Spinner position 1, not 0, holds the first agent's name.
        assertEquals("agent1", ((android.widget.TextView) agents.getAdapter().getView(1, null, agents).findViewById(R.id.agency_name)).getText().toString());

        Button settle = view.findViewById(R.id.master_bt_cash);
        // A single tap only shows a toast and stores no invoice, as the unchanged count below
        // checks.
        settle.performClick();
        Host.settle(800);
        // The expected toast text for a single tap.
        assertEquals("\u1014\u103e\u1005\u103a\u1001\u103b\u1000\u103a \u1006\u1000\u103a\u1010\u102d\u102f\u1000\u103a\u1014\u103e\u102d\u1015\u103a\u104d\u101b\u103e\u1004\u103a\u1038\u1015\u102b\u104b", Screens.toast());
        assertEquals(before, invoices("kyawmaster@members.example"));

        // Two taps in a row create exactly one invoice, so the count and the clearance list both
        // go from before to before + 1.
        settle.performClick();
        settle.performClick();
        assertTrue(Host.await(() -> Screens.count(clearance) == before + 1));
        assertEquals(before + 1, invoices("kyawmaster@members.example"));
    }

    /**
     * Covers the agent profile: its user list, the log pages, the invoice toggle, switching to a
     * sibling agent, and opening the 2D books.
     */
    @Test
    public void agentProfileShowsUsersPagesInvoicesSiblingsAndBooks() throws Exception {
        Activity master = masterScreen();
        View masterView = shown(master).getView();
        // Position 1 of the master's agent spinner is the first agent, as the previous test
        // checks.
        Activity screen = pick(master, masterView.findViewById(R.id.master_spinner), 1);
        AgentFragment agent = (AgentFragment) shown(screen);
        View view = agent.getView();
        RecyclerView users = view.findViewById(R.id.user_list_recycler);
        RecyclerView table = view.findViewById(R.id.agent_recycler);
        assertTrue(Host.await(() -> Screens.count(users) == 10 && Screens.count(table) == 40));
        // The value cell holds the agent's e-mail, so the domain is stripped before it is compared
        // with the name.
        assertEquals("agent1", Screens.text(Screens.row(table, 0), R.id.tv_value).replace("@members.example", ""));
        assertEquals("user1", Screens.text(Screens.row(users, 0), R.id.tv_id));
        // The expected label text followed by a total of 25.
        assertEquals("\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038 25", Screens.text(view, R.id.tv_toatal_Logs));

        view.findViewById(R.id.bt_logs_Next).performClick();
        Activity page = Host.follow(screen);
        assertTrue(page instanceof HomeUserLogActivity);
        // The log page opened by Next shows 15 rows and hides its own Next button; Prev finishes
        // the page.
        assertEquals(15, Screens.count(page.findViewById(R.id.logOne_recycler)));
        assertEquals(View.GONE, page.findViewById(R.id.btNext).getVisibility());
        page.findViewById(R.id.btPrev).performClick();
        assertTrue(page.isFinishing());

        // The cash button toggles between the invoice table and the user list: the first tap shows
        // the invoice table with one invoice, and the second brings the user list back with its 10
        // rows.
        view.findViewById(R.id.agent_bt_cash).performClick();
        RecyclerView invoices = view.findViewById(R.id.agent_profit_recycler);
        assertTrue(Host.await(() -> Screens.count(invoices) == 1));
        assertEquals(View.VISIBLE, view.findViewById(R.id.profit_table_Relative).getVisibility());
        view.findViewById(R.id.agent_bt_cash).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.userlist_relative).getVisibility());
        assertTrue(Host.await(() -> Screens.count(users) == 10));

        Spinner siblings = view.findViewById(R.id.agent_spinner);
        Host.await(() -> siblings.getCount() == 3);
        // Sibling position 2 is an agent whose list holds only user4; going back to position 1
        // restores the first agent's 10 users.
        siblings.setSelection(2);
        assertTrue(Host.await(() -> Screens.count(users) == 1));
        assertEquals("user4", Screens.text(Screens.row(users, 0), R.id.tv_id));

        siblings.setSelection(1);
        assertTrue(Host.await(() -> Screens.count(users) == 10));
        view.findViewById(R.id.agent_bt_books).performClick();
        // The books button opens a dialog; choosing the 2D break option and searching starts a
        // book screen at the Agent level.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.break2D)).setChecked(true);
        dialog.findViewById(R.id.btSearch).performClick();
        Activity book = Host.follow(screen);
        assertEquals("Agent", book.getIntent().getStringExtra("lvl"));
        View bookView = ((TwoDBreakFragment) shown(book)).getView();
        RecyclerView rows = bookView.findViewById(R.id.two_d_recycler);
        assertTrue(Host.await(() -> Screens.count(rows) == 100 && !Screens.text(bookView, R.id.two_d_total).isEmpty()));
        View row25 = Screens.row(rows, 25);
        // Row 25 lists its two stakes joined by "+" and shows their sum, 500 + 300 = 800, in the
        // pound column.
        assertEquals("500+300", Screens.text(row25, R.id.tv_play_point));
        assertEquals("800", Screens.text(row25, R.id.tv_pound));

        view.findViewById(R.id.agent_bt_books).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.break2DTaiwan)).setChecked(true);
        dialog.findViewById(R.id.btSearch).performClick();
        book = Host.follow(screen);
        assertTrue(shown(book) instanceof TwoDBreakFragment);
    }
}
