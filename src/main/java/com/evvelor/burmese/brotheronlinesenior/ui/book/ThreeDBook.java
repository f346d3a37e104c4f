/*
 * Shows the 3D book: a table of the 1000 three-digit numbers "000" to "999", with the amounts bet
 * on each and a grand total. onCreateView shows a progress HUD and fills hashMap with an empty Bet
 * per number. onActivityCreated reads the optional "lvl" and "id" arguments, starts load for the
 * date string from Util.toDay(), and binds the RecyclerView to a BookTableAdapter over cList. load
 * calls getBettedList for a date, or getSearchBL when both arguments are set. Each callback merges
 * the returned bets into hashMap, rebuilds and sorts cList, updates the total and dismisses the
 * HUD. The calendar menu item reloads for a picked date after clearing cList and hashMap.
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

public class ThreeDBook extends Fragment {
    private RecyclerView recyclerView;
    private List<BookTableModel> cList;
    private BookTableAdapter bookTableAdapter;
    private DatePickerDialog datePickerDialog;
    private Calendar calendar;
    private int year, month, day;
    private   View layout;
    private int finalTotal;
    /**
     * Keyed by three-character number string. Each Bet is built as (total, pound), where total is
     * the summed amount and pound lists the single amounts joined by "+".
     */
    private HashMap<String, Bet> hashMap;
    private TextView tv_total;
    private  String lvl="";
    private  String lvlID="";
    /**
     * Shown once in onCreateView and dismissed in the request callbacks. A reload after a date
     * pick does not show it again.
     */
    private KProgressHUD hud;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        layout  = inflater.inflate(R.layout.fragment_three_dbook, container,
                false);

        hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getContext().getString(R.string.please_wait))
                .setCancellable(false);
        hud.show();
        hashMap = new HashMap<>(0);
        cList = new ArrayList<>(0);
        // The screen title is item 0 of the sale_book string array.
        getActivity().setTitle(getResources().getStringArray(R.array.sale_book)[0]);
        // The nested digits keep leading zeros: i=0, j=4, k=7 gives "047". Returned numbers must
        // use this three-character form to match a key.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                for (int k = 0; k < 10; k++) {
                    hashMap.put(String.valueOf(i) + String.valueOf(j) + String.valueOf(k), new Bet("", ""));
                }
            }
        }

        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            lvlID= bundle.getString("id");
            lvl= bundle.getString("lvl");

        }
        // load runs before the adapter and tv_total are assigned. The request is asynchronous, and
        // Retrofit delivers its callback later on the main thread, after this method has finished
        // assigning them.
        load(Util.toDay());

        recyclerView = layout.findViewById(R.id.three_d_recycler);
        tv_total = layout.findViewById(R.id.three_d_total);


        bookTableAdapter = new BookTableAdapter(cList, getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(bookTableAdapter);
    }
    /**
     * Builds a new adapter over the current cList and attaches it, repeating the RecyclerView
     * setup from onActivityCreated.
     */
    private void showTable(){

        bookTableAdapter = new BookTableAdapter(cList, getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(bookTableAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds calendar_menu, whose mCalendar item opens the date picker handled below.
        inflater.inflate(R.menu.calendar_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.mCalendar) {
            // The picker opens on the current date taken from a fresh Calendar.
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);

            datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The month from DatePicker starts at 0, so this toast adds one. The "y-MM-dd"
                    // format below gets the right month from the Calendar.
                    Toast.makeText(getContext(), year + "-" + (month + 1) + "-" + dayOfMonth, Toast.LENGTH_SHORT).show();
                    calendar.set(year, month, dayOfMonth);
                    // "y" prints the full year, and "MM" and "dd" pad to two digits, so month
                    // index 2 and day 5 end in "-03-05".
                    String curDate = new SimpleDateFormat("y-MM-dd", Locale.ENGLISH).format(calendar.getTime());
                    // The rows and the sums are cleared before reloading, so a second pick does
                    // not add onto the earlier totals.
                    cList.clear();
                    for (String key : hashMap.keySet()) {
                        hashMap.put(key, new Bet("", ""));
                    }
                    bookTableAdapter.notifyDataSetChanged();
                    load(curDate);
                }
            }, year, month, day);
            datePickerDialog.show();
        }

        // The super result is returned, so this handler does not mark the item as consumed.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads this screen's book: the user's own for a date, or the book searched by level.
     */
    private void load(String date) {
        // If either argument is missing or empty, the date request is used. getSearchBL takes no
        // date, so a picked date does not change a searched book.
        if(TextUtils.isEmpty(lvl) || TextUtils.isEmpty(lvlID)) {

            getBettedList(date);

        }else {
            Log.d("id,lvl",lvlID+"::::"+lvl);


            getSearchBL();
        }
    }

    private void getBettedList(String d) {
        // cList is not cleared here. The date-pick handler clears it before calling load, and the
        // first load starts from the empty list made in onCreateView.
        finalTotal = 0;
        ApiUtil.getApiRequest().betList3d(MySharePreference.getInstance(getActivity()).getToken(), d).enqueue(new Callback<Betted>() {
            @Override
            public void onResponse(Call<Betted> call, Response<Betted> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        if (response.body().getBetList() != null) {
                            for (BetList betList : response.body().getBetList()) {

                                // Returned numbers that are not keys of hashMap are dropped.
                                if (hashMap.containsKey(betList.getNumber())) {
                                    Bet bet = hashMap.get(betList.getNumber());

                                    // Merges a bet into the stored entry. Example: 100 on "123"
                                    // stores Bet("100", "100"). A later 250 on "123" stores
                                    // Bet("350", "100+250").
                                    if (!bet.getTotal().equals("")) {
                                        String lot = bet.getPound() + "+" + betList.getAmount();
                                        int amt = betList.getAmount() + Integer.parseInt(bet.getTotal());
                                        hashMap.put(betList.getNumber(), new Bet(String.valueOf(amt), lot));
                                    } else
                                        hashMap.put(betList.getNumber(), new Bet("" + betList.getAmount(), "" + betList.getAmount()));
                                }
                            }

                            for (String keys : hashMap.keySet()) {
                                Bet vals = hashMap.get(keys);

                                // Only filled totals are parsed and added, because an empty total
                                // cannot be read by Integer.parseInt.
                                if (vals.getTotal() != "") finalTotal += Integer.parseInt(vals.getTotal());

                                cList.add(new BookTableModel(keys, "" + vals.getPound(), String.valueOf(vals.getTotal())));
                            }

                            // The rows come from hash order, so they are sorted by
                            // BookTableModel's own ordering before display.
                            Collections.sort(cList);
                            bookTableAdapter.setUpdate(cList);
                            bookTableAdapter.notifyDataSetChanged();
                            tv_total.setText(String.valueOf(finalTotal));
                            hud.dismiss();
                        }
                        hud.dismiss();
                    } else {
                        // When the status is false, all 1000 numbers are shown with empty values
                        // and a total of 0.
                        for (String keys : hashMap.keySet()) {
                            cList.add(new BookTableModel(keys, "", ""));
                        }

                        Collections.sort(cList);
                        bookTableAdapter.setUpdate(cList);
                        bookTableAdapter.notifyDataSetChanged();
                        tv_total.setText(String.valueOf(0));
                        hud.dismiss();
                        TToast.makeAndShowText(getContext(), "3D ထိုးထားသောစာရင်းမရှိသေးပါ");
                    }
                }else { TToast.makeAndShowText(getContext(), "မှားယွင်းနေသည်။");hud.dismiss();

                }
            }

            @Override
            public void onFailure(Call<Betted> call, Throwable t) {
                hud.dismiss();
                // On network failure the HUD is dismissed and the table keeps its previous rows.
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");


            }
        });
    }

    /**
     * Loads the book for the lvl and lvlID taken from the arguments, then merges and lists the
     * bets the same way getBettedList does.
     */
    private void getSearchBL() {
        finalTotal = 0;
        ApiUtil.getApiRequest().getBL3d(MySharePreference.getInstance(getActivity()).getToken(), lvl,lvlID).enqueue(new Callback<Book>() {
            @Override
            public void onResponse(Call<Book> call, Response<Book> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        // Here the HUD is dismissed as soon as the status is true, before the rows
                        // are built.
                        hud.dismiss();
                        if (response.body().getBetList() != null) {
                            for (BetList betted : response.body().getBetList()) {
                                if (hashMap.containsKey(betted.getNumber())) {
                                    Bet bet = hashMap.get(betted.getNumber());

                                    if (!bet.getTotal().equals("")) {
                                        String lot = bet.getPound() + "+" + betted.getAmount();
                                        int amt = betted.getAmount() + Integer.parseInt(bet.getTotal());
                                        hashMap.put(betted.getNumber(), new Bet(String.valueOf(amt), lot));
                                    } else
                                        hashMap.put(betted.getNumber(), new Bet("" + betted.getAmount(), "" + betted.getAmount()));
                                }
                            }

                            for (String keys : hashMap.keySet()) {
                                Bet vals = hashMap.get(keys);

                                if (vals.getTotal() != "") finalTotal += Integer.parseInt(vals.getTotal());

                                cList.add(new BookTableModel(keys, "" + vals.getPound(), String.valueOf(vals.getTotal())));
                            }

                            Collections.sort(cList);
                            // Unlike getBettedList, this path calls setUpdate without a following
                            // notifyDataSetChanged.
                            bookTableAdapter.setUpdate(cList);
                            tv_total.setText(String.valueOf(finalTotal));
                        }

                    } else {hud.dismiss();
                        // When the status is false, every number is listed with empty values and
                        // the total shows 0.
                        for (String keys : hashMap.keySet()) {
                            cList.add(new BookTableModel(keys, "", ""));
                        }

                        Collections.sort(cList);
                        bookTableAdapter.setUpdate(cList);
                        bookTableAdapter.notifyDataSetChanged();
                        tv_total.setText(String.valueOf(0));
                        TToast.makeAndShowText(getContext(), "3D ထိုးထားသောစာရင်းမရှိသေးပါ");
                    }
                } else {
                    TToast.makeAndShowText(getContext(), "မှားယွင်းနေသည်။");
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Book> call, Throwable t) {hud.dismiss();
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
            }
        });
    }


}
