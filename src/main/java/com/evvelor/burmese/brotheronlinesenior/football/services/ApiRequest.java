/*
 * Retrofit interface for two POST calls under senior/soccer, both sending the caller's
 * Authorization header and both parsed into FBetList by the Gson converter set in RetrofitClient.
 */
package com.evvelor.burmese.brotheronlinesenior.football.services;

import com.evvelor.burmese.brotheronlinesenior.football.respons_model.FBetList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiRequest {

    @FormUrlEncoded
    @POST("senior/soccer/all-list")
    Call<FBetList> getBetAllList(
            @Header("Authorization") String authKey,
            @Field("date") String date);

    @POST("senior/soccer/bet-total")
    Call<FBetList> getBetList(
            @Header("Authorization") String authKey);

}
