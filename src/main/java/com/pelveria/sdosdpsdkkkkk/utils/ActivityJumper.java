/*
 * Screen navigation and agreement-text helpers. jump starts an explicit intent for the target
 * class, copies the bundle's extras when one is given, and can finish the caller afterwards.
 * handleError shows only the exception's message as a toast. The two item builders split a
 * sentence into five TextItems around the yryvb and retert string resources, each wrapped in 《》,
 * so that ClickTextView can make those two titles tappable.
 */
package com.pelveria.sdosdpsdkkkkk.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelveria.sdosdpsdkkkkk.App;
import com.pelveria.sdosdpsdkkkkk.R;
import com.pelveria.sdosdpsdkkkkk.net.ApiException;
import com.pelveria.sdosdpsdkkkkk.widget.ClickTextView;

import java.util.ArrayList;
import java.util.List;

public class ActivityJumper {

    public static void jump(Activity activity, Class<?> cls, Bundle bundle) {
        jump(activity, cls, bundle, false);
    }

    /**
     * Opens cls with the bundle as extras; finish also closes the current screen.
     */
    public static void jump(Activity activity, Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    public static void handleError(Activity activity, ApiException e) {
        ToastUtil.showToast(e.getMessage());
    }

    /**
     * The login agreement line: the registration link is item 1, the privacy link item 3.
     */
    public static List<ClickTextView.TextItem> getProtocolItems() {
        return items("我已阅读并同意", "和", "");
    }

    /**
     * The start dialog text, with the links at the same indexes as getProtocolItems.
     */
    public static List<ClickTextView.TextItem> getDefaultItems() {
        return items("欢迎使用！在使用前，请您仔细阅读", "和",
                "。点击“同意”即表示您已阅读并同意上述协议。");
    }

    private static List<ClickTextView.TextItem> items(String before, String between, String after) {
        String[] texts = {before, "《" + App.getContext().getString(R.string.yryvb) + "》", between,
                "《" + App.getContext().getString(R.string.retert) + "》", after};
        List<ClickTextView.TextItem> list = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            // Odd indexes become ClickableItem, so of the five texts only index 1 (yryvb) and
            // index 3 (retert) are links. An empty after-text still takes index 4.
            ClickTextView.TextItem item = i % 2 == 1 ? new ClickTextView.ClickableItem() : new ClickTextView.TextItem();
            item.setText(texts[i]);
            list.add(item);
        }
        return list;
    }
}
