/*
 * Sends one master-creation request per call through Retrofit's asynchronous enqueue, showing a
 * progress HUD until a response or failure arrives. Each call returns a new LiveData that gets the
 * response body only when the HTTP call succeeds and the body's status is true; every other
 * outcome is reported by a toast alone.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.createuser;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.DefaultResponse;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MasterCreate;
import com.evvelor.burmese.brotheronlinesenior.services.ApiRequest;
import com.evvelor.burmese.brotheronlinesenior.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.util.TToast;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateUserViewModel extends ViewModel {

    private MutableLiveData<DefaultResponse> agentRegisterLive;
    /**
     * This field is replaced on every call, so the view model keeps a reference only to the
     * LiveData from the latest request.
     */
    private MutableLiveData<DefaultResponse> masterRegisterLive;
    private MutableLiveData<DefaultResponse> adminRegisterLive;
    private MutableLiveData<DefaultResponse> userRegisterLive;
    /**
     * The request interface is fetched once, when the view model is built, and shared by all
     * calls.
     */
    ApiRequest apiRequest = ApiUtil.getApiRequest();

    public LiveData<DefaultResponse> masterCreate(Context context,MasterCreate masterCreate, String token) {
        // The HUD is built from the caller's Context and is non-cancellable, so the user is
        // blocked until a response or failure arrives.
        // The HUD belongs to this call alone, so the view model keeps no screen once it is
        // answered.
        final KProgressHUD hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(context.getString(R.string.please_wait))
                .setCancellable(false);
        hud.show();
        // A fresh LiveData per call means observers of an earlier request never receive a later
        // request's result.
        masterRegisterLive = new MutableLiveData<>();
        apiRequest.masterCreate(masterCreate,token).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                // If Util.isDestroyed reports the context gone, the callback returns before
                // touching the LiveData, the toasts or the HUD.
                if (Util.isDestroyed(context)) return;
                if (response.isSuccessful()) {
                    // On a 2xx response, a status of false gives a different toast and leaves the
                    // LiveData without a value, so the observer never fires.
                    if(response.body().getStatus()){
                        masterRegisterLive.setValue(response.body());
                        TToast.makeAndShowText(context,"\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u1021\u1000\u1031\u102c\u1004\u103a\u1037\u101e\u1005\u103a\u1016\u103d\u1004\u103a\u1037\u101c\u102d\u102f\u1000\u103a\u101e\u100a\u103a\u104b");
                    }else {
                        TToast.makeAndShowText(context,"\u101d\u1019\u103a\u1038\u1014\u100a\u103a\u1038\u1015\u102b\u1010\u101a\u103a \u104b \u1021\u102d\u102f\u1004\u103a\u1012\u102e \u101b\u103e\u102d\u1014\u103e\u1004\u103a\u1037\u1014\u1031\u1015\u103c\u102e\u1038\u101e\u102c\u1038\u1016\u103c\u1005\u103a\u101e\u100a\u103a");
                    }
                }else {
                    // A non-2xx response shows a generic toast and sets no value.
                    TToast.makeAndShowText(context,"မှားယွင်းနေသည်။");
                }
                // This line is reached on every path through onResponse except the early return.
                hud.dismiss();
            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
               // onFailure covers calls that never produce a response; it follows the same
               // destroyed-context rule, then shows a toast and dismisses the HUD.
               if (Util.isDestroyed(context)) return;
               TToast.makeAndShowText(context,"အင်တာနက်မရှိပါ။");
               hud.dismiss();
            }
        });
        return masterRegisterLive;
    }

}
