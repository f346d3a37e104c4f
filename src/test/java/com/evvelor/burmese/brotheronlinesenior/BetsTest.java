/*
 * BetsTest drives the bet list and sale book screens under Robolectric. Each test opens a
 * ForShowActivity by an entry of a string array and clicks through any dialog it shows. It then
 * waits with Host.await until the RecyclerView reaches an expected row count and total, and only
 * then reads text from the rows. Several tests also pick another date from the calendar menu and
 * check that the list reloads instead of piling the new results onto the old ones.
 */
package com.evvelor.burmese.brotheronlinesenior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.ac.ForShowActivity;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class BetsTest {

    /**
     * The background is cast to ColorDrawable, so this throws ClassCastException if a row is drawn
     * with any other kind of drawable.
     */
    static int color(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void twoDMalayAndThreeDBetListsShowTheDaysBets() throws Exception {
        // The default locale is switched to Burmese for this part and restored in the finally
        // block, so the rest of this test and later tests run under the original locale even if an
        // assertion fails.
        Locale language = Locale.getDefault();
        Locale.setDefault(new Locale("my"));
        ForShowActivity screen;
        try {
            // This opens the second entry of win_number_list; its screen first shows a dialog, and
            // clicking bt_am there loads the list.
            screen = Screens.open(Screens.title(R.array.win_number_list, 1));
            Dialog slots = ShadowDialog.getLatestDialog();
            slots.findViewById(R.id.bt_am).performClick();
            RecyclerView rows = Screens.view(screen).findViewById(R.id.user_log_recycler);
            assertTrue(Host.await(() -> Screens.count(rows) == 4));
            View first = Screens.row(rows, 0);
            assertEquals("user1", Screens.text(first, R.id.user_log_name));
            assertEquals("25", Screens.text(first, R.id.user_log_number));
            // Rows do not share one background: the first row's color differs from the opaque
            // white of the second.
            assertEquals(0xFFFFDF00, color(first));
            assertEquals(0xFFFFFFFF, color(Screens.row(rows, 1)));

            Screens.menu(screen, R.id.mCalendar);
            // A past date with no bets empties the list, and picking today again must bring back
            // exactly the four rows.
            Screens.pickDate(2020, 0, 1);
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_am).performClick();
            assertTrue(Host.await(() -> Screens.count(rows) == 0));
            Screens.menu(screen, R.id.mCalendar);
            Screens.pickToday();
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_am).performClick();
            assertTrue(Host.await(() -> Screens.count(rows) == 4));
        } finally {
            Locale.setDefault(language);
        }

        // Outside the locale block, the first entry opens a list that loads through btMalay1, and
        // the third entry loads without any dialog click.
        screen = Screens.open(Screens.title(R.array.win_number_list, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.btMalay1).performClick();
        RecyclerView malay = Screens.view(screen).findViewById(R.id.user_log_recycler);
        assertTrue(Host.await(() -> Screens.count(malay) == 2));
        assertEquals("38", Screens.text(Screens.row(malay, 1), R.id.user_log_number));

        screen = Screens.open(Screens.title(R.array.win_number_list, 2));
        RecyclerView threeD = Screens.view(screen).findViewById(R.id.user_log_recycler);
        assertTrue(Host.await(() -> Screens.count(threeD) == 4));
        assertEquals("123", Screens.text(Screens.row(threeD, 0), R.id.user_log_number));
    }

    @Test
    public void oneOSixBetListNamesTheNumbers() throws Exception {
        ForShowActivity screen = Screens.open(Screens.title(R.array.win_number_list, 3));
        // The 106 list needs btSearch clicked in its dialog before any rows load.
        ShadowDialog.getLatestDialog().findViewById(R.id.btSearch).performClick();
        RecyclerView rows = Screens.view(screen).findViewById(R.id.rvBet106List);
        assertTrue(Host.await(() -> Screens.count(rows) == 2));
        // Each row's name is read from Util.name, so these two rows show entries 5 and 105 of that
        // array.
        assertEquals(Util.name[5], Screens.text(Screens.row(rows, 0), R.id.tvBet106Name));
        assertEquals(Util.name[105], Screens.text(Screens.row(rows, 1), R.id.tvBet106Name));
    }

    /** Opens a book, waits for its total and returns its table. */
    static RecyclerView book(ForShowActivity screen, int list, int total, String expected, int rowCount) {
        View view = Screens.view(screen);
        RecyclerView rows = view.findViewById(list);
        // The row count and the total are checked together inside await, so a list that fills
        // before its total is updated keeps the wait going; the assertion message is the expected
        // total.
        assertTrue(expected, Host.await(() -> Screens.count(rows) == rowCount && Screens.text(view, total).equals(expected)));
        return rows;
    }

    @Test
    public void twoDBreakBooksSumEachNumberAndADatePickStartsAfresh() throws Exception {
        ForShowActivity screen = Screens.open(Screens.title(R.array.sale_book, 2));
        // This is the third sale_book entry: 100 rows, and row 25 shows its two bets as 500+300,
        // with their sum of 800 beside them.
        RecyclerView rows = book(screen, R.id.two_d_recycler, R.id.two_d_total, "2500", 100);
        assertEquals("500+300", Screens.text(Screens.row(rows, 25), R.id.tv_play_point));
        assertEquals("800", Screens.text(Screens.row(rows, 25), R.id.tv_pound));

        Screens.menu(screen, R.id.mCalendar);
        // Picking today reloads the same day; the total staying at 2500 and row 25 still reading
        // 500+300 show that the reload replaced the old sums, where adding to them would have
        // given 5000 and 500+300+500+300.
        Screens.pickToday();
        book(screen, R.id.two_d_recycler, R.id.two_d_total, "2500", 100);
        assertEquals("500+300", Screens.text(Screens.row(rows, 25), R.id.tv_play_point));

        screen = Screens.open(Screens.title(R.array.sale_book, 4));
        // The fifth entry is another book, with a total of 850, in which row 38 sums to 600.
        rows = book(screen, R.id.two_d_recycler, R.id.two_d_total, "850", 100);
        assertEquals("600", Screens.text(Screens.row(rows, 38), R.id.tv_pound));
        Screens.menu(screen, R.id.mCalendar);
        Screens.pickToday();
        book(screen, R.id.two_d_recycler, R.id.two_d_total, "850", 100);
    }

    @Test
    public void twoDFreeBooksSumTheFreeBets() throws Exception {
        ForShowActivity screen = Screens.open(Screens.title(R.array.sale_book, 1));
        // Free books use their own recycler and total views; a past date keeps all 100 rows but
        // drops the total to 0.
        RecyclerView rows = book(screen, R.id.two_d_free_recycler, R.id.two_d_free_total, "600", 100);
        assertEquals("200", Screens.text(Screens.row(rows, 7), R.id.tv_pound));
        Screens.menu(screen, R.id.mCalendar);
        Screens.pickDate(2020, 0, 1);
        book(screen, R.id.two_d_free_recycler, R.id.two_d_free_total, "0", 100);

        screen = Screens.open(Screens.title(R.array.sale_book, 3));
        // The fourth entry's total of 150 must come through a reload for today unchanged.
        book(screen, R.id.two_d_free_recycler, R.id.two_d_free_total, "150", 100);
        Screens.menu(screen, R.id.mCalendar);
        Screens.pickToday();
        book(screen, R.id.two_d_free_recycler, R.id.two_d_free_total, "150", 100);
    }

    @Test
    public void threeDBookSumsEveryNumberOnce() throws Exception {
        ForShowActivity screen = Screens.open(Screens.title(R.array.sale_book, 0));
        // The 3D book has 1000 rows and lists number 123 once, with both of its bets shown as
        // 100+50.
        RecyclerView rows = book(screen, R.id.three_d_recycler, R.id.three_d_total, "290", 1000);
        assertEquals("100+50", Screens.text(Screens.row(rows, 123), R.id.tv_play_point));
        Screens.menu(screen, R.id.mCalendar);
        Screens.pickDate(2025, 5, 1);
        // After another date is picked, the same recycler shows only that day's bet on 123, so the
        // earlier 100+50 is replaced rather than kept.
        book(screen, R.id.three_d_recycler, R.id.three_d_total, "40", 1000);
        assertEquals("40", Screens.text(Screens.row(rows, 123), R.id.tv_play_point));
    }

    @Test
    public void oneOSixBookNamesAndSumsTheNumbers() throws Exception {
        ForShowActivity screen = Screens.open(Screens.title(R.array.sale_book, 5));
        // The 106 book has 106 rows; row 5 shows its summed 400 and Util.name[5] as its name.
        RecyclerView rows = book(screen, R.id.rv106Book, R.id.tvTotal106, "600", 106);
        View row5 = Screens.row(rows, 5);
        assertEquals("400", Screens.text(row5, R.id.tv_pound_106));
        assertEquals(Util.name[5], Screens.text(row5, R.id.tvKung));
    }
}
