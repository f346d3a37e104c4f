/*
 * Shows a table of 106 entries, keyed "0" to "105", with the amounts bet on each number and their
 * grand total. onCreateView fills hashMap with an empty Bet per key. onActivityCreated binds the
 * RecyclerView to a Book106TableAdapter over cList, reads the optional "id" and "lvl" arguments,
 * then calls getBettedList for the date string from Util.toDay(). Each response callback folds the
 * returned BetList entries into hashMap, turns every map entry into a BookTableModel row in cList,
 * sorts the rows, hands them to the adapter and writes finalTotal into tv_total.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.book;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.adaptor.Book106TableAdapter;
import com.evvelor.burmese.brotheronlinesenior.model.Bet;
import com.evvelor.burmese.brotheronlinesenior.model.BookTableModel;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.BetList;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Betted;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Book;
import com.evvelor.burmese.brotheronlinesenior.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.util.MySharePreference;
import com.evvelor.burmese.brotheronlinesenior.util.TToast;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Book106Fragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Rows shown by the adapter. The same list object is passed to the adapter's constructor and
     * later to setUpdate, and the callbacks add to it.
     */
    private List<BookTableModel> cList;
    private Book106TableAdapter bookTableAdapter;
    private DatePickerDialog datePickerDialog;
    private Calendar calendar;
    private int year, month, day;
    /**
     * Sum of every filled total in hashMap. Each request sets it back to 0 before it starts.
     */
    private int finalTotal;
    /**
     * Keyed by number string. Each Bet is built as (total, pound), where total is the summed
     * amount and pound lists the single amounts joined by "+". Bet("", "") means nothing is bet
     * yet.
     */
    private HashMap<String, Bet> hashMap;
    private TextView tv_total;
    /**
     * After getBettedList finishes, holds one "number = pound" line per number that has bets, then
     * a dashed separator and "Total = n".
     */
    StringBuilder copyData = new StringBuilder();
    /**
     * Set from the fragment arguments and sent with the getBL106 request in getSearchBL. If there
     * are no arguments, both stay empty strings.
     */
    private  String lvl="";
    private  String lvlID="";

    private   View layout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        layout  = inflater.inflate(R.layout.fragment_106_book, container,
                false);

        cList = new ArrayList<>(0);
        hashMap = new HashMap<>();

        // The keys are plain decimal strings with no padding. A returned number only counts if it
        // matches one exactly, so "7" matches but "07" does not.
        for (int i = 0; i < 106; i++) {
            hashMap.put(String.valueOf(i), new Bet("", ""));
        }
        // The screen title is item 5 of the sale_book string array.
        getActivity().setTitle(getResources().getStringArray(R.array.sale_book)[5]);
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView = layout.findViewById(R.id.rv106Book);
        tv_total = layout.findViewById(R.id.tvTotal106);

        // The adapter starts over the still-empty cList and gets rows only when a response
        // arrives.
        bookTableAdapter = new Book106TableAdapter(cList, getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(bookTableAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            lvlID= bundle.getString("id");
            lvl= bundle.getString("lvl");

        }

            // Runs after the adapter and tv_total are assigned, because the response callback
            // writes to both.
            getBettedList(Util.toDay());

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    private void getBettedList(String d) {
        // finalTotal and copyData are reset here so a new load does not add onto the previous text
        // or sum.
        finalTotal = 0;
        copyData = new StringBuilder();
        ApiUtil.getApiRequest().getBook106(MySharePreference.getInstance(getActivity()).getToken(),d).enqueue(new Callback<Betted>() {
            @Override
            public void onResponse(Call<Betted> call, Response<Betted> response) {
                if (response.isSuccessful()) {
                    // When the status is false, the else branch shows a blank row for every key
                    // and a total of 0.
                    if (response.body().getStatus()) {
                        if (response.body().getBetList() != null) {
                            for (BetList betList : response.body().getBetList()) {

                                // Returned numbers that are not keys of hashMap are dropped.
                                if (hashMap.containsKey(betList.getNumber())) {
                                    Bet bet = hashMap.get(betList.getNumber());

                                    // Merges a bet into the stored entry. Example: a first 500 on
                                    // "12" stores Bet("500", "500"). A later 300 on "12" stores
                                    // Bet("800", "500+300").
                                    if (!bet.getTotal().equals("")) {
                                        String lot = bet.getPound() + "+" + betList.getAmount();
                                        int amt = betList.getAmount() + Integer.parseInt(bet.getTotal());
                                        hashMap.put(betList.getNumber(), new Bet(String.valueOf(amt), lot));
                                    } else
                                        hashMap.put(betList.getNumber(), new Bet("" + betList.getAmount(), "" + betList.getAmount()));
                                }
                            }

                            // HashMap iteration order is unspecified, so the rows are built here
                            // and put in order by the sort that follows.
                            for (String keys : hashMap.keySet()) {
                                Bet vals = hashMap.get(keys);

                                // Entries with no bet keep an empty total, which Integer.parseInt
                                // cannot read, so only filled totals are added.
                                if (vals.getTotal() != "") finalTotal += Integer.parseInt(vals.getTotal());

                                cList.add(new BookTableModel(keys, "" + vals.getPound(), String.valueOf(vals.getTotal())));
                            }

                            // Collections.sort uses BookTableModel's own ordering, so the table
                            // follows that ordering rather than hash order.
                            Collections.sort(cList);
                            if (cList != null) {
                                for (int i = 0; i < cList.size(); i++) {
                                    // Only numbers with a bet go into the text, e.g. "12 =
                                    // 500+300".
                                    if (!cList.get(i).getPound().equals(""))
                                        copyData.append(cList.get(i).getNumber())
                                                .append(" = ").
                                                append(cList.get(i).getPound())
                                                .append("\n");

                                }
                                copyData.append("---------------------\n");
                                copyData.append("Total = ").append(finalTotal);
                            }

                            bookTableAdapter.setUpdate(cList);
                            tv_total.setText(String.valueOf(finalTotal));
                        }
                    } else {
                        // Every key gets a row with empty pound and total, so the table still
                        // shows all 106 numbers.
                        for (String keys : hashMap.keySet()) {
                            cList.add(new BookTableModel(keys, "", ""));
                        }

                        Collections.sort(cList);
                        bookTableAdapter.setUpdate(cList);
                        bookTableAdapter.notifyDataSetChanged();
                        tv_total.setText(String.valueOf(0));
                        TToast.makeAndShowText(getContext(), "စာရင်းမရှိသေးပါ");
                    }
                }
            }

            @Override
            public void onFailure(Call<Betted> call, Throwable t) {
                // On network failure only a toast is shown, and the table keeps whatever it
                // already showed.
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
            }
        });
    }

    /**
     * Same merge and row-building as getBettedList, but the data comes from getBL106, which is
     * sent the number, lvl and lvlID. This method does not build copyData.
     */
    private void getSearchBL(String no) {
        finalTotal = 0;
        ApiUtil.getApiRequest().getBL106(MySharePreference.getInstance(getActivity()).getToken(), no,lvl,lvlID).enqueue(new Callback<Book>() {
            @Override
            public void onResponse(Call<Book> call, Response<Book> response) {
                if (response.isSuccessful()) {
                    // A successful response with no body only shows a toast and leaves the table
                    // unchanged.
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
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
                                bookTableAdapter.setUpdate(cList);
                                tv_total.setText(String.valueOf(finalTotal));
                            }

                        } else {
                            for (String keys : hashMap.keySet()) {
                                cList.add(new BookTableModel(keys, "", ""));
                            }

                            Collections.sort(cList);
                            bookTableAdapter.setUpdate(cList);
                            bookTableAdapter.notifyDataSetChanged();
                            tv_total.setText(String.valueOf(0));
                            TToast.makeAndShowText(getContext(), "စာရင်းမရှိသေးပါ");
                        }
                    }else TToast.makeAndShowText(getContext(), "...");

                } else {
                    // An HTTP error response only shows a toast.
                    TToast.makeAndShowText(getContext(), "မှားယွင်းနေသည်...");
                }
            }

            @Override
            public void onFailure(Call<Book> call, Throwable t) {
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
            }
        });
    }
}
