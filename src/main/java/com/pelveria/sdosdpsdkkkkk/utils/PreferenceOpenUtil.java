/*
 * Static shortcuts over the SharedPreferences returned by App.getPreferences. A missing key reads
 * as false, 0 or an empty string, so a stored value equal to that default cannot be told apart
 * from an absent key.
 */
package com.pelveria.sdosdpsdkkkkk.utils;

import com.pelveria.sdosdpsdkkkkk.App;

public class PreferenceOpenUtil {
    public static boolean getBoolean(String key) {
        return App.getPreferences().getBoolean(key,false);
    }
    public static int getInt(String key) {
        return App.getPreferences().getInt(key,0);
    }
    public static String getString(String key) {
        return App.getPreferences().getString(key,"");
    }
    public static void putBoolean(String key, boolean bool) {
        // commit writes synchronously on the calling thread before it returns.
        App.getPreferences().edit()
                .putBoolean(key,bool)
                .commit();
    }
    public static void putString(String key, String val) {
        App.getPreferences().edit()
                .putString(key,val)
                .commit();
    }
    public static void putInt(String key, int val) {
        App.getPreferences().edit()
                .putInt(key,val)
                .commit();
    }
}
