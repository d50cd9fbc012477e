/*
 * Wraps private SharedPreferences files whose names the caller supplies. Each save opens the file,
 * puts one value and commits synchronously. Each load returns a fixed default when the key is
 * missing. saveUserInfo writes every UserInfo field into "DB_USER" under USER_ keys, and
 * clearUserInfo empties that whole file.
 */
package com.ellerio.sdks.util;

import android.content.Context;

import com.ellerio.sdks.entity.bean.UserInfo;

public class PrefsHelper {
    public static void clearUserInfo(Context context) {
        // Clears every key in "DB_USER", including any not written by saveUserInfo.
        android.content.SharedPreferences preferences = context.getSharedPreferences("DB_USER", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes synchronously and returns whether it succeeded; that result is dropped
        // here.
        editor.commit();
    }

    /**
     * Makes seventeen separate saves, each with its own commit, so a failure partway leaves some
     * fields written. Each getter's return type picks the overload: String values go to the String
     * version, others go through String.valueOf. A null userInfo throws at the first getter.
     */
    public static void saveUserInfo(Context context, UserInfo userInfo) {
        PrefsHelper.saveString(context, "DB_USER", "USER_ADDRESS", userInfo.getAddress());
        PrefsHelper.saveString(context, "DB_USER", "USER_CHANNELNO", userInfo.getChannelNo());
        PrefsHelper.saveString(context, "DB_USER", "USER_CITYCODE", userInfo.getCityCode());
        PrefsHelper.saveString(context, "DB_USER", "USER_CREATETIME", userInfo.getCreateTime());
        PrefsHelper.saveString(context, "DB_USER", "USER_FACE", userInfo.getFace());
        PrefsHelper.saveString(context, "DB_USER", "USER_ID", userInfo.getId());
        PrefsHelper.saveString(context, "DB_USER", "USER_IDNO", userInfo.getIdNo());
        PrefsHelper.saveString(context, "DB_USER", "USER_IDPIC", userInfo.getIdPic());
        PrefsHelper.saveString(context, "DB_USER", "USER_LATITUDE", userInfo.getLatitude());
        PrefsHelper.saveString(context, "DB_USER", "USER_LONGITUDE", userInfo.getLongitude());
        PrefsHelper.saveString(context, "DB_USER", "USER_MOBILE", userInfo.getMobile());
        PrefsHelper.saveString(context, "DB_USER", "USER_MODIFYTIME", userInfo.getModifyTime());
        PrefsHelper.saveString(context, "DB_USER", "USER_NAME", userInfo.getName());
        PrefsHelper.saveString(context, "DB_USER", "USER_SESSION", userInfo.getSession());
        PrefsHelper.saveString(context, "DB_USER", "USER_STATE", userInfo.getState());
        PrefsHelper.saveString(context, "DB_USER", "USER_TYPE", userInfo.getType());
        PrefsHelper.saveString(context, "DB_USER", "USER_ESCORTNAME", userInfo.getEscortName());
    }

    public static void saveFloat(Context context, String sp_name, String key, float value) {
        android.content.SharedPreferences preferences = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void saveInt(Context context, String sp_name, String key, int value) {
        android.content.SharedPreferences preferences = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void saveLong(Context context, String sp_name, String key, long value) {
        android.content.SharedPreferences preferences = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Shared by the String and Object overloads; a null String value removes the key rather than
     * storing anything.
     */
    public static void saveString(Context context, String sp_name, String key, String value) {
        android.content.SharedPreferences preferences = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Numbers (ids, times, states, coordinates) are kept as their decimal text.
     */
    public static void saveString(Context context, String sp_name, String key, Object value) {
        // String.valueOf turns a null non-String value into the text "null", so such a field is
        // stored as those four letters instead of being removed; a Long 42 is stored as "42".
        saveString(context, sp_name, key, String.valueOf(value));
    }

    public static void saveBoolean(Context context, String sp_name, String key, boolean value) {
        android.content.SharedPreferences preferences = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean loadBoolean(Context context, String sp_name, String key) {
        android.content.SharedPreferences preferences = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        // A missing key reads as false, so a stored false and an absent key look the same; loadInt
        // does the same with 0.
        return preferences.getBoolean(key, false);
    }

    public static int loadInt(Context context, String sp_name, String key) {
        android.content.SharedPreferences preferences = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        return preferences.getInt(key, 0);
    }

    public static String loadString(Context context, String sp_name, String key) {
        android.content.SharedPreferences preferences = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        // Returns null both for a key never saved and after clearUserInfo.
        return preferences.getString(key, null);
    }
}
