/*
 * Runs a master search over the network and hands the result back as LiveData. masterSearch
 * creates a fresh MutableLiveData, shows a blocking spinner, enqueues the Retrofit call and
 * returns the LiveData at once, before any answer arrives. The callback fills it only when the
 * HTTP call succeeds and the body's status flag is true, and shows a toast otherwise.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.home;

import android.content.Context;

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

public class HomeViewModel extends ViewModel {

  /**
   * Replaced on every masterSearch call, so an observer of an earlier call's LiveData receives
   * nothing from later searches.
   */
  private MutableLiveData<MList> peopleSearchLive;
  ApiRequest apiRequest = ApiUtil.getApiRequest();

  public MutableLiveData<MList> masterSearch(final Context con, String searchName,
                                             String token){

    peopleSearchLive = new MutableLiveData<>();
    // The HUD belongs to this call alone, so the view model keeps no screen once it is answered.
    final KProgressHUD hud = KProgressHUD.create(con)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(con.getString(R.string.please_wait))
            .setCancellable(false);

    hud.show();

    apiRequest.masterSearch(searchName,token).enqueue(new Callback<MList>() {
      @Override
      public void onResponse(Call<MList> call, Response<MList> response) {
        // When Util.isDestroyed(con) is true the callback returns before any toast, value or
        // dismiss, leaving the LiveData without a value.
        if (Util.isDestroyed(con)) return;

        if (response.isSuccessful()) {
          if (response.body().getStatus()) {
            // setValue is usable here because Retrofit on Android delivers callbacks on the main
            // thread.
            peopleSearchLive.setValue(response.body());
            hud.dismiss();

          }else {
            TToast.makeAndShowText(con,"ရှာမတွေ့ပါ။");
            hud.dismiss();

          }
        }else {
          TToast.makeAndShowText(con,"မှာယွင်းနေသည်။");
          hud.dismiss();

        }

        hud.dismiss();


      }

      @Override
      public void onFailure(Call<MList> call, Throwable throwable) {
        if (Util.isDestroyed(con)) return;

        TToast.makeAndShowText(con,"အင်တာနက်မရှိပါ။");
        hud.dismiss();

      }
    });

    return peopleSearchLive;
  }
}
