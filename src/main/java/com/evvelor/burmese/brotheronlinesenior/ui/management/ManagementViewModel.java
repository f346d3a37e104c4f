/*
 * Fetches the master list through the shared API request and returns a LiveData that receives the
 * reply once it arrives. Replies with status false and failed requests are reported with messages
 * on the given context, and they never set a value.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.management;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MList;
import com.evvelor.burmese.brotheronlinesenior.services.ApiRequest;
import com.evvelor.burmese.brotheronlinesenior.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.util.TToast;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagementViewModel extends ViewModel {

    private MutableLiveData<MList> masterListLive;
    private MutableLiveData<MList> listLive;
    private ApiRequest apiRequest = ApiUtil.getApiRequest();


    public MutableLiveData<MList> masterList(final Context con, String token){
        // Each call makes a new LiveData, so observers of an earlier one get no later results.
        masterListLive=new MutableLiveData<>();
        final KProgressHUD hud = KProgressHUD.create(con)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(con.getString(R.string.please_wait))
                .setCancellable(true);
        apiRequest.masterList(token).enqueue(new Callback<MList>() {
            @Override
            public void onResponse(Call<MList> call, Response<MList> response) {
                // Stops early if Util.isDestroyed reports the context gone, so the messages and
                // the progress dialog are not touched.
                if (Util.isDestroyed(con)) return;
                hud.dismiss();

                if (response.isSuccessful()) {

                    if (response.body().getStatus()) {
                        // Only a successful reply with status true sets a value; any other outcome
                        // leaves the LiveData empty.
                        masterListLive.setValue(response.body());
                    } else {
                        TToast.makeAndShowText(con, "မာစတာမရှိသေးပါ ။ အကောင့်အသစ်ဖွင့်ပေးနိူင်သည်။");
                    }

                } else {

                    Toast.makeText(con, "Sorry...,မှားယွင်းနေသည်\u104b ", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<MList> call, Throwable t) {
                if (Util.isDestroyed(con)) return;
                TToast.makeAndShowText(con, "အင်တာနက်ချိတ်ဆက်မှုမရှိပါ...။");
                hud.dismiss();
            }
        });

        return  masterListLive;
    }

}
