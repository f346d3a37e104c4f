/*
 * Holds the REST and websocket base addresses and builds ApiRequest from the shared
 * RetrofitClient.
 */
package com.evvelor.burmese.brotheronlinesenior.services;

public class ApiUtil {
    public static String wsLink ="wss://api.example:8090";
    public static  String link ="https://api.example/api/v2/";


    public  static  ApiRequest getApiRequest(){
        return RetrofitClient.getClient(link).create(ApiRequest.class);
    }

}
