/*
 * Fetches one day's two-digit bet list from the server, merges the bets for each number into a map
 * of 100 entries, and shows every number as a sorted row with a grand total. onCreateView seeds
 * the map and list and shows a blocking spinner. onActivityCreated reads the arguments, binds the
 * adapter to cList and loads today. load then picks one of four Retrofit calls from the name and
 * level arguments. Each callback folds its bets into hashMap, appends rows to cList, sorts them,
 * passes them to the adapter, writes the total and dismisses the spinner. The calendar menu item
 * resets the map and list and then calls load for the chosen date.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.book;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.adaptor.BookTableAdapter;
import com.evvelor.burmese.brotheronlinesenior.model.Bet;
import com.evvelor.burmese.brotheronlinesenior.model.BookTableModel;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.BetList;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Betted;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Book;
import com.evvelor.burmese.brotheronlinesenior.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.util.MySharePreference;
import com.evvelor.burmese.brotheronlinesenior.util.TToast;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*shows the 2D book table (bets per number and their total)*/
public class TwoDBreakFragment extends Fragment {
    /**
     * Root view inflated in onCreateView. onActivityCreated finds the list and total views inside
     * it, so onCreateView must run first.
     */
    private View layout;
    private BookTableAdapter bookTableAdapter;
    /**
     * Rows shown by the adapter. The same list instance is given to the adapter at construction
     * and again through setUpdate, and the date handler clears it before a reload.
     */
    private List<BookTableModel> cList;
    /**
     * Keyed "00".."99". A Bet holds (total, pound). An empty total means no bet on that number
     * yet, so later steps skip it when summing.
     */
    private HashMap<String, Bet> hashMap;
    private TextView tv_total;
    /**
     * Sum of every number's total for the loaded day. Each loader sets it back to zero before
     * sending its request, and the callback adds to it.
     */
    private int finalTotal;
    /**
     * Spinner that the user cannot cancel. It is shown once in onCreateView and dismissed by
     * whichever callback path finishes the request.
     */
    private KProgressHUD hud;
    private int id;
    private String name;
    /**
     * Level filter values taken from the arguments. They start empty, so without arguments load
     * uses the unfiltered endpoints rather than the level search.
     */
    private String lvl = "";
    private String lvlID = "";
    private RecyclerView recyclerView;
    /**
     * Created when the calendar item is tapped. The picker's listener writes the chosen date into
     * it before formatting.
     */
    private Calendar calendar;
    private DatePickerDialog datePickerDialog;
    private int year, month, day;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_two_d_break, container, false);
        hud = KProgressHUD
                .create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getContext().getString(R.string.please_wait))
                .setCancellable(false);
        // Shown before any request is made so that the loader started from onActivityCreated can
        // dismiss it when its callback arrives.
        hud.show();

        cList = new ArrayList<>(0);
        hashMap = new HashMap<>();
        // one empty entry for every two-digit number 00..99
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                // Keys are the two digits concatenated, so i=0 and j=7 give "07". A server number
                // must use this same zero-padded form, or the containsKey checks in the loaders
                // ignore it.
                hashMap.put(String.valueOf(i) + String.valueOf(j), new Bet("", ""));
            }
        }
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without a bundle, lvl and lvlID keep their empty defaults. getString may also return
        // null, which load's TextUtils.isEmpty checks treat the same as empty.
        if (bundle != null) {
            id = bundle.getInt("data");
            name = bundle.getString("name");
            lvlID = bundle.getString("id");
            lvl = bundle.getString("lvl");
        }
        recyclerView = layout.findViewById(R.id.two_d_recycler);
        tv_total = layout.findViewById(R.id.two_d_total);
        // The adapter is bound to cList while the list is still empty. Rows appear only after a
        // loader's callback fills the list and calls setUpdate.
        bookTableAdapter = new BookTableAdapter(cList, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(bookTableAdapter);
        // The first load uses the date string from Util.toDay. Later loads come only from the date
        // picker.
        load(Util.toDay());
    }

    /**
     * Loads this screen's book (normal or Malay, own or searched by level) for a date.
     */
    private void load(String date) {
        // The name argument is compared with one fixed title string. A match selects betList2d or
        // getBL2d and title entry 2. Any other name selects the Taiwan endpoints and title entry
        // 4.
        if (name.equals("2D(Break) စာရင်းစာအုပ်")) {
            // The level search is used only when both level values are non-empty. If either one is
            // empty or null, the unfiltered list is fetched for the date.
            if (TextUtils.isEmpty(lvl) || TextUtils.isEmpty(lvlID)) {
                getBettedList(date);
            } else {
                Log.d("id,lvl", lvlID + "::::" + lvl);
                getSearchBL(date);

            }
            getActivity().setTitle(getResources().getStringArray(R.array.sale_book)[2]);
        } else {
            if (TextUtils.isEmpty(lvl) || TextUtils.isEmpty(lvlID)) {
                getBettedListTaiwan(date);
            } else {
                getSearchBLTaiwan(date);
            }
            getActivity().setTitle(getResources().getStringArray(R.array.sale_book)[4]);
        }
    }


    private void showTable() {
        bookTableAdapter = new BookTableAdapter(cList, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(bookTableAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the calendar item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.calendar_menu, menu);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.mCalendar) {
            // The picker opens on today's date, read here into the year, month and day fields.
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int i2) {
                    // Calendar months start at 0, so a March pick arrives as month 2 and is shown
                    // to the user as 3.
                    Toast.makeText(getContext(), year + "-" + (month + 1) + "-" + i2, Toast.LENGTH_SHORT).show();
                    calendar.set(year, month, i2);
                    // A single y still prints the full year, because only a count of two shortens
                    // it. MM and dd pad with a zero, so the 5th of March formats as year-03-05.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("y-MM-dd", Locale.ENGLISH);
                    String strDate = simpleDateFormat.format(calendar.getTime());
                    // The old rows and every per-number total are cleared first. Without this, the
                    // new day's amounts would be added on top of the previous day's totals and
                    // rows.
                    cList.clear();
                    for (String key : hashMap.keySet()) {
                        hashMap.put(key, new Bet("", ""));
                    }
                    // Empties the visible table while the new request is in flight.
                    bookTableAdapter.notifyDataSetChanged();
                    load(strDate);
                }
            }, year, month, day);
            datePickerDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getBettedList(String date) {
        finalTotal = 0;
        // The saved login token and the date string are the only request values for the unfiltered
        // list.
        Call<Betted> bettedCall = ApiUtil.getApiRequest().betList2d(MySharePreference.getInstance(getActivity()).getToken(), date);
        // enqueue runs the call in the background. On Android, Retrofit delivers the callbacks on
        // the main thread, so they can touch the views and shared fields directly.
        bettedCall.enqueue(new Callback<Betted>() {
            @Override
            public void onResponse(Call<Betted> call, Response<Betted> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        if (response.body().getBetList() != null) {
                            // bets on the same number are summed, the single amounts kept as "a+b"
                            for (BetList tmp : response.body().getBetList()) {

                                // Numbers that are not among the 100 seeded keys are skipped.
                                if (hashMap.containsKey(tmp.getNumber())) {
                                    Bet bet = hashMap.get(tmp.getNumber());
                                    // Worked example: bets of 100 and then 50 on "07". The first
                                    // finds an empty total and stores ("100","100"). The second
                                    // builds pound "100+50" and total 150, and stores
                                    // ("150","100+50").
                                    if (!bet.getTotal().equals("")) {
                                        String value = bet.getPound() + "+" + tmp.getAmount();
                                        int subTotal = tmp.getAmount() + Integer.parseInt(bet.getTotal());
                                        hashMap.put(tmp.getNumber(), new Bet(String.valueOf(subTotal), value));
                                    } else {
                                        hashMap.put(tmp.getNumber(), new Bet("" + tmp.getAmount(), "" + tmp.getAmount()));
                                    }
                                }
                            }
                            // Builds one row for each of the 100 keys, including numbers that have
                            // no bet, which keep blank cells.
                            for (String key : hashMap.keySet()) {
                                Bet bet = hashMap.get(key);
                                // Numbers with no bet keep an empty total, so they are left out of
                                // the sum and parseInt only ever reads totals this code built from
                                // ints.
                                if (bet.getTotal() != "") {
                                    finalTotal += Integer.parseInt(bet.getTotal());
                                }
                                cList.add(new BookTableModel(key, "" + bet.getPound(), String.valueOf(bet.getTotal())));
                            }
                            // HashMap iteration has no fixed order, so the rows are put in order
                            // by BookTableModel's own ordering before display.
                            Collections.sort(cList);
                            bookTableAdapter.setUpdate(cList);
                            tv_total.setText(String.valueOf(finalTotal));
                            hud.dismiss();
                        }
                        hud.dismiss();


                    } else {
                        // The server reported no list for the day. All 100 numbers are shown blank
                        // with a total of 0, and a message is displayed.
                        for (String key : hashMap.keySet()) {
                            cList.add(new BookTableModel(key, "", ""));
                        }
                        Collections.sort(cList);
                        bookTableAdapter.setUpdate(cList);
                        bookTableAdapter.notifyDataSetChanged();
                        tv_total.setText(String.valueOf(0));
                        hud.dismiss();
                        TToast.makeAndShowText(getContext(), "2D ထိုးထားသောစရင်းမရှိသေးပါ");
                    }
                } else {
                    // An HTTP error response shows a general error message and ends the spinner.
                    TToast.makeAndShowText(getContext(), "မှားယွင်းနေသည်။");
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Betted> call, Throwable t) {
                // A network failure or an unreadable response ends the spinner and shows a
                // no-connection message.
                hud.dismiss();
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
            }
        });
    }

    /**
     * Same merge and display as getBettedList, but it calls betList2dTaiwan and shows its own
     * empty-list message.
     */
    private void getBettedListTaiwan(String date) {
        finalTotal = 0;
        Call<Betted> bettedCall = ApiUtil.getApiRequest().betList2dTaiwan(MySharePreference.getInstance(getActivity()).getToken(), date);
        bettedCall.enqueue(new Callback<Betted>() {
            @Override
            public void onResponse(Call<Betted> call, Response<Betted> response) {
                if (response.isSuccessful()) {
                    // The status flag separates a day with a list from a day with none. A true
                    // status with a null list shows nothing new and only dismisses the spinner.
                    if (response.body().getStatus()) {
                        if (response.body().getBetList() != null) {
                            for (BetList tmp : response.body().getBetList()) {

                                if (hashMap.containsKey(tmp.getNumber())) {
                                    Bet bet = hashMap.get(tmp.getNumber());
                                    if (!bet.getTotal().equals("")) {
                                        String value = bet.getPound() + "+" + tmp.getAmount();
                                        int subTotal = tmp.getAmount() + Integer.parseInt(bet.getTotal());
                                        hashMap.put(tmp.getNumber(), new Bet(String.valueOf(subTotal), value));
                                    } else {
                                        hashMap.put(tmp.getNumber(), new Bet("" + tmp.getAmount(), "" + tmp.getAmount()));
                                    }
                                }
                            }
                            for (String key : hashMap.keySet()) {
                                Bet bet = hashMap.get(key);
                                if (bet.getTotal() != "") {
                                    finalTotal += Integer.parseInt(bet.getTotal());
                                }
                                cList.add(new BookTableModel(key, "" + bet.getPound(), String.valueOf(bet.getTotal())));
                            }
                            Collections.sort(cList);
                            bookTableAdapter.setUpdate(cList);
                            tv_total.setText(String.valueOf(finalTotal));
                            hud.dismiss();
                        }
                        hud.dismiss();


                    } else {
                        for (String key : hashMap.keySet()) {
                            cList.add(new BookTableModel(key, "", ""));
                        }
                        Collections.sort(cList);
                        bookTableAdapter.setUpdate(cList);
                        bookTableAdapter.notifyDataSetChanged();
                        tv_total.setText(String.valueOf(0));
                        hud.dismiss();
                        TToast.makeAndShowText(getContext(), "မလေး2D စာရင်းမရှိသေးပါ");
                    }
                } else {
                    TToast.makeAndShowText(getContext(), "မှားယွင်းနေသည်။");
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Betted> call, Throwable t) {
                hud.dismiss();
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
            }
        });
    }


    /**
     * Level search: sends the token, the date, lvl and lvlID to getBL2d. The reply is a Book
     * rather than a Betted, but the bet list is merged in the same way.
     */
    private void getSearchBL(String date) {
        finalTotal = 0;
        Call<Book> bettedCall = ApiUtil.getApiRequest().getBL2d(MySharePreference.getInstance(getActivity()).getToken(), date, lvl, lvlID);
        bettedCall.enqueue(new Callback<Book>() {
            @Override
            public void onResponse(Call<Book> call, Response<Book> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        // In the search variants the spinner is dismissed as soon as a successful
                        // status arrives, before the rows are built.
                        hud.dismiss();
                        if (response.body().getBetList() != null) {
                            for (BetList tmp : response.body().getBetList()) {

                                if (hashMap.containsKey(tmp.getNumber())) {
                                    Bet bet = hashMap.get(tmp.getNumber());
                                    if (!bet.getTotal().equals("")) {
                                        String value = bet.getPound() + "+" + tmp.getAmount();
                                        int subTotal = tmp.getAmount() + Integer.parseInt(bet.getTotal());
                                        hashMap.put(tmp.getNumber(), new Bet(String.valueOf(subTotal), value));
                                    } else {
                                        hashMap.put(tmp.getNumber(), new Bet("" + tmp.getAmount(), "" + tmp.getAmount()));
                                    }
                                }
                            }
                            for (String key : hashMap.keySet()) {
                                Bet bet = hashMap.get(key);
                                if (bet.getTotal() != "") {
                                    finalTotal += Integer.parseInt(bet.getTotal());
                                }
                                cList.add(new BookTableModel(key, "" + bet.getPound(), String.valueOf(bet.getTotal())));
                            }
                            Collections.sort(cList);
                            bookTableAdapter.setUpdate(cList);
                            tv_total.setText(String.valueOf(finalTotal));
                        }
                    } else {
                        hud.dismiss();
                        for (String key : hashMap.keySet()) {
                            cList.add(new BookTableModel(key, "", ""));
                        }
                        Collections.sort(cList);
                        bookTableAdapter.setUpdate(cList);
                        bookTableAdapter.notifyDataSetChanged();
                        tv_total.setText(String.valueOf(0));
                        TToast.makeAndShowText(getContext(), "2D ထိုးထားသောစရင်းမရှိသေးပါ");
                    }
                }
                // Runs on every response path, including HTTP errors. In the search variants an
                // HTTP error shows no message and only ends the spinner.
                hud.dismiss();

            }

            @Override
            public void onFailure(Call<Book> call, Throwable t) {
                hud.dismiss();
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
            }
        });
    }

    /**
     * Level search against getBL2dTaiwan. It mirrors getSearchBL except for the endpoint and its
     * empty-list message.
     */
    private void getSearchBLTaiwan(String date) {
        finalTotal = 0;
        Call<Book> bettedCall = ApiUtil.getApiRequest().getBL2dTaiwan(MySharePreference.getInstance(getActivity()).getToken(), date, lvl, lvlID);
        bettedCall.enqueue(new Callback<Book>() {
            @Override
            public void onResponse(Call<Book> call, Response<Book> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        hud.dismiss();
                        if (response.body().getBetList() != null) {
                            for (BetList tmp : response.body().getBetList()) {

                                if (hashMap.containsKey(tmp.getNumber())) {
                                    Bet bet = hashMap.get(tmp.getNumber());
                                    if (!bet.getTotal().equals("")) {
                                        String value = bet.getPound() + "+" + tmp.getAmount();
                                        int subTotal = tmp.getAmount() + Integer.parseInt(bet.getTotal());
                                        hashMap.put(tmp.getNumber(), new Bet(String.valueOf(subTotal), value));
                                    } else {
                                        hashMap.put(tmp.getNumber(), new Bet("" + tmp.getAmount(), "" + tmp.getAmount()));
                                    }
                                }
                            }
                            for (String key : hashMap.keySet()) {
                                Bet bet = hashMap.get(key);
                                if (bet.getTotal() != "") {
                                    finalTotal += Integer.parseInt(bet.getTotal());
                                }
                                cList.add(new BookTableModel(key, "" + bet.getPound(), String.valueOf(bet.getTotal())));
                            }
                            Collections.sort(cList);
                            bookTableAdapter.setUpdate(cList);
                            tv_total.setText(String.valueOf(finalTotal));
                        }
                    } else {
                        hud.dismiss();
                        for (String key : hashMap.keySet()) {
                            cList.add(new BookTableModel(key, "", ""));
                        }
                        Collections.sort(cList);
                        bookTableAdapter.setUpdate(cList);
                        bookTableAdapter.notifyDataSetChanged();
                        tv_total.setText(String.valueOf(0));
                        TToast.makeAndShowText(getContext(), "မလေး2D စာရင်းမရှိသေးပါ");
                    }
                }
                // Ensures the spinner closes whatever the status or HTTP result was.
                hud.dismiss();
            }

            @Override
            public void onFailure(Call<Book> call, Throwable t) {
                hud.dismiss();
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
            }
        });
    }

}
