/*
 * Wraps one SharedPreferences file in typed get and put calls: the constructor opens the file and
 * a single editor, each put writes through that editor and commits at once, and each get returns a
 * fixed default (null, 0, false or 0) for a missing key.
 */
package com.r365.merchantapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every instance reads and writes one preference file, "R365Prefs".
 */
public class SharedPrefsHandler {

    Context mContext ;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;

    public SharedPrefsHandler(Context context) {
        this.mContext = context;
        sharedPref = mContext.getSharedPreferences("R365Prefs", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
    }

    public void putStringData(String key, String value){

        editor.putString(key, value);
        // commit writes synchronously on the calling thread, so the value is stored before the
        // method returns.
        editor.commit();
    }

    public String getStringData(String key){

        if((sharedPref.getString(key, null)) == null){
            return null;
        }else{
            return sharedPref.getString(key, null);
        }
    }

    public void putIntData(String key, int value){

        editor.putInt(key, value);
        editor.commit();
    }

    public int getIntData(String key){
        // A missing key returns 0, the same as a stored 0.
        return sharedPref.getInt(key, 0);
    }

    public boolean getBooleanData(String key){
        return sharedPref.getBoolean(key, false);
    }

    public void putBooleanData(String key, boolean value){
        editor.putBoolean(key, value);
        editor.commit();
    }

    public long getLongData(String key) {
        return sharedPref.getLong(key,0);
    }

    public void putLongData(String key, long value){
        editor.putLong(key, value);
        editor.commit();
    }

    public void clearSharedData() {

    }
}
