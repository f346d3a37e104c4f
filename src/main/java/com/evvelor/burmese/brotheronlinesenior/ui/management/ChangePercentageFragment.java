/*
 * Lets the user change the percentages and the two per-entry limits of one master, picked by name.
 * When the view is created, it binds its input fields, wires the change button and fetches every
 * master so the name field can auto-complete. On click, the handler checks that each field is
 * filled and that both limits stay within Util.bodyAmount and Util.maungAmount. It then sends one
 * changeMasterPercent request with the stored token, and a successful reply clears the name and
 * percentage fields.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.management;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.DefaultResponse;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MList;
import com.evvelor.burmese.brotheronlinesenior.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.util.MySharePreference;
import com.evvelor.burmese.brotheronlinesenior.util.TToast;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePercentageFragment extends Fragment {


    /**
     * Holds the master name typed or picked from the suggestions that parseMasterList installs;
     * its text is also echoed in the success message.
     */
    private AutoCompleteTextView auto_tv_userId;
    private RadioButton rb_agent,rb_master,rb_senior;
    private EditText ed3d,ed2d,edSlot;


    /**
     * Backs the suggestion adapter: it starts with one placeholder entry, and after a good reply
     * it holds the select_master placeholder followed by one name per master.
     */
    private  List<String> agencyId_list = new ArrayList<>();
    private  ArrayAdapter<String> arrayAdapter;
    /**
     * Limits typed here are compared with Util.bodyAmount and Util.maungAmount before sending;
     * clearAll leaves both fields as they are.
     */
    EditText edFBodyLimit,edFMaungLimit;

    public ChangePercentageFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_change_percentage, container, false);
    }

    /**
     * getView() returns the view inflated in onCreateView, so it is bound before this runs; the
     * null check simply ends setup if there is none.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View mView =getView();

        if (mView == null)return;

        auto_tv_userId=mView.findViewById(R.id.tv_percentage);
        rb_agent=mView.findViewById(R.id.rb_agent);
        rb_master=mView.findViewById(R.id.rb_master);
        rb_senior=mView.findViewById(R.id.rb_senior);
        ed2d=mView.findViewById(R.id.ed_two_d_percentage);
        ed3d=mView.findViewById(R.id.percentage_three_d);
        edSlot =mView.findViewById(R.id.percentage_slot);
        edFBodyLimit=mView.findViewById(R.id.edFPerBodyLimit);
        edFMaungLimit=mView.findViewById(R.id.edFPerMaungLimit);
        Button btChange=mView.findViewById(R.id.btChangePercentage);

        btChange.setOnClickListener(change);
        // The fetch starts only after the fields are bound, because its callback writes to
        // auto_tv_userId.
        parseMasterList();
    }

    /**
     * Resets the name and the three percentage fields after a successful change; the two limit
     * fields keep their values.
     */
    private void clearAll(){
        auto_tv_userId.setText("");
        ed2d.setText("");
        ed3d.setText("");
        edSlot.setText("");
    }

    private View.OnClickListener change=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Five fields must be non-empty to enter this branch; the slot field is checked
            // separately inside it. For example, with 2D and slot both empty, only the else branch
            // runs, and slot gets no error until the other fields are filled.
            if (!TextUtils.isEmpty(ed2d.getText()) && !TextUtils.isEmpty(ed3d.getText())
                    && !auto_tv_userId.getText().toString().equals("")
                    && !TextUtils.isEmpty(edFBodyLimit.getText()) && !TextUtils.isEmpty(edFMaungLimit.getText()))
            {
                if (TextUtils.isEmpty(edSlot.getText())){
                    edSlot.setError(getString(R.string.add_percentage));
                    return;
                }
                // A limit equal to Util.bodyAmount passes; only a larger one stops the request. If
                // the cap is 5000 and the field holds 6000, a message showing 5000 is displayed
                // and nothing is sent. The fields are parsed with Integer.parseInt, so they must
                // hold whole numbers.
                if (Integer.parseInt(edFBodyLimit.getText().toString())>Util.bodyAmount){
                    TToast.makeAndShowText(getContext(), "မိမိ ဘော်ဒီဘရိတ်ပမာဏ " +Util.bodyAmount+" ထက်ကျော်လွန်၍ ထည့်မရပါ။");
                    return;
                }
                // The same rule as above, applied to the second limit against Util.maungAmount.
                if (Integer.parseInt(edFMaungLimit.getText().toString())>Util.maungAmount){
                    TToast.makeAndShowText(getContext(), "မိမိ မောင်းဘရိတ်ပမာဏ " +Util.maungAmount+" ထက်ကျော်လွန်၍ ထည့်မရပါ။");
                    return;
                }
                // The typed id gets the member domain appended (Util.toEmail), so the field is
                // expected to hold only the part before the "@". The two zeros are fixed values
                // sent in the slots between the 2D and 3D percentages.
                ApiUtil.getApiRequest().changeMasterPercent(MySharePreference.getInstance(getActivity()).getToken(),
                        Util.toEmail(auto_tv_userId.getText().toString()),
                        Integer.parseInt(ed2d.getText().toString()),0,0,Integer.parseInt(ed3d.getText().toString()),
                        Integer.parseInt(edSlot.getText().toString()),Integer.parseInt(edFBodyLimit.getText().toString()),
                        Integer.parseInt(edFMaungLimit.getText().toString()))
                        .enqueue(new Callback<DefaultResponse>() {
                    // Three outcomes: an HTTP success with status true shows a success message
                    // with the typed name and clears the fields. An HTTP success with status false
                    // shows a fixed message, and any other HTTP result shows a general error
                    // message.
                    @Override
                    public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                        // Writes the raw HTTP response to standard output on every reply.
                        System.out.println(response.raw());
                        if (response.isSuccessful()){
                            if (response.body().getStatus()){
                                TToast.makeAndShowText(getContext()
                                        ,auto_tv_userId.getText().toString()+" အား \u101b\u102c\u1001\u102d\u102f\u1004\u103a\u1014\u103e\u102f\u1014\u103a\u1038 \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u101c\u1032\u1015\u1031\u1038\u1001\u103c\u1004\u103a\u1038\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b");
                                clearAll();
                            }else {
                                TToast.makeAndShowText(getContext(),"အိုင်ဒီရှာ မတွေ့ပါ");
                            }
                        }else {
                            TToast.makeAndShowText(getContext(),"ဝမ်းနည်းပါတယ် \u104b မှားယွင်းနေသည်");
                        }
                    }

                    // Called when no HTTP reply arrives at all, such as when the connection fails;
                    // the fields are left untouched.
                    @Override
                    public void onFailure(Call<DefaultResponse> call, Throwable t) {
                        TToast.makeAndShowText(getContext(),"အင်တာနက်ချိတ်ဆက်မှုမရှိပါ။");
                    }
                });
            }else {
                // Each empty field is flagged on its own, so every missing input shows its error
                // in the same tap, not just the first one.
                if (auto_tv_userId.getText().toString().equals("")){
                    auto_tv_userId.setError(getString(R.string.enter_name));
                }
                if (TextUtils.isEmpty(ed2d.getText())){
                    ed2d.setError(getString(R.string.add_percentage));
                }
                if (TextUtils.isEmpty(ed3d.getText())){
                    ed3d.setError(getString(R.string.add_percentage));
                }
                if (TextUtils.isEmpty(edFBodyLimit.getText())){
                    edFBodyLimit.setError("ဘရိတ်ပမာဏထည့်ပါ");
                }
               if (TextUtils.isEmpty(edFMaungLimit.getText())){
                    edFMaungLimit.setError("ဘရိတ်ပမာဏထည့်ပါ");
                }
            }
        }
    };

    /**
     * Fills the name suggestions from allMasterList. The first placeholder is added before the
     * request, so the list is never empty even when the reply fails.
     */
    private void parseMasterList() {
        agencyId_list.add(getString(R.string.choice));
        ApiUtil.getApiRequest().allMasterList(MySharePreference.getInstance(getActivity()).getToken())
                .enqueue(new Callback<MList>() {
            @Override
            public void onResponse(Call<MList> call, Response<MList> response) {
                // The reply can arrive after the fragment is detached, and getString would then
                // throw, so the callback stops early.
                if (!isAdded()) return;
                if (!response.isSuccessful())return;
                MList members = response.body();
                // Only a status-true reply with data rebuilds the list; in any other case no
                // adapter is set, and the field offers no suggestions.
                if (members.getStatus() && members.getData() != null){
                    agencyId_list.clear();
                    agencyId_list.add(getString(R.string.select_master));
                    for (int i=0;i<members.getData().size();i++){
                        // Each master's email goes through Util.toName, and the send path turns
                        // the typed text back into an address with Util.toEmail.
                        String name =Util.toName(members.getData().get(i).getEmail());
                        agencyId_list.add(name);
                    }
                    arrayAdapter=new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_item, agencyId_list);
                    // A threshold of 1 makes suggestions appear after the first typed character.
                    auto_tv_userId.setThreshold(1);
                    auto_tv_userId.setAdapter(arrayAdapter);
                    auto_tv_userId.setTextColor(Color.BLUE);
                }
            }

            // Errors are ignored here, so the field just stays without suggestions.
            @Override
            public void onFailure(Call<MList> call, Throwable t) {

            }
        });
    }

}
