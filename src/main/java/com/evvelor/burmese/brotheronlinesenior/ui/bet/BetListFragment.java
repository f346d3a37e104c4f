/*
 * Shows the signed-in user's placed bets for one game in a table, with the game chosen by the
 * "name" argument. 2D lists are filtered by session (AM, NOON or PM), Malay 2D lists by one of six
 * MALAY slots, and 3D lists by date alone. The date starts as today, and the toolbar calendar item
 * lets the user pick another date, which clears the table and then asks for the session again or
 * fetches 3D again. Session buttons in a modal dialog all route to onClick, which calls the
 * matching fetch. Each fetch clears bet_List, shows a blocking spinner and sends the stored token
 * with the date and session. On success it appends the returned bets and hands the list to the
 * adapter.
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
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.adaptor.UserLogTableAdapter;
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

public class BetListFragment extends Fragment implements View.OnClickListener {

    private RecyclerView bet_table_recycler;
    /**
     * Starts with an empty list. Each successful fetch passes it the shared bet_List through
     * setUpdate.
     */
    private UserLogTableAdapter userLogTableAdapter;
    private RelativeLayout bet_relative,fill_relative;
    private TableLayout bet_table_header,fill_table_header;
    private WonListViewModel mViewModel;
    private View layout;

    private int id;
    /**
     * name picks the game branch both at start and after a date pick. date holds the value the
     * session dialog's buttons read when clicked, so it must be set before that dialog is shown.
     * time_type keeps the last session chosen.
     */
    private String name,time_type="",date="";
    /**
     * Shared backing list for the table. Every fetch clears it first and only a successful
     * response refills it, so a failed request leaves the table empty.
     */
    private List<BetList> bet_List;
    /**
     * Replaced by each fetch. The callbacks dismiss whatever this field holds when they run, not
     * the spinner their own fetch created.
     */
    private KProgressHUD hud;



    /**
     * Holds the session dialog currently shown. onClick dismisses it, so only the most recently
     * built dialog is tracked.
     */
    private Dialog dialog;
    private DatePickerDialog datePickerDialog;
    /**
     * Built when the calendar item is tapped and reused inside the picker callback to turn the
     * chosen day into a date string.
     */
    private Calendar calendar;
    private int year, month, day;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field so onActivityCreated can look up the child views after the fragment's
        // view exists.
        layout = inflater.inflate(R.layout.bet_list_fragment, container, false);
        // Created here so the list exists before any fetch or date-pick callback clears or fills
        // it.
        bet_List = new ArrayList<>();
        return layout;

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(WonListViewModel.class);


        Bundle bundle = getArguments();
        if(bundle != null) {
            // The "name" argument decides which list, title and session dialog are used below.
            id = bundle.getInt("data");
            name = bundle.getString("name");
        }

        bet_table_recycler = layout.findViewById(R.id.user_log_recycler);
        bet_relative = layout.findViewById(R.id.bet_table_Relative);
        bet_table_header = layout.findViewById(R.id.user_log_bet_table_header);


        // Starts with an empty list so the table can be drawn before the first response arrives.
        userLogTableAdapter = new UserLogTableAdapter(new ArrayList<>(0), getContext());
        bet_table_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells the RecyclerView that changes to its contents don't change its own size.
        bet_table_recycler.setHasFixedSize(true);
        bet_table_recycler.setAdapter(userLogTableAdapter);

        // Matching is on the exact label. The 2D label sets today's date and asks for a session.
        // The 3D label fetches straight away. Any other name is handled as Malay 2D and asks for a
        // slot. The titles come from win_number_list at indices 1, 2 and 0 respectively.
        if(name.equals("2D ထိုးထားသောစာရင်း")){

            getActivity().setTitle(getResources().getStringArray(R.array.win_number_list)[1]);
            // Stored in the field rather than passed on, because the dialog's button handler reads
            // date later.
            date = Util.toDay();
            showConfirmDialog();


        } else if (name.equals("3D ထိုးထားသောစာရင်း")) {

            getActivity().setTitle(getResources().getStringArray(R.array.win_number_list)[2]);
            getBetted3dList(Util.toDay());

        }else {
            getActivity().setTitle(getResources().getStringArray(R.array.win_number_list)[0]);
            date = Util.toDay();
            showMalayDialog();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the calendar item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // calendar_menu supplies the mCalendar item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.calendar_menu,menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {


        // The date picker starts on today. DatePicker months are zero-based, so the toast adds one.
        if(item.getItemId() == R.id.mCalendar){

            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            //launch date picker dialog
            datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    Toast.makeText(getContext(), year + "-" + (month + 1) + "-" + dayOfMonth, Toast.LENGTH_SHORT).show();
                    // Reuses the Calendar created on tap, so only the year, month and day change.
                    calendar.set(year, month, dayOfMonth);
                    // With "y-MM-dd", calendar.set(2024, 0, 5) formats as "2024-01-05", in
                    // Latin digits whatever the device's language, as the server reads them.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("y-MM-dd", Locale.ENGLISH);
                    String cdate = simpleDateFormat.format(calendar.getTime());

                    // Clearing and notifying here removes the old date's rows while the session
                    // dialog is open or the new request runs.
                    bet_List.clear();
                    userLogTableAdapter.notifyDataSetChanged();
                    // In this branch the Malay case has to match its own label, and any name that
                    // matches neither label falls through to a 3D fetch for the picked date.
                    if(name.equals("2D ထိုးထားသောစာရင်း")) {
                        date  = cdate;
                        showConfirmDialog();
                    }else if(name.equals("မလေး2D ထိုးထားသောစာရင်း")){
                        date = cdate;
                        showMalayDialog();
                    } else {
                        // 3D lists take no session, so the picked date is fetched directly without
                        // a dialog.
                        getBetted3dList(cdate);
                    }
                }
            }, year, month, day);
            datePickerDialog.show();


        }

        // Fragment's default returns false, so the calendar click is not reported as consumed
        // here.
        return super.onOptionsItemSelected(item);

    }



    /**
     * Fetches Malay 2D bets through the allBetList2dTaiwan endpoint for a date and a slot string
     * such as "MALAY3".
     */
    private void getBetted2dTaiwanList(String date,String time_type){

        bet_List.clear();
        // The spinner can't be cancelled, so it blocks the screen until one of the callback paths
        // dismisses it.
        hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getContext().getString(R.string.please_wait))
                .setCancellable(false);
        hud.show();
        // The token saved in MySharePreference is sent with the date and slot on each request.
        Call<Betted> call = ApiUtil.getApiRequest().allBetList2dTaiwan(MySharePreference.getInstance(getActivity()).getToken(),date,time_type);
        // Runs asynchronously. On Android, Retrofit delivers these callbacks on the main thread,
        // which lets them update the adapter and show toasts.
        call.enqueue(new Callback<Betted>() {
            @Override
            public void onResponse(Call<Betted> call, Response<Betted> response) {
                if(response.isSuccessful()){
                    if(response.body().getStatus()){
                        // A null list leaves the table empty, because bet_List was already
                        // cleared, but the spinner is still dismissed.
                        if(response.body().getBetList() != null){
                            bet_List.addAll(response.body().getBetList());
                            userLogTableAdapter.setUpdate(bet_List);
                        }
                        hud.dismiss();
                    }else {
                        TToast.makeAndShowText(getContext(),"မလေး2D စာရင်းမရှိပါ");
                        hud.dismiss();
                    }

                }else {

                    // A non-2xx response only dismisses the spinner, with no message.
                    hud.dismiss();

                }

            }

            @Override
            public void onFailure(Call<Betted> call, Throwable t) {
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
                hud.dismiss();
            }

        });

    }



    /**
     * Same flow as the Malay fetch, but it calls allBetList2d with a 2D session of "AM", "NOON" or
     * "PM".
     */
    private void getBetted2dList(String date,String time_type){

        bet_List.clear();
        hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getContext().getString(R.string.please_wait))
                .setCancellable(false);
        hud.show();
        Call<Betted> call = ApiUtil.getApiRequest().allBetList2d(MySharePreference.getInstance(getActivity()).getToken(),date,time_type);
        call.enqueue(new Callback<Betted>() {
            @Override
            public void onResponse(Call<Betted> call, Response<Betted> response) {
                if(response.isSuccessful()){
                    if(response.body().getStatus()){
                        if(response.body().getBetList() != null){
                            bet_List.addAll(response.body().getBetList());
                            userLogTableAdapter.setUpdate(bet_List);
                        }
                        hud.dismiss();
                    }else {
                        TToast.makeAndShowText(getContext(),"2D ထိုးထားသောစရင်းမရှိပါ");
                        hud.dismiss();
                    }

                }else {

                    hud.dismiss();

                }

            }

            @Override
            public void onFailure(Call<Betted> call, Throwable t) {
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
                hud.dismiss();
            }

        });

    }

    /**
     * Same flow as the 2D fetches, but betList3d takes only the token and the date, with no
     * session.
     */
    private void getBetted3dList(String date){

        bet_List.clear();
        hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getContext().getString(R.string.please_wait))
                .setCancellable(false);
        hud.show();
        Call<Betted> call = ApiUtil.getApiRequest().betList3d(MySharePreference.getInstance(getActivity()).getToken(),date);
        call.enqueue(new Callback<Betted>() {
            @Override
            public void onResponse(Call<Betted> call, Response<Betted> response) {
                if(response.isSuccessful()){
                    if(response.body().getStatus()){
                        if(response.body().getBetList() != null){
                                bet_List.addAll(response.body().getBetList());
                                userLogTableAdapter.setUpdate(bet_List);
                        }
                        hud.dismiss();
                    }else {
                        TToast.makeAndShowText(getContext(),"3D ထိုးထားသောစရင်းမရှိပါ");
                        hud.dismiss();
                    }

                }else {

                    hud.dismiss();

                }

            }

            @Override
            public void onFailure(Call<Betted> call, Throwable t) {
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
                hud.dismiss();
            }

        });

    }

    /**
     * Builds the 2D session dialog and points its AM, NOON, PM and cancel buttons at this
     * fragment's onClick.
     */
    private void showConfirmDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_view, null);
        ImageView icon = view.findViewById(R.id.icon);
        final TextView title = view.findViewById(R.id.tv_title);
        final TextView message = view.findViewById(R.id.tv_message);
        final Button bt_am = view.findViewById(R.id.bt_am);
        final Button bt_noon = view.findViewById(R.id.bt_noon);
        final Button bt_pm = view.findViewById(R.id.bt_pm);
        ImageView bt_cancel = view.findViewById(R.id.bt_cancel);

        title.setText("ရွေးချယ်ပါ");
        message.setText("ကြည့််လိုသော အချိန်ရွေးပါ။");

        dialogBuilder.setView(view);
        dialog = dialogBuilder.create();
        // The back button and outside taps don't close it, so the user has to pick a session or
        // press cancel.
        dialog.setCancelable(false);



        bt_am.setOnClickListener(this);
        bt_noon.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        bt_pm.setOnClickListener(this);
        //set shape
        editDialogDesign(dialog.getWindow());

        //show window
        dialog.show();
    }

    /**
     * Gives a dialog window the rounded background and sets its width to 70% of the screen, with
     * height fitting the content. For example, a 1080-pixel-wide display gives (int)(1080 × 0.7) =
     * 756 pixels.
     */
    private void editDialogDesign(Window window) {

        window.setBackgroundDrawableResource(R.drawable.dialog_shape);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the window's current attributes first, so only the width and height are changed
        // when they are set back.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = (int) (width * 0.7F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

    }

    @Override
    public void onClick(View view) {
        // Every dialog button lands here. AM, NOON and PM start a 2D fetch with the stored date,
        // MALAY1 to MALAY6 start a Malay fetch, and each dismisses the dialog after the request is
        // queued.
        switch (view.getId()) {
            case R.id.bt_am:
                time_type = "AM";
                getBetted2dList(date,time_type);
                dialog.dismiss();
                break;
            case R.id.bt_noon:
                time_type = "NOON";
                getBetted2dList(date,time_type);
                dialog.dismiss();
                break;
            case R.id.bt_pm:
                time_type = "PM";
                getBetted2dList(date,time_type);
                dialog.dismiss();
                break;
            case R.id.bt_cancel:
                dialog.dismiss();
                // Cancel closes the host activity as well, leaving the screen instead of showing
                // an empty table with no session chosen.
                getActivity().finish();
                break;
            case R.id.btMalay1:
                time_type = "MALAY1";
                getBetted2dTaiwanList(date,"MALAY1");
                dialog.dismiss();
                break;
            case R.id.btMalay2:
                time_type = "MALAY2";
                getBetted2dTaiwanList(date,"MALAY2");
                dialog.dismiss();
                break;
            case R.id.btMalay3:
                time_type = "MALAY3";
                getBetted2dTaiwanList(date,"MALAY3");
                dialog.dismiss();
                break;
            case R.id.btMalay4:
                time_type = "MALAY4";
                getBetted2dTaiwanList(date,"MALAY4");
                dialog.dismiss();
                break;
            case R.id.btMalay5:
                time_type = "MALAY5";
                getBetted2dTaiwanList(date,"MALAY5");
                dialog.dismiss();
                break;
            case R.id.btMalay6:
                time_type = "MALAY6";
                getBetted2dTaiwanList(date,"MALAY6");
                dialog.dismiss();
                break;

        }

    }

    /**
     * Builds the Malay slot dialog, which is laid out and styled like the 2D one, with six slot
     * buttons and a cancel button all routed to onClick.
     */
    private void showMalayDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.malay_dialog_layout, null);
        ImageView icon = view.findViewById(R.id.icon);
        final TextView title = view.findViewById(R.id.tv_title);
        final TextView message = view.findViewById(R.id.tv_message);
        final Button btMalay1 = view.findViewById(R.id.btMalay1);
        final Button btMalay2 = view.findViewById(R.id.btMalay2);
        final Button btMalay3 = view.findViewById(R.id.btMalay3);
        final Button btMalay4 = view.findViewById(R.id.btMalay4);
        final Button btMalay5 = view.findViewById(R.id.btMalay5);
        final Button btMalay6 = view.findViewById(R.id.btMalay6);
        ImageView imageView = view.findViewById(R.id.bt_cancel);

        title.setText("ရွေးချယ်ပါ");
        message.setText("ကြည့််လိုသော အချိန်ရွေးပါ။");

        dialogBuilder.setView(view);
        dialog = dialogBuilder.create();
        dialog.setCancelable(false);



        btMalay1.setOnClickListener(this);
        btMalay2.setOnClickListener(this);
        btMalay3.setOnClickListener(this);
        btMalay4.setOnClickListener(this);
        btMalay5.setOnClickListener(this);
        btMalay6.setOnClickListener(this);
        imageView.setOnClickListener(this);
        //set shape
        editDialogDesign(dialog.getWindow());

        //show window
        dialog.show();
    }


}
