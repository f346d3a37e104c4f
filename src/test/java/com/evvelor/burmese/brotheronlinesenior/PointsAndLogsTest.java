/*
 * Robolectric tests of the give/take points screen and the member log screen. payments counts
 * backend payment records whose from_user_name or to_user_name equals an email and whose
 * created_at begins with a date prefix; amount reads a member's current points. The tests drive
 * the screens through their radio options and buttons, then compare list sizes, rows and toasts
 * with these counts and amounts.
 */
package com.evvelor.burmese.brotheronlinesenior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.ac.ForShowActivity;
import com.evvelor.burmese.brotheronlinesenior.ac.MainActivity;
import com.evvelor.burmese.brotheronlinesenior.ac.UserLogActivity;
import com.evvelor.burmese.brotheronlinesenior.util.Util;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class PointsAndLogsTest {

    static int payments(String email, String date) {
        int n = 0;
        for (JsonElement e : Host.backend().data().getAsJsonArray("payments")) {
            String from = e.getAsJsonObject().get("from_user_name").getAsString();
            String to = e.getAsJsonObject().get("to_user_name").getAsString();
            // startsWith("") is true for every string, so payments(email, "") counts every payment
            // of that member.
            n += (from.equals(email) || to.equals(email)) && e.getAsJsonObject().get("created_at").getAsString().startsWith(date) ? 1 : 0;
        }
        return n;
    }

    static int amount(String name) {
        return ProfileTest.member(name).get("amount").getAsInt();
    }

    @Test
    public void givingAndTakingPointsIsCheckedSentAndListed() throws Exception {
        ForShowActivity screen = Screens.open(MainScreenTest.GIVE_TAKE);
        View view = Screens.view(screen);
        RecyclerView history = view.findViewById(R.id.history_recycler);
        // The history must first show every existing payment of senior1.
        int listed = payments("senior1@members.example", "");
        assertTrue(Host.await(() -> Screens.count(history) == listed));
        Spinner masters = view.findViewById(R.id.add_out_spinner);
        assertTrue(Host.await(() -> masters.getCount() == ManagementTest.masters() + 1));
        EditText points = view.findViewById(R.id.edPoint);

        // Without a direction the button only shows a toast, and with the add option but no master
        // it shows a different toast.
        view.findViewById(R.id.bt_add_out).performClick();
        assertTrue(Screens.toast().endsWith("(\u101e\u102d\u102f\u1037) \u1011\u102f\u1010\u103a \u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1015\u102b"));
        view.findViewById(R.id.master_add).performClick();
        view.findViewById(R.id.bt_add_out).performClick();
        assertTrue(Screens.toast().endsWith("\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u101b\u1015\u102b\u1019\u100a\u103a"));
        // The selection is made and the clock advanced so the selection listener runs before the
        // click, which then fails only on the empty point field.
        masters.setSelection(1);
        Host.settle(50);
        view.findViewById(R.id.bt_add_out).performClick();
        assertEquals(screen.getString(R.string.add_point), points.getError().toString());

        // Amounts are read before sending so the transfer of 1000 can be checked on both sides,
        // for example 5000 becoming 4000 and 2000 becoming 3000.
        int senior = amount("senior1");
        int master = amount("kyawmaster");
        points.setText("1000");
        view.findViewById(R.id.bt_add_out).performClick();
        assertTrue(Host.await(() -> Screens.count(history) == listed + 1));
        assertEquals(senior - 1000, amount("senior1"));
        assertEquals(master + 1000, amount("kyawmaster"));
        // The new row is appended at index listed and shows the master's points before and after
        // the 1000 added.
        View last = Screens.row(history, listed);
        assertEquals("kyawmaster", Screens.text(last, R.id.tv_to));
        assertEquals(String.valueOf(master), Screens.text(last, R.id.tv_before_point));
        assertEquals(String.valueOf(master + 1000), Screens.text(last, R.id.tv_after_point));

        // Taking 999999999 from the master is refused by the backend toast, and the payment count
        // stays at listed + 1.
        view.findViewById(R.id.master_out).performClick();
        masters.setSelection(1);
        Host.settle(50);
        points.setText("999999999");
        view.findViewById(R.id.bt_add_out).performClick();
        assertTrue(Host.await(() -> "not enough points".equals(Screens.toast())));
        assertEquals(listed + 1, payments("senior1@members.example", ""));

        // The home button finishes the screen, and the next activity must be MainActivity.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
        assertTrue(Host.follow(screen) instanceof MainActivity);
    }

    @Test
    public void memberLogsShowPaymentsAndPagedBets() throws Exception {
        ForShowActivity screen = Screens.open(Screens.title(R.array.expandable_header, 2));
        View view = Screens.view(screen);
        AutoCompleteTextView id = view.findViewById(R.id.auto_userLog_tv);
        EditText date = view.findViewById(R.id.ed_selected_date);
        // With no log type chosen, the button only shows a toast.
        view.findViewById(R.id.user_log_bt).performClick();
        assertEquals(screen.getString(R.string.radio_noti), Screens.toast());

        RecyclerView history = view.findViewById(R.id.history_recycler);
        view.findViewById(R.id.senior_log).performClick();
        view.findViewById(R.id.user_log_bt).performClick();
        assertEquals(screen.getString(R.string.enter_name), id.getError().toString());
        id.setText("senior1");
        // The senior search for today must clear the ID field and list senior1's payments of
        // today; own > 0 requires the seeded data to have payments dated today.
        date.setText(Util.toDay());
        view.findViewById(R.id.user_log_bt).performClick();
        int own = payments("senior1@members.example", Util.toDay());
        assertTrue(Host.await(() -> id.getText().length() == 0 && Screens.count(history) == own && own > 0));

        view.findViewById(R.id.master_log).performClick();
        // The master option loads one suggestion per master, with kyawmaster first.
        assertTrue(Host.await(() -> id.getAdapter() != null && id.getAdapter().getCount() == ManagementTest.masters()));
        assertEquals("kyawmaster", id.getAdapter().getItem(0));
        // Empty ID and date fields both get errors on one click.
        view.findViewById(R.id.user_log_bt).performClick();
        assertEquals(screen.getString(R.string.enter_name), id.getError().toString());
        assertEquals(screen.getString(R.string.enter_date), date.getError().toString());

        id.setText("kyawmaster");
        view.findViewById(R.id.calendar_bt).performClick();
        // The calendar button with Screens.pickToday must fill the date field with today's text.
        Screens.pickToday();
        assertEquals(Util.toDay(), date.getText().toString());
        view.findViewById(R.id.user_log_bt).performClick();
        int expected = payments("kyawmaster@members.example", Util.toDay());
        assertTrue(Host.await(() -> Screens.count(history) == expected && expected > 0));

        view.findViewById(R.id.user_log).performClick();
        // The user option loads 29 suggestions.
        assertTrue(Host.await(() -> id.getAdapter().getCount() == 29));
        id.setText("player01");
        date.setText("2025-06-01");
        view.findViewById(R.id.user_log_bt).performClick();
        RecyclerView bets = view.findViewById(R.id.user_log_bet_recycler);
        // player01 has 55 bets on that date: the first page shows 50 with the paging layout
        // visible, and the next page, opened in UserLogActivity, shows the remaining 5.
        assertTrue(Host.await(() -> Screens.count(bets) == 50));
        assertEquals(View.VISIBLE, view.findViewById(R.id.pnLayout).getVisibility());
        assertEquals("\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038 55", Screens.text(view, R.id.totalLogs));
        view.findViewById(R.id.bt_Next).performClick();
        Activity next = Host.follow(screen);
        assertTrue(next instanceof UserLogActivity);
        assertEquals(5, Screens.count(next.findViewById(R.id.logOne_recycler)));
    }
}
