/*
 * Login screen that checks a user name and password, calls the senior login endpoint and, on
 * success, stores the session before moving to the main screen. onCreate binds the views and
 * pre-fills them from MySharePreference. btnLogin first records the save-login choice, then
 * validates the fields locally, and only then enqueues the request. The callback puts amounts on
 * static fields of Util, saves name and token, starts MainActivity and finishes this activity; any
 * other outcome dismisses the spinner and shows a toast.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.ac.MainActivity;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.AdminLogin;
import com.evvelor.burmese.brotheronlinesenior.services.ApiRequest;
import com.evvelor.burmese.brotheronlinesenior.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.util.MySharePreference;
import com.evvelor.burmese.brotheronlinesenior.util.TToast;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    EditText edtUserName,edtPassword;
    CheckBox saveCheckBox;
    /**
     * Recreated on each login attempt; the callback dismisses whichever HUD the field holds when
     * it runs.
     */
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the no-title and full-screen
        // settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        edtUserName = findViewById(R.id.edUsername);
        edtPassword = findViewById(R.id.edPassword);
        saveCheckBox = findViewById(R.id.checkboxSave);

        loadPreferences();
    }

    private void loadPreferences() {
        // With the saved flag set, both stored credentials are restored and the box is ticked;
        // otherwise nothing is read from preferences.
        if (MySharePreference.getInstance(this).isLoginSaved()) {
            edtUserName.setText(MySharePreference.getInstance(this).getUserName());
            edtPassword.setText(MySharePreference.getInstance(this).getPassword());
            saveCheckBox.setChecked(true);
        }
        // A non-empty name field ticks the box as well, whether or not the saved flag was set.
        if (edtUserName.length() != 0) {
            saveCheckBox.setChecked(true);

        }
    }

    public void btnLogin(View view) {
        // Remember whether the save-login box is checked
        if (this.saveCheckBox.isChecked()) {
            // Preferences are written before any validation, so the choice is stored even when the
            // fields are empty or the login later fails.
            MySharePreference.getInstance(this).saveLoginSaved(true);
            MySharePreference.getInstance(this).savePassword(edtUserName.getText().toString(),
                    edtPassword.getText().toString());
        } else {
            // Unticked, the name is still kept while the stored password is replaced by an empty
            // string.
            MySharePreference.getInstance(this).saveLoginSaved(false);
            MySharePreference.getInstance(this).savePassword(edtUserName.getText().toString(),
                    "");
        }

        if (isNameAndPasswordEmpty()) {
            showNameAndPasswordEmptyError();
        } else {


            // Passwords shorter than five characters stop here without a request: "abcd" (4) shows
            // the error, "abcde" (5) goes on.
            if(edtPassword.getText().toString().length()<5){
                edtPassword.setError(getString(R.string.password_length_noti));
            }else {

                // Not cancellable, so the spinner blocks the screen until one of the callback
                // branches dismisses it.
                hud = KProgressHUD.create(LoginActivity.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel(getString(R.string.please_wait))
                        .setCancellable(false);

                hud.show();

                ApiRequest request = ApiUtil.getApiRequest();
                // Only the user name is passed through Util.toEmail; the password is sent as
                // typed.
                request.seniorLogin(Util.toEmail(edtUserName.getText().toString()),
                        edtPassword.getText().toString())
                        .enqueue(new Callback<AdminLogin>() {
                            @Override
                            public void onResponse(Call<AdminLogin> call, Response<AdminLogin> response) {
                                if (response.isSuccessful()) {
                                    // A 2xx response can still carry a false status, which is
                                    // reported as a wrong name or password rather than a server
                                    // error.
                                    if (response.body().getStatus()) {
                                        hud.dismiss();

                                        // The amount and both limits are kept in static fields of
                                        // Util rather than passed in the intent.
                                        Util.money = response.body().getData().getAmount();
                                        Util.bodyAmount = response.body().getData().getFootball_body_limit();
                                        Util.maungAmount =response.body().getData().getFootball_maung_limit();

                                        MySharePreference.getInstance(LoginActivity.this)
                                                .saveName(response.body().getData().getName());
                                        MySharePreference.getInstance(LoginActivity.this).putToken(response.body().getData().getToken());
                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                        // finish removes the login screen from the back stack, so
                                        // Back from MainActivity does not return here.
                                        finish();
                                    } else {

                                        hud.dismiss();

                                        TToast.makeAndShowText(LoginActivity.this
                                                , getString(R.string.name_pass_wrong));

                                    }

                                } else {
                                    hud.dismiss();

                                    TToast.makeAndShowText(LoginActivity.this, "ဆာဗာ error!");
                                }

                            }

                            @Override
                            public void onFailure(Call<AdminLogin> call, Throwable t) {
                                // Retrofit calls this for network errors and for responses that
                                // could not be processed, not for non-2xx codes.
                                hud.dismiss();
                                TToast.makeAndShowText(LoginActivity.this
                                        , getString(R.string.no_connection));
                            }
                        });

            }
        }
    }

    private boolean isNameAndPasswordEmpty() {
        return TextUtils.isEmpty(edtUserName.getText())
                || TextUtils.isEmpty(edtPassword.getText());
    }

    /**
     * Marks each empty field separately, so with both empty both show an error.
     */
    private void showNameAndPasswordEmptyError() {
        if (TextUtils.isEmpty(edtUserName.getText())) {
            edtUserName.setError(getString(R.string.noempty_username));
        }

        if (TextUtils.isEmpty(edtPassword.getText())) {
            edtPassword.setError(getString(R.string.noempty_password));
        }
    }

}
