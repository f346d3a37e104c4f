/*
 * Builds the home screen: a master picker, a search box, a horizontal label/value summary table
 * and a vertical list of profit invoices. onCreateView inflates the layout and shows a blocking
 * progress HUD, and onActivityCreated wires the views and adapters before starting the loads.
 * Three loads fill the screen: the master list feeds the spinner through a LiveData observer,
 * while the dashboard and invoice data come from Retrofit callbacks that rebuild the shared myList
 * and profit lists and push them to their adapters. Only the invoice callbacks dismiss the HUD. A
 * search hides the dashboard views and shows results until myAllowBackPress restores them.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.ac.ForShowActivity;
import com.evvelor.burmese.brotheronlinesenior.adaptor.CustomArrayAdapter;
import com.evvelor.burmese.brotheronlinesenior.adaptor.MyTableAdapter;
import com.evvelor.burmese.brotheronlinesenior.adaptor.ProfitTableAdapter;
import com.evvelor.burmese.brotheronlinesenior.adaptor.SearchListAdapter;
import com.evvelor.burmese.brotheronlinesenior.model.Data;
import com.evvelor.burmese.brotheronlinesenior.model.MyTableModel;
import com.evvelor.burmese.brotheronlinesenior.model.ProfitModel;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Dashboard;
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
 * Handles its own search box through onEditorAction, so ed_search is registered with this fragment
 * as its editor-action listener.
 */
public class HomeFragment extends Fragment implements TextView.OnEditorActionListener {

    /**
     * Fetched lazily in onSearch from the activity's ViewModelProvider, so it stays null until the
     * first non-empty search.
     */
    private HomeViewModel mViewModel;


    /**
     * Root view from onCreateView; onActivityCreated finds two of the recyclers through it and the
     * rest through getView(), which returns this same view.
     */
    private View layout;
    private Spinner spinner;
    /**
     * Backing list for the spinner. Index 0 always holds a header entry, and the selection
     * listener ignores that entry; the remaining entries are master names in server order.
     */
    private List<String> list;

    /**
     * Replaced with a new instance on every updateSpinner call rather than being refreshed.
     */
    private CustomArrayAdapter spinnerAdapter;
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with any other fragment of the
     * same activity that asks for ManagementViewModel.
     */
    private ManagementViewModel managementViewModel;
    /**
     * Created and shown in onCreateView, and dismissed only in the invoice callbacks, so the
     * screen stays blocked until the invoice request finishes one way or another.
     */
    private KProgressHUD hud;
    /**
     * Shows the hard-coded text set in onActivityCreated until a dashboard response brings a
     * non-null notice that replaces it.
     */
    private TextView short_noti;
    private LinearLayout card_linear;
    private ProfitTableAdapter profitTableAdapter;

    /**
     * Rows for the clearance table; the same list instance is handed to ProfitTableAdapter and
     * refilled by invoice().
     */
    private List<ProfitModel> profit;
    private TableLayout tableLayout;

    /**
     * Allocates the three backing lists here, before onActivityCreated builds adapters on them, so
     * the adapters and the callbacks share the same list instances.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        layout = inflater.inflate(R.layout.fragment_home, container, false);

        // The HUD is not cancellable, so the user cannot dismiss it by hand while the first
        // invoice request runs.
        this.hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getContext().getString(R.string.please_wait))
                .setCancellable(false);
        hud.show();

        list = new ArrayList<>(0);
        myList = new ArrayList<>(0);
        profit = new ArrayList<>(0);

        return layout;
    }

    /**
     * The order matters: the spinner header is added before parseMasterList shows it, and both
     * adapters are built before the requests start, because the callbacks call adapter.setUpdate
     * and profitTableAdapter.setUpdate.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        // Returns early if there is no view, which leaves every view field null; later calls such
        // as onSearch or myAllowBackPress would then fail on them.
        if (view == null) return;

        admin_table_recycler = layout.findViewById(R.id.admin_table_recycler);
        clearance_recycler = layout.findViewById(R.id.clearance_table_recycler);

        short_noti = view.findViewById(R.id.text_home);
        spinner = view.findViewById(R.id.home_spinner);
        ed_search = view.findViewById(R.id.ed_search);
        search_recycler = view.findViewById(R.id.search_recycler);
        card_linear = view.findViewById(R.id.card_linear);
        tableLayout = view.findViewById(R.id.bet_table_header);


        //running text


        short_noti.setText("သီဟိုဠ်မှ ဉာဏ်ကြီးရှင်သည် အာယုဝဍ္ဎနဆေးညွှန်းစာကို ဇလွန်ဈေးဘေး ဗာဒံပင်ထက် အဓိဋ္ဌာန်လျက် ဂဃနဏဖတ်ခဲ့သည်။");
        // A TextView scrolls as a marquee only while it is selected, so this is what makes a
        // marquee-styled notice move.
        short_noti.setSelected(true);

        // Seeds the header so the spinner has one entry to show before the master list arrives;
        // parseMasterList replaces it only on a usable response.
        list.add(getString(R.string.no_master));
        parseMasterList();

        // Routes the keyboard's search, done and enter actions from the search box to
        // onEditorAction.
        ed_search.setOnEditorActionListener(this);

        // spinner add, go checking
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Position 0 is the header entry; the check below also swallows the selection callback
            // a Spinner fires with position 0 when it is first laid out.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //change first no select value
                if (position == 0) return;

                Spinner sp = (Spinner) parent;
                if (sp.getId() == R.id.home_spinner) {

                    // Reads the name from the same list the adapter shows, so the position indexes
                    // the entry the user saw.
                    String str = HomeFragment.this.list.get(position);
                    Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
                    // Opens ForShowActivity with a fixed "home_spinner" tag as "name" and the
                    // chosen entry as "email".
                    Intent intent = new Intent(getContext(), ForShowActivity.class)
                            .putExtra("name", "home_spinner")
                            .putExtra("email", HomeFragment.this.list.get(position));
                    startActivity(intent);

                    // A fresh adapter puts the spinner back on its header row, so picking the same
                    // master again fires onItemSelected again instead of being treated as no
                    // change.
                    updateSpinner();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //admin table
        LinearLayoutManager mManager = new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false);
        // The admin table scrolls horizontally, one label/value cell per MyTableModel in myList.
        admin_table_recycler.setHasFixedSize(true);
        admin_table_recycler.setLayoutManager(mManager);
        adapter = new MyTableAdapter(myList, getContext());
        admin_table_recycler.setAdapter(adapter);

        //profit clearance table
        LinearLayoutManager mmanager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        clearance_recycler.setLayoutManager(mmanager);
        clearance_recycler.setHasFixedSize(true);

        // The adapter holds the profit list; invoice() refills that same list and then calls
        // setUpdate.
        profitTableAdapter = new ProfitTableAdapter(profit, getContext());
        clearance_recycler.setAdapter(profitTableAdapter);


        // The invoice call passes the role "Senior" and the stored user name, which invoice()
        // turns into an e-mail with Util.toEmail.
        getDashBoardData();
        //invoice is for profit.
        invoice("Senior", MySharePreference.getInstance(getActivity()).getUserName());

    }

    /**
     * Shows the current list first, then registers a new observer on the management view model's
     * master-list LiveData. It runs from both onActivityCreated and onResume.
     */
    private void parseMasterList() {
        //fetch master list data
        updateSpinner();
        // The view model is scoped to the activity; each observer ends with this fragment's view,
        // so none outlives the screen.
        managementViewModel = ViewModelProviders.of(getActivity()).get(ManagementViewModel.class);
        // The request uses the stored token; each emitted MList is handled in onChanged on the
        // main thread.
        managementViewModel.masterList(getContext(),
                MySharePreference.getInstance(getActivity()).getToken())
                .observe(getViewLifecycleOwner(), new Observer<MList>() {
                    @Override
                    public void onChanged(MList mList) {

                        // Both early returns leave list and the spinner untouched.
                        if (mList.getStatus() == false) {
                            return;
                        }
                        if (mList.getData() == null) {
                            return;
                        }

                        // On a usable response the header text switches from the "no master" entry
                        // to the "select master" entry, followed by one name per master. A false
                        // status or null data keeps the previous list.
                        HomeFragment.this.list.clear();
                        HomeFragment.this.list.add(getString(R.string.select_master));
                        // Each master's e-mail is passed through Util.toName before it is added,
                        // so the spinner and the ForShowActivity extra carry the converted form.
                        for (int i = 0; i < mList.getData().size(); i++) {
                            String name = Util.toName(mList.getData().get(i).getEmail());
                            list.add(name);
                        }
                        updateSpinner();

                    }
                });

    }

    /**
     * Without an activity there is no context for the adapter, so nothing is rebuilt; the list
     * itself may still have changed.
     */
    private void updateSpinner() {
        if (getActivity() == null) return;
        spinnerAdapter = new CustomArrayAdapter(getActivity(), list);
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * View references are filled in onActivityCreated; searchListAdapter is rebuilt on every
     * search.
     */
    SearchListAdapter searchListAdapter;
    EditText ed_search;
    RecyclerView search_recycler;
    RecyclerView admin_table_recycler;
    RecyclerView clearance_recycler;
    /**
     * Label/value rows for the admin table, shared by getDashBoardData and showEmptyData and
     * passed to MyTableAdapter.
     */
    private List<MyTableModel> myList;
    private MyTableAdapter adapter;
    /**
     * Row labels indexed by position: 0 is the ID row, 1 to 5 are dashboard points, 6 to 20 are
     * net profits, 21 to 35 are percentage rows and 36 to 39 are totals. getDashBoardData relies
     * on exactly this order and count, 40 entries.
     */
    private String[] column_title = {"စီနီယာ အိုင်ဒီ",
            "လက်ကျန်မှတ်",
            "ဝယ်မှတ်",
            "ပြန်ထုတ်မှတ်",
            "ပေးမှတ်", "ပြန်ရမှတ်", "မလေး2D အသားတင်", "2D အသားတင်", "3D အသားတင်",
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
     * Returning true consumes the action, so the keyboard does not also handle it; any other
     * action id falls through with false.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL is the action id a hardware enter key produces; the KEYCODE_ENTER comparison
        // checks the action id against the key code constant's value.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_NULL
                || actionId == KeyEvent.KEYCODE_ENTER) {

            onSearch();
            return true;

        }
        return false;
    }

    /**
     * Switches the screen into search mode before checking the input, so an empty query still
     * hides the dashboard and leaves an empty result list behind the error.
     */
    private void onSearch() {
        admin_table_recycler.setVisibility(View.GONE);
        card_linear.setVisibility(View.GONE);
        tableLayout.setVisibility(View.GONE);
        clearance_recycler.setVisibility(View.GONE);
        search_recycler.setVisibility(View.VISIBLE);
        //recycle setup
        search_recycler.setHasFixedSize(true);
        search_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new, empty adapter on each search clears any earlier results before the new request is
        // made.
        searchListAdapter = new SearchListAdapter(getContext(), new ArrayList<Data>(0));
        search_recycler.setAdapter(searchListAdapter);

        //1) check empty string or not
        if (TextUtils.isEmpty(ed_search.getText())) {
            // An empty box sets an error on the field and sends no request.
            ed_search.setError(getString(R.string.enter_name));
            return;
        }

        // Each search registers another observer on whatever LiveData masterSearch returns, tied
        // to this fragment's view lifecycle.
        mViewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);
        mViewModel.masterSearch(getContext(), ed_search.getText().toString(),
                MySharePreference.getInstance(getActivity()).getToken())
                .observe(getViewLifecycleOwner(), new Observer<MList>() {
                    @Override
                    public void onChanged(MList mList) {
                        // Null data leaves the list empty and shows no count; a non-null list,
                        // even an empty one, replaces the adapter contents and toasts its size.
                        if (mList.getData() == null) {
                            return;
                        }
                        //update adapter
                        searchListAdapter.setUpdateList(mList.getData());
                        // The toast text is the result count followed by a fixed Burmese suffix,
                        // so two results show the number 2 followed by that text.
                        TToast.makeAndShowText(getContext(), mList.getData().size()
                                + " ယောက် ရှာတွေ့သည်။");
                    }
                });

        // The edit callback is registered with an empty body, so tapping a result does nothing
        // here.
        searchListAdapter.setItemClickListener(new SearchListAdapter.CVItemClick() {
            @Override
            public void masterEdit(String userEmail, int position) {
            }
        });

    }

    /**
     * If search results are showing, this clears the query, hides the results and brings back the
     * dashboard views, then returns false. Otherwise it returns true and changes nothing, so the
     * return value tells the caller whether the search view was already closed.
     */
    public Boolean myAllowBackPress() {
        if (search_recycler.getVisibility() == View.VISIBLE) {
            ed_search.setText("");
            search_recycler.setVisibility(View.GONE);
            admin_table_recycler.setVisibility(View.VISIBLE);
            card_linear.setVisibility(View.VISIBLE);
            tableLayout.setVisibility(View.VISIBLE);
            clearance_recycler.setVisibility(View.VISIBLE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requests the dashboard with the stored token and rebuilds myList in the callback. On success
     * row 0 is the ID, rows 1 to 5 come from the dashboard, rows 6 onward come from the invoice,
     * and the adapter is updated once at the end.
     */
    private void getDashBoardData() {
        // Cleared before the request as well as in the callback; the adapter is not told about
        // this first clear.
        myList.clear();
        ApiUtil.getApiRequest().myDashBoard(MySharePreference.getInstance(getActivity()).getToken()).
                enqueue(new Callback<MyDash>() {
                    @Override
                    public void onResponse(Call<MyDash> call, Response<MyDash> response) {
                        // Callbacks can arrive after the fragment is detached; returning then
                        // avoids touching views and getString while there is no host.
                        if (!isAdded()) return;
                        if (response.isSuccessful() == false) {
                            showEmptyData();
                            return;
                        }
                        if (response.body().getStatus() == false) {
                            showEmptyData();
                            return;
                        }
                        // Cleared again because a showEmptyData call or an earlier response may
                        // have filled the list since the request was sent.
                        myList.clear();
                        Dashboard dashboard = response.body().getDashboard();

                        // A null notice keeps whatever text the banner already shows.
                        String noti = response.body().getNoti();
                        if (noti != null) {
                            short_noti.setText(noti);
                        }

                        // Row 0 shows the stored user name without the member e-mail domain, so
                        // only the ID part appears.
                        myList.add(new MyTableModel(column_title[0], Util.toName(MySharePreference.getInstance(getActivity()).getUserName())));
                        // With no dashboard object, rows 1 to 5 are filled with "0" so the row
                        // count stays the same.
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

                        //for invoice
                        if (response.body().getInvoice() != null) {
                            // Rows 6 to 20 take the net-profit values in column_title order; the
                            // chinatown value is joined with "" instead of toString.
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

                            // A getMalay_percentage_2d() of -2 ("not set") is shown as 0 in the
                            // Malay 2D percentage label. Any other value is shown as it is.
                            int percentage_value = 0;
                            int za_2d_malay = 0;
                            if (invoice.getMalay_percentage_2d() == -2) {
                                percentage_value = 0;
                            } else percentage_value = invoice.getMalay_percentage_2d();

                            // The same -2 to 0 rule applies to the Malay 2D value appended on the
                            // second line of row 21.
                            if (response.body().getZa_2d_malay() == -2) za_2d_malay = 0;
                            else za_2d_malay = response.body().getZa_2d_malay();


                            // Rows 21 to 23 build the label as title, Util.toParam of the
                            // percentage, a newline, then a response-level value; with a stored -2
                            // for both, row 21 reads title + toParam("0") + "\n0". The cell value
                            // is the pay amount formatted by Util.floatToString.
                            myList.add(new MyTableModel(column_title[21] + Util.toParam(Integer.toString(percentage_value)) + "\n" + za_2d_malay, Util.floatToString(invoice.getPay_for_taiwan_2d())));
                            myList.add(new MyTableModel(column_title[22] + Util.toParam(invoice.getPercentage2d().toString()) + "\n" + response.body().getZa_2d(), Util.floatToString(invoice.getPayFor2d())));
                            myList.add(new MyTableModel(column_title[23] + Util.toParam(invoice.getPercentage3d().toString()) + "\n" + response.body().getZa_3d_stright(), Util.floatToString(invoice.getPayFor3d())));
                            // Rows 24 to 35 each put the getPercentageSlot value into the label
                            // and have no second line.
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

                            // Rows 36 to 39 close the table with lucky bonus, gross profit, actual
                            // profit and total remaining points.
                            myList.add(new MyTableModel(column_title[36], invoice.getLuckyBonus().toString()));
                            myList.add(new MyTableModel(column_title[37], Util.floatToString(invoice.getGrossProfit())));
                            myList.add(new MyTableModel(column_title[38], Util.floatToString(invoice.getActualProfit())));
                            myList.add(new MyTableModel(column_title[39], invoice.getTotalRemainPoint().toString()));
                        } else {
                            // Without an invoice only rows 6 to 17 are zero-filled, so the table
                            // ends at label 17 and labels 18 to 39 are not shown.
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


                        // A single setUpdate after the whole list is built, so the table never
                        // shows a partly rebuilt list.
                        adapter.setUpdate(myList);

                    }

                    // On a network failure the placeholder table is shown, and a toast appears
                    // only while a context is still available.
                    @Override
                    public void onFailure(Call<MyDash> call, Throwable t) {
                        if (!isAdded()) return;
                        showEmptyData();
                        if (getContext() != null) {
                            TToast.makeAndShowText(getActivity(), "အင်တာနက်မရှိပါ");
                        }


                    }
                });
    }

    /**
     * Fetches the invoice history for role and for masterName converted with Util.toEmail, and
     * fills profit with one ProfitModel per invoice. Every path through a callback that gets past
     * the isAdded check dismisses the HUD.
     */
    private void invoice(String role, String masterName) {
        //fetch gross profit
        profit.clear();

        ApiUtil.getApiRequest().mInvoice(MySharePreference.getInstance(getActivity()).getToken(),
                Util.toEmail(masterName), role)
                .enqueue(new Callback<MInvoice>() {
                    @Override
                    public void onResponse(Call<MInvoice> call, Response<MInvoice> response) {
                        // A detached fragment returns before dismissing the HUD.
                        if (!isAdded()) return;
                        if (response.isSuccessful() == false) {
                            hud.dismiss();
                            return;
                        }
                        profit.clear();
                        // A null body leaves profit empty without calling setUpdate, so the
                        // adapter is not refreshed on this path.
                        if (response.body() == null) {
                            hud.dismiss();
                            return;
                        }
                        // A false status shows a single placeholder row, made of a zeroed time
                        // label, a few fixed Burmese syllables and empty or zero fields, instead
                        // of an empty table.
                        if (response.body().getStatus() == false) {
                            profit.clear();
                            profit.add(new ProfitModel("0000-00-00 \n 00:00:00 မနက်/ည", "ရှင်း", "တမ်း",
                                    "မ", "ရှိ", "ပါ", "", 0, "", "", "", "", "", ""
                                    , "", "", "", "", "", "", "", "",
                                    "", "", "", "", "", "", "", "",
                                    "", "", "", ""));
                            profitTableAdapter.setUpdate(profit);
                            hud.dismiss();
                            return;
                        }

                        List<Invoice> dList = response.body().getData();

                        // An empty data list leaves profit empty, and the table is refreshed with
                        // no rows.
                        for (int i = 0; i < dList.size(); i++) {
                            String timeOfDay = " မနက်";
                            // Takes the hour from the second whitespace-separated part of
                            // createdAt: a time part of 09:30:00 gives 9. A value with no space or
                            // no numeric hour throws inside the callback, before the HUD is
                            // dismissed.
                            int hour = Integer.parseInt(dList.get(i).getCreatedAt().split("\\s")[1].split(":")[0]);
                            // Hours from 12 upward get the second suffix and earlier hours keep
                            // the first, so 9 keeps the morning suffix and 12 or 13 get the other
                            // one.
                            if (hour > 12 || hour == 12) {
                                timeOfDay = " ည";
                            }
                            // Hour 24 goes back to the first suffix, matching the hour-0 case.
                            if (hour == 24) timeOfDay = " မနက်"; //24hr

                            // Values are given in the positional order of ProfitModel's
                            // constructor: some go through toString and others through
                            // Util.floatToString, and the lucky bonus is passed raw.
                            profit.add(new ProfitModel(
                                    dList.get(i).getCreatedAt() + timeOfDay,
                                    dList.get(i).getNetProfit2d().toString(),
                                    dList.get(i).getNetProfit3d().toString(),
                                    dList.get(i).getPayFor2d().toString(),
                                    dList.get(i).getPayFor3d().toString(),
                                    dList.get(i).getGrossProfit().toString(),
                                    Util.floatToString(dList.get(i).getNetProfitSlot()),
                                    dList.get(i).getLuckyBonus(),
                                    Util.floatToString(dList.get(i).getPayForSlot()),

                                    Util.floatToString(dList.get(i).getActualProfit()),

                                    Util.floatToString(dList.get(i).getPay_for_cock()),
                                    Util.floatToString(dList.get(i).getNet_profit_cock()),

                                    Util.floatToString(dList.get(i).getPay_for_glone()),
                                    Util.floatToString(dList.get(i).getNet_profit_glone()),

                                    Util.floatToString(dList.get(i).getPay_for_chinatown()),
                                    Util.floatToString(dList.get(i).getNet_profit_chinatown()),

                                    dList.get(i).getNet_profit_taiwan().toString(),
                                    Util.floatToString(dList.get(i).getPay_for_taiwan_2d()),

                                    dList.get(i).getNet_profit_shan().toString(),
                                    Util.floatToString(dList.get(i).getPay_for_shan()),

                                    dList.get(i).getNet_profit_dt().toString(),
                                    Util.floatToString(dList.get(i).getPay_for_dt()),

                                    dList.get(i).getNet_profit_tweenty_one().toString(),
                                    Util.floatToString(dList.get(i).getPay_for_tweenty_one()),

                                    dList.get(i).getNet_profit_bugyi().toString(),
                                    Util.floatToString(dList.get(i).getPay_for_bugyi()),

                                    dList.get(i).getNet_profit_poker().toString(),
                                    Util.floatToString(dList.get(i).getPay_for_poker()),

                                    dList.get(i).getNet_profit_lottery_ball().toString(),
                                    Util.floatToString(dList.get(i).getPay_for_lottery_ball()),

                                    dList.get(i).getNet_profit_106().toString(),
                                    Util.floatToString(dList.get(i).getPay_for_106()),

                                    dList.get(i).getNet_profit_soccer().toString(),
                                    Util.floatToString(dList.get(i).getPay_for_soccer())

                            ));

                        }

                        // One setUpdate after the loop, then the HUD is dismissed so the screen
                        // becomes usable.
                        profitTableAdapter.setUpdate(profit);
                        hud.dismiss();
                    }

                    // On a network failure profit keeps whatever the earlier clear left, an
                    // offline toast is shown and the HUD is dismissed.
                    @Override
                    public void onFailure(Call<MInvoice> call, Throwable t) {
                        if (!isAdded()) return;
                        TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
                        hud.dismiss();
                    }
                });
    }

    /**
     * Fills rows 0 to 11 with the raw stored user name and fixed Burmese syllables as
     * placeholders, then refreshes the table. Unlike the success path, row 0 is not passed through
     * Util.toName, and rows 12 onward are absent.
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

        adapter.setUpdate(myList);
    }

    /**
     * Runs all three loads again on every resume. On first display onResume follows
     * onActivityCreated, so each request is sent twice and parseMasterList adds a second observer.
     */
    @Override
    public void onResume() {
        super.onResume();
        parseMasterList();
        getDashBoardData();
        // The HUD is not shown again here, so a reload on resume runs without it and dismiss has
        // nothing left to hide.
        invoice("Senior", MySharePreference.getInstance(getActivity()).getUserName());
    }
}
