/*
 * Builds the ApiRequest service against the fixed base URL held in link.
 */
package com.evvelor.burmese.brotheronlinesenior.football.services;

public class ApiUtil {

    public static String link = "https://api.betting-backend.example/api/v2/";
    public static ApiRequest getApiRequest() {
        return RetrofitClient.getClient(link).create(ApiRequest.class);
    }
}
