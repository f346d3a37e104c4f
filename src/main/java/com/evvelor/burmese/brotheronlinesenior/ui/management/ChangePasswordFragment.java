/*
 * Changes a password in one of two modes picked with radio buttons: senior mode sends the old and
 * new password, master mode sends an id and a new password. onClick keeps master_check and
 * senior_check as a toggle pair and swaps the visible input layout and the title text to match.
 * The change button reads those flags to pick seniorChangeProcess or masterChangeProcess, which
 * validate locally and then enqueue a Retrofit call carrying the stored token. Each callback
 * branch dismisses the spinner and shows a toast, and success also clears the fields.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.management;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.DefaultResponse;
import com.evvelor.burmese.brotheronlinesenior.services.ApiRequest;
import com.evvelor.burmese.brotheronlinesenior.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.util.Util;
import com.evvelor.burmese.brotheronlinesenior.util.MySharePreference;
import com.evvelor.burmese.brotheronlinesenior.util.TToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends Fragment implements View.OnClickListener {

    private EditText edChangePassName;
    private EditText edOldPass;
    private EditText edNewPass;
    private EditText edNewConfPass;
    private Button btChangePass;
    private TextInputLayout inputLayout_id, inputLayout_old;
    private RadioGroup radioGroup;
    private RadioButton senior, master;
    private TextView tv_title;
    /**
     * Title prefix: the chosen mode's string, or empty once the mode is deselected.
     */
    String agency_name;
    /**
     * After any radio click at most one of the two flags is true; both false means no mode, and
     * the change button then only shows a toast.
     */
    private boolean master_check = false;
    /**
     * Left at the Java default false until the senior button is clicked.
     */
    private boolean senior_check;
    private KProgressHUD hud;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        // getView is null if onCreateView returned no view; the method then binds nothing.
        if (view == null)
            return;
        edChangePassName = view.findViewById(R.id.edChangePassName);
        tv_title = view.findViewById(R.id.tv_pass_change_title);

        edOldPass = view.findViewById(R.id.edOldPassword);
        edNewPass = view.findViewById(R.id.edNewPass);
        edNewConfPass = view.findViewById(R.id.edNewConfirmPass);

        btChangePass = view.findViewById(R.id.btChangePass);

        //input layout control
        inputLayout_old = view.findViewById(R.id.old_input);
        inputLayout_id = view.findViewById(R.id.id_input);

        radioGroup = view.findViewById(R.id.radio_group);

        //select radio button
        senior = view.findViewById(R.id.senior);
        master = view.findViewById(R.id.master);

        btChangePass.setOnClickListener(this);
        // Loaded from the app's assets each time the activity is created; createFromAsset throws
        // if the font file is absent.
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), "font/san.ttf");
        btChangePass.setTypeface(type);
        // The radio buttons report to this fragment's onClick rather than to a group listener, so
        // the toggle logic below decides the state.
        senior.setOnClickListener(this);
        master.setOnClickListener(this);

        edChangePassName.setHint("အိုင်ဒီ");
        edOldPass.setHint("မူလလျှို့ဝှက်နံပါတ်");
        edNewPass.setHint("စကားဝှက်");
        edNewConfPass.setHint("စကားဝှက်ထပ်မံထည့်ပါ");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btChangePass:
                // Senior is tested first, but the radio handlers never leave both flags true, so
                // the order does not change the outcome.
                if (senior_check) {
                    seniorChangeProcess();
                } else if (master_check) {
                    masterChangeProcess();
                } else {
                    TToast.makeAndShowText(getContext(), getString(R.string.radio_noti));
                }

                break;

            case R.id.master:

                // Selecting master always clears the senior flag first; clicking master while it
                // is already the mode deselects everything, so the button works as an on/off
                // toggle.
                senior_check = false;
                if (master_check) {
                    // clearCheck unticks both buttons in the group, and the title falls back to
                    // the bare change-password text.
                    clearRadioChecked();
                    agency_name = "";
                    tv_title.setText(agency_name + getString(R.string.change_pass));
                    master_check = false;
                } else {
                    //hide old password edittext
                    inputLayout_id.setVisibility(View.VISIBLE);
                    inputLayout_old.setVisibility(View.GONE);
                    // Visibility changes only on selection; deselecting later leaves the id field
                    // shown and the old-password field hidden.
                    master_check = true;
                    agency_name = getString(R.string.master);
                    tv_title.setText(agency_name + getString(R.string.change_pass));
                }
                break;
            case R.id.senior:

                master_check = false;
                // Mirror of the master case: a second click on senior clears the group and both
                // flags.
                if (senior_check) {
                    clearRadioChecked();
                    agency_name = "";
                    tv_title.setText(agency_name + getString(R.string.change_pass));
                    senior_check = false;
                } else {
                    //hide id edittext
                    inputLayout_id.setVisibility(View.GONE);
                    // Senior mode needs the old password instead of an id, so the layouts swap the
                    // other way.
                    inputLayout_old.setVisibility(View.VISIBLE);

                    senior_check = true;
                    agency_name = getString(R.string.senior);
                    tv_title.setText(agency_name + getString(R.string.change_pass));
                }
                break;
        }
    }

    private void seniorChangeProcess() {

        // Only the old, new and confirmation fields must be filled here; the id field is not
        // required in this mode.
        if (isSeniorSomeEmpty()) {
            showEmptyError();
        } else {

            if (!isPassMatch()) {

                showPassNotMatchError();
            } else {
                hud = KProgressHUD.create(getContext())
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("Please Wait")
                        .setCancellable(false);

                hud.show();

                // The confirmation text is sent as the new password, which equals the new field
                // after isPassMatch; unlike master mode, no five-character minimum is applied
                // first.
                String oldPass = edOldPass.getText().toString();
                String newPass = edNewConfPass.getText().toString();

                ApiRequest request = ApiUtil.getApiRequest();
                request.passChangeSenior(oldPass, newPass,
                        MySharePreference.getInstance(getActivity()).getToken())
                        .enqueue(new Callback<DefaultResponse>() {
                            @Override
                            public void onResponse(Call<DefaultResponse> call,
                                                   Response<DefaultResponse> response) {
                                if (response.isSuccessful()) {
                                    // A successful HTTP reply with a false status counts as a
                                    // refused change.
                                    if (response.body().getStatus()) {
                                        TToast.makeAndShowText(getContext(),
                                                "စကားဝှက်ပြောင်းခြင်းအောင်မြင်သည် ။");

                                        // Only the success branch clears the fields; the failure
                                        // branches keep the input so it can be corrected.
                                        edNewPass.setText("");
                                        edOldPass.setText("");
                                        edNewConfPass.setText("");
                                        hud.dismiss();
                                    } else {
                                        hud.dismiss();
                                        TToast.makeAndShowText(getContext(),
                                                "ဝမ်းနည်းပါတယ်။ မအောင်မြင်ပါ");
                                    }

                                } else {
                                    TToast.makeAndShowText(getContext(),
                                            "ဝမ်းနည်းပါတယ် ။ အိုင်ဒီရှာမတွေ့ပါ...။");
                                    hud.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                                TToast.makeAndShowText(getContext(),
                                        "သင့် အင်တာနက်လိုင်းမကောင်းပါ");
                                hud.dismiss();
                            }
                        });
            }
        }
    }

    private void masterChangeProcess() {

        if (isMasterSomeEmpty()) {
            showEmptyError();
        } else {
            if (!isPassMatch()) {
                showPassNotMatchError();
            } else {
                String password = edNewConfPass.getText().toString();
                // Length is checked after the match test, so both fields get the error: with
                // "1234" in each, the texts match but 4 < 5 stops the request.
                if (password.length() < 5) {
                    edNewPass.setError(getString(R.string.password_length_noti));

                    edNewConfPass.setError(getString(R.string.password_length_noti));

                } else {
                    // The typed id is passed through Util.toEmail before sending, as the login
                    // screen does with the user name.
                    String userName = Util.toEmail(edChangePassName.getText().toString());

                    postMasterChangePass(userName, password);
                }
            }
        }
    }

    /**
     * The HUD is stored in the field and dismissed by whichever callback branch runs.
     */
    private void postMasterChangePass(String name, String password) {

        hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please Wait")
                .setCancellable(false);

        hud.show();

        ApiRequest request = ApiUtil.getApiRequest();
        request.passChangeMaster(name, password,
                MySharePreference.getInstance(getActivity()).getToken())
                .enqueue(new Callback<DefaultResponse>() {
                    @Override
                    public void onResponse(Call<DefaultResponse> call,
                                           Response<DefaultResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus()) {
                                TToast.makeAndShowText(getContext(),
                                        "စကားဝှက်ပြောင်းခြင်းအောင်မြင်သည် ။");

                                edNewPass.setText("");
                                // Success clears the id and both new-password fields; edOldPass is
                                // left alone because master mode hides it.
                                edChangePassName.setText("");
                                edNewConfPass.setText("");
                                hud.dismiss();
                            } else {
                                hud.dismiss();
                                TToast.makeAndShowText(getContext(),
                                        "ဝမ်းနည်းပါတယ် ။ အိုင်ဒီရှာမတွေ့ပါ...။");
                            }


                        } else {
                            TToast.makeAndShowText(getContext(),
                                    "ဝမ်းနည်းပါတယ်။ မအောင်မြင်ပါ");
                            hud.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Call<DefaultResponse> call, Throwable t) {
                        TToast.makeAndShowText(getContext(),
                                "အင်တာနက်ချိတ်ဆက်မှုမရှိပါ။");
                        hud.dismiss();
                    }
                });
    }

    /**
     * Exact, case-sensitive comparison of the raw text; two empty fields would match, which is why
     * the empty checks run first.
     */
    private boolean isPassMatch() {
        return edNewPass.getText().toString()
                .equals(edNewConfPass.getText().toString());
    }

    private void showPassNotMatchError() {
        edNewPass.setError("လျှို့ဝှက်နံပါတ်အသစ်များမတူပါ");
        edNewConfPass.setError("လျှို့ဝှက်နံပါတ်အသစ်များမတူပါ");
    }

    /**
     * Unticks both radio buttons; called when a mode is deselected.
     */
    public void clearRadioChecked() {
        radioGroup.clearCheck();
    }

    /**
     * Shared by both modes, it checks all four fields independently and marks every empty one with
     * its own message.
     */
    private void showEmptyError() {

        if (TextUtils.isEmpty(edChangePassName.getText())) {
            edChangePassName.setError(getString(R.string.noempty_username));
        }

        if (TextUtils.isEmpty(edOldPass.getText())) {
            edOldPass.setError(getString(R.string.noempty_old_password));
        }

        if (TextUtils.isEmpty(edNewPass.getText())) {
            edNewPass.setError(getString(R.string.noempty_new_password));
        }

        if (TextUtils.isEmpty(edNewConfPass.getText())) {
            edNewConfPass.setError(getString(R.string.noempty_new_conf_password));
        }
    }

    /**
     * The id field is left out; senior requests carry the stored token and the old password
     * instead.
     */
    private boolean isSeniorSomeEmpty() {
        return TextUtils.isEmpty(edOldPass.getText())
                || TextUtils.isEmpty(edNewPass.getText())
                || TextUtils.isEmpty(edNewConfPass.getText());
    }

    /**
     * The old password is left out, since master requests send only the id and the new password.
     */
    private boolean isMasterSomeEmpty() {
        return TextUtils.isEmpty(edChangePassName.getText())
                || TextUtils.isEmpty(edNewPass.getText())
                || TextUtils.isEmpty(edNewConfPass.getText());
    }
}
