/*
 * Static wrapper over the private app_cache preferences file for widget status, widget data and
 * the privacy-accepted flag, plus helpers that reach any named preferences file. init must run
 * first, since it sets the shared context and preference handle that every other method reads.
 */
package com.dramevo.educasing.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    public static final String WIDGET_STATUS = "widget_status";
    public static final String WIDGET_DATA = "widget_data";
    public static final String PrivacyReady = "isPrivacyReady";
    private static Context context;
    private static final String APP_CACHE = "app_cache";
    private static SharedPreferences mPref;

    /**
     * Writes go through apply, so the value is visible in memory at once and reaches disk in the
     * background.
     */
    public static void saveWidgetStatus(int status) {
        mPref.edit().putInt(WIDGET_STATUS, status).apply();
    }

    /**
     * Returns 0 when no status was ever saved.
     */
    public static int getWidgetStatus() {
        return mPref.getInt(WIDGET_STATUS, 0);
    }

    public static void saveWidgetData(String s) {
        mPref.edit().putString(WIDGET_DATA, s).apply();
    }

    public static String getWidgetData() {
        return mPref.getString(WIDGET_DATA, "");
    }

    public static void init(Context con) {
        context = con;
        mPref = con.getSharedPreferences(APP_CACHE, Context.MODE_PRIVATE);
    }

    /**
     * Uses the stored context to open the named file, which need not be app_cache.
     */
    public static void remove(String spName, String key) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE)
                .edit()
                .remove(key)
                .apply();
    }

    public static String getString(String spName, String key, String defValue) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE)
                .getString(key, defValue);
    }

    /**
     * 清除缓存
     */
    public static void clear() {

        // Drops every key in app_cache, including widget data and the privacy flag.
        mPref.edit().clear().apply();
    }

    /**
     * 设置隐私协议弹出
     */
    public static void setPrivacyReady(boolean tag) {

        mPref.edit().putBoolean(PrivacyReady, tag).apply();
    }


    public static boolean isPrivacyReady() {
        return mPref.getBoolean(PrivacyReady, false);
    }
}
