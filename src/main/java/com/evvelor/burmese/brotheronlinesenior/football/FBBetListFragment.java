/*
 * Lists one day's football bets, fetched from the server with the stored token, as expandable
 * rows. Each Body bet is one row, and consecutive other bets sharing a maung id form one row whose
 * legs show in a nested list. getBetList keeps the raw bets in list, setUpdateList groups them
 * into itemList for BetAdapter, and the adapter's click callback shows or hides a row's nested
 * list. A search box filters the raw bets by user id before grouping, a calendar item refetches
 * for a chosen date, and the kept search text is applied again to each new fetch.
 */
package com.evvelor.burmese.brotheronlinesenior.football;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.football.adapter.BetAdapter;
import com.evvelor.burmese.brotheronlinesenior.football.adapter.SubItemAdapter;
import com.evvelor.burmese.brotheronlinesenior.football.model.BetModel;
import com.evvelor.burmese.brotheronlinesenior.football.model.SubItem;
import com.evvelor.burmese.brotheronlinesenior.football.respons_model.Bet;
import com.evvelor.burmese.brotheronlinesenior.football.respons_model.FBetList;
import com.evvelor.burmese.brotheronlinesenior.football.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.util.MySharePreference;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FBBetListFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; onActivityCreated finds the child views through it.
     */
    private View layout;
    private Calendar calendar;
    private DatePickerDialog datePickerDialog;
    private int year, month, day;
    KProgressHUD hud;

    private RecyclerView bet_table_recycler;
    private TextView tvNotFound;
    private String token;
    BetAdapter betAdapter;
    /**
     * Raw bets from the last fetch; the search and the close button regroup from this list, not
     * from the rows on screen.
     */
    List<Bet> list;
    /**
     * Grouped rows last handed to the adapter; setUpdateList replaces it, and the click callback
     * reads its size to detect the last row.
     */
    List<BetModel> itemList;
    SubItemAdapter subItemAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        layout = inflater.inflate(R.layout.fb_bet_list, container, false);
        // Both lists start empty so that filter and getBetList can read them before any response
        // arrives.
        list = new ArrayList<>();
        itemList = new ArrayList<>();
        return layout;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The HUD is built before the layout check and before getBetList, which shows and
        // dismisses it; it cannot be cancelled, so it stays until a callback dismisses it.
        hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getContext().getString(R.string.please_wait))
                .setCancellable(false);

        if (layout == null) {
            return;
        }

        // The token is read before the first fetch because getBetList sends it with every request.
        token = MySharePreference.getInstance(getActivity()).getToken();

        bet_table_recycler = layout.findViewById(R.id.rv_fb_list);
        tvNotFound = layout.findViewById(R.id.tvNotFound);

        // The adapter starts on an empty list and is attached before the fetch, because the
        // response callback updates it directly.
        betAdapter = new BetAdapter(new ArrayList<>(0), getContext());
        bet_table_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        bet_table_recycler.setHasFixedSize(true);
        bet_table_recycler.setAdapter(betAdapter);
        getBetList(Util.toDay());

        // The callback gets the row position, an id, the row's nested RecyclerView and its legs: a
        // nested list that is gone gets a new adapter and is shown, and a visible one is hidden.
        betAdapter.setOnMyClickListener((position, id, view, subItems) -> {
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager =
                        new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
                // Tells the nested layout manager how many items to prefetch when it comes into
                // view, here every leg of the row.
                layoutManager.setInitialPrefetchItemCount(subItems.size());


                subItemAdapter = new SubItemAdapter(getActivity(), subItems);
                view.setLayoutManager(layoutManager);
                view.setAdapter(subItemAdapter);
                // Each expanded row gets its own view pool, so its nested holders are not shared
                // with other rows.
                view.setRecycledViewPool(new RecyclerView.RecycledViewPool());

                // When the last row expands, the outer list scrolls to its end so the newly shown
                // legs are not left below the screen; posting, even with zero delay, runs the
                // scroll after the current layout pass.
                if (position == itemList.size() - 1) {
                    bet_table_recycler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bet_table_recycler.scrollToPosition(bet_table_recycler.getAdapter().getItemCount() - 1);
                        }
                    }, 0);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        });

    }

    /**
     * isSearched records that the query was touched, and searchText is applied by getBetList to
     * every later fetch until the close button clears it.
     */
    boolean isSearched = false;
    String searchText = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not called, and the search and calendar items
        // do not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_cal_menu, menu);

        MenuItem searchViewItem = menu.findItem(R.id.search_bar);
        final SearchView searchView = (SearchView) searchViewItem.getActionView();
        // The close button clears the query in both the text field and searchText and collapses
        // the view, and if the query was touched it regroups the full raw list, so the next fetch
        // is unfiltered as well.
        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText edSearch = searchView.findViewById(R.id.search_src_text);
                edSearch.setText("");
                searchText = "";
                searchView.setQuery("", false);
                searchView.onActionViewCollapsed();
                searchViewItem.collapseActionView();
                if (isSearched) {
                    setUpdateList(list);
                }
                // The not-found line belongs to the search that is closed.
                tvNotFound.setVisibility(View.GONE);
                isSearched = false;
            }
        });

        // Typing only records the text, which a later fetch still applies; the current list is
        // filtered only on submit, and returning false leaves the default handling to SearchView.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                isSearched = true;
                searchText = s;
                filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                searchText = s;
                isSearched = true;
                return false;
            }
        });
    }

    /**
     * Matches s against each bet's user id in the raw list as a case-insensitive substring; for
     * example, the query "ab" keeps the user ids "AB12" and "xab". An empty result clears the
     * table and shows tvNotFound with the query followed by a fixed text.
     */
    private void filter(String s) {

        ArrayList<Bet> filterList = new ArrayList<>(0);
        for (Bet item : list) {
            if (item.getUserId().toLowerCase().contains(s.toLowerCase())) {
                filterList.add(item);
            }
        }
        if (filterList.isEmpty()) {
            betAdapter.setUpdate(new ArrayList<>(0));
            tvNotFound.setVisibility(View.VISIBLE);
            tvNotFound.setText(s +" ကိုရှာမတွေ့ပါ");

        } else {
            tvNotFound.setVisibility(View.GONE);
            // Matching bets are regrouped, so grouping by consecutive maung id is judged on the
            // filtered sequence.
            setUpdateList(filterList);
        }


    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The picker opens on the current date, and the chosen date is fetched at once.
        if (item.getItemId() == R.id.mCalen) {
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    calendar.set(year, month, dayOfMonth);
                    // A single y prints the full year, and MM and dd pad the month and day to two
                    // digits; Locale.ENGLISH keeps Western digits whatever the device locale is.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("y-MM-dd", Locale.ENGLISH);
                    String strDate = simpleDateFormat.format(calendar.getTime());
                    getBetList(strDate);
                }
            }, year, month, day);
            datePickerDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the old results before the call, and shows the HUD only if it is not already up, so
     * overlapping fetches do not stack it. On success the server's bets replace list and any kept
     * searchText is applied the same way as filter does it; every callback path dismisses the HUD.
     */
    private void getBetList(String date) {
        list.clear();
        itemList.clear();

        if (!hud.isShowing())
            hud.show();
        // The request runs asynchronously, and its callbacks later touch the views, list and
        // adapter.
        Call<FBetList> call = ApiUtil.getApiRequest().getBetAllList(token, date);
        call.enqueue(new Callback<FBetList>() {
            @Override
            public void onResponse(Call<FBetList> call, Response<FBetList> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        // list now refers to the server's list, which the search and close actions
                        // read afterwards.
                        list = response.body().getBetList();
                        List<Bet> filterList = new ArrayList<>(0);
                        if (list.size() > 0) {
                            if (searchText.equals("")) {
                                tvNotFound.setVisibility(View.GONE);
                                setUpdateList(list);
                            } else {
                                for (Bet item : list) {
                                    if (item.getUserId().toLowerCase().contains(searchText.toLowerCase())) {
                                        filterList.add(item);
                                    }
                                }

                                if (filterList.isEmpty()) {
                                    betAdapter.setUpdate(new ArrayList<>(0));
                                    tvNotFound.setVisibility(View.VISIBLE);
                                    tvNotFound.setText(searchText + " ကိုရှာမတွေ့ပါ");

                                } else {
                                    tvNotFound.setVisibility(View.GONE);
                                    setUpdateList(filterList);
                                }
                            }
                            hud.dismiss();
                        } else {
                            // itemList was cleared at the start of this call, so this shows an
                            // empty table with a fixed message.
                            betAdapter.setUpdate(itemList);
                            tvNotFound.setVisibility(View.VISIBLE);
                            tvNotFound.setText("ထိုးထားသောစာရင်းမရှိပါ။");
                            hud.dismiss();
                        }
                    } else {
                        // A false status shows a different fixed message over the same empty
                        // itemList.
                        betAdapter.setUpdate(itemList);
                        tvNotFound.setVisibility(View.VISIBLE);
                        tvNotFound.setText("စာရင်းမရှိပါ။");
                        hud.dismiss();
                    }
                } else {
                    // An unsuccessful HTTP response only hides the HUD and sets no message.
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<FBetList> call, Throwable t) {
                // On a network failure a fixed message is shown, but the table is not updated.
                tvNotFound.setVisibility(View.VISIBLE);
                tvNotFound.setText("အင်တာနက်မရှိပါ။");
                hud.dismiss();
            }
        });
    }

    // Each body bet becomes its own row; consecutive bets with the same maung id are grouped into one row.
    private void setUpdateList(List<Bet> list) {
        // Walks the bets in order and keeps a pending group in subItems: p is a leg's index within
        // the group, mainAmount and mainTear come from its first leg, and username follows the
        // latest bet. A Body bet, a change of maung id or the last bet closes the pending group.
        // Example: legs A and B of maung 1, then a Body bet, then leg C of maung 2 give three
        // rows: A and B closed by the Body bet, the Body row itself, and C closed at the end.
        itemList = new ArrayList<>(0);
        List<SubItem> subItems = new ArrayList<>(0);
        boolean isgalHome = false;
        boolean isgalAway = false;
        boolean isHandicapHome = false;
        boolean isHandicapAway = false;
        int p = 0;
        String home = "";
        String away = "";
        String draw = "";
        String score1 = "";
        String score2 = "";
        String mainTear = null;
        String mainAmount = null;
        boolean isFirst = true;
        String username = "";
        for (int i = 0; i < list.size(); i++) {
            Bet bet = list.get(i);
            // Exactly one of the four flags ends up true: GoalLine bets set the goal flag for Away
            // or, for any other team, for Home, and other types set the handicap flag the same
            // way.
            if (bet.getType().equals("GoalLine")) {
                if (bet.getTeam().equals("Away")) {
                    isgalHome = false;
                    isgalAway = true;
                } else {
                    isgalHome = true;
                    isgalAway = false;
                }
                isHandicapHome = false;
                isHandicapAway = false;

            } else {
                if (bet.getTeam().equals("Away")) {
                    isHandicapHome = false;
                    isHandicapAway = true;
                } else {
                    isHandicapHome = true;
                    isHandicapAway = false;
                }
                isgalHome = false;
                isgalAway = false;

            }
            String forUserShow = bet.getForUserShow();

            // The display text goes into exactly one of home, away or draw and the other two are
            // emptied; brackets are stripped, along with the H or A letter, so "(H1)" gives home
            // "1". H is tested first, so text containing both letters lands in home.
            if (forUserShow.contains("H")) {
                home = forUserShow.replace("(","").replace(")","").replace("H", "");
                away = "";
                draw = "";
            } else if (forUserShow.contains("A")) {
                away = forUserShow.replace("(","").replace(")","").replace("A", "");
                home = "";
                draw = "";
            } else {
                draw = forUserShow.replace("(","").replace(")","");
                home = "";
                away = "";
            }

            // Body bets never join a group; each one becomes a one-leg row at once.
            if (bet.getBetType().equals("Body")) {
                // Any pending group is closed first with the previous bet's date, time and win
                // flag, since that bet was the group's last leg.
                if (subItems.size() > 0) {
                    BetModel betModel =
                            new BetModel(username, list.get(i - 1).getDate() + "\n" + list.get(i - 1).getTime(),
                                    "မောင်း", list.get(i - 1).getIsWon(), mainAmount, mainTear, subItems);
                    itemList.add(betModel);
                    subItems = new ArrayList<>(0);
                    username = bet.getUserId();
                    p = 0;
                }

                // A null or "---" score shows as "-" on both sides; otherwise the text is split at
                // hyphens, so "2-1" gives "2" and "1".
                if (bet.getScore() != null && !bet.getScore().equals("---")) {
                    score1 = bet.getScore().split("-")[0];
                    score2 = bet.getScore().split("-")[1];
                } else {
                    score1 = "-";
                    score2 = "-";
                }

                subItems.add(new SubItem(p,
                        bet.getMaungId().toString(),
                        bet.getHomeTeam(),
                        bet.getAwayTeam(),
                        bet.getDate() + " " + bet.getTime(), home,
                        away,
                        draw,
                        score1,
                        score2,
                        -1,
                        isgalHome,
                        isgalAway,
                        isHandicapHome,
                        isHandicapAway,
                        false));
                username = bet.getUserId();
                // Body rows join the date and time with a space, while group rows use a line
                // break, and the amounts come from this bet alone.
                BetModel betModel =
                        new BetModel(username, bet.getDate() + " " +
                                bet.getTime(), "ဘော်ဒီ", bet.getIsWon(),
                                bet.getAmount().toString(), bet.getAmountAfterResult()
                                , subItems);
                itemList.add(betModel);
                // Resetting here makes the next non-Body bet start a fresh group that takes its
                // own amounts.
                subItems = new ArrayList<>(0);
                isFirst = true;
                p = 0;
            } else {
                // Only a group's first leg sets the group's amounts; later legs of the same group
                // leave them unchanged.
                if (isFirst) {
                    mainAmount = bet.getAmount().toString();
                    mainTear = bet.getAmountAfterResult();
                    isFirst = false;
                }

                // When the previous bet has another maung id, the pending group is closed with
                // that bet's date, time and win flag, and a new group starts with this bet's
                // amounts.
                if (i > 0 && subItems.size() > 0) {
                    if (!list.get(i - 1).getMaungId().equals(bet.getMaungId())) {

                        BetModel betModel =
                                new BetModel(username, list.get(i - 1).getDate() + "\n" +
                                        list.get(i - 1).getTime(),
                                        "မောင်း", list.get(i - 1).getIsWon(),
                                        mainAmount, mainTear, subItems);
                        itemList.add(betModel);
                        mainAmount = bet.getAmount().toString();
                        mainTear = bet.getAmountAfterResult();
                        username = bet.getUserId();
                        subItems = new ArrayList<>(0);
                        p = 0;
                    }
                }
                username = bet.getUserId();
                if (bet.getScore() != null && !bet.getScore().equals("---")) {
                    score1 = bet.getScore().split("-")[0];
                    score2 = bet.getScore().split("-")[1];
                } else {
                    score1 = "-";
                    score2 = "-";
                }
                subItems.add(new SubItem(p,
                        bet.getMaungId().toString(),
                        bet.getHomeTeam(),
                        bet.getAwayTeam(),
                        bet.getDate() + " " + bet.getTime(),
                        home, away, draw, score1, score2, -1,
                        isgalHome, isgalAway,
                        isHandicapHome, isHandicapAway, false));
                // p counts the legs within the group, so the next leg gets the next index.
                p++;
                BetModel betModel;
                // At the last bet the open group is closed with this bet's details, because no
                // later bet is left to close it.
                if (i == (list.size() - 1)) {
                    betModel =
                            new BetModel(bet.getUserId(), bet.getDate() + "\n"
                                    + bet.getTime(), "မောင်း"
                                    , bet.getIsWon(), mainAmount, mainTear,
                                    subItems);
                    itemList.add(betModel);
                    isFirst = true;
                }
            }
        }
        betAdapter.setUpdate(itemList);
    }

}
