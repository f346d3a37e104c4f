/*
 * FootballTest covers the two football screens. For the bet list it checks Maung grouping,
 * expanding on tap, search and picking a date. For the totals screen it checks one match row and
 * the grand total against known sums.
 */
package com.evvelor.burmese.brotheronlinesenior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.ac.ForShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class FootballTest {

    @Test
    public void betListGroupsMaungBetsExpandsSearchesAndPicksADate() throws Exception {
        ForShowActivity screen = Screens.open(Screens.title(R.array.football, 0));
        View view = Screens.view(screen);
        RecyclerView rows = view.findViewById(R.id.rv_fb_list);
        // Five rows, one per bet, with a Maung bet's matches folded into its own row.
        assertTrue(Host.await(() -> Screens.count(rows) == 5));
        View body = Screens.row(rows, 0);
        assertEquals("user1", Screens.text(body, R.id.bId));
        // Rows touch, with no gap between them.
        assertEquals(body.getBottom(), Screens.row(rows, 1).getTop());
        // The win status text is green on this body row and red on the Maung row below it.
        assertEquals(screen.getColor(R.color.green), ((TextView) body.findViewById(R.id.winStatus)).getCurrentTextColor());
        View maung = Screens.row(rows, 2);
        assertEquals("user3", Screens.text(maung, R.id.bId));
        // The type text begins with the Maung's match count of 2, which matches the two match rows
        // inside it.
        assertEquals("2 \u101e\u1004\u103a\u1038\n\u1019\u1031\u102c\u1004\u103a\u1038", Screens.text(maung, R.id.tvType));
        assertEquals(screen.getColor(R.color.red), ((TextView) maung.findViewById(R.id.winStatus)).getCurrentTextColor());

        // Tapping the type text expands rvSelect to show the two matches, again laid out with no
        // gap.
        maung.findViewById(R.id.tvType).performClick();
        RecyclerView matches = maung.findViewById(R.id.rvSelect);
        assertEquals(View.VISIBLE, matches.getVisibility());
        assertEquals(2, Screens.count(matches));
        assertEquals("Liverpool", Screens.text(Screens.row(matches, 0), R.id.tvHome));
        assertEquals(Screens.row(matches, 0).getBottom(), Screens.row(matches, 1).getTop());

        SearchView search = (SearchView) Screens.options(screen).findItem(R.id.search_bar).getActionView();
        // Search ignores case, since USER4 finds user4; the user5 row's status keeps the same
        // color as its id rather than green or red.
        search.setQuery("USER4", true);
        assertEquals(1, Screens.count(rows));
        assertEquals("user4", Screens.text(Screens.row(rows, 0), R.id.bId));
        search.setQuery("user5", true);
        View pending = Screens.row(rows, 0);
        assertEquals(((TextView) pending.findViewById(R.id.bId)).getCurrentTextColor(), ((TextView) pending.findViewById(R.id.winStatus)).getCurrentTextColor());
        search.setQuery("nobody", true);
        // A query that matches nothing shows tvNotFound, and closing the search brings all five
        // rows back.
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvNotFound).getVisibility());
        search.findViewById(R.id.search_close_btn).performClick();
        assertEquals(5, Screens.count(rows));

        // A past date yields no bets, so the list empties and the not-found text shows.
        Screens.menu(screen, R.id.mCalen);
        Screens.pickDate(2020, 0, 1);
        assertTrue(Host.await(() -> Screens.count(rows) == 0 && view.findViewById(R.id.tvNotFound).getVisibility() == View.VISIBLE));
    }

    @Test
    public void totalsAddUpEachMatchAndAll() throws Exception {
        ForShowActivity screen = Screens.open(Screens.title(R.array.football, 1));
        View view = Screens.view(screen);
        RecyclerView rows = view.findViewById(R.id.rvFbTotal);
        // There are three match rows and a grand total of 7300 across all of them.
        assertTrue(Host.await(() -> Screens.count(rows) == 3));
        assertEquals("7300", Screens.text(view, R.id.tvTotalFB));
        // Row order is not fixed, so the loop finds the row by its home team and checks that
        // match's four totals and both goals, throwing if no such row exists.
        for (int i = 0; i < 3; i++) {
            View row = Screens.row(rows, i);
            if (Screens.text(row, R.id.tvHomeTeam).equals("Arsenal")) {
                assertEquals("2000", Screens.text(row, R.id.tvTotalHome));
                assertEquals("0", Screens.text(row, R.id.tvTotalAway));
                assertEquals("1000", Screens.text(row, R.id.tvTotalUpper));
                assertEquals("1500", Screens.text(row, R.id.tvTotalUnder));
                assertEquals("2", Screens.text(row, R.id.tvGoal1));
                assertEquals("1", Screens.text(row, R.id.tvGoal2));
                return;
            }
        }
        throw new AssertionError("no Arsenal row");
    }
}
