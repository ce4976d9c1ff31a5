package com.pelveria.sdosdpsdkkkkk.utils;

import com.pelveria.sdosdpsdkkkkk.App;

public class PreferenceOpenUtil {
    /**
     * The getters return false, 0 or "" when the key is missing.
     */
    public static boolean getBoolean2(String key) {
        return App.getPreferences().getBoolean(key,false);
    }
    public static int getInt2(String key) {
        return App.getPreferences().getInt(key,0);
    }
    public static String getString2(String key) {
        return App.getPreferences().getString(key,"");
    }
    /**
     * commit writes synchronously and blocks the calling thread until the value is stored. Its
     * result is ignored.
     */
    public static void putBoolean2(String key, boolean bool) {
        App.getPreferences().edit()
                .putBoolean(key,bool)
                .commit();
    }
    public static void putString2(String key, String val) {
        App.getPreferences().edit()
                .putString(key,val)
                .commit();
    }
    public static void putInt2(String key, int val) {
        App.getPreferences().edit()
                .putInt(key,val)
                .commit();
    }
}
