package com.pelveria.sdosdpsdkkkkk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application. Keeps the application context and the app's one preferences file.
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static SharedPreferences getPreferences() {
        return instance.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }
}
