/*
 * Keeps login details in one private SharedPreferences file through a single lazily created
 * instance. The first Activity passed to getInstance opens the file, and later calls ignore their
 * argument and return that same object. Each setter opens an editor, writes its keys and calls
 * apply, so the write reaches disk in the background but later getters see the new value at once.
 * When a key is absent, the getters fall back to a default: "DEFAULT" for the token, false for the
 * saved-login flag, and null for the names and password.
 */
package com.evvelor.burmese.brotheronlinesenior.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class MySharePreference {
    private SharedPreferences sharedPreferences;
    /**
     * Shared by all callers; it stays null until the first getInstance call.
     */
    private static MySharePreference mySharePreference = null;

    private MySharePreference(Activity activity){
        // MODE_PRIVATE limits the file to this app, and every key used below lives in the
        // "default-share" file.
        sharedPreferences = activity.getSharedPreferences("default-share", Context.MODE_PRIVATE);
    }

    public static MySharePreference getInstance(Activity activity){
        if (mySharePreference == null) {
            mySharePreference = new MySharePreference(activity);
        }

        return mySharePreference;
    }

    public void putToken(String token){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("token",token);
        editor.apply();
    }

    public String getToken(){
        return sharedPreferences.getString("token","DEFAULT");
    }

    public Boolean isLoginSaved(){
        return sharedPreferences.getBoolean("isSave",false);
    }

    public void saveLoginSaved(Boolean isSave){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isSave",isSave);
        editor.apply();
    }

    /**
     * Both keys go into one editor, so one apply stores the user name and password together.
     */
    public void savePassword(String name, String password){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("username",name);
        editor.putString("password",password);
        editor.apply();
    }

    public void saveName(String name){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("name",name);
        editor.apply();
    }

    public void saveProfileIndex(int pos){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("pic",pos);
        editor.apply();
    }

    /**
     * Reads the "name" key set by saveName, which is separate from the "username" key that
     * savePassword writes.
     */
    public String getName(){
        return sharedPreferences.getString("name",null);
    }

    public String getUserName(){
        return sharedPreferences.getString("username",null);
    }

    public String getPassword(){
        return sharedPreferences.getString("password",null);
    }


    public void removeUserNPassword(){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writing null through an editor removes the key, so getUserName and getPassword return
        // null afterwards.
        editor.putString("username", null);
        editor.putString("password", null);
        editor.apply();
    }
}
