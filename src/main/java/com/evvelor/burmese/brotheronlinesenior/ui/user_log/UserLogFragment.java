/*
 * Using the stored token, fetches and shows server data for a chosen account level, name and date
 * through Retrofit calls: a point history table, and for the User level also an activity log
 * table. Radio-button clicks set user_level and, for User, Master and Agent, load matching names
 * into the auto-complete box; the search button checks the inputs, then showTable routes to the
 * calls for that level. Results land in lists backing two RecyclerViews: myPaymentList behind the
 * history table and userLogs behind the log table, with the full log kept in the static
 * userLogsTemp. onCreateView must run first because every widget lookup in onActivityCreated goes
 * through the inflated layout field. On start, the history table is filled for Util.toDay().
 */
package com.evvelor.burmese.brotheronlinesenior.ui.user_log;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.ac.UserLogActivity;
import com.evvelor.burmese.brotheronlinesenior.adaptor.HistoryTableAdapter;
import com.evvelor.burmese.brotheronlinesenior.adaptor.UsersLogAdaptor;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.BetList;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Betted;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Datum;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MList;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.PointHistory;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.UserLog;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.UsersLog;
import com.evvelor.burmese.brotheronlinesenior.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.util.MySharePreference;
import com.evvelor.burmese.brotheronlinesenior.util.TToast;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This fragment is the click listener for all of its own buttons, radio buttons and tabs; onClick
 * tells them apart by view id.
 */
public class UserLogFragment extends Fragment implements View.OnClickListener {

    private RecyclerView fill_table_recycler;
    private TableLayout fill_table_header,bet_table_header;
    private RelativeLayout fill_relative,bet_relative;
    private ImageButton bt_delete, bt_calendar,btNext;
    private DatePickerDialog datePickerDialog;
    private EditText ed_date_show;
    private AutoCompleteTextView auto_tv_userId;
    private HistoryTableAdapter historyTableAdapter;
    /**
     * Rows of the history table. The same list object is handed to HistoryTableAdapter, so the
     * code clears and refills it in place rather than replacing it.
     */
    private List<Datum> myPaymentList;
    /**
     * Today's date, read each time the calendar opens and used as the picker's starting date;
     * month counts from 0, as Calendar does.
     */
    private int year;
    private int month;
    private int day;
    private Calendar calendar;
    /**
     * Filled by the bet-list calls and emptied whenever a new date is picked.
     */
    private List<BetList> bet_List;
    /**
     * An empty string means nothing is chosen yet. Search and delete refuse to run while
     * user_level is empty, and userLog sends it to the server as the level.
     */
    private String time_type = "",bet_type = "",user_level = "";
    private Button user_log_bt;
    private UsersLogAdaptor usersLogAdaptor;
    private RecyclerView bet_table_recycler;
    private LinearLayoutManager layoutManager;
    private RadioButton senior_log, master_log, agent_log, user_log;
    private KProgressHUD hud;
    private TextView tv_2d, tv_3d, tv_am, tv_pm,curLogs,totalLogs;
    private View layout;
    private RelativeLayout pnLayout;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Names shown as suggestions in the auto-complete box, rebuilt by each name-list call.
     */
    private List<String> agencyId_list;
    private CardView time_type_layout,bet_type_layout;
    /**
     * Full log from the last User search. Being static, it belongs to the class rather than to one
     * fragment, so it outlives this instance and is shared by every instance; userLogs holds only
     * the rows on screen.
     */
    public static List<UserLog> userLogsTemp;
    /**
     * Rows currently shown in the log table: either the first page of userLogsTemp or the very
     * same list when the log is short.
     */
    private List<UserLog> userLogs;
    /**
     * Size of the first page of log rows. A longer log shows only this many rows plus the paging
     * bar, and the value is passed to UserLogActivity.
     */
    private int lastIndex=50;
    /**
     * Reset to false when a delayed page load finishes.
     */
    boolean isLoading;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onActivityCreated looks up every widget through it.
        layout=inflater.inflate(R.layout.fragment_user_log, container, false);

        // The title from the menu array is replaced by the literal title set a few lines below,
        // which is the one that shows.
        String[] main_menu_title_array = getResources().getStringArray(R.array.expandable_header);
        getActivity().setTitle(main_menu_title_array[5]);

        // The lists are created before onActivityCreated hands them to the adapters, so the
        // adapters never receive null.
        bet_List=new ArrayList<>();
        myPaymentList=new ArrayList<>(0);
        agencyId_list = new ArrayList<>(0);
        getActivity().setTitle("User Log");


        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // One spinner is built once and reused; it cannot be cancelled by the user, so every path
        // that shows it must dismiss it.
        hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please Wait...")
                .setCancellable(false);

        fill_table_recycler = layout.findViewById(R.id.history_recycler);
        bet_relative = layout.findViewById(R.id.bet_table_Relative);
        fill_relative = layout.findViewById(R.id.fill_table_relative);
        fill_table_header = layout.findViewById(R.id.user_log_fill_table_header);
        bet_table_header = layout.findViewById(R.id.user_log_bet_table_header);

        bt_delete = layout.findViewById(R.id.bt_delete_user);
        auto_tv_userId = layout.findViewById(R.id.auto_userLog_tv);
        bt_calendar = layout.findViewById(R.id.calendar_bt);
        user_log_bt = layout.findViewById(R.id.user_log_bt);
        ed_date_show = layout.findViewById(R.id.ed_selected_date);
        bet_table_recycler = layout.findViewById(R.id.user_log_bet_recycler);
        senior_log = layout.findViewById(R.id.senior_log);
        master_log = layout.findViewById(R.id.master_log);
        agent_log = layout.findViewById(R.id.agent_log);
        user_log = layout.findViewById(R.id.user_log);

        tv_3d = layout.findViewById(R.id.tv_3d);
        tv_2d = layout.findViewById(R.id.tv_2d);
        tv_am = layout.findViewById(R.id.tv_am);
        tv_pm = layout.findViewById(R.id.tv_pm);

        btNext=layout.findViewById(R.id.bt_Next);
        curLogs=layout.findViewById(R.id.curLogs);
        totalLogs=layout.findViewById(R.id.totalLogs);
        pnLayout=layout.findViewById(R.id.pnLayout);

        bet_type_layout = layout.findViewById(R.id.bet_type_layout);
        time_type_layout = layout.findViewById(R.id.timetype_layout);


        // Every listener is this fragment, so a new clickable view needs a registration here and a
        // matching case in onClick.
        btNext.setOnClickListener(this);
        bt_delete.setOnClickListener(this);
        bt_calendar.setOnClickListener(this);
        senior_log.setOnClickListener(this);
        master_log.setOnClickListener(this);
        agent_log.setOnClickListener(this);
        user_log.setOnClickListener(this);

        user_log_bt.setOnClickListener(this);

        tv_2d.setOnClickListener(this);
        tv_3d.setOnClickListener(this);
        tv_am.setOnClickListener(this);
        tv_pm.setOnClickListener(this);

        // The log adapter starts on an empty list. Later searches swap in other list objects and
        // push them with update, so the adapter is not bound to this one.
        userLogs = new ArrayList<>(0);
        usersLogAdaptor=new UsersLogAdaptor(userLogs);
        layoutManager = new LinearLayoutManager(getContext());
        bet_table_recycler.setLayoutManager(layoutManager);
        bet_table_recycler.setHasFixedSize(false);
        bet_table_recycler.setAdapter(usersLogAdaptor);

        // historyTableAdapter is given myPaymentList, which later code clears and refills in
        // place.
        historyTableAdapter=new HistoryTableAdapter(myPaymentList,getContext());
        fill_table_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        fill_table_recycler.setHasFixedSize(true);
        fill_table_recycler.setAdapter(historyTableAdapter);

        // Fills the history table with today's payments as soon as the screen opens, before any
        // search.
        paymentList(Util.toDay());


    }

    /**
     * Appends the next page of up to 30 log rows from userLogsTemp after a two-second pause, with
     * a null row standing in as a loading marker meanwhile. It returns at once when every row is
     * already shown, which is also the case when userLogs and userLogsTemp are the same list.
     */
    private void loadMoreItems() {
        if (userLogs.size() == userLogsTemp.size()){
            return;
        }
        // The null entry is the loading row; the delayed task removes it before adding real rows.
        userLogs.add(null);
        usersLogAdaptor.notifyItemInserted(userLogs.size()-1);

        // A Handler made with no arguments uses the calling thread's looper, so run() executes on
        // that same thread after the delay.
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                userLogs.remove(userLogs.size()-1);//remove progress bar
                // This local lastIndex shadows the field; once the marker is removed, it equals
                // the count of real rows shown.
                int lastIndex=userLogs.size();
                usersLogAdaptor.notifyItemRemoved(lastIndex);
                // Example: 50 rows shown and 65 in total give nextLimit 80, capped to 65, so rows
                // 50 to 64 are copied.
                int nextLimit=lastIndex+30; //load next default 30 items
                if (nextLimit > userLogsTemp.size()){
                    nextLimit=userLogsTemp.size();
                }
                for (int i=lastIndex;i<nextLimit;i++){
                    userLogs.add(userLogsTemp.get(i));
                }
                usersLogAdaptor.update(userLogs);
                isLoading=false;
            }
        },2000);
    }

    @Override
    public void onClick(View v) {

        // Radio buttons set user_level, tabs set bet_type and time_type, and the buttons act on
        // those values.
        switch (v.getId()) {

            // Choosing User fetches user names but leaves the bet and time panels as they are.
            case R.id.user_log :
                user_level = "User";
                parseUserList();
                break;
            // Senior only records the level and hides both panels; no name list is fetched, so the
            // box keeps its previous suggestions.
            case R.id.senior_log :
                user_level = "Senior";
                time_type_layout.setVisibility(View.GONE);
                bet_type_layout.setVisibility(View.GONE);
                break;
            case R.id.master_log :
                user_level = "Master";
                parseMasterList();
                time_type_layout.setVisibility(View.GONE);
                bet_type_layout.setVisibility(View.GONE);
                break;
            case R.id.agent_log :
                user_level = "Agent";
                parseAgentList();
                time_type_layout.setVisibility(View.GONE);
                bet_type_layout.setVisibility(View.GONE);
                break;
            case R.id.calendar_bt :
                showCalendar();
                break;

            // Search needs a level, a name and a date; each missing piece stops here with a
            // message before any request is made.
            case R.id.user_log_bt:
                if (user_level.equals("")) {
                    TToast.makeAndShowText(getContext(), getString(R.string.radio_noti));
                    return;
                }
                if (isSomeEmpty()) {
                    showEmptyError();
                    return;
                }
                showTable();
                // The keyboard is hidden after the requests are started.
                Util.hideKeyboardFragment(getContext(), v);
                break;
            // 3D has no time slot, so time_type is emptied and the time panel hidden. clearSelect
            // does not touch tv_2d, so this case restyles it directly.
            case R.id.tv_3d:
                clearSelect();
                bet_type = "3D";
                time_type = "";
                time_type_layout.setVisibility(View.GONE);
                tv_2d.setBackgroundResource(R.drawable.left_border);
                tv_2d.setTextColor(Color.parseColor("#000000"));
                tv_3d.setBackgroundColor(Color.parseColor("#009900"));
                tv_3d.setTextColor(Color.parseColor("#ffffff"));
                // Each tab case ends with a toast confirming the choice.
                TToast.makeAndShowText(getContext(), "''3D'' \u1000\u102d\u102f\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u101c\u102d\u102f\u1000\u103a\u101e\u100a\u103a");
                break;

            // 2D keeps whatever time_type was set before and shows the time panel so AM or PM can
            // be picked.
            case R.id.tv_2d:
                clearSelect();
                bet_type = "2D";
                time_type_layout.setVisibility(View.VISIBLE);
                tv_2d.setBackgroundResource(R.drawable.table_border);
                tv_2d.setTextColor(Color.parseColor("#ffffff"));
                TToast.makeAndShowText(getContext(), "''2D'' \u1000\u102d\u102f\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u101c\u102d\u102f\u1000\u103a\u101e\u100a\u103a");
                break;
            // clearSelect first resets the other tabs, so only AM stays highlighted.
            case R.id.tv_am:
                clearSelect();
                time_type = "AM";
                tv_am.setBackgroundResource(R.drawable.table_border);
                tv_am.setTextColor(Color.parseColor("#ffffff"));
                TToast.makeAndShowText(getContext(), "''\u1019\u1014\u1000\u103a'' \u1000\u102d\u102f\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u101c\u102d\u102f\u1000\u103a\u101e\u100a\u103a");
                break;
            // PM uses a solid colour instead of the border drawable that AM uses.
            case R.id.tv_pm:
                clearSelect();
                time_type = "PM";
                tv_pm.setBackgroundColor(Color.parseColor("#009900"));
                tv_pm.setTextColor(Color.parseColor("#ffffff"));
                TToast.makeAndShowText(getContext(), "''\u100a\u1014\u1031'' \u1000\u102d\u102f\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u101c\u102d\u102f\u1000\u103a\u101e\u100a\u103a");
                break;
            case R.id.bt_Next:
                // Only the page size travels in the Intent; the full log stays in the static
                // userLogsTemp.
                Intent intent = new Intent(getActivity(), UserLogActivity.class);
                intent.putExtra("lastIndex",lastIndex);
                startActivity(intent);
                break;
            // Delete checks the same level and name as search, and refuses the Admin level with a
            // toast.
            case R.id.bt_delete_user:
                if (user_level.equals("")) {
                    TToast.makeAndShowText(getContext(), getString(R.string.radio_noti));
                    return;
                }
                if (TextUtils.isEmpty(auto_tv_userId.getText())) {
                    auto_tv_userId.setError(getString(R.string.enter_name));
                    return;
                }
                if (user_level.equals("Admin")) {
                    TToast.makeAndShowText(getContext(),"\u1021\u1000\u103a\u1019\u1004\u103a\u1000\u102d\u102f \u1016\u103b\u1000\u103a\u101b\u1014\u103a\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1014\u1031\u1001\u103c\u1004\u103a\u1038\u1016\u103c\u1005\u103a\u101e\u100a\u103a\u104b \u1001\u103d\u1004\u103a\u1037\u1019\u1015\u103c\u102f\u1015\u102b");
                    return;
                }

                break;
        }

    }

    /**
     * Opens a date picker set to today and writes the picked date into ed_date_show.
     */
    private void showCalendar() {
        // A fresh Calendar each time makes the picker start at the current date, not at the last
        // picked one.
        calendar=Calendar.getInstance();
        year=calendar.get(Calendar.YEAR);
        month=calendar.get(Calendar.MONTH);
        day=calendar.get(Calendar.DAY_OF_MONTH);
        datePickerDialog=new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int yr, int mn, int dy) {
                // DatePicker months start at 0, so this toast adds one, as the formatted date below
                // does.
                Toast.makeText(getContext(),yr+"-"+(mn+1)+"-"+dy,Toast.LENGTH_SHORT).show();
                // The picker's 0-based month goes straight into Calendar, which counts months from
                // 0 as well.
                calendar.set(yr, mn, dy);
                // The pattern gives year, two-digit month and two-digit day joined by hyphens.
                // Locale.ENGLISH keeps Latin digits whatever the device locale, and this text is
                // what the requests send as the date.
                SimpleDateFormat sdf = new SimpleDateFormat("y-MM-dd", Locale.ENGLISH);
                String date = sdf.format(calendar.getTime());
                // Bet rows fetched for the old date are dropped once a new date is picked.
                bet_List.clear();
                ed_date_show.setText(date);
            }
        },year,month,day);

        datePickerDialog.show();
    }

    /**
     * Hides both tables with closeTable first, so only the tables the chosen level shows again
     * stay visible.
     */
    private void showTable() {
        closeTable();

        // The date comes from the text field, so a date typed by hand is sent as is.
        String date = ed_date_show.getText().toString();

        switch (user_level) {
            case "Admin":
                paymentList(date);
                break;
            case "Senior":
            case "Master":
            case "Agent":
                fill_table_header.setVisibility(View.VISIBLE);
                bet_table_header.setVisibility(View.GONE);
                bet_table_recycler.setVisibility(View.GONE);
                fill_table_recycler.setVisibility(View.VISIBLE);
                userLog(date);
                break;
            // For users, both the activity log and the point history are requested; each reply
            // fills its own table.
            case "User":
                showUserLogToday(date);
                userLog(date);
                break;
        }
    }

    /**
     * Starts over with fresh empty lists, hides the paging bar and blocks the screen with the
     * spinner, then asks for the chosen user's log on the given date.
     */
    private void showUserLogToday(String date) {
        userLogsTemp = new ArrayList<>(0);
        userLogs = new ArrayList<>(0);
        pnLayout.setVisibility(View.GONE);
        usersLogAdaptor.update(userLogs);
        hud.show();

        bet_table_header.setVisibility(View.VISIBLE);
        bet_table_recycler.setVisibility(View.VISIBLE);
        fill_table_header.setVisibility(View.VISIBLE);
        fill_table_recycler.setVisibility(View.VISIBLE);
        // The typed name is passed through Util.toEmail, while the suggestions were built with
        // Util.toName.
        Call<UsersLog> call = ApiUtil.getApiRequest().userLog(MySharePreference.getInstance(getActivity()).getToken(),
                Util.toEmail(auto_tv_userId.getText().toString()), date);
        call.enqueue(new Callback<UsersLog>() {
            @Override
            public void onResponse(Call<UsersLog> call, Response<UsersLog> response) {
                if(response.isSuccessful()) {
                    if (response.body() != null) {
                        // Every path, success or failure, ends by dismissing the spinner.
                        if (response.body().getStatus()) {

                            System.out.println(response.body().getStatus()+"::: mStatus");
                            userLogsTemp=response.body().getUserLog();
                            // A log sent without rows is shown as an empty one.
                            if (userLogsTemp == null) userLogsTemp = new ArrayList<>(0);
                            // Example: 120 rows with lastIndex 50 copies rows 0 to 49, sets the
                            // counters with 50 and 120 and shows the paging bar; 30 rows are shown
                            // whole.
                            if (userLogsTemp.size() > lastIndex){
                                curLogs.setText("0 \u1019\u103e "+lastIndex);
                                totalLogs.setText("\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038 "+userLogsTemp.size());
                                pnLayout.setVisibility(View.VISIBLE);
                                for (int i=0;i<lastIndex;i++){
                                    userLogs.add(userLogsTemp.get(i));
                                }
                            }else {
                                // From here userLogs and userLogsTemp are one list, so later size
                                // checks find them equal.
                                userLogs=userLogsTemp;
                            }

                            // update is needed because userLogs may now refer to a different list
                            // from the one the adapter was built with.
                            usersLogAdaptor.update(userLogs);

                            hud.dismiss();
                        } else {
                            hud.dismiss();
                        }
                    }else {
                        hud.dismiss();
                    }
                }else {
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UsersLog> call, Throwable t) {
                hud.dismiss();
            }
        });
    }

    /**
     * True when either the name or the date is blank.
     */
    private boolean isSomeEmpty() {
        return auto_tv_userId.getText().toString().equals("") || TextUtils.isEmpty(ed_date_show.getText());
    }

    /**
     * Both checks run, so both fields can show an error at once.
     */
    private void showEmptyError() {
        if (auto_tv_userId.getText().toString().equals("")) {
            auto_tv_userId.setError(getString(R.string.enter_name));
        }
        if (TextUtils.isEmpty(ed_date_show.getText())) {
            ed_date_show.setError(getString(R.string.enter_date));
        }
    }

    /**
     * Hides both tables and their headers; callers show again the ones they need.
     */
    private void closeTable() {
        fill_table_header.setVisibility(View.GONE);
        bet_table_header.setVisibility(View.GONE);
        fill_table_recycler.setVisibility(View.GONE);
        bet_table_recycler.setVisibility(View.GONE);
    }

    /**
     * Chooses the 3D or the 2D bet-list call by bet_type; any value other than 3D goes the 2D way
     * and sends time_type. A true status replaces bet_List with the returned rows, while a null
     * list keeps the old rows.
     */
    private void showBettedListTable(String date) {
        bet_table_header.setVisibility(View.VISIBLE);
        bet_table_recycler.setVisibility(View.VISIBLE);
        fill_table_header.setVisibility(View.VISIBLE);
        fill_table_recycler.setVisibility(View.VISIBLE);
        if (bet_type.equals("3D")) {
            // The 3D call sends date, bet type and email, in that order.
            Call<Betted> call = ApiUtil.getApiRequest().special3DList(MySharePreference.getInstance(getActivity()).getToken(),
                    date, bet_type, Util.toEmail(auto_tv_userId.getText().toString()));
            call.enqueue(new Callback<Betted>() {
                @Override
                public void onResponse(Call<Betted> call, Response<Betted> response) {
                    // Prints the raw HTTP response to standard output before any check.
                    System.out.println("Error :::" + response.raw());
                    if (response.isSuccessful()) {
                        if (response.body().getStatus()) {
                            if (response.body().getBetList() != null) {
                                bet_List.clear();
                                bet_List.addAll(response.body().getBetList());
                            }
                        } else {
                            TToast.makeAndShowText(getContext(), "2D \u1011\u102d\u102f\u1038\u1011\u102c\u1038\u101e\u1031\u102c\u1005\u101b\u1004\u103a\u1038\u1019\u101b\u103e\u102d\u101e\u1031\u1038\u1015\u102b");
                        }
                    }
                }

                @Override
                public void onFailure(Call<Betted> call, Throwable t) {
                    TToast.makeAndShowText(getContext(), "\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1019\u101b\u103e\u102d\u1015\u102b\u104b");

                }
            });
        } else {

            // The 2D call sends the time slot where the 3D call sends the bet type.
            Call<Betted> call = ApiUtil.getApiRequest().special2DList(MySharePreference.getInstance(getActivity()).getToken(),
                    date, time_type, Util.toEmail(auto_tv_userId.getText().toString()));
            call.enqueue(new Callback<Betted>() {
                @Override
                public void onResponse(Call<Betted> call, Response<Betted> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus()) {
                            if (response.body().getBetList() != null) {
                                bet_List.clear();
                                bet_List.addAll(response.body().getBetList());
                            }
                        } else {
                            TToast.makeAndShowText(getContext(), "2D \u1011\u102d\u102f\u1038\u1011\u102c\u1038\u101e\u1031\u102c\u1005\u101b\u1004\u103a\u1038\u1019\u101b\u103e\u102d\u101e\u1031\u1038\u1015\u102b");
                        }
                    }
                }

                @Override
                public void onFailure(Call<Betted> call, Throwable t) {
                    TToast.makeAndShowText(getContext(), "\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1019\u101b\u103e\u102d\u1015\u102b\u104b");

                }
            });
        }
    }

    /**
     * Asks for the point history of the typed name at the chosen level and date. The table is
     * emptied first, so old rows never sit beside a new search. A true status clears both inputs
     * whether or not rows came back, and a failed HTTP status leaves the table empty with no
     * message.
     */
    private void userLog(String date) {
        myPaymentList.clear();
        historyTableAdapter.notifyDataSetChanged();

        // This call takes email, level, date and token in that order, unlike the token-first log
        // call.
        Call<PointHistory> call = ApiUtil.getApiRequest().userLog(Util.toEmail(auto_tv_userId.getText().toString()),
                user_level, date, MySharePreference.getInstance(getActivity()).getToken());
        call.enqueue(new Callback<PointHistory>() {
            @Override
            public void onResponse(Call<PointHistory> call, Response<PointHistory> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        if (response.body().getData() != null) {
                            myPaymentList.clear();
                            myPaymentList.addAll(response.body().getData());
                            historyTableAdapter.setUpdate(myPaymentList);
                        } else {
                            TToast.makeAndShowText(getContext(), "\u1011\u100a\u103a\u1037/\u1011\u102f\u1010\u103a\u101c\u102f\u1015\u103a\u1011\u102c\u1038\u101e\u1031\u102c \u1005\u102c\u101b\u1004\u103a\u1038\u1019\u101b\u103e\u102d\u1015\u102b");
                        }
                        // The inputs are cleared only after a reply, so the request already holds
                        // the values it sent.
                        auto_tv_userId.setText("");
                        ed_date_show.setText("");
                    }else {
                        TToast.makeAndShowText(getContext(), "\u1011\u100a\u103a\u1037/\u1011\u102f\u1010\u103a\u101c\u102f\u1015\u103a\u1011\u102c\u1038\u101e\u1031\u102c \u1005\u102c\u101b\u1004\u103a\u1038\u1019\u101b\u103e\u102d\u1015\u102b");
                    }
                }
            }
            @Override
            public void onFailure(Call<PointHistory> call, Throwable t) {
                TToast.makeAndShowText(getContext(), "\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1019\u101b\u103e\u102d\u1015\u102b");
            }
        });

    }

    /**
     * Loads all user names as suggestions. Until the reply arrives the box shows the no_user hint;
     * on success the hint changes to enter_name and suggestions start after one typed character.
     */
    private void parseUserList(){
        auto_tv_userId.setHint(getString(R.string.no_user));
        Call<MList> call= ApiUtil.getApiRequest().allUserList(MySharePreference.getInstance(getActivity()).getToken());
        call.enqueue(new Callback<MList>() {
            @Override
            public void onResponse(Call<MList> call, Response<MList> response) {
                if (response.isSuccessful()) {
                    MList list = response.body();
                    if (list.getStatus() && list.getData()!=null) {
                        agencyId_list.clear();
                        auto_tv_userId.setHint(getString(R.string.enter_name));
                        for (int i = 0; i < list.getData().size(); i++) {
                            // Each suggestion is the email turned into a name by Util.toName.
                            agencyId_list.add(Util.toName(list.getData().get(i).getEmail()));
                        }

                        // A new ArrayAdapter is made on each load; it wraps agencyId_list, which
                        // was just cleared and refilled.
                        arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_item, agencyId_list);
                        auto_tv_userId.setThreshold(1);
                        auto_tv_userId.setAdapter(arrayAdapter);
                        auto_tv_userId.setTextColor(Color.BLUE);

                    }
                }
            }
            @Override
            public void onFailure(Call<MList> call, Throwable t) {
                TToast.makeAndShowText(getContext(), "\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1019\u101b\u103e\u102d\u1015\u102b\u104b");
            }
        });
    }
    /**
     * Same flow as parseUserList, using the agent list endpoint and the no_agent hint.
     */
    private void parseAgentList(){
        auto_tv_userId.setHint(getString(R.string.no_agent));
        Call<MList> call= ApiUtil.getApiRequest().allAgentList(MySharePreference.getInstance(getActivity()).getToken());
        call.enqueue(new Callback<MList>() {
            @Override
            public void onResponse(Call<MList> call, Response<MList> response) {
                if (response.isSuccessful()) {
                    MList list = response.body();
                    if (list.getStatus() && list.getData()!=null) {
                        agencyId_list.clear();
                        auto_tv_userId.setHint(getString(R.string.enter_name));
                        for (int i = 0; i < list.getData().size(); i++) {
                            agencyId_list.add(Util.toName(list.getData().get(i).getEmail()));
                        }

                        arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_item, agencyId_list);
                        auto_tv_userId.setThreshold(1);
                        auto_tv_userId.setAdapter(arrayAdapter);
                        auto_tv_userId.setTextColor(Color.BLUE);

                    }
                }
            }
            @Override
            public void onFailure(Call<MList> call, Throwable t) {
                TToast.makeAndShowText(getContext(), "\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1019\u101b\u103e\u102d\u1015\u102b\u104b");
            }
        });
    }
    /**
     * Same flow as parseUserList, using the master list endpoint and the no_master hint.
     */
    private void parseMasterList(){
        auto_tv_userId.setHint(getString(R.string.no_master));
        Call<MList> call= ApiUtil.getApiRequest().allMasterList(MySharePreference.getInstance(getActivity()).getToken());
        call.enqueue(new Callback<MList>() {
            @Override
            public void onResponse(Call<MList> call, Response<MList> response) {
                if (response.isSuccessful()) {
                    MList list = response.body();
                    if (list.getStatus() && list.getData()!=null) {
                        agencyId_list.clear();
                        auto_tv_userId.setHint(getString(R.string.enter_name));
                        for (int i = 0; i < list.getData().size(); i++) {
                            agencyId_list.add(Util.toName(list.getData().get(i).getEmail()));
                        }

                        arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_item, agencyId_list);
                        auto_tv_userId.setThreshold(1);
                        auto_tv_userId.setAdapter(arrayAdapter);
                        auto_tv_userId.setTextColor(Color.BLUE);

                    }
                }
            }
            @Override
            public void onFailure(Call<MList> call, Throwable t) {
                TToast.makeAndShowText(getContext(), "\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1019\u101b\u103e\u102d\u1015\u102b\u104b");
            }
        });
    }

    /**
     * Shows only the history table and fills it with the payment list for the given date, the same
     * way userLog fills it.
     */
    private void paymentList(String date) {
        bet_table_header.setVisibility(View.GONE);
        bet_table_recycler.setVisibility(View.GONE);
        fill_table_header.setVisibility(View.VISIBLE);
        fill_table_recycler.setVisibility(View.VISIBLE);

        Call<PointHistory> call = ApiUtil.getApiRequest().paymentListWithDate(date, MySharePreference.getInstance(getActivity()).getToken());
        call.enqueue(new Callback<PointHistory>() {
            @Override
            public void onResponse(Call<PointHistory> call, Response<PointHistory> response) {
                // A reply can arrive after the fragment is detached, when getContext returns null;
                // isAdded stops the callback then.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        if (response.body().getData() != null) {
                            myPaymentList.clear();
                            myPaymentList.addAll(response.body().getData());
                            historyTableAdapter.setUpdate(myPaymentList);
                        } else {
                            TToast.makeAndShowText(getContext(), "\u1011\u100a\u103a\u1037/\u1011\u102f\u1010\u103a\u101c\u102f\u1015\u103a\u1011\u102c\u1038\u101e\u1031\u102c \u1005\u102c\u101b\u1004\u103a\u1038\u1019\u101b\u103e\u102d\u1015\u102b");
                        }
                        auto_tv_userId.setText("");
                        ed_date_show.setText("");
                    }else {
                        TToast.makeAndShowText(getContext(), "\u1011\u100a\u103a\u1037/\u1011\u102f\u1010\u103a\u101c\u102f\u1015\u103a\u1011\u102c\u1038\u101e\u1031\u102c \u1005\u102c\u101b\u1004\u103a\u1038\u1019\u101b\u103e\u102d\u1015\u102b");
                    }
                }
            }
            @Override
            public void onFailure(Call<PointHistory> call, Throwable t) {
                // The same guard keeps the failure toast from using a detached fragment's context.
                if (!isAdded()) return;
                TToast.makeAndShowText(getContext(), "\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1019\u101b\u103e\u102d\u1015\u102b");
            }
        });

    }

    /**
     * Resets the AM, 3D and PM tabs to their unselected look; tv_2d is left alone and restyled
     * only by the 3D case.
     */
    private void clearSelect() {
        tv_am.setBackgroundResource(R.drawable.left_border);
        tv_am.setTextColor(Color.parseColor("#000000"));
        tv_3d.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_3d.setTextColor(Color.parseColor("#000000"));
        tv_pm.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_pm.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Styles a dialog window with the dialog_shape background and a width of 70 percent of the
     * screen width, with height wrapping its content. Example: a 1080-pixel-wide screen gives a
     * 756-pixel dialog.
     */
    private void editDialogDesign(Window window) {
        window.setBackgroundDrawableResource(R.drawable.dialog_shape);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // copyFrom keeps the window's other attributes, so only the width and height change.
        lp.copyFrom(window.getAttributes());
        float sz = 0.7F;
        lp.width = (int) (width * sz);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

}
