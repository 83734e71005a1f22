/*
 * Keeps text-to-speech settings and a rated flag in the app's default SharedPreferences, through
 * static getters and setters with fixed keys.
 */
package com.example.offlinestoriesapp.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Pref {
    public static SharedPreferences getPref(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setSpeechRate(Context context, int rate) {
        SharedPreferences.Editor editor = getPref(context).edit();
        // Stored as a fraction of 100, so 150 saves 1.5f; 1.0 is read back when nothing has been
        // saved.
        editor.putFloat("speech_rate", (float) rate / 100);
        editor.commit();
    }

    public static float getSpeechRate(Context context) {
        return getPref(context).getFloat("speech_rate", 1.0F);
    }

    public static void setPichRate(Context context, int rate) {
        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putFloat("pich_rate", (float) rate / 100);
        editor.commit();
    }

    public static float getPichRate(Context context) {
        return getPref(context).getFloat("pich_rate", 1.0F);
    }

    public static void setLanguage(Context context, String code) {
        // commit writes synchronously, while setRating uses apply, which writes in the background.
        // getLanguage gives null until a code is saved.
        getPref(context).edit().putString("lang", code).commit();
    }

    public static String getLanguage(Context context) {
        return getPref(context).getString("lang", null);
    }

    public static boolean getRating(Context context) {
        return getPref(context).getBoolean("rate", false);
    }

    public static void setRating(Context context, boolean isRated) {
        getPref(context).edit().putBoolean("rate", isRated).apply();
    }
}
