/*
 * Lazily builds one shared Retrofit instance with a Gson converter and an OkHttp client whose read
 * and whole-call timeouts are 15 minutes.
 */
package com.evvelor.burmese.brotheronlinesenior.football.services;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;
    /**
     * Only the first call's baseUrl is used; later calls return the cached instance whatever URL
     * they pass.
     */
    public static Retrofit getClient(String baseUrl) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.MINUTES)
                    .callTimeout(15, TimeUnit.MINUTES)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
