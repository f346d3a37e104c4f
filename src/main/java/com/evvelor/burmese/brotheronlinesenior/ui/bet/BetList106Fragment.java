/*
 * Shows 2D bets fetched from the one_o_six all-bet endpoint for a chosen date and time slot. On
 * start it sets the date to today and opens a slot dialog that cannot be cancelled. Its Search
 * button turns the checked radio button into a time_type and calls getBetted2dList, which fills
 * bet_List and hands it to BetList106Adapter. The calendar menu item picks a new date, clears the
 * list and reopens the same dialog. hud and the recycler are built in onActivityCreated, so no
 * fetch can run before it.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.bet;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.adaptor.BetList106Adapter;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.BetList;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Betted;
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

public class BetList106Fragment extends Fragment implements View.OnClickListener{
    private View view;
    private RecyclerView bet_table_recycler;
    /**
     * Holds the rows shown; it is created in onCreateView, cleared before each fetch or date
     * change, and given to the adapter after a successful response.
     */
    private List<BetList>  bet_List;
    private BetList106Adapter betList106Adapter;
    private Calendar calendar;
    private DatePickerDialog datePickerDialog;
    private RelativeLayout fill_relative;
    /**
     * The dialog most recently built by showSearchDialog; onClick dismisses this one.
     */
    private Dialog dialog;
    /**
     * Today's date, read when the calendar item is tapped, used as the picker's starting values;
     * month is zero-based, as in Calendar.
     */
    private int year,month,day;
    /**
     * Filled from the "data" and "name" argument keys when arguments exist; otherwise they keep 0
     * and null.
     */
    private int id;
    private String name;
    /**
     * time_type records the slot of the last search; date becomes Util.toDay() before the first
     * dialog and later the picked date in y-MM-dd form.
     */
    private String time_type ="",date="";
    /**
     * Spinner shown during a fetch; it is built not cancellable, so only the request callbacks
     * hide it.
     */
    KProgressHUD hud;
    public BetList106Fragment(){
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bet_106_list, container, false);
        // The list exists before onActivityCreated so that later callbacks can clear and fill it.
        bet_List = new ArrayList<>();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getContext().getString(R.string.please_wait))
                .setCancellable(false);
        Bundle bundle = this.getArguments();
        if (bundle!=null){
            this.id = bundle.getInt("data");
            this.name = bundle.getString("name");
        }
        bet_table_recycler = view.findViewById(R.id.rvBet106List);
        bet_table_recycler.setVisibility(View.VISIBLE);
        // Starts with an empty list so the RecyclerView has an adapter before the first response
        // arrives.
        betList106Adapter = new BetList106Adapter(new ArrayList<>(0),getContext());
        bet_table_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        bet_table_recycler.setHasFixedSize(true);
        bet_table_recycler.setAdapter(betList106Adapter);
        // The title is the fourth entry of the win_number_list array, so that array needs at least
        // four items.
        getActivity().setTitle(getResources().getStringArray(R.array.win_number_list)[3]);
        // The first search uses today; the Search handler reads this field when pressed.
        date = Util.toDay();
        showSearchDialog();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked and the calendar item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.calendar_menu,menu);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId()==R.id.mCalendar){
            // The picker always opens on the current day, not on the date last searched.
            calendar = Calendar.getInstance();
            year  = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    calendar.set(year,month,dayOfMonth);
                    // The picker's zero-based month goes through Calendar, so month 0 prints as
                    // 01; a single y prints the full year rather than two digits.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("y-MM-dd", Locale.ENGLISH);
                    date = simpleDateFormat.format(calendar.getTime());
                    // Empties the table first, so old rows are gone while the user picks a slot
                    // for the new date.
                    bet_List.clear();
                    betList106Adapter.notifyDataSetChanged();
                    showSearchDialog();
                }
            },year,month,day);
            datePickerDialog.show();
        }
        // Returns the superclass result even after it has handled the calendar item.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Posts date and time_type with the token from MySharePreference. Every outcome dismisses hud:
     * status true, status false with a toast, an HTTP error, or a network failure with a toast.
     */
    private void getBetted2dList(String date, String time_type){
        bet_List.clear();
        hud.show();
        ApiUtil.getApiRequest().allBetOSixList(MySharePreference.getInstance(getActivity()).getToken(),date,time_type)
                .enqueue(new Callback<Betted>() {
                    @Override
                    public void onResponse(Call<Betted> call, Response<Betted> response) {
                        // A non-2xx HTTP status only hides the spinner and shows no message.
                        if (response.isSuccessful()){
                            // When status is false a fixed toast is shown and the list is left
                            // untouched.
                            if (response.body().getStatus()){
                                if (response.body().getBetList()!=null){

                                    bet_List.addAll(response.body().getBetList());

                                    // The adapter receives the filled list only when the body
                                    // holds a non-null bet list.
                                    betList106Adapter.update(bet_List);
                                }
                                // A list sent as null closes the spinner as well.
                                hud.dismiss();
                            }else {
                                TToast.makeAndShowText(getContext(),"ထိုးထားသောစာရင်းမရှိပါ");
                                hud.dismiss();
                            }
                        }else {
                            hud.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Call<Betted> call, Throwable t) {
                        // Retrofit routes network errors and Gson conversion errors here; the
                        // toast text is the same whatever the cause.
                        TToast.makeAndShowText(getContext(),"အင်တာနက်မရှိပါ");
                        hud.dismiss();
                    }
                });

    }
    /**
     * Builds a new dialog each time it runs; am9 starts checked, so pressing Search without a
     * change requests KAUNG1.
     */
    private void showSearchDialog(){
        RadioButton am9,am11,pm1,pm3,pm5,pm7,pm9;
        ImageView btCancel,icon;
        TextView tv_title;
        Button btSearch;
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        final View view = layoutInflater.inflate(R.layout.custum_view_bet,null);
        am9  = view.findViewById(R.id.am_9);
        am11 = view.findViewById(R.id.am11);
        icon = view.findViewById(R.id.icon);
        tv_title = view.findViewById(R.id.tv_title);
        pm1  = view.findViewById(R.id.pm1);
        pm3  = view.findViewById(R.id.pm3);
        pm5  = view.findViewById(R.id.pm5);
        pm7  = view.findViewById(R.id.pm7);
        pm9 = view.findViewById(R.id.pm9);
        btSearch = view.findViewById(R.id.btSearch);
        btCancel = view.findViewById(R.id.btCancel);
        am9.setChecked(true);
        builder.setView(view);
        dialog =builder.create();
        // Back presses and outside taps do not close it; only Search or the cancel icon does.
        dialog.setCancelable(false);

        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps am9, am11, pm1, pm3, pm5, pm7 and pm9 in that order to KAUNG1 through
                // KAUNG7; if none is checked, no request is made but the dialog still closes.
                if (am9.isChecked()){
                    time_type = "KAUNG1";
                    getBetted2dList(date,time_type);
                }else if (am11.isChecked()){
                    time_type = "KAUNG2";
                    getBetted2dList(date,time_type);
                }else if (pm1.isChecked()){
                    time_type = "KAUNG3";
                    getBetted2dList(date,time_type);
                }else if (pm3.isChecked()){
                    time_type = "KAUNG4";
                    getBetted2dList(date,time_type);
                }else if (pm5.isChecked()){
                    time_type = "KAUNG5";
                    getBetted2dList(date,time_type);
                }else if (pm7.isChecked()){
                    time_type = "KAUNG6";
                    getBetted2dList(date,time_type);
                }else if (pm9.isChecked()){
                    time_type = "KAUNG7";
                    getBetted2dList(date,time_type);
                }
                dialog.dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window is styled after create() and before show(), since getWindow returns the
        // window once the dialog has been created.
        editDialogDesign(dialog.getWindow());
        dialog.show();
    }
    @Override
    public void onClick(View v) {
        // Treats bt_am, bt_pm and bt_noon as KAUNG3, KAUNG4 and KAUNG5 for the current date;
        // bt_cancel closes the dialog and finishes the host activity. Every case needs dialog to
        // be set already.
        switch (v.getId()){
            case R.id.bt_am:
                time_type = "KAUNG3";
                getBetted2dList(date,"KAUNG3");
                dialog.dismiss();
                break;
            case R.id.bt_pm:
                time_type = "KAUNG4";
                getBetted2dList(date,"KAUNG4");
                dialog.dismiss();
                break;
            case R.id.bt_noon:
                time_type = "KAUNG5";
                getBetted2dList(date,"KAUNG5");
                dialog.dismiss();
                break;
            case R.id.bt_cancel:
                dialog.dismiss();
                getActivity().finish();
                break;
        }
    }
    private void editDialogDesign(Window win) {
        win.setBackgroundDrawableResource(R.drawable.dialog_shape);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        // Copies the current attributes so that only the width and height change.
        param.copyFrom(win.getAttributes());
        // The width is 70% of the screen width, for example 1080 px gives 756 px, and the height
        // wraps the content.
        param.width = (int) (width * 0.7f);
        param.height =LinearLayout.LayoutParams.WRAP_CONTENT;
        win.setAttributes(param);
    }

}
