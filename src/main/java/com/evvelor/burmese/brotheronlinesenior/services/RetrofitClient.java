/*
 * Keeps one lazily built Retrofit instance with Gson conversion and 15-minute read and call
 * timeouts. The url passed on the first call becomes the base for all later calls, which ignore
 * their argument.
 */
package com.evvelor.burmese.brotheronlinesenior.services;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit = null;

    public static Retrofit getClient(String url){
       if (retrofit==null) {
           OkHttpClient.Builder builder = new OkHttpClient.Builder();
           builder.readTimeout(15, TimeUnit.MINUTES);
           builder.callTimeout(15, TimeUnit.MINUTES);

           OkHttpClient client = builder.build();
           retrofit = new Retrofit.Builder()
                   .baseUrl(url)
                   .client(client)
                   .addConverterFactory(GsonConverterFactory.create())
                   .build();
       }
       return retrofit;
    }
}
