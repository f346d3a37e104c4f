/*
 * Robolectric tests of the main screen after a senior login: the expandable drawer menu, the home
 * dashboard tables and master spinner, the master search, and screens destroyed while backend
 * answers are still pending. The helpers click and title drive the drawer's ExpandableListView by
 * group and child index the way a tap would, and click returns whatever Host.follow gives back
 * after the tap. home finds the dashboard fragment by its tag and is also used by ManagementTest.
 * Expected values come from the backend data reached through Host.backend(), so the assertions
 * follow its seeded members, invoices and payments.
 */
package com.evvelor.burmese.brotheronlinesenior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.ac.ForShowActivity;
import com.evvelor.burmese.brotheronlinesenior.ac.MainActivity;
import com.evvelor.burmese.brotheronlinesenior.ui.home.HomeFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Title of the drawer group that is matched by text; the tests find its index by comparing
     * titles rather than using a fixed position.
     */
    static final String GIVE_TAKE = "\u1011\u100a\u103a\u1037/\u1011\u102f\u1010\u103a";

    /** Clicks a drawer entry as the list does (the drawer open, as a user sees it). */
    static Activity click(MainActivity main, int group, int child) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ExpandableListView list = main.findViewById(R.id.expandableListView);
        // A child index below zero means the group header itself is clicked; otherwise the group
        // is expanded first so its child rows exist in the flat list.
        if (child >= 0) {
            list.expandGroup(group);
        }
        // The packed position names a group, or a group and child, independent of what is
        // expanded; getFlatListPosition turns it into the visible row index, which is why it is
        // computed only after expanding.
        long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child);
        int flat = list.getFlatListPosition(packed);
        // A null view is passed because only the list's click listeners are wanted; the flat
        // position and its item id are what those listeners receive from a real tap.
        list.performItemClick(null, flat, list.getItemIdAtPosition(flat));
        return Host.follow(main);
    }

    static String title(MainActivity main, int group) {
        ExpandableListView list = main.findViewById(R.id.expandableListView);
        // Reads the header MenuModel of a group from the adapter, so tests can pick drawer entries
        // by their displayed name.
        return ((com.evvelor.burmese.brotheronlinesenior.model.ExpandMenuModel) list.getExpandableListAdapter().getGroup(group)).getHeader().getMenuName();
    }

    @Test
    public void everyDrawerEntryOpensItsScreen() throws Exception {
        MainActivity main = (MainActivity) Screens.loginSenior();
        ExpandableListView list = main.findViewById(R.id.expandableListView);
        // Exactly ten groups are expected, and the loop below walks that same fixed count.
        assertEquals(10, list.getExpandableListAdapter().getGroupCount());
        List<String> opened = new ArrayList<>();
        for (int g = 0; g < 10; g++) {
            String group = title(main, g);
            int children = list.getExpandableListAdapter().getChildrenCount(g);
            // These two entries are skipped here because clicking them finishes the main screen,
            // which would end the walk; the give/take entry is checked on its own after the loop.
            if (group.equals("Logout") || group.equals(GIVE_TAKE)) {
                continue;
            }
            // A group without children gets one pass with c = -1, clicking its header; a group
            // with n children gets n passes, c = 0 to n-1, one per child.
            for (int c = children == 0 ? -1 : 0; c < children; c++) {
                Activity screen = click(main, g, c);
                assertTrue(group + " " + c, screen instanceof ForShowActivity);
                // Lets pending work run so the opened screen has attached its fragment before the
                // check.
                Host.settle(100);
                assertNotNull(group + " " + c, ((ForShowActivity) screen).getSupportFragmentManager().findFragmentById(R.id.mFragment));
                assertFalse(main.isFinishing());
                if (c >= 0) {
                    // For a child row, the opened screen's "name" extra must equal the menu name
                    // of the row that was clicked.
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    assertEquals(screen.getIntent().getStringExtra("name"), ((com.evvelor.burmese.brotheronlinesenior.model.MenuModel) list.getItemAtPosition(flat)).getMenuName());
                }
                opened.add(screen.getIntent().getStringExtra("name"));
                // Each opened screen is finished so the next click starts again from the main
                // screen.
                screen.finish();
            }
        }
        // Seventeen screens in total must open across the groups that were not skipped.
        assertEquals(17, opened.size());

        // The loop bound is the size of the header string array; the give/take group is found by
        // title, and clicking it must finish the main screen.
        int giveTake = main.getResources().getStringArray(R.array.expandable_header).length;
        for (int g = 0; g < giveTake; g++) {
            if (title(main, g).equals(GIVE_TAKE)) {
                assertTrue(click(main, g, -1) instanceof ForShowActivity);
                assertTrue(main.isFinishing());
            }
        }
        // The first MainActivity is already finishing, so a fresh one is built to check that
        // clicking the header of group 9 finishes the screen too.
        MainActivity again = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        click(again, 9, -1);
        assertTrue(again.isFinishing());
    }

    @Test
    public void screensLeftBeforeTheirAnswersArriveStayQuiet() throws Exception {
        Screens.loginSenior();
        // Each row holds the name, email and master_email extras for one ForShowActivity; an empty
        // string is used where the screen needs no member.
        String[][] screens = {{GIVE_TAKE, "", ""}, {Screens.title(R.array.expandable_header, 4), "", ""},
                {Screens.title(R.array.expandable_header, 8), "", ""}, {Screens.title(R.array.expandable_header, 2), "", ""},
                {"home_spinner", "kyawmaster", ""}, {"master_spinner", "agent1", "kyawmaster"}};
        // A 300 ms answer delay makes every screen below be destroyed before its request returns;
        // the finally block puts the delay back to zero so later tests are answered at once.
        Host.backend().answerDelay = 300;
        try {
            for (String[] screen : screens) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForShowActivity.class).putExtra("name", screen[0])
                        .putExtra("email", screen[1]).putExtra("master_email", screen[2]);
                // Setup is followed straight away by pause, stop and destroy, before any delayed
                // answer can arrive.
                Robolectric.buildActivity(ForShowActivity.class, intent).setup().pause().stop().destroy();
            }
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        } finally {
            Host.backend().answerDelay = 0;
        }
        // Runs the clock past all delayed answers; the test passes only if none of them fails
        // against a screen that is already gone.
        Host.settle(1500);
    }

    static HomeFragment home(MainActivity main) {
        // The dashboard fragment is found by tag; the cast result is null if no fragment carries
        // that tag.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
    }

    @Test
    public void dashboardShowsTheSeniorsTablesAndMasters() throws Exception {
        MainActivity main = (MainActivity) Screens.loginSenior();
        View view = home(main).getView();
        RecyclerView table = view.findViewById(R.id.admin_table_recycler);
        RecyclerView clearance = view.findViewById(R.id.clearance_table_recycler);
        Spinner masters = view.findViewById(R.id.home_spinner);
        // Waits for 40 table rows, 2 clearance rows and one spinner entry more than there are
        // masters; that leading entry puts the first master at position 1.
        assertTrue(Host.await(() -> Screens.count(table) == 40 && Screens.count(clearance) == 2 && masters.getCount() == ManagementTest.masters() + 1));

        // The first member in the backend data is senior1, whose record supplies the table values
        // checked below.
        JsonObject senior = Host.backend().data().getAsJsonArray("members").get(0).getAsJsonObject();
        // Row 0 holds the name, row 1 the amount, row 7 net_profit_2d and row 39, the last of the
        // 40, total_remain_point.
        assertEquals("senior1", Screens.text(Screens.row(table, 0), R.id.tv_value));
        assertEquals(senior.get("amount").getAsString(), Screens.text(Screens.row(table, 1), R.id.tv_value));
        JsonObject invoice = senior.getAsJsonObject("dash").getAsJsonObject("invoice");
        assertEquals(invoice.get("net_profit_2d").getAsString(), Screens.text(Screens.row(table, 7), R.id.tv_value));
        assertEquals(invoice.get("total_remain_point").getAsString(), Screens.text(Screens.row(table, 39), R.id.tv_value));

        // Collects senior1's invoice dates in backend order; clearance rows 0 and 1 show those
        // dates in that order, each with its own suffix.
        List<String> invoices = new ArrayList<>();
        for (JsonElement e : Host.backend().data().getAsJsonArray("invoices")) {
            if (e.getAsJsonObject().get("email").getAsString().equals("senior1@members.example")) {
                invoices.add(e.getAsJsonObject().get("created_at").getAsString());
            }
        }
        assertEquals(invoices.get(0) + " \u1019\u1014\u1000\u103a", Screens.text(Screens.row(clearance, 0), R.id.profit_date));
        assertEquals(invoices.get(1) + " \u100a", Screens.text(Screens.row(clearance, 1), R.id.profit_date));

        // Position 1 is the first master, after the spinner's leading entry.
        assertEquals("kyawmaster", ((android.widget.TextView) masters.getAdapter().getView(1, null, masters).findViewById(R.id.agency_name)).getText().toString());
    }

    @Test
    public void masterSearchListsMatchesAndBackRestoresTheDashboard() throws Exception {
        MainActivity main = (MainActivity) Screens.loginSenior();
        View view = home(main).getView();
        EditText search = view.findViewById(R.id.ed_search);
        RecyclerView found = view.findViewById(R.id.search_recycler);

        // An empty query only sets an error on the search field.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(main.getString(R.string.enter_name), search.getError().toString());

        // The uppercase query must match the two lowercase master names, listed in backend order,
        // with a toast giving the count 2.
        search.setText("MASTER");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.await(() -> Screens.count(found) == 2));
        assertEquals("kyawmaster", Screens.text(Screens.row(found, 0), R.id.person_name));
        assertEquals("aungmaster", Screens.text(Screens.row(found, 1), R.id.person_name));
        assertEquals("2 \u101a\u1031\u102c\u1000\u103a \u101b\u103e\u102c\u1010\u103d\u1031\u1037\u101e\u100a\u103a\u104b", Screens.toast());

        search.setText("nobody");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match is reported only by a toast, so the test waits for that text.
        assertTrue(Host.await(() -> "\u101b\u103e\u102c\u1019\u1010\u103d\u1031\u1037\u1015\u102b\u104b".equals(Screens.toast())));

        // Back while results are shown hides the result list, shows the admin table again and
        // keeps the activity open.
        main.onBackPressed();
        assertEquals(View.GONE, found.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.admin_table_recycler).getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void unsavedLoginOutlivesTheDrawerAndIsForgottenOnLeaving() throws Exception {
        // The false argument logs in without remembering the credentials.
        MainActivity main = (MainActivity) Screens.login("senior1", "secret1", false);
        Activity screen = click(main, 2, -1);
        screen.finish();
        // onResume is called directly to stand for the dashboard coming back into view after the
        // opened screen is closed.
        home(main).onResume();
        assertTrue(click(main, 3, -1) instanceof ForShowActivity);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        // With the drawer closed just before, this back press must finish the main screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Leaving after an unremembered login must leave no stored user name.
        assertEquals(null, com.evvelor.burmese.brotheronlinesenior.util.MySharePreference.getInstance(main).getUserName());
    }
}
