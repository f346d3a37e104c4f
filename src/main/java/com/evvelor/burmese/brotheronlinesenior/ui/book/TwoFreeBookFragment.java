/*
 * Shows a book of bets for one date as 100 rows, one for each two-digit number from 00 to 99, with
 * each number's summed amount, its separate amounts joined by "+", and a grand total. onCreateView
 * inflates the layout, shows a blocking spinner and seeds hashMap with blank Bet entries.
 * onActivityCreated then wires the RecyclerView and calls load for today. load picks one of four
 * Retrofit requests from the name and level arguments. Each callback folds the returned bets into
 * hashMap, turns it into sorted cList rows, hands them to BookTableAdapter and dismisses the
 * spinner. Picking a date from the menu resets cList and hashMap before calling load again,
 * because the callbacks only add to both.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.book;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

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

public class TwoFreeBookFragment extends Fragment {
    /**
     * Root view inflated in onCreateView; onActivityCreated looks up the list and total views
     * inside it, so it must be set first.
     */
    private View layout;
    private RecyclerView recyclerView;
    private BookTableAdapter bookTableAdapter;
    /**
     * Rows given to BookTableAdapter; every callback appends to it, so it must be cleared before
     * another load or rows pile up.
     */
    private List<BookTableModel> cList;
    private int id;
    /**
     * name chooses which pair of requests load uses; lvl and lvlID start empty and, only when both
     * are non-empty after reading the arguments, switch load to the level search requests.
     */
    private String name,lvl = "",lvlID = "";
    private TextView tv_total;
    /**
     * Keyed by the 100 strings "00" to "99"; each Bet holds a total and the "+"-joined amounts,
     * both as text, and empty strings mean no bet on that number.
     */
    private HashMap<String, Bet> hashMap;
    /**
     * Grand total, reset to zero at the start of each request and shown in tv_total.
     */
    private int finalTotal;
    /**
     * Non-cancellable spinner shown once in onCreateView and dismissed by whichever callback
     * branch runs.
     */
    private KProgressHUD hud;
    private DatePickerDialog datePickerDialog;
    private Calendar calendar;
    /**
     * Today's date, read when the calendar item is tapped and used only as the picker's starting
     * value.
     */
    private int year, month, day;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_two_free_book, container, false);
        // The spinner is shown before any request starts, so the screen stays blocked until the
        // first load's callback dismisses it.
        hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getContext().getString(R.string.please_wait))
                .setCancellable(false);
        hud.show();
        cList  = new ArrayList<>(0);
        hashMap = new HashMap<>();
        // The nested loops build every two-digit key: for i = 0 and j = 7 the key is "0" + "7" =
        // "07", so single digits keep a leading zero. Server numbers in any other form, such as
        // "7" or "100", match no key and are dropped by the callbacks.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                hashMap.put(String.valueOf(i)+String.valueOf(j), new Bet("",""));
            }
        }
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getString returns null for a missing key, which TextUtils.isEmpty treats as empty, so a
        // missing "lvl" or "id" keeps load on the own-list request; with no bundle at all, name
        // stays null.
        Bundle bundle = getArguments();
        if (bundle!=null) {
            id = bundle.getInt("data");
            name = bundle.getString("name");
            lvlID = bundle.getString("id");
            lvl = bundle.getString("lvl");
        }
        recyclerView = layout.findViewById(R.id.two_d_free_recycler);
        tv_total = layout.findViewById(R.id.two_d_free_total);
        // The adapter gets the same cList object that the callbacks later fill and pass to
        // setUpdate.
        bookTableAdapter = new BookTableAdapter(cList,getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(bookTableAdapter);
        // The first load uses the date string from Util.toDay; later loads get their date from the
        // picker.
        load(Util.toDay());
    }

    /**
     * Loads this screen's book (normal or Malay, own or searched by level) for a date.
     */
    private void load(String date) {
        // Exact match against one fixed string; any other name, including null when no arguments
        // were given, takes the second branch, which also sets the title from index 3 of sale_book
        // instead of index 1.
        if ("2D(Free) \u1005\u102c\u101b\u1004\u103a\u1038\u1005\u102c\u1021\u102f\u1015\u103a".equals(name)) {
            // Both level values must be non-empty for the search request; with only one set, the
            // user's own list is requested.
            if (!TextUtils.isEmpty(lvl) && !TextUtils.isEmpty(lvlID)) {
                getSearchBL(date);
            }else{
                getBettedList(date);
            }
            getActivity().setTitle(getResources().getStringArray(R.array.sale_book)[1]);
        }else {
            if (!TextUtils.isEmpty(lvl) && !TextUtils.isEmpty(lvlID)) {
                getSearchBLTaiwan(date);
            }else{
                getBettedListTaiwan(date);
            }
            getActivity().setTitle(getResources().getStringArray(R.array.sale_book)[3]);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment, so the calendar item would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.calendar_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item just falls through to the superclass result.
        if (item.getItemId() == R.id.mCalendar) {
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, and DatePickerDialog takes and returns a zero-based
            // month too, so the toast below adds one, as SimpleDateFormat prints March as 03.
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            // The listener's year, month and day parameters hide the fields of the same names, so
            // inside it they are the picked values.
            datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    Toast.makeText(getContext(), String.valueOf(year)+"-"+String.valueOf(month + 1)+"-"+String.valueOf(day), Toast.LENGTH_SHORT).show();
                    // set changes only the date fields; the time of day from getInstance remains,
                    // and the date-only pattern below ignores it.
                    calendar.set(year, month, day);

                    // The pattern gives the full year, then a two-digit month and day separated by
                    // dashes; Locale.ENGLISH keeps the digits ASCII on any device locale. A picked
                    // month value of 0 prints as "01".
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("y-MM-dd", Locale.ENGLISH);
                    String date = simpleDateFormat.format(calendar.getTime());

                    // Both resets are needed because every callback appends 100 rows and adds
                    // amounts onto hashMap; without them the new day's rows would follow the old
                    // ones and its amounts would be added to the old totals.
                    cList.clear();
                    // drop the amounts of the previously shown day
                    for (String key : hashMap.keySet()) {
                        // Replacing the value of an existing key is not a structural change to a
                        // HashMap, so this loop does not throw ConcurrentModificationException
                        // while walking keySet.
                        hashMap.put(key, new Bet("", ""));
                    }
                    bookTableAdapter.notifyDataSetChanged();
                    load(date);
                }
            }, year, month, day);

            datePickerDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the user's own bets for the date with the stored token, merges them into hashMap and
     * rebuilds the table; the other three request methods follow the same steps against other
     * endpoints.
     */
    private void getBettedList(String toDay) {
        finalTotal = 0;
        // Retrofit runs the enqueued call off the main thread and, on Android, delivers the
        // callback on the main thread, so the views can be updated directly inside it.
        ApiUtil.getApiRequest().betList2dFree(MySharePreference.getInstance(getActivity()).getToken(), toDay).enqueue(new Callback<Betted>() {
            @Override
            public void onResponse(Call<Betted> call, Response<Betted> response) {
                if (response.isSuccessful()) {
                    // A false status shows 100 blank rows, a total of 0 and a message instead of
                    // merging anything.
                    if (response.body().getStatus()) {
                        // When the status is true but the list is null, only the spinner is
                        // dismissed and the table is left as it was.
                        if (response.body().getBetList()!= null) {
                            for (BetList betList :response.body().getBetList()) {
                                // Numbers outside the 100 keys are skipped, so their amounts count
                                // neither in a row nor in the total.
                                if (hashMap.containsKey(betList.getNumber())) {
                                    Bet bet = hashMap.get(betList.getNumber());
                                    // A second bet on the same number adds to the total and
                                    // extends the amount list with "+". For example, bets of 100
                                    // then 50 on "23" give total "150" and pound "100+50".
                                    if (!bet.getTotal().equals("")) {
                                        String pound = bet.getPound()+"+"+betList.getAmount();
                                        int total = betList.getAmount()+(Integer.parseInt(bet.getTotal()));
                                        hashMap.put(betList.getNumber(), new Bet(String.valueOf(total), pound));
                                    }else {
                                        // First bet on a number: total and pound both hold the
                                        // amount as text, so 100 gives "100" and "100".
                                        hashMap.put(betList.getNumber(), new Bet(""+betList.getAmount(),""+betList.getAmount()));
                                    }

                                }
                            }
                            // Rows are built in HashMap order, which is unspecified, hence the
                            // sort below. Numbers without bets add nothing to finalTotal; for bets
                            // 100 and 50 on "23" and 20 on "05", tv_total shows 150 + 20 = 170.
                            for (String key : hashMap.keySet()) {
                                Bet bet = hashMap.get(key);
                                if (bet.getTotal() != "")
                                finalTotal = finalTotal + Integer.parseInt(bet.getTotal());
                                // BookTableModel takes the number, then the pound, then the total,
                                // while Bet's constructor takes the total before the pound.
                                cList.add(new BookTableModel(key, bet.getPound()+"", String.valueOf(bet.getTotal())));
                            }
                            // Sorting uses BookTableModel's own ordering, giving the adapter a
                            // fixed row order whatever order the map produced.
                            Collections.sort(cList);
                            bookTableAdapter.setUpdate(cList);
                            tv_total.setText(String.valueOf(finalTotal));
                            hud.dismiss();
                        }
                        hud.dismiss();
                    }else {
                        // Every key becomes a row with empty pound and total, so the whole table
                        // shows blank.
                        for (String key : hashMap.keySet()) {
                            cList.add(new BookTableModel(key, "", ""));
                        }
                        Collections.sort(cList);
                        bookTableAdapter.setUpdate(cList);
                        bookTableAdapter.notifyDataSetChanged();
                        tv_total.setText(String.valueOf(0));
                        hud.dismiss();
                        TToast.makeAndShowText(getContext(),"2D \u1011\u102d\u102f\u1038\u1011\u102c\u1038\u101e\u1031\u102c\u1005\u101b\u1004\u103a\u1038\u1019\u101b\u103e\u102d\u101e\u1031\u1038\u1015\u102b");
                    }
                }else {
                    // A non-success HTTP status only shows a message; hashMap, cList and the total
                    // are left untouched.
                    TToast.makeAndShowText(getContext(),"\u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031\u101e\u100a\u103a\u104b");
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Betted> call, Throwable t) {
                // Called on a transport error or a response that could not be converted; the
                // spinner is dismissed and the table keeps its previous contents.
                hud.dismiss();
                TToast.makeAndShowText(getContext(),"\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1019\u101b\u103e\u102d\u1015\u102b");
            }
        });
    }
    /**
     * Same steps as getBettedList against the betList2dFreeTaiwan endpoint; only the endpoint and
     * the message shown on a false status differ.
     */
    private void getBettedListTaiwan(String toDay) {
        finalTotal = 0;
        // Uses the same stored token as the other requests; the date string is passed through
        // unchanged.
        ApiUtil.getApiRequest().betList2dFreeTaiwan(MySharePreference.getInstance(getActivity()).getToken(), toDay).enqueue(new Callback<Betted>() {
            @Override
            public void onResponse(Call<Betted> call, Response<Betted> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        if (response.body().getBetList()!= null) {
                            for (BetList betList :response.body().getBetList()) {
                                if (hashMap.containsKey(betList.getNumber())) {
                                    Bet bet = hashMap.get(betList.getNumber());
                                    if (!bet.getTotal().equals("")) {
                                        String pound = bet.getPound()+"+"+betList.getAmount();
                                        int total = betList.getAmount()+(Integer.parseInt(bet.getTotal()));
                                        hashMap.put(betList.getNumber(), new Bet(String.valueOf(total), pound));
                                    }else {
                                        hashMap.put(betList.getNumber(), new Bet(""+betList.getAmount(),""+betList.getAmount()));
                                    }

                                }
                            }
                            for (String key : hashMap.keySet()) {
                                Bet bet = hashMap.get(key);
                                if (bet.getTotal() != "")
                                    finalTotal = finalTotal + Integer.parseInt(bet.getTotal());
                                cList.add(new BookTableModel(key, bet.getPound()+"", String.valueOf(bet.getTotal())));
                            }
                            Collections.sort(cList);
                            bookTableAdapter.setUpdate(cList);
                            tv_total.setText(String.valueOf(finalTotal));
                            hud.dismiss();
                        }
                        hud.dismiss();
                    }else {
                        for (String key : hashMap.keySet()) {
                            cList.add(new BookTableModel(key, "", ""));
                        }
                        Collections.sort(cList);
                        bookTableAdapter.setUpdate(cList);
                        bookTableAdapter.notifyDataSetChanged();
                        tv_total.setText(String.valueOf(0));
                        hud.dismiss();
                        TToast.makeAndShowText(getContext(),"\u1019\u101c\u1031\u10382D \u1005\u102c\u101b\u1004\u103a\u1038\u1019\u101b\u103e\u102d\u101e\u1031\u1038\u1015\u102b");
                    }
                }else {
                    TToast.makeAndShowText(getContext(),"\u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031\u101e\u100a\u103a\u104b");
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Betted> call, Throwable t) {
                hud.dismiss();
                TToast.makeAndShowText(getContext(),"\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1019\u101b\u103e\u102d\u1015\u102b");
            }
        });
    }
    /**
     * Fetches the book for the date filtered by lvl and lvlID into a Book response; unlike the
     * own-list requests it checks the body for null and dismisses the spinner before merging.
     */
    private void getSearchBLTaiwan(String date) {
        finalTotal = 0;
        ApiUtil.getApiRequest().getBL2dFreeTaiwan(MySharePreference.getInstance(getActivity()).getToken(), date, lvl, lvlID).enqueue(new Callback<Book>() {
            @Override
            public void onResponse(Call<Book> call, Response<Book> response) {
                if (response.isSuccessful()) {
                    // A successful response with no body shows a short message and leaves the
                    // table unchanged.
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            // The spinner goes away as soon as the status is true, before the
                            // merge and table rebuild run.
                            hud.dismiss();
                            // A true status with a null list leaves the table as it was and shows
                            // no message.
                            if (!(response.body().getBetList() == null)) {
                                for (BetList betList : response.body().getBetList()) {
                                    if (hashMap.containsKey(betList.getNumber())) {
                                        Bet bet = hashMap.get(betList.getNumber());
                                        if (!bet.getTotal().equals("")) {
                                            String pound = bet.getPound() + "+" + betList.getAmount();
                                            int total = betList.getAmount() + (Integer.parseInt(bet.getTotal()));
                                            hashMap.put(betList.getNumber(), new Bet(String.valueOf(total), pound));
                                        } else {
                                            hashMap.put(betList.getNumber(), new Bet("" + betList.getAmount(), "" + betList.getAmount()));
                                        }
                                    }
                                }
                                for (String key : hashMap.keySet()) {
                                    Bet bet = hashMap.get(key);
                                    // Non-empty totals here only ever come from String.valueOf or
                                    // "" + amount, so parseInt always sees a decimal integer.
                                    if (bet.getTotal() != "")
                                        finalTotal = finalTotal + Integer.parseInt(bet.getTotal());
                                    cList.add(new BookTableModel(key, bet.getPound() + "", String.valueOf(bet.getTotal())));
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
                            TToast.makeAndShowText(getContext(), "\u1019\u101c\u1031\u10382D \u1005\u102c\u101b\u1004\u103a\u1038\u1019\u101b\u103e\u102d\u101e\u1031\u1038\u1015\u102b");
                        }
                    }else {
                        hud.dismiss();
                        TToast.makeAndShowText(getContext(),"...");
                    }
                }else {
                    hud.dismiss();
                    TToast.makeAndShowText(getContext(),"\u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031\u101e\u100a\u103a...");
                }
            }

            @Override
            public void onFailure(Call<Book> call, Throwable t) {
                // As in the other requests, a failed call leaves hashMap and cList unchanged after
                // dismissing the spinner.
                hud.dismiss();
                TToast.makeAndShowText(getContext(),"\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1019\u101b\u103e\u102d\u1015\u102b");
            }
        });
    }
    /**
     * Level search for the first branch of load; identical to getSearchBLTaiwan except for the
     * getBL2dFree endpoint and the message shown on a false status.
     */
    private void getSearchBL(String date) {
        finalTotal = 0;
        ApiUtil.getApiRequest().getBL2dFree(MySharePreference.getInstance(getActivity()).getToken(), date, lvl, lvlID).enqueue(new Callback<Book>() {
            @Override
            public void onResponse(Call<Book> call, Response<Book> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            // Dismissed before merging, matching getSearchBLTaiwan rather than the
                            // own-list requests, which dismiss after rebuilding the table.
                            hud.dismiss();
                            if (!(response.body().getBetList() == null)) {
                                for (BetList betList : response.body().getBetList()) {
                                    if (hashMap.containsKey(betList.getNumber())) {
                                        Bet bet = hashMap.get(betList.getNumber());
                                        // The merge rule is the same as in the other requests. For
                                        // example, amounts 20 and 30 on one number give total "50"
                                        // and pound "20+30".
                                        if (!bet.getTotal().equals("")) {
                                            String pound = bet.getPound() + "+" + betList.getAmount();
                                            int total = betList.getAmount() + (Integer.parseInt(bet.getTotal()));
                                            hashMap.put(betList.getNumber(), new Bet(String.valueOf(total), pound));
                                        } else {
                                            hashMap.put(betList.getNumber(), new Bet("" + betList.getAmount(), "" + betList.getAmount()));
                                        }
                                    }
                                }
                                for (String key : hashMap.keySet()) {
                                    Bet bet = hashMap.get(key);
                                    if (bet.getTotal() != "")
                                        finalTotal = finalTotal + Integer.parseInt(bet.getTotal());
                                    cList.add(new BookTableModel(key, bet.getPound() + "", String.valueOf(bet.getTotal())));
                                }
                                Collections.sort(cList);
                                bookTableAdapter.setUpdate(cList);
                                // Only this success path updates the total; the false-status path
                                // below writes 0 instead.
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
                            TToast.makeAndShowText(getContext(), "2D \u1011\u102d\u102f\u1038\u1011\u102c\u1038\u101e\u1031\u102c\u1005\u101b\u1004\u103a\u1038\u1019\u101b\u103e\u102d\u101e\u1031\u1038\u1015\u102b");
                        }
                    }else {
                        hud.dismiss();
                        // Reached only when a successful response has no body.
                        TToast.makeAndShowText(getContext(),"...");
                    }
                }else {
                    hud.dismiss();
                    TToast.makeAndShowText(getContext(),"\u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031\u101e\u100a\u103a...");
                }
            }

            @Override
            public void onFailure(Call<Book> call, Throwable t) {
                // Failure leaves the previous day's rows on screen, since nothing here touches
                // cList or hashMap.
                hud.dismiss();
                TToast.makeAndShowText(getContext(),"\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1019\u101b\u103e\u102d\u1015\u102b");
            }
        });
    }

}
