/*
 * Shows short toasts on App's context and drops repeats that come too quickly.
 */
package com.pelveria.sdosdpsdkkkkk.utils;

import android.widget.Toast;

import com.pelveria.sdosdpsdkkkkk.App;

public class ToastUtil {
    private static long lastToastTime = 0;

    public static boolean isRepeatedCall() {
        long currentTime = System.currentTimeMillis();
        boolean isRepeated = (currentTime - lastToastTime) < 400;
        // The time is stored even for a dropped call, so calls at 0, 300 and 600 ms show only the
        // first toast.
        lastToastTime = currentTime;
        return isRepeated;
    }

    public static void showToast(String str) {
        if (ToastUtil.isRepeatedCall()) return;
        Toast.makeText(App.getContext(),str,Toast.LENGTH_SHORT).show();
    }
}
