/*
 * Shows a master account's profile and lets the user settle its account with a double tap. When
 * the view is set up, three Retrofit requests run independently: one fills the agent spinner, one
 * builds the vertical key/value table from the dashboard response, and one fills the profit
 * history table. Each callback writes into a list field that its adapter was built on, then hands
 * that list to the adapter. A progress HUD shown on creation is dismissed by the profit history
 * callback. A double tap on the cash button posts the settlement request and, on success, reloads
 * both tables.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.ac.ForShowActivity;
import com.evvelor.burmese.brotheronlinesenior.adaptor.CustomArrayAdapter;
import com.evvelor.burmese.brotheronlinesenior.adaptor.MyTableAdapter;
import com.evvelor.burmese.brotheronlinesenior.adaptor.ProfitTableAdapter;
import com.evvelor.burmese.brotheronlinesenior.model.BookTableModel;
import com.evvelor.burmese.brotheronlinesenior.model.MyTableModel;
import com.evvelor.burmese.brotheronlinesenior.model.ProfitModel;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Dashboard;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.DefaultResponse;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Invoice;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MInvoice;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MList;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MyDash;
import com.evvelor.burmese.brotheronlinesenior.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.ui.management.ManagementViewModel;
import com.evvelor.burmese.brotheronlinesenior.util.MySharePreference;
import com.evvelor.burmese.brotheronlinesenior.util.TToast;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the click listener itself so the cash button can share the clickCount state with the
 * delayed Runnable that tells a single tap from a double tap.
 */
public class MasterFragment extends Fragment implements View.OnClickListener {

    private HomeViewModel mViewModel;
    private ManagementViewModel managementViewModel;
    /**
     * Root view inflated in onCreateView; it is the same view that getView() later returns, so
     * lookups on either reach the same widgets.
     */
    private View layout;
    /**
     * Spinner entries; index 0 is always a placeholder entry and real agent names start at index
     * 1, which onItemSelected relies on.
     */
    private List<String> agent_name_list;
    private Spinner master_spinner;
    private CustomArrayAdapter spinnerAdapter;
    private List<BookTableModel> agentList;
    private TextView short_noti;
    private RecyclerView master_recycler;
    private MyTableAdapter myTableAdapter;
    /**
     * Rows of the master table. The dashboard callback and showEmptyData both clear and refill it,
     * and myTableAdapter was built on it.
     */
    private List<MyTableModel> myList;
    private RecyclerView profit_recycler;
    private ProfitTableAdapter profitTableAdapter;
    /**
     * Rows of the profit history table, refilled by the invoice callback; profitTableAdapter was
     * built on this list.
     */
    private List<ProfitModel> profitList;
    private Button bt_cash;
    /**
     * Read from the "email" fragment argument; stays null if no arguments were passed, and is used
     * both as the displayed id in the dashboard table and, after Util.toEmail, as the request
     * parameter.
     */
    private String emailId;
    /**
     * Number of taps on the cash button inside the current 700 ms window; reset to 0 by the
     * delayed Runnable or as soon as it reaches 2.
     */
    private int clickCount = 0;
    /**
     * Blocking spinner that cannot be cancelled, so the user waits until a callback dismisses it.
     */
    private KProgressHUD hud;

    /**
     * Row labels for the master table, addressed by index: 0 is the id row, 1 to 5 are dashboard
     * points, 6 to 20 are net profit rows, 21 to 35 are percentage rows, and 36 to 39 are the
     * closing totals. Adding or moving an entry shifts every later index used in getDashBoardData
     * and showEmptyData.
     */
    private final String[] column_title =
            {
                    "မာစတာအိုင်ဒီ",
                    "လက်ကျန်မှတ်",
                    "ဝယ်မှတ်",
                    "ပြန်ထုတ်မှတ်",
                    "ပေးမှတ်",
                    "ပြန်ရမှတ်",
                    "မလေး2D အသားတင်",
                    "2D အသားတင်",
                    "3D အသားတင်",
                    "သိုင်းဆရာအသားတင်",
                    "ချိုင်းနားအသားတင်",
                    "ကြက်ဂိမ်းအသားတင်",
                    "ဂလုံးဂလုံးအသားတင်",
                    "ရှမ်းအသားတင်",
                    "ကျားနဂါးအသားတင်",
                    "21အသားတင်",
                    "\u1018\u1030\u1000\u103c\u102e\u1038\u1021\u101e\u102c\u1038\u1010\u1004\u103a",
                    "ပိုကာအသားတင်",
                    "\u1011\u102e\u1018\u1031\u102c\u101c\u102f\u1036\u1038 \u1021\u101e\u102c\u1038\u1010\u1004\u103a",
                    "၁၀၆ အသားတင်",
                    "\u1018\u1031\u102c\u101c\u102f\u1036\u1038 \u1021\u101e\u102c\u1038\u1010\u1004\u103a",
                    "မလေး2D %",
                    "2D%  ",
                    "3D%  ",
                    "သိုင်းဆရာ % ",
                    "ချိုင်းနား %",
                    "ကြက်ဂိမ်း % ",
                    "ဂလုံးဂလုံး % ",
                    "ရှမ်း % ",
                    "ကျားနဂါး % ",
                    "21 %",
                    "\u1018\u1030\u1000\u103c\u102e\u1038 %",
                    "ပိုကာ %",
                    "\u1011\u102e\u1018\u1031\u102c\u101c\u102f\u1036\u1038 %",
                    "၁၀၆ %",
                    "\u1018\u1031\u102c\u101c\u102f\u1036\u1038 %",
                    "\u1018\u1031\u102c\u1014\u1015\u103a\u1005\u103a",
                    "အမြတ်",
                    "အပေါ်ပေး",
                    "စုစုပေါင်းလက်ကျန်မှတ်"
            };

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated without attaching to the container, as Fragment requires; the result is
        // returned and kept for later lookups.
        layout = inflater.inflate(R.layout.fragment_master, container, false);
        // The HUD is created and shown here, before any request has started, and is only hidden by
        // the invoice callback or by cashProcess.
        hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getContext().getString(R.string.please_wait))
                .setCancellable(false);
        hud.show();
        // Lists are created here, before onActivityCreated builds adapters on them, so the
        // adapters and the callbacks always share the same list instances.
        agent_name_list = new ArrayList<>(0);
        myList = new ArrayList<>(0);
        agentList = new ArrayList<>(0);
        profitList = new ArrayList<>(0);
        getActivity().setTitle("Master Profile");
        return layout;
    }

    /**
     * Wires widgets and adapters, then starts the three data requests. It must run after
     * onCreateView, since it reads the layout field and the lists made there.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view == null) {
            return;
        }
        // Without arguments emailId stays null and every request below is sent with whatever
        // Util.toEmail returns for null.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            emailId = bundle.getString("email");
        }
        master_recycler = layout.findViewById(R.id.master_recycler);
        master_spinner = view.findViewById(R.id.master_spinner);
        bt_cash = view.findViewById(R.id.master_bt_cash);
        profit_recycler = layout.findViewById(R.id.master_profit_recycler);
        // Seeds index 0 before the agent request returns, so the spinner has an entry right away
        // and position 0 is never treated as an agent.
        agent_name_list.add(getString(R.string.no_agent));
        bt_cash.setOnClickListener(this);

        // The profit history scrolls vertically, one row per invoice.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        profit_recycler.setLayoutManager(linearLayoutManager);
        profit_recycler.setHasFixedSize(true);
        profitTableAdapter = new ProfitTableAdapter(profitList, getContext());
        profit_recycler.setAdapter(profitTableAdapter);

        // The master table scrolls horizontally, which suits the one-column-per-title layout that
        // MyTableAdapter receives.
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        master_recycler.setHasFixedSize(true);
        master_recycler.setLayoutManager(linearLayout);

        myTableAdapter = new MyTableAdapter(myList, getContext());
        master_recycler.setAdapter(myTableAdapter);

        // Picking an agent opens ForShowActivity for that agent, then rebuilds the spinner adapter
        // from the current list.
        master_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder entry, and it is also the position reported when
                // the adapter is first set, so it must not open the detail screen.
                if (position == 0) {
                    return;
                }
                Toast.makeText(getContext(), agent_name_list.get(position), Toast.LENGTH_SHORT).show();
                // The extra named "name" tells ForShowActivity which screen launched it; the
                // picked agent's text and this master's email are passed alongside.
                startActivity(new Intent(getContext(), ForShowActivity.class)
                        .putExtra("name", "master_spinner")
                        .putExtra("email", agent_name_list.get(position))
                        .putExtra("master_email", emailId));
                // Sets a new adapter built from agent_name_list after the detail screen is
                // launched.
                setupSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The three requests do not depend on each other and their callbacks may arrive in any
        // order; only the invoice callback dismisses the HUD.
        getAgentNameList();
        getDashBoardData();
        invoice("Master", Util.toEmail(emailId));
    }

    /**
     * Requests this master's agents and, on success, replaces the spinner entries with a fixed
     * first entry followed by one name per agent. Errors and a false status leave the current list
     * as it is.
     */
    private void getAgentNameList() {
        // Shows the spinner with the list as it is now, so it is filled while the request is still
        // pending.
        setupSpinner();
        ApiUtil.getApiRequest()
                .agentList(Util.toEmail(emailId),
                        MySharePreference.getInstance(getActivity()).getToken())
                .enqueue(new Callback<MList>() {
                    @Override
                    public void onResponse(Call<MList> call, Response<MList> response) {
                        // Callbacks can arrive after the fragment is detached; returning early
                        // avoids touching getActivity or the views at that point.
                        if (!isAdded()) return;
                        if (response.isSuccessful()) {
                            MList mList = response.body();
                            if (!mList.getStatus() || mList.getData() == null) {
                                return;
                            }
                            // The list is rebuilt with a fixed entry at index 0, so agent names
                            // start at position 1. This matches the position-0 check in
                            // onItemSelected.
                            agent_name_list.clear();
                            agent_name_list.add("\u1021\u1031\u1038\u1002\u103b\u1004\u103a\u1037");
                            // Each agent's email is turned into a display name with Util.toName,
                            // so with three agents the list becomes the fixed entry plus three
                            // names, at positions 0 to 3.
                            for (int i = 0; i < mList.getData().size(); i++) {
                                String name = Util.toName(mList.getData().get(i).getEmail());
                                agent_name_list.add(name);
                            }
                            // A new adapter is needed because the old one was built before the
                            // list changed.
                            setupSpinner();
                        }
                    }

                    @Override
                    public void onFailure(Call<MList> call, Throwable t) {

                    }
                });
    }

    /**
     * Builds a new CustomArrayAdapter over agent_name_list each time instead of updating the old
     * one. The early return avoids passing a null context while the fragment is not attached to an
     * activity.
     */
    private void setupSpinner() {
        if (getActivity() == null) {
            return;
        }
        spinnerAdapter = new CustomArrayAdapter(getActivity(),
                agent_name_list);
        master_spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Fetches the master dashboard and rebuilds myList as label/value pairs in column_title order.
     * An error response or a false status shows showEmptyData instead, and a network failure also
     * shows a toast.
     */
    private void getDashBoardData() {
        // Cleared before the request so stale rows are not kept; the adapter only sees the change
        // when setUpdate is called later.
        myList.clear();
        ApiUtil.getApiRequest()
                .masterDashBoard(MySharePreference.getInstance(getActivity()).getToken(),
                        Util.toEmail(emailId))
                .enqueue(new Callback<MyDash>() {
                    @Override
                    public void onResponse(Call<MyDash> call, Response<MyDash> response) {
                        if (!isAdded()) return;
                        if (!response.isSuccessful()) {
                            showEmptyData();
                            return;
                        }
                        // response.body() is read without a null check, so a successful response
                        // is expected to carry a body.
                        if (!response.body().getStatus()) {
                            showEmptyData();
                            return;
                        }
                        // Cleared again because cashProcess can start a second dashboard request
                        // while the first one is still pending.
                        myList.clear();
                        Dashboard dashboard = response.body().getDashboard();
                        // Row 0 shows the email argument as given, not the Util.toEmail form sent
                        // to the server.
                        myList.add(new MyTableModel(column_title[0], emailId));
                        // A missing dashboard object still yields rows 1 to 5, each filled with
                        // "0", so the positions of the later invoice rows do not shift.
                        if (response.body().getDashboard() != null) {
                            myList.add(new MyTableModel(column_title[1],
                                    dashboard.getBalance().toString()));
                            myList.add(new MyTableModel(column_title[2],
                                    dashboard.getBuyPoint().toString()));
                            myList.add(new MyTableModel(column_title[3],
                                    dashboard.getWithdrawPoint().toString()));
                            myList.add(new MyTableModel(column_title[4],
                                    dashboard.getPayPoint().toString()));
                            myList.add(new MyTableModel(column_title[5],
                                    dashboard.getReceivePoint().toString()));
                        } else {
                            myList.add(new MyTableModel(column_title[1], "0"));
                            myList.add(new MyTableModel(column_title[2], "0"));
                            myList.add(new MyTableModel(column_title[3], "0"));
                            myList.add(new MyTableModel(column_title[4], "0"));
                            myList.add(new MyTableModel(column_title[5], "0"));
                        }

                        // With an invoice, 34 more rows follow (indices 6 to 39); without one,
                        // only indices 6 to 17 are added, each with "0".
                        if (response.body().getInvoice() != null) {
                            Invoice inv = response.body().getInvoice();
                            myList.add(new MyTableModel(column_title[6], inv.getNet_profit_taiwan().toString()));
                            myList.add(new MyTableModel(column_title[7], inv.getNetProfit2d().toString()));
                            myList.add(new MyTableModel(column_title[8], inv.getNetProfit3d().toString()));
                            myList.add(new MyTableModel(column_title[9], inv.getNetProfitSlot().toString()));
                            myList.add(new MyTableModel(column_title[10], inv.getNet_profit_chinatown() + ""));
                            myList.add(new MyTableModel(column_title[11], inv.getNet_profit_cock().toString()));
                            myList.add(new MyTableModel(column_title[12], inv.getNet_profit_glone().toString()));
                            myList.add(new MyTableModel(column_title[13], inv.getNet_profit_shan().toString()));
                            myList.add(new MyTableModel(column_title[14], inv.getNet_profit_dt().toString()));
                            myList.add(new MyTableModel(column_title[15], inv.getNet_profit_tweenty_one().toString()));
                            myList.add(new MyTableModel(column_title[16], inv.getNet_profit_bugyi().toString()));
                            myList.add(new MyTableModel(column_title[17], inv.getNet_profit_poker().toString()));
                            // String.valueOf is used for these values where the rows above call
                            // toString().
                            myList.add(new MyTableModel(column_title[18], String.valueOf(inv.getNet_profit_lottery_ball())));
                            myList.add(new MyTableModel(column_title[19], String.valueOf(inv.getNet_profit_106())));
                            myList.add(new MyTableModel(column_title[20], String.valueOf(inv.getNet_profit_soccer())));
                            // -2 is treated as "not set" and shown as 0
                            int malayPercent = inv.getMalay_percentage_2d().intValue() == -2 ? 0 : inv.getMalay_percentage_2d().intValue();
                            // The same -2 rule applies to the second value. malayZa is shown on a second
                            // line of the label, below the bracketed percentage.
                            int malayZa = response.body().getZa_2d_malay().intValue() == -2 ? 0 : response.body().getZa_2d_malay().intValue();
                            // Each percentage row's label joins the title, the percentage passed
                            // through Util.toParam, a line break and the matching value from the
                            // response body. For example, a value of -2 from
                            // getMalay_percentage_2d gives malayPercent 0, while 15 stays 15.
                            myList.add(new MyTableModel(column_title[21] +
                                    Util.toParam(Integer.toString(malayPercent)) + "\n" + malayZa,
                                    Util.floatToString(inv.getPay_for_taiwan_2d())));
                            // The value from getZa_2d goes into the label without the -2
                            // replacement used for the first row.
                            myList.add(new MyTableModel(column_title[22] +
                                    Util.toParam(inv.getPercentage2d().toString()) + "\n" + response.body().getZa_2d(),
                                    Util.floatToString(inv.getPayFor2d())));
                            myList.add(new MyTableModel(column_title[23] +
                                    Util.toParam(inv.getPercentage3d().toString()) + "\n" + response.body().getZa_3d_stright(),
                                    Util.floatToString(inv.getPayFor3d())));
                            // From here through index 35, every row takes its percentage from
                            // getPercentageSlot and differs only in its title and its pay_for
                            // value.
                            myList.add(new MyTableModel(column_title[24] +
                                    Util.toParam(inv.getPercentageSlot().toString()),
                                    Util.floatToString(inv.getPayForSlot())));
                            myList.add(new MyTableModel(column_title[25] +
                                    Util.toParam(inv.getPercentageSlot().toString()),
                                    Util.floatToString(inv.getPay_for_chinatown())));
                            myList.add(new MyTableModel(column_title[26] +
                                    Util.toParam(inv.getPercentageSlot().toString()),
                                    Util.floatToString(inv.getPay_for_cock())));
                            myList.add(new MyTableModel(column_title[27] +
                                    Util.toParam(inv.getPercentageSlot().toString()),
                                    Util.floatToString(inv.getPay_for_glone())));
                            myList.add(new MyTableModel(column_title[28] +
                                    Util.toParam(inv.getPercentageSlot().toString()),
                                    Util.floatToString(inv.getPay_for_shan())));
                            myList.add(new MyTableModel(column_title[29] +
                                    Util.toParam(inv.getPercentageSlot().toString()),
                                    Util.floatToString(inv.getPay_for_dt())));
                            myList.add(new MyTableModel(column_title[30] +
                                    Util.toParam(inv.getPercentageSlot().toString()),
                                    Util.floatToString(inv.getPay_for_tweenty_one())));
                            myList.add(new MyTableModel(column_title[31] +
                                    Util.toParam(inv.getPercentageSlot().toString()),
                                    Util.floatToString(inv.getPay_for_bugyi())));
                            myList.add(new MyTableModel(column_title[32] +
                                    Util.toParam(inv.getPercentageSlot().toString()),
                                    Util.floatToString(inv.getPay_for_poker())));
                            myList.add(new MyTableModel(column_title[33] +
                                    Util.toParam(inv.getPercentageSlot().toString()),
                                    Util.floatToString(inv.getPay_for_lottery_ball())));
                            myList.add(new MyTableModel(column_title[34] +
                                    Util.toParam(inv.getPercentageSlot().toString()),
                                    Util.floatToString(inv.getPay_for_106())));
                            myList.add(new MyTableModel(column_title[35] +
                                    Util.toParam(inv.getPercentageSlot().toString()),
                                    Util.floatToString(inv.getPay_for_soccer())));
                            // The last four rows hold the lucky bonus, the gross profit, the
                            // actual profit and the total remaining points. The two profit figures
                            // are formatted with Util.floatToString, while the other two use
                            // toString.
                            myList.add(new MyTableModel(column_title[36], inv.getLuckyBonus().toString()));
                            myList.add(new MyTableModel(column_title[37], Util.floatToString(inv.getGrossProfit())));
                            myList.add(new MyTableModel(column_title[38], Util.floatToString(inv.getActualProfit())));
                            myList.add(new MyTableModel(column_title[39], inv.getTotalRemainPoint().toString()));

                        } else {
                            // Fallback rows keep the same indices as the invoice branch, each
                            // showing "0".
                            myList.add(new MyTableModel(column_title[6], "0"));
                            myList.add(new MyTableModel(column_title[7], "0"));
                            myList.add(new MyTableModel(column_title[8], "0"));
                            myList.add(new MyTableModel(column_title[9], "0"));
                            myList.add(new MyTableModel(column_title[10], "0"));
                            myList.add(new MyTableModel(column_title[11], "0"));
                            myList.add(new MyTableModel(column_title[12], "0"));
                            myList.add(new MyTableModel(column_title[13], "0"));
                            myList.add(new MyTableModel(column_title[14], "0"));
                            myList.add(new MyTableModel(column_title[15], "0"));
                            myList.add(new MyTableModel(column_title[16], "0"));
                            myList.add(new MyTableModel(column_title[17], "0"));
                        }
                        // The adapter receives the same list instance that it was built with.
                        myTableAdapter.setUpdate(myList);
                    }

                    @Override
                    public void onFailure(Call<MyDash> call, Throwable t) {
                        // On network failure the table shows placeholder rows and a toast; the HUD
                        // is left for the invoice callback to dismiss.
                        if (!isAdded()) return;
                        showEmptyData();
                        TToast.makeAndShowText(getContext(),
                                "အင်တာနက်မရှိပါ");
                    }
                });
    }


    /**
     * Loads settlement history of the given type for the given email and turns each invoice into
     * one ProfitModel row. Every path that reaches the UI dismisses the HUD, so this callback is
     * what ends the first loading screen.
     */
    private void invoice(String type, String email) {
        // Cleared at request time; nothing is shown until one of the callback branches calls
        // setUpdate.
        profitList.clear();
        ApiUtil.getApiRequest()
                .mInvoice(MySharePreference.getInstance(getActivity()).getToken(),
                        email, type)
                .enqueue(new Callback<MInvoice>() {
                    @Override
                    public void onResponse(Call<MInvoice> call, Response<MInvoice> response) {
                        // Returns before dismissing the HUD when the fragment is detached.
                        if (!isAdded()) return;
                        // On an error response the HUD is dismissed and the table keeps its
                        // earlier content.
                        if (!response.isSuccessful()) {
                            hud.dismiss();
                            return;
                        }
                        // A missing body and a false status both show one placeholder row with
                        // filler text and a toast. The int argument at the lucky bonus position is
                        // 0.
                        if (response.body() == null) {
                            profitList.clear();
                            profitList.add(new ProfitModel("0000-00-00 \n 00:00:00 မနက်/ည",
                                    "ရှင်း", "တမ်း", "မ", "ရှိ", "ပါ", "", 0,
                                    "", "", "", "", "", "", "", "", "", "",
                                    "", "", "", "", "", "", "", "", "", "",
                                    "", "", "", "", "", ""));
                            profitTableAdapter.setUpdate(profitList);
                            TToast.makeAndShowText(getContext(),
                                    "စာရင်းရှင်းတမ်းမရှိသေးပါ။");
                            hud.dismiss();
                            return;
                        }
                        // Same placeholder as the null-body branch. The getActivity check keeps
                        // the toast from running without an attached activity.
                        if (!response.body().getStatus()) {
                            profitList.clear();
                            profitList.add(new ProfitModel("0000-00-00 \n 00:00:00 မနက်/ည",
                                    "ရှင်း", "တမ်း", "မ", "ရှိ", "ပါ", "", 0,
                                    "", "", "", "", "", "", "", "", "", "",
                                    "", "", "", "", "", "", "", "", "", "",
                                    "", "", "", "", "", ""));
                            profitTableAdapter.setUpdate(profitList);
                            if (getActivity() != null) {
                                TToast.makeAndShowText(getContext(),
                                        "စာရင်းရှင်းတမ်းမရှိသေးပါ။");
                            }
                            hud.dismiss();
                            return;
                        }
                        profitList.clear();
                        // getData() is iterated with no null check, so a true status is expected
                        // to come with a list.
                        List<Invoice> invoiceList = response.body().getData();
                        for (int i = 0; i < invoiceList.size(); i++) {
                            // createdAt is split on whitespace and the second part's hour is
                            // parsed. For example, a time part of "13:05:00" gives hrs 13. The
                            // value must hold a time part after a space whose hour is a plain
                            // integer, or the split or parseInt throws.
                            int hrs = Integer.parseInt(invoiceList.get(i).getCreatedAt().split("\\s")[1].split(":")[0]);
                            String time = " မနက်";
                            // Hours 12 to 23 get the second suffix and all other hours keep the
                            // first. For example, 9 keeps the first, 12 and 18 get the second, and
                            // 24 keeps the first because of the hrs != 24 test.
                            if ((hrs > 12 || hrs == 12) && hrs != 24) {
                                time = " ည";
                            }
                            // The argument order must match ProfitModel's constructor exactly.
                            // Date and suffix come first, then the 2D and 3D net and pay values,
                            // the gross profit, the slot net value, the lucky bonus as an int, the
                            // slot pay and the actual profit, and then one pay/net pair per game.
                            // Most pay values go through Util.floatToString, while the net values
                            // mostly use toString.
                            profitList.add(new ProfitModel(invoiceList.get(i).getCreatedAt() + time,
                                    invoiceList.get(i).getNetProfit2d().toString(),
                                    invoiceList.get(i).getNetProfit3d().toString(),
                                    invoiceList.get(i).getPayFor2d().toString(),
                                    invoiceList.get(i).getPayFor3d().toString(),
                                    invoiceList.get(i).getGrossProfit().toString(),
                                    invoiceList.get(i).getNetProfitSlot().toString(),
                                    invoiceList.get(i).getLuckyBonus().intValue(),
                                    invoiceList.get(i).getPayForSlot().toString(),
                                    invoiceList.get(i).getActualProfit().toString(),
                                    Util.floatToString(invoiceList.get(i).getPay_for_cock()),
                                    Util.floatToString(invoiceList.get(i).getNet_profit_cock()),
                                    Util.floatToString(invoiceList.get(i).getPay_for_glone()),
                                    Util.floatToString(invoiceList.get(i).getNet_profit_glone()),
                                    Util.floatToString(invoiceList.get(i).getPay_for_chinatown()),
                                    Util.floatToString(invoiceList.get(i).getNet_profit_chinatown()),
                                    invoiceList.get(i).getNet_profit_taiwan().toString(),
                                    Util.floatToString(invoiceList.get(i).getPay_for_taiwan_2d()),
                                    invoiceList.get(i).getNet_profit_shan().toString(),
                                    Util.floatToString(invoiceList.get(i).getPay_for_shan()),
                                    invoiceList.get(i).getNet_profit_dt().toString(),
                                    Util.floatToString(invoiceList.get(i).getPay_for_dt()),
                                    invoiceList.get(i).getNet_profit_tweenty_one().toString(),
                                    Util.floatToString(invoiceList.get(i).getPay_for_tweenty_one()),
                                    invoiceList.get(i).getNet_profit_bugyi().toString(),
                                    Util.floatToString(invoiceList.get(i).getPay_for_bugyi()),
                                    invoiceList.get(i).getNet_profit_poker().toString(),
                                    Util.floatToString(invoiceList.get(i).getPay_for_poker()),
                                    invoiceList.get(i).getNet_profit_lottery_ball().toString(),
                                    Util.floatToString(invoiceList.get(i).getPay_for_lottery_ball()),
                                    invoiceList.get(i).getNet_profit_106().toString(),
                                    Util.floatToString(invoiceList.get(i).getPay_for_106()),
                                    invoiceList.get(i).getNet_profit_soccer().toString(),
                                    Util.floatToString(invoiceList.get(i).getPay_for_soccer())));
                        }
                        // Invoices appear in the order the server returned them.
                        profitTableAdapter.setUpdate(profitList);
                        hud.dismiss();
                    }

                    @Override
                    public void onFailure(Call<MInvoice> call, Throwable t) {
                        // A network failure leaves the last shown rows in place but still
                        // dismisses the HUD, so the screen is never left blocked.
                        if (!isAdded()) return;
                        TToast.makeAndShowText(getContext(),
                                "အင်တာနက်မရှိပါ");
                        hud.dismiss();
                    }
                });
    }

    /**
     * Turns two taps within 700 ms into one settlement. Every tap adds to clickCount and schedules
     * its own reset 700 ms later. If the count reaches 2 on the second tap, settlement starts at
     * once.
     */
    @Override
    public void onClick(View v) {
        // Trace of a double tap: tap one sets clickCount to 1; tap two within 700 ms sets it to 2,
        // which resets it to 0, recolors the button and calls cashProcess. The Runnable from tap
        // one then finds 0, shows no hint and restores the colors.
        clickCount++;
        // a single click only shows a hint; a double click within 700 ms settles the account
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only a lone tap still at 1 when its Runnable runs gets the hint toast. A second
                // tap after the window starts a new count from 0.
                if (clickCount == 1) {
                    TToast.makeAndShowText(getContext(),
                            "နှစ်ချက် ဆက်တိုက်နှိပ်\u104dရှင်းပါ။");
                }
                // Every pending Runnable resets the count and the button colors, including those
                // left over after a double tap.
                clickCount = 0;
                bt_cash.setBackgroundColor(Color.parseColor("#0570AA"));
                bt_cash.setTextColor(Color.parseColor("#ffffff"));
            }
        }, 700);
        // The check runs right after the increment, so settlement starts on the second tap without
        // waiting for the delay.
        if (clickCount == 2) {
            clickCount = 0;
            bt_cash.setBackgroundColor(Color.parseColor("#009900"));
            bt_cash.setTextColor(Color.parseColor("#ffffff"));
            // No guard stops further double taps while a settlement request is still pending.
            cashProcess();
        }
    }

    /**
     * Posts the settlement request for this master. On a true status it shows a toast and reloads
     * both the profit history and the dashboard. Any other outcome only dismisses the HUD.
     */
    private void cashProcess() {
        // Shows the HUD again for the request. Its callback dismisses it, and the invoice request
        // started on success dismisses it once more.
        hud.show();
        ApiUtil.getApiRequest()
                .invoiceCreate(MySharePreference.getInstance(getActivity()).getToken(),
                        Util.toEmail(emailId))
                .enqueue(new Callback<DefaultResponse>() {
                    @Override
                    public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                        // Unlike the other callbacks, this one does not check isAdded before using
                        // getContext.
                        if (response.isSuccessful()) {
                            if (response.body() == null) {
                                hud.dismiss();
                                return;
                            }
                            if (!response.body().getStatus()) {
                                hud.dismiss();
                                return;
                            }
                            TToast.makeAndShowText(getContext(),
                                    "ရှင်းပေးလိုက်သည်");
                            // History is reloaded first so its callback can close the HUD. The
                            // dashboard reload that follows does not touch the HUD.
                            invoice("Master", Util.toEmail(emailId));
                            getDashBoardData();
                            hud.dismiss();
                        } else {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<DefaultResponse> call, Throwable t) {
                        // On network failure only a toast is shown; neither table is reloaded.
                        TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
                        hud.dismiss();
                    }
                });
    }

    /**
     * Fills the first twelve titles (indices 0 to 11) with placeholder values and pushes them to
     * the adapter, replacing any earlier rows.
     */
    private void showEmptyData() {
        myList.clear();
        // Unlike the normal dashboard row, which shows the email argument, this row shows the user
        // name stored in MySharePreference.
        myList.add(new MyTableModel(column_title[0],
                MySharePreference.getInstance(getActivity()).getUserName()));
        myList.add(new MyTableModel(column_title[1], "ဒေ"));
        myList.add(new MyTableModel(column_title[2], "တာ"));
        myList.add(new MyTableModel(column_title[3], "မ"));
        myList.add(new MyTableModel(column_title[4], "ရ"));
        myList.add(new MyTableModel(column_title[5], "ရှိ"));
        myList.add(new MyTableModel(column_title[6], "ပါ"));
        myList.add(new MyTableModel(column_title[7], "ပြန်"));
        myList.add(new MyTableModel(column_title[8], "လည်"));
        myList.add(new MyTableModel(column_title[9], "ကြိုး"));
        myList.add(new MyTableModel(column_title[10], "စား"));
        myList.add(new MyTableModel(column_title[11], "ပါ"));
        // Passes the same myList instance that the adapter was built on.
        myTableAdapter.setUpdate(myList);
    }

}
