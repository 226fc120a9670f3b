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

    public SharedPrefsHandler(Context Context) {
        this.mContext = Context;
        sharedPref = mContext.getSharedPreferences("R365Prefs", Context.MODE_PRIVATE);
        // One editor is reused by every put. Each put commits at once, synchronously, on the
        // calling thread.
        editor = sharedPref.edit();
    }

    public void putStringData(String Key_Key, String Key_Value){

        editor.putString(Key_Key, Key_Value);
        editor.commit();
    }

    public String getStringData(String Key_Value){

        // Returns null when the key is absent.
        if((sharedPref.getString(Key_Value, null)) == null){
            return null;
        }else{
            return sharedPref.getString(Key_Value, null);
        }
    }

    public void putIntData(String Key_Key, int Key_Value){

        editor.putInt(Key_Key, Key_Value);
        editor.commit();
    }

    /**
     * Missing keys read as 0 here, false for booleans and 0 for longs.
     */
    public int getIntData(String Key_Value){
        return sharedPref.getInt(Key_Value, 0);
    }

    public boolean getBooleanData(String Key_Value){
        return sharedPref.getBoolean(Key_Value, false);
    }

    public void putBooleanData(String Key, boolean Value){
        editor.putBoolean(Key, Value);
        editor.commit();
    }

    public long getLongData(String Key) {
        return sharedPref.getLong(Key,0);
    }

    public void putLongData(String Key, long Value){
        editor.putLong(Key, Value);
        editor.commit();
    }

    public void clearSharedData() {

    }
}
