/*
 * Lets the user give points to, or take points from, a master account picked in a spinner, and
 * shows a table of past point transactions. onCreateView inflates the layout and creates the
 * lists, and onActivityCreated binds the views and wires the listeners. It then starts two
 * asynchronous requests: one fills the spinner with master names and the other fills the history
 * table. Tapping one of the two cards records the direction in id and checkCard, and the spinner
 * writes its choice into agency_name. The button validates these plus the typed amount and sends a
 * "Give" or "Take" request, and a successful request reloads the history.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.fill_point_history;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.adaptor.CustomArrayAdapter;
import com.evvelor.burmese.brotheronlinesenior.adaptor.HistoryTableAdapter;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Datum;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.DefaultResponse;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MList;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.PointHistory;
import com.evvelor.burmese.brotheronlinesenior.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.ui.login.LoginActivity;
import com.evvelor.burmese.brotheronlinesenior.ui.management.ManagementViewModel;
import com.evvelor.burmese.brotheronlinesenior.util.MySharePreference;
import com.evvelor.burmese.brotheronlinesenior.util.TToast;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointHistoryFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RelativeLayout spin_layout;
    private AutoCompleteTextView id_auto_tv;
    private Spinner spinner;
    private EditText ed_point;
    private Button bt_add_out;
    /**
     * These two cards act as a two-way toggle: clearCard resets both, and the tapped one is then
     * highlighted.
     */
    private CardView master_add, master_out;
    private TextView tv_master_add, tv_master_out;
    private View layout;
    /**
     * agency_name holds the spinner's current choice and is empty while a placeholder is chosen.
     * myId and pass are set in processPayment and read later by paymentCreate when it builds the
     * request.
     */
    private String agency_name, email, myId, pass;
    /**
     * Backs the spinner, so spinner positions index this list directly. Position 0 is always a
     * placeholder entry, either the choice or the select_master string.
     */
    private List<String> agencyId_list;
    private ArrayAdapter<String> arrayAdapter;
    private CustomArrayAdapter spinnerAdapter;
    /**
     * View id of the last tapped card, 0 until one is tapped; processPayment's switch sends
     * nothing for any other value.
     */
    private int id;
    /**
     * Set only by a card tap; processPayment refuses to continue while it is false.
     */
    private boolean checkCard = false;
    private int point;
    private ManagementViewModel managementViewModel;
    private HistoryTableAdapter historyTableAdapter;
    /**
     * The same list instance is handed to historyTableAdapter, and paymentList refills it in
     * place.
     */
    private List<Datum> cList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onActivityCreated looks up every view from it.
        layout = inflater.inflate(R.layout.fragment_point_history, container, false);
        agencyId_list = new ArrayList<>(0);
        agencyId_list.add(getString(R.string.choice));
        cList =  new ArrayList<>(0);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = layout.findViewById(R.id.history_recycler);
        spinner = layout.findViewById(R.id.add_out_spinner);
        bt_add_out = layout.findViewById(R.id.bt_add_out);
        ed_point = layout.findViewById(R.id.edPoint);
        spin_layout = layout.findViewById(R.id.spin_layout);
        id_auto_tv = layout.findViewById(R.id.auto_id_tv);
        master_add = layout.findViewById(R.id.master_add);
        master_out = layout.findViewById(R.id.master_out);
        tv_master_add = layout.findViewById(R.id.tv_master_add);
        tv_master_out = layout.findViewById(R.id.tv_master_out);

        // The adapter gets cList itself, so later clear/addAll calls change what it displays.
        historyTableAdapter = new HistoryTableAdapter(cList, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(historyTableAdapter);

        bt_add_out.setOnClickListener(this);
        master_add.setOnClickListener(this);
        master_out.setOnClickListener(this);

        // Both requests are queued at once, so the spinner and the table may fill in either order.
        parseMasterList();
        paymentList();

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reset first, so choosing position 0 leaves agency_name empty, and processPayment
                // rejects an empty value.
                agency_name = "";
                if (position == 0) {
                    return;
                }
                agency_name = agencyId_list.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.master_add:
                showSpinner();
                // Clearing both cards before highlighting one leaves exactly one card marked as
                // selected.
                clearCard();
                id = R.id.master_add;
                checkCard = true;
                master_add.setCardBackgroundColor(0xff348f39);
                tv_master_add.setTextColor(0xffffffff);
                break;
            case R.id.master_out:
                showSpinner();
                clearCard();
                checkCard = true;
                id = R.id.master_out;
                master_out.setCardBackgroundColor(0xff348f39);
                tv_master_out.setTextColor(0xffffffff);
                break;
            case R.id.bt_add_out:
                processPayment();
                break;
        }
    }

    private void processPayment() {
        // Checks run in order: direction, then master, then amount present, then amount parses.
        // Each failure shows feedback and returns before any request is sent.
        if (!checkCard) {
            TToast.makeAndShowText(getContext(), "ထည့် (သို့) ထုတ် ရွေးချယ်ပါ");
            return;
        }
        // null covers the case where nothing has been selected yet, "" covers a placeholder pick
        // or the reset after a payment, and select_master is the loaded list's own placeholder.
        if (agency_name == null || agency_name.equals(getString(R.string.select_master)) || agency_name.equals("")) {
            TToast.makeAndShowText(getContext(), "\u1011\u100a\u103a\u1037/\u1011\u102f\u1010\u103a\u101c\u102f\u1015\u103a\u101c\u102d\u102f\u101e\u1031\u102c \u1021\u102d\u102f\u1004\u103a\u1012\u102e\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u101b\u1015\u102b\u1019\u100a\u103a");
            return;
        }
        if (TextUtils.isEmpty(ed_point.getText().toString())) {
            ed_point.setError(getString(R.string.add_point));
            return;
        }
        try {
            // For example, "120" becomes 120, while "99999999999" is above the int maximum of
            // 2147483647, throws, and lands in the catch.
            point = Integer.parseInt(ed_point.getText().toString());
        } catch (NumberFormatException e) {
            // More digits than a point amount can hold.
            ed_point.setError(getString(R.string.add_point));
            return;
        }

        // Whitespace is stripped and the value lowercased only when the converted name contains a
        // space; otherwise it is used exactly as returned.
        email = Util.toEmail(agency_name);
        if (email.contains(" ")) {
            email = email.replaceAll("\\s+", "");
            email = email.toLowerCase(Locale.getDefault());
        }

        myId = Util.toEmail(MySharePreference.getInstance(getActivity()).getUserName());
        pass = MySharePreference.getInstance(getActivity()).getPassword();
        // With either stored credential empty, no request is made. A non-cancelable dialog's
        // button opens LoginActivity and finishes the host activity.
        if(TextUtils.isEmpty(pass) || TextUtils.isEmpty(myId)){
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Error");
            builder.setMessage("သင်တစ်ခုတစ်ခုမှားယွင်းနေသည် လော့အင်ပြန်ဝင်ပါ။");
            builder.setPositiveButton("အိုကေ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            });
            builder.setCancelable(false);
            builder.show();
            return;
        }
        // The add card maps to "Give" and the out card to "Take".
        switch (id) {
            case R.id.master_add:
                paymentCreate(email, point, "Give");
                break;
            case R.id.master_out:
                paymentCreate(email, point, "Take");
                break;
        }
        // The inputs clear as soon as the request is queued, before any reply. agency_name is kept
        // so the reply's toast can still name the master.
        id_auto_tv.setText("");
        ed_point.setText("");
    }

    private void setToSpinner() {
        // Guards calls made from network callbacks after the fragment has lost its activity.
        if (getActivity() == null) {
            return;
        }
        // A new adapter is built from the current agencyId_list on every call.
        spinnerAdapter = new CustomArrayAdapter(getActivity(), agencyId_list);
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Puts both cards back to a white background with black text.
     */
    private void clearCard() {
        master_add.setCardBackgroundColor(0xffffffff);
        tv_master_add.setTextColor(0xff000000);
        master_out.setCardBackgroundColor(0xffffffff);
        tv_master_out.setTextColor(0xff000000);
    }

    /**
     * Adds the choice placeholder to the list, then asks the server for all masters using the
     * stored token.
     */
    private void parseMasterList() {
        agencyId_list.add(getString(R.string.choice));
        String token = MySharePreference.getInstance(getActivity()).getToken();
        Call<MList> call = ApiUtil.getApiRequest().allMasterList(token);
        call.enqueue(new Callback<MList>() {
            @Override
            public void onResponse(Call<MList> call, Response<MList> response) {
                // The reply can arrive after the fragment is detached, and getString needs it to
                // be attached.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    MList data = response.body();
                    if (data.getStatus()) {
                        if(data.getData()!=null) {
                            // Replaces everything, including placeholders, with select_master
                            // followed by one entry per master.
                            agencyId_list.clear();
                            agencyId_list.add(getString(R.string.select_master));
                            for (int i = 0; i < data.getData().size(); i++) {
                                String email = data.getData().get(i).getEmail();
                                String[] emailSplit = email.split("@");
                                agencyId_list.add(emailSplit[0]);
                            }
                        }
                    }
                    // Runs for any successful HTTP reply, even when status is false, so the
                    // spinner then shows whatever the list already held.
                    setToSpinner();
                }
            }

            @Override
            public void onFailure(Call<MList> call, Throwable t) {
                if (!isAdded()) return;
                // A failed call leaves the spinner unchanged and only shows a toast.
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
            }
        });
    }

    /**
     * Sends the token, the type, the amount, the target's converted name, the caller's converted
     * name and password, and a fixed role of "Master".
     */
    private void paymentCreate(String emailPhone, int points, final String payment_type) {
        String token = MySharePreference.getInstance(getActivity()).getToken();
        String role = "Master";
        Call<DefaultResponse> call = ApiUtil.getApiRequest().paymentCreate(token,
                payment_type, points, emailPhone, myId, pass, role);
        call.enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {

                if (response.isSuccessful()) {
                    DefaultResponse data = response.body();
                    if (data.getStatus()) {
                        // Both branches show a toast and then reload the history so the new
                        // transaction appears in the table.
                        if (payment_type.equals("Give")) {

                            TToast.makeAndShowText(getContext(), agency_name + " သို့ အမှတ် "
                                    + point + " \u1011\u100a\u103a\u1037\u1015\u1031\u1038\u1001\u103c\u1004\u103a\u1038\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u101e\u100a\u103a \u104b");
                            paymentList();
                        } else {
                            TToast.makeAndShowText(getContext(), agency_name + " မှအမှတ် "
                                    + point + " ထုတ်ယူခြင်းအောင်မြင်သည် ။");
                            paymentList();
                        }
                    } else {
                        // When the server reports status false, its own message is shown.
                        TToast.makeAndShowText(getContext(), response.body().getMessage());
                    }
                } else {
                    TToast.makeAndShowText(getContext(), "မှားယွင်းနေသည် / မအောင်မြင်ပါ");
                }
                // Runs after every HTTP reply, successful or not, but not after onFailure. The
                // next payment then needs a fresh spinner choice.
                agency_name = "";
                setToSpinner();
            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                TToast.makeAndShowText(getContext(), "အင်တာနက်ချိတ်ဆက်မှုမရှိပါ");
            }
        });
    }

    /**
     * Fetches the transaction history with the stored token and pushes it into the table adapter.
     */
    private void paymentList(){
        String token = MySharePreference.getInstance(getActivity()).getToken();
        Call<PointHistory> call = ApiUtil.getApiRequest().paymentList(token);
        call.enqueue(new Callback<PointHistory>() {
            @Override
            public void onResponse(Call<PointHistory> call, Response<PointHistory> response) {
                if (!isAdded()) return;
                if(response.isSuccessful()){
                    if(response.body().getStatus()){
                        if(response.body().getData()!=null){
                            // clear plus addAll keeps the list instance the adapter was built
                            // with, and setUpdate then passes it the refreshed contents.
                            cList.clear();
                            cList.addAll(response.body().getData());
                            historyTableAdapter.setUpdate(cList);
                        }else {
                            // A null data list and a false status both show this same toast. An
                            // unsuccessful HTTP reply shows nothing.
                            TToast.makeAndShowText(getContext(), "\u1011\u100a\u103a\u1037/\u1011\u102f\u1010\u103a\u101c\u102f\u1015\u103a\u1011\u102c\u1038\u101e\u1031\u102c \u1005\u102c\u101b\u1004\u103a\u1038\u1019\u101b\u103e\u102d\u1015\u102b");
                        }
                    }else {
                        TToast.makeAndShowText(getContext(), "\u1011\u100a\u103a\u1037/\u1011\u102f\u1010\u103a\u101c\u102f\u1015\u103a\u1011\u102c\u1038\u101e\u1031\u102c \u1005\u102c\u101b\u1004\u103a\u1038\u1019\u101b\u103e\u102d\u1015\u102b");
                    }
                }
            }

            @Override
            public void onFailure(Call<PointHistory> call, Throwable t) {
                if (!isAdded()) return;
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
            }
        });
    }

    /**
     * Shows the spinner's container and hides the text field; both card taps call this.
     */
    private void showSpinner() {
        spin_layout.setVisibility(View.VISIBLE);
        id_auto_tv.setVisibility(View.GONE);
    }
}
