/*
 * Shows one agent's account in three tables, filled from three Retrofit requests: a horizontal
 * dashboard of balances and per-game profit and percentage figures, a list of the agent's users,
 * and a list of past invoices. onCreateView shows a blocking progress HUD and creates the backing
 * lists, then onActivityCreated binds the views, installs empty adapters and starts the
 * agent-list, user-list, dashboard and invoice requests. Picking an agent in the spinner swaps
 * emailId and reruns the user, dashboard and invoice requests. The invoice callbacks dismiss the
 * HUD. A toggle button switches between the user and invoice tables, and a dialog opens report
 * screens for the current agent.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.ac.ForShowActivity;
import com.evvelor.burmese.brotheronlinesenior.ac.HomeUserLogActivity;
import com.evvelor.burmese.brotheronlinesenior.adaptor.CustomArrayAdapter;
import com.evvelor.burmese.brotheronlinesenior.adaptor.MyTableAdapter;
import com.evvelor.burmese.brotheronlinesenior.adaptor.ProfitTableAdapter;
import com.evvelor.burmese.brotheronlinesenior.adaptor.UserListTableAdapter;
import com.evvelor.burmese.brotheronlinesenior.model.MyTableModel;
import com.evvelor.burmese.brotheronlinesenior.model.ProfitModel;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Dashboard;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Invoice;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MInvoice;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MList;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MyDash;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.UserDashboard;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.UserDashboardModel;
import com.evvelor.burmese.brotheronlinesenior.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.util.MySharePreference;
import com.evvelor.burmese.brotheronlinesenior.util.TToast;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that is also the click listener for the profit toggle and the next-page button, so both
 * ids are handled in onClick. Every network callback first checks isAdded(), because getString,
 * getContext and getResources need the fragment to be attached.
 */
public class AgentFragment extends Fragment implements View.OnClickListener {
    /**
     * Name of the agent last picked in the spinner, shown in a toast and copied into emailId.
     */
    private String name;
    /**
     * Account id used by every per-agent request. It starts as the "email" argument and is
     * replaced by the spinner selection, so a later invoice load or report search targets the
     * agent picked last.
     */
    private String emailId;
    /**
     * Rows of the horizontal dashboard table. The list instance is reused: it is cleared and
     * refilled, then handed to the adapter again.
     */
    private List<MyTableModel> myList;
    /**
     * Rows of the invoice table. It is rebuilt on each invoice answer or replaced by one
     * placeholder row.
     */
    private List<ProfitModel> profit;
    private MyTableAdapter myTableAdapter;
    private ProfitTableAdapter profitTableAdapter;
    private CustomArrayAdapter spinnerAdapter;
    /**
     * Spinner entries. Index 0 is always a header or placeholder that selection ignores, so index
     * i >= 1 maps to the i-th agent in the server list.
     */
    private List<String> agent_name_list;
    private RecyclerView agent_profile_recycler, profit_recycler, userList_recycler;
    private UserListTableAdapter userListTableAdapter;
    private Spinner agent_spinner;
    private Button agent_bt_profit;
    private ImageButton bt_logs_Next;
    private View layout;
    private KProgressHUD hud;
    /**
     * Dashboard row labels, read by index 0 to 39 in getDashBoardData. Indices 0 to 5 label
     * account points, 6 to 20 the net figure per game, 21 to 35 the percentage rows, and 36 to 39
     * the closing totals. Reordering an entry changes which value appears under it.
     */
    private String[] column_title = {
            "အေးဂျင့််အိုင်ဒီ",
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
            "ဘူကြီးအသားတင်",
            "ပိုကာအသားတင်",
            "ထီဘောလုံး အသားတင်",
            "၁၀၆ အသားတင်",
            "ဘောလုံး အသားတင်",
            "မလေး2D %", "2D%  ", "3D%  ",
            "သိုင်းဆရာ % ",
            "ချိုင်းနား %",
            "ကြက်ဂိမ်း % ",
            "ဂလုံးဂလုံး % ",
            "ရှမ်း % ",
            "ကျားနဂါး % ",
            "21 %",
            "ဘူကြီး %",
            "ပိုကာ %",
            "ထီဘောလုံး %",
            "၁၀၆ %",
            "ဘောလုံး %",
            "ဘောနပ်စ်",
            "အမြတ်",
            "အပေါ်ပေး",
            "စုစုပေါင်းလက်ကျန်မှတ်"
    };
    /**
     * Pager labels above the user list: the shown range and the total count.
     */
    private TextView tv_toatal_Logs, current_Logs;
    private RelativeLayout home_logs_Layout;
    RelativeLayout agent_profit_head, user_list_head;
    private Dialog dialog;
    /**
     * Full user list from the last successful answer. It is public and static, so it can be
     * reached outside this fragment, and it is reset to an empty list each time parseUserList
     * starts.
     */
    public static List<UserDashboard> temp_userList;
    /**
     * The rows actually given to the user table: the first lastIndex users, or the whole list when
     * it is no longer.
     */
    private List<UserDashboard> userList;
    /**
     * Id of the logged-in master account, taken from the "master_email" argument. It is used only
     * to fetch the agent list.
     */
    private String master_emailId;
    private ProgressBar progressBar;
    /**
     * Page size for the user table. It is also passed to HomeUserLogActivity as "lastIndex" when
     * the next button is pressed.
     */
    private int lastIndex = 10;
    private Typeface typeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_agent, container, false);

        // Not cancellable, so the user cannot dismiss the spinner while the first requests are
        // running.
        hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getContext().getString(R.string.please_wait))
                .setCancellable(false);

        hud.show();

        agent_name_list = new ArrayList<>();
        myList = new ArrayList<>(0);
        userList = new ArrayList<>(0);
        profit = new ArrayList<>(0);

        // Sets the host activity's title while this fragment is shown.
        getActivity().setTitle("Agent Profile");

        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // It is null if onCreateView returned no view.
        final View view = getView();
        if (view == null) return;

        // Without arguments, emailId and master_emailId stay null and are passed on to
        // Util.toEmail as null.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            emailId = bundle.getString("email");
            master_emailId = bundle.getString("master_email");
        }

        agent_profile_recycler = layout.findViewById(R.id.agent_recycler);
        userList_recycler = layout.findViewById(R.id.user_list_recycler);
        agent_spinner = view.findViewById(R.id.agent_spinner);
        profit_recycler = layout.findViewById(R.id.agent_profit_recycler);
        agent_bt_profit = view.findViewById(R.id.agent_bt_cash);
        agent_profit_head = view.findViewById(R.id.profit_table_Relative);
        user_list_head = view.findViewById(R.id.userlist_relative);
        home_logs_Layout = view.findViewById(R.id.home_logsLayout);
        current_Logs = view.findViewById(R.id.current_Logs);
        tv_toatal_Logs = view.findViewById(R.id.tv_toatal_Logs);
        bt_logs_Next = view.findViewById(R.id.bt_logs_Next);
        progressBar = view.findViewById(R.id.progressBar);

        // Both buttons route into this fragment's onClick switch, which tells them apart by view
        // id.
        bt_logs_Next.setOnClickListener(this);
        agent_bt_profit.setOnClickListener(this);
        // The books button opens the report dialog for the current emailId.
        view.findViewById(R.id.agent_bt_books).setOnClickListener(v -> showSearchDialog());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        LinearLayoutManager userLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        profit_recycler.setLayoutManager(mLayoutManager);
        profit_recycler.setHasFixedSize(true);
        profitTableAdapter = new ProfitTableAdapter(new ArrayList<ProfitModel>(0), getContext());
        profit_recycler.setAdapter(profitTableAdapter);

        userList_recycler.setLayoutManager(userLayoutManager);
        userList_recycler.setHasFixedSize(true);
        userListTableAdapter = new UserListTableAdapter(new ArrayList<UserDashboard>(0), getActivity());
        userList_recycler.setAdapter(userListTableAdapter);

        // The dashboard table scrolls horizontally, one column per label and value pair, while the
        // profit and user tables scroll vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

        agent_profile_recycler.setHasFixedSize(true);
        agent_profile_recycler.setLayoutManager(layoutManager);
        myTableAdapter = new MyTableAdapter(new ArrayList<MyTableModel>(0), getContext());
        agent_profile_recycler.setAdapter(myTableAdapter);

        // Spinner callback. It only reacts to real agent entries; the header at index 0 does
        // nothing.
        agent_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index 0 is the header or placeholder entry. Setting the adapter can fire a
                // selection of it, and returning here keeps that from reloading anything.
                if (i == 0) return;
                // The selected entry is an agent's name. From here on it replaces emailId for
                // every request, including later invoice loads.
                name = agent_name_list.get(i);
                emailId = name;
                // Reloads the user table, rebuilds the spinner adapter from the same name list,
                // and refetches the dashboard and invoices, all for the new emailId.
                parseUserList();
                setupSpinner();
                getDashBoardData();
                getInvoiceList();
                TToast.makeAndShowText(getContext(), name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Start-up order: the agent list fills the spinner, then the user list, dashboard and
        // invoices load for the id from the arguments.
        showSpinner();
        parseUserList();
        getDashBoardData();
        getInvoiceList();
    }

    /**
     * Fills the spinner. It puts in a placeholder first so the spinner is never empty while the
     * request runs, then asks for the master account's agents and rebuilds the adapter with a
     * header plus one name per agent.
     */
    private void showSpinner() {
        // This placeholder stays if the agent list request fails or returns no data. On success it
        // is replaced by a header entry followed by one name per agent.
        agent_name_list.add(getString(R.string.no_agent));
        setupSpinner();
        // The account id is sent in its member e-mail form, as in every request in this class.
        ApiUtil.getApiRequest().agentList(Util.toEmail(master_emailId), MySharePreference.getInstance(getActivity()).getToken()).enqueue(new Callback<MList>() {
            @Override
            public void onResponse(Call<MList> call, Response<MList> response) {
                // The answer can arrive after the fragment is detached, and getString below would
                // then fail.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        if (response.body().getData() != null) {
                            // Cleared only when data is present, so a reply without data keeps the
                            // placeholder. For a reply with three agents, the list ends with four
                            // entries: the header, then the three names from Util.toName of each
                            // agent's e-mail.
                            agent_name_list.clear();
                            agent_name_list.add(getString(R.string.agents));
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                String name = Util.toName(response.body().getData().get(i).getEmail());
                                agent_name_list.add(name);
                            }
                            setupSpinner();
                        }
                    } else {
                        TToast.makeAndShowText(getContext(), "ဝမ်းနည်းပါတယ်။ အေးဂျင့််မရှိပါ...။");
                    }

                } else {
                    TToast.makeAndShowText(getContext(), "ဝမ်းနည်းပါတယ်။ မှားယွင်းနေသည်...။");
                }
            }

            @Override
            public void onFailure(Call<MList> call, Throwable t) {
                if (!isAdded()) return;
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ...။");
            }
        });
    }

    /**
     * Makes a new adapter over agent_name_list each time, so changes to the list show up without a
     * notifyDataSetChanged call. It is skipped when the fragment has no activity.
     */
    private void setupSpinner() {
        if (getActivity() == null) return;
        spinnerAdapter = new CustomArrayAdapter(getActivity(), agent_name_list);
        agent_spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Loads the users of emailId into the paged user table. It empties the table and hides the
     * pager first, then shows either the first lastIndex users with the pager or every user
     * without it.
     */
    private void parseUserList() {
        // Resets the bar. Each outcome of the request below hides it.
        progressBar.setProgress(0);
        temp_userList = new ArrayList<>(0);
        userList = new ArrayList<>(0);
        home_logs_Layout.setVisibility(View.GONE);
        // Shows the empty list at once, so rows of a previous agent do not stay visible while the
        // request runs.
        userListTableAdapter.setUpdate(userList);
        ApiUtil.getApiRequest().userDashboard(Util.toEmail(emailId), MySharePreference.getInstance(getActivity()).getToken())
                .enqueue(new Callback<UserDashboardModel>() {
                    @Override
                    public void onResponse(Call<UserDashboardModel> call, Response<UserDashboardModel> response) {
                        if (!isAdded()) return;

                        if (response.isSuccessful()) {
                            UserDashboardModel model = response.body();
                            // Returns silently on an empty body, so the table stays empty and the
                            // progress bar stays visible.
                            if (model == null) return;
                            if (model.getStatus()) {
                                // Keeps the whole answer in the static list. The pager only slices
                                // it.
                                temp_userList = model.getUserDashboard();
                                // With lastIndex 10 and 25 users, the range label uses 0 and 10,
                                // the total label shows 25, the pager becomes visible and the loop
                                // copies indices 0 to 9. With 10 or fewer users, every user is
                                // shown and the pager stays hidden.
                                if (temp_userList.size() > lastIndex) {

                                    current_Logs.setText("0 မှ " + lastIndex);
                                    tv_toatal_Logs.setText("စုစုပေါင်း " + temp_userList.size());
                                    home_logs_Layout.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < lastIndex; i++) {
                                        userList.add(temp_userList.get(i));
                                    }

                                } else {
                                    // userList now refers to the same list object as
                                    // temp_userList, not a copy.
                                    userList = temp_userList;
                                }
                                userListTableAdapter.setUpdate(userList);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                TToast.makeAndShowText(getContext(), "ထိုးသား မရှိသေးပါ ။ အကောင််အသစ်ဖွင််ပေးနိူင်သည်။");
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            TToast.makeAndShowText(getContext(), "မှားယွင်းနေသည်...!");
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserDashboardModel> call, Throwable t) {
                        if (!isAdded()) return;
                        TToast.makeAndShowText(getContext(), "အင်တာနက်ချိတ်ဆက်မှုမရှိပါ @_@။");
                        progressBar.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Builds the dashboard table for emailId. Row 0 is the id, rows 1 to 5 are account points, and
     * the invoice part adds either 34 rows or 12 zero rows. An agent with dashboard and invoice
     * data gives 40 rows; one without an invoice gives 18. A failed call or a false status shows
     * the placeholder rows from showEmptyData instead.
     */
    private void getDashBoardData() {

        // The list is cleared here and again in the callback, so a new answer begins from an
        // empty list.
        myList.clear();
        // An answer for an agent picked before the one shown now is dropped.
        final String asked = emailId;
        ApiUtil.getApiRequest().agentDashBoard(MySharePreference.getInstance(getActivity()).getToken(), Util.toEmail(emailId))
                .enqueue(new Callback<MyDash>() {
                    @Override
                    public void onResponse(Call<MyDash> call, Response<MyDash> response) {
                        // Both checks are needed: detachment makes getContext unusable, and a
                        // changed emailId means this answer belongs to an agent no longer shown.
                        if (!isAdded() || !Objects.equals(asked, emailId)) return;
                        if (response.isSuccessful()) {
                            if (response.body().getStatus()) {
                                myList.clear();
                                Dashboard dashboard = response.body().getDashboard();
                                // The id row shows emailId, which at this point equals the id the
                                // request was sent for.
                                myList.add(new MyTableModel(column_title[0], emailId));
                                // When the dashboard block is missing, the five point rows show
                                // "0", so the table keeps the same shape.
                                if (response.body().getDashboard() != null) {
                                    myList.add(new MyTableModel(column_title[1], dashboard.getBalance().toString()));
                                    myList.add(new MyTableModel(column_title[2], dashboard.getBuyPoint().toString()));
                                    myList.add(new MyTableModel(column_title[3], dashboard.getWithdrawPoint().toString()));
                                    myList.add(new MyTableModel(column_title[4], dashboard.getPayPoint().toString()));
                                    myList.add(new MyTableModel(column_title[5], dashboard.getReceivePoint().toString()));
                                } else {
                                    myList.add(new MyTableModel(column_title[1], "0"));
                                    myList.add(new MyTableModel(column_title[2], "0"));
                                    myList.add(new MyTableModel(column_title[3], "0"));
                                    myList.add(new MyTableModel(column_title[4], "0"));
                                    myList.add(new MyTableModel(column_title[5], "0"));
                                }

                                // Rows 6 to 20 hold the net value per game. Mostly toString is
                                // used, while rows 18 to 20 go through String.valueOf and row 10
                                // goes through string concatenation.
                                if (response.body().getInvoice() != null) {
                                    Invoice invoice = response.body().getInvoice();
                                    myList.add(new MyTableModel(column_title[6], invoice.getNet_profit_taiwan().toString()));
                                    myList.add(new MyTableModel(column_title[7], invoice.getNetProfit2d().toString()));
                                    myList.add(new MyTableModel(column_title[8], invoice.getNetProfit3d().toString()));
                                    myList.add(new MyTableModel(column_title[9], invoice.getNetProfitSlot().toString()));
                                    myList.add(new MyTableModel(column_title[10], invoice.getNet_profit_chinatown() + ""));
                                    myList.add(new MyTableModel(column_title[11], invoice.getNet_profit_cock().toString()));
                                    myList.add(new MyTableModel(column_title[12], invoice.getNet_profit_glone().toString()));
                                    myList.add(new MyTableModel(column_title[13], invoice.getNet_profit_shan().toString()));
                                    myList.add(new MyTableModel(column_title[14], invoice.getNet_profit_dt().toString()));
                                    myList.add(new MyTableModel(column_title[15], invoice.getNet_profit_tweenty_one().toString()));
                                    myList.add(new MyTableModel(column_title[16], invoice.getNet_profit_bugyi().toString()));
                                    myList.add(new MyTableModel(column_title[17], invoice.getNet_profit_poker().toString()));
                                    myList.add(new MyTableModel(column_title[18], String.valueOf(invoice.getNet_profit_lottery_ball())));
                                    myList.add(new MyTableModel(column_title[19], String.valueOf(invoice.getNet_profit_106())));
                                    myList.add(new MyTableModel(column_title[20], String.valueOf(invoice.getNet_profit_soccer())));

                                    // -2 marks an unset value and is shown as 0
                                    int malayPercent = invoice.getMalay_percentage_2d().intValue() == -2 ? 0 : invoice.getMalay_percentage_2d().intValue();
                                    int malayZa = response.body().getZa_2d_malay().intValue() == -2 ? 0 : response.body().getZa_2d_malay().intValue();

                                    // Percentage rows join the label, the percentage formatted by
                                    // Util.toParam, a line break and a second value taken from the
                                    // response body. For example, a malay percentage of -2 gives
                                    // the label column_title[21] + Util.toParam("0") + "\n" +
                                    // malayZa. The value cell is the amount formatted by
                                    // Util.floatToString.
                                    myList.add(new MyTableModel(column_title[21] + Util.toParam(Integer.toString(malayPercent)) + "\n" + malayZa, Util.floatToString(invoice.getPay_for_taiwan_2d())));
                                    myList.add(new MyTableModel(column_title[22] + Util.toParam(invoice.getPercentage2d().toString()) + "\n" + response.body().getZa_2d(), Util.floatToString(invoice.getPayFor2d())));
                                    myList.add(new MyTableModel(column_title[23] + Util.toParam(invoice.getPercentage3d().toString()) + "\n" + response.body().getZa_3d_stright(), Util.floatToString(invoice.getPayFor3d())));
                                    // Rows 24 to 35 all take their percentage from
                                    // getPercentageSlot and have no second line; only the paid
                                    // amount differs between them.
                                    myList.add(new MyTableModel(column_title[24] + Util.toParam(invoice.getPercentageSlot().toString()), Util.floatToString(invoice.getPayForSlot())));
                                    myList.add(new MyTableModel(column_title[25] + Util.toParam(invoice.getPercentageSlot().toString()), Util.floatToString(invoice.getPay_for_chinatown())));
                                    myList.add(new MyTableModel(column_title[26] + Util.toParam(invoice.getPercentageSlot().toString()), Util.floatToString(invoice.getPay_for_cock())));
                                    myList.add(new MyTableModel(column_title[27] + Util.toParam(invoice.getPercentageSlot().toString()), Util.floatToString(invoice.getPay_for_glone())));
                                    myList.add(new MyTableModel(column_title[28] + Util.toParam(invoice.getPercentageSlot().toString()), Util.floatToString(invoice.getPay_for_shan())));
                                    myList.add(new MyTableModel(column_title[29] + Util.toParam(invoice.getPercentageSlot().toString()), Util.floatToString(invoice.getPay_for_dt())));
                                    myList.add(new MyTableModel(column_title[30] + Util.toParam(invoice.getPercentageSlot().toString()), Util.floatToString(invoice.getPay_for_tweenty_one())));
                                    myList.add(new MyTableModel(column_title[31] + Util.toParam(invoice.getPercentageSlot().toString()), Util.floatToString(invoice.getPay_for_bugyi())));
                                    myList.add(new MyTableModel(column_title[32] + Util.toParam(invoice.getPercentageSlot().toString()), Util.floatToString(invoice.getPay_for_poker())));
                                    myList.add(new MyTableModel(column_title[33] + Util.toParam(invoice.getPercentageSlot().toString()), Util.floatToString(invoice.getPay_for_lottery_ball())));
                                    myList.add(new MyTableModel(column_title[34] + Util.toParam(invoice.getPercentageSlot().toString()), Util.floatToString(invoice.getPay_for_106())));
                                    myList.add(new MyTableModel(column_title[35] + Util.toParam(invoice.getPercentageSlot().toString()), Util.floatToString(invoice.getPay_for_soccer())));
                                    // Closing rows: bonus, gross profit, actual profit and total
                                    // remaining points, at label indices 36 to 39.
                                    myList.add(new MyTableModel(column_title[36], invoice.getLuckyBonus().toString()));
                                    myList.add(new MyTableModel(column_title[37], Util.floatToString(invoice.getGrossProfit())));
                                    myList.add(new MyTableModel(column_title[38], Util.floatToString(invoice.getActualProfit())));
                                    myList.add(new MyTableModel(column_title[39], invoice.getTotalRemainPoint().toString()));

                                } else {

                                    // Without an invoice, only labels 6 to 17 get a zero row, so
                                    // the table ends after 18 rows rather than 40.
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
                                // The same myList instance is passed every time; the adapter reads
                                // its current contents.
                                myTableAdapter.setUpdate(myList);
                            } else {
                                // A false status shows the placeholder rows rather than clearing
                                // the table.
                                showEmptyData();
                            }
                        } else {
                            showEmptyData();
                        }
                    }

                    @Override
                    public void onFailure(Call<MyDash> call, Throwable t) {
                        if (!isAdded()) return;
                        showEmptyData();
                        TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
                    }
                });
    }

    /**
     * Loads the agent's invoices into the profit table, sending the fixed level "Agent". Every
     * branch of onResponse and onFailure dismisses the start-up HUD, so this request decides when
     * the blocking spinner goes away. It is also rerun whenever the toggle switches to the invoice
     * table.
     */
    private void getInvoiceList() {
        profit.clear();
        // The token comes first and the id second, the same order as agentDashBoard and the
        // reverse of agentList and userDashboard.
        ApiUtil.getApiRequest().mInvoice(MySharePreference.getInstance(getActivity()).getToken(), Util.toEmail(emailId), "Agent")
                .enqueue(new Callback<MInvoice>() {
                    @Override
                    public void onResponse(Call<MInvoice> call, Response<MInvoice> response) {
                        if (!isAdded()) return;
                        if (response.isSuccessful()) {
                            if (response.body().getStatus()) {
                                if (response.body().getData() != null) {
                                    // Cleared again here, because the list may have been refilled
                                    // since the request started.
                                    profit.clear();
                                    List<Invoice> originaldata = response.body().getData();
                                    for (int i = 0; i < originaldata.size(); i++) {
                                        String time = "";
                                        Invoice invoice = originaldata.get(i);
                                        // createdAt is expected to be a date, whitespace, then
                                        // hh:mm:ss. For "x 13:05:00", hourTmp[1] is "13:05:00" and
                                        // h is 13, which takes the first suffix; for "x 09:30:00",
                                        // h is 9 and takes the second.
                                        String[] hourTmp = invoice.getCreatedAt().split("\\s");
                                        String[] hour = hourTmp[1].split(":");
                                        int h = Integer.parseInt(hour[0]);
                                        // hours from 12 up to (not including) 24 count as evening
                                        if ((h > 12 || h == 12)
                                                && h != 24) {
                                            time = " ည";
                                        } else {
                                            time = " မနက်";
                                        }
                                        // One ProfitModel per invoice. The first argument is the
                                        // timestamp followed by the suffix. Bonus is passed as an
                                        // int, and the other values as strings, some through
                                        // toString and some through Util.floatToString.
                                        profit.add(new ProfitModel(invoice.getCreatedAt() + time,
                                                invoice.getNetProfit2d().toString()
                                                , invoice.getNetProfit3d().toString()
                                                , invoice.getPayFor2d().toString()
                                                , invoice.getPayFor3d().toString()
                                                , invoice.getGrossProfit().toString()
                                                , Util.floatToString(invoice.getNetProfitSlot())
                                                , invoice.getLuckyBonus().intValue()
                                                , Util.floatToString(invoice.getPayForSlot())
                                                , Util.floatToString(invoice.getActualProfit())
                                                , Util.floatToString(invoice.getPay_for_cock())
                                                , Util.floatToString(invoice.getNet_profit_cock())
                                                , Util.floatToString(invoice.getPay_for_glone())
                                                , Util.floatToString(invoice.getNet_profit_glone())
                                                , Util.floatToString(invoice.getPay_for_chinatown())
                                                , Util.floatToString(invoice.getNet_profit_chinatown())
                                                , invoice.getNet_profit_taiwan().toString()
                                                , Util.floatToString(invoice.getPay_for_taiwan_2d())
                                                , invoice.getNet_profit_shan().toString()
                                                , Util.floatToString(invoice.getPay_for_shan())
                                                , invoice.getNet_profit_dt().toString()
                                                , Util.floatToString(invoice.getPay_for_dt())
                                                , invoice.getNet_profit_tweenty_one().toString()
                                                , Util.floatToString(invoice.getPay_for_tweenty_one())
                                                , invoice.getNet_profit_bugyi().toString()
                                                , Util.floatToString(invoice.getPay_for_bugyi())
                                                , invoice.getNet_profit_poker().toString()
                                                , Util.floatToString(invoice.getPay_for_poker())
                                                , invoice.getNet_profit_lottery_ball().toString()
                                                , Util.floatToString(invoice.getPay_for_lottery_ball())
                                                , invoice.getNet_profit_106().toString()
                                                , Util.floatToString(invoice.getPay_for_106())
                                                , invoice.getNet_profit_soccer().toString()
                                                , Util.floatToString(invoice.getPay_for_soccer())
                                        ));
                                    }
                                    profitTableAdapter.setUpdate(profit);
                                    // Dismissed only after the table has its rows, so the HUD
                                    // covers the whole first load.
                                    hud.dismiss();
                                } else {
                                    // A null data list shows one placeholder row plus a toast. A
                                    // false status or an HTTP error shows the placeholder without
                                    // a toast.
                                    showInvoiceEmpty();
                                    TToast.makeAndShowText(getContext(), "စာရင်းရှင်းတမ်းမရှိသေးပါ။");
                                    hud.dismiss();
                                }
                            } else {
                                showInvoiceEmpty();
                                hud.dismiss();
                            }
                        } else {
                            showInvoiceEmpty();
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<MInvoice> call, Throwable t) {
                        if (!isAdded()) return;
                        showInvoiceEmpty();
                        TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
                        hud.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agent_bt_cash:
                // The button's own text holds the mode. While it shows this text, the user table
                // is visible; pressing it shows the invoice table and sets the other text, so the
                // next press takes the else branch.
                if (agent_bt_profit.getText().toString().equals("စာရင်းရှင်းတမ်းကြည််မည်")) {
                    agent_bt_profit.setTypeface(typeface);
                    agent_bt_profit.setText("ထိုးသားစာရင်းကြည််မည်");
                    user_list_head.setVisibility(View.GONE);
                    agent_profit_head.setVisibility(View.VISIBLE);
                    agent_bt_profit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    // Refetches invoices on each switch, so the table reflects the current
                    // emailId.
                    getInvoiceList();
                } else {
                    agent_bt_profit.setTypeface(typeface);
                    agent_bt_profit.setText("စာရင်းရှင်းတမ်းကြည််မည်");
                    agent_profit_head.setVisibility(View.GONE);
                    user_list_head.setVisibility(View.VISIBLE);
                    agent_bt_profit.setBackgroundColor(getResources().getColor(R.color.color));
                    // Switching back reloads the user list from the first page.
                    parseUserList();
                }
                break;
            case R.id.bt_logs_Next:
                Intent homeUserIntent = new Intent(getActivity(), HomeUserLogActivity.class);
                // Passes the page size so the next screen can continue after the rows shown here.
                homeUserIntent.putExtra("lastIndex", lastIndex);
                startActivity(homeUserIntent);

        }
    }


    /**
     * Builds a modal report picker. The first radio button is preselected, and Search opens
     * ForShowActivity with a title, the level "Agent" and the current agent id converted by
     * Util.toEmail.
     */
    private void showSearchDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_search_view, null);

        ImageView icon = view.findViewById(R.id.icon);
        TextView title = view.findViewById(R.id.tv_title);
        final RadioButton free2DTaiwan = view.findViewById(R.id.free2DTaiwan);
        final RadioButton break2DTaiwan = view.findViewById(R.id.break2DTaiwan);
        final RadioButton free2D = view.findViewById(R.id.free2D);
        final RadioButton break2D = view.findViewById(R.id.break2D);
        final RadioButton d3 = view.findViewById(R.id.d3);
        Button btSearch = view.findViewById(R.id.btSearch);
        ImageView btCancel = view.findViewById(R.id.btCancel);

        // Preselecting one option means a radio button is always checked when Search is pressed.
        free2DTaiwan.setChecked(true);
        builder.setView(view);
        dialog = builder.create();
        // Not cancelable by back or outside touch, so only Search or the cancel icon closes it.
        // That is why dialog is a field the listeners can reach.
        dialog.setCancelable(false);

        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons are checked in a fixed order. Anything not matched by the first
                // four, including d3, falls to the last branch.
                if (free2D.isChecked()) {
                    startActivity(new Intent(getContext(), ForShowActivity.class).putExtra("name", "2D(Free) စာရင်းစာအုပ်").putExtra("lvl", "Agent").putExtra("id", Util.toEmail(emailId)));
                } else if (break2D.isChecked()) {
                    startActivity(new Intent(getContext(), ForShowActivity.class).putExtra("name", "2D(Break) စာရင်းစာအုပ်").putExtra("lvl", "Agent").putExtra("id", Util.toEmail(emailId)));
                } else if (free2DTaiwan.isChecked()) {
                    Log.d(":::", "freeTaiwan");
                    // The title is an escaped string followed by the same 2D(Free) title used in
                    // the plain 2D branch, so the next screen receives distinct names for the two
                    // kinds.
                    startActivity(new Intent(getContext(), ForShowActivity.class).putExtra("name", "\u1019\u101c\u1031\u10382D(Free) စာရင်းစာအုပ်").putExtra("lvl", "Agent").putExtra("id", Util.toEmail(emailId)));
                } else if (break2DTaiwan.isChecked()) {
                    Log.d(":::", "breakTaiwan");
                    startActivity(new Intent(getContext(), ForShowActivity.class).putExtra("name", "\u1019\u101c\u1031\u10382D(Break) စာရင်းစာအုပ်").putExtra("lvl", "Agent").putExtra("id", Util.toEmail(emailId)));
                } else {
                    startActivity(new Intent(getContext(), ForShowActivity.class).putExtra("name", "3D စာရင်းစာအုပ်").putExtra("lvl", "Agent").putExtra("id", Util.toEmail(emailId)));
                }
                // Closes the picker after launching, so returning from the report does not show it
                // again.
                dialog.dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Styling is applied to the created dialog's window before show, so the first frame
        // already has the final size and background.
        editDialogDesign(dialog.getWindow());
        dialog.show();
    }

    /**
     * Fallback dashboard with 12 rows: the logged-in user's name from preferences under label 0,
     * then fixed strings under labels 1 to 11. It is used when the dashboard call fails or reports
     * a false status.
     */
    private void showEmptyData() {
        myList.clear();
        myList.add(new MyTableModel(column_title[0], MySharePreference.getInstance(getActivity()).getUserName()));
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
        myTableAdapter.setUpdate(myList);
    }

    /**
     * Replaces the invoice table with a single placeholder row. The row has an all-zero timestamp,
     * fixed strings in the first five value slots, bonus 0 and empty strings elsewhere, so the
     * adapter still receives a row with every field set.
     */
    private void showInvoiceEmpty() {
        profit.clear();
        profit.add(new ProfitModel("0000-00-00 \n 00:00:00 မနက်/ည",
                "ရှင်း"
                , "တမ်း"
                , "မ"
                , "ရှိ"
                , "ပါ"
                , ""
                , 0
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
        ));
        profitTableAdapter.setUpdate(profit);
    }

    /**
     * Gives the dialog window a shaped background and a width that depends on the screen; the
     * height follows the content.
     */
    private void editDialogDesign(Window window) {
        window.setBackgroundDrawableResource(R.drawable.dialog_shape);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());
        // The width is 70% of the screen width, truncated. For a 1080 px wide screen, 1080 * 0.7
        // gives 756 px.
        lp.width = (int) (screenWidth * 0.7f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
