/*
 * Builds the About screen: a white status bar, an optional screenshot block, a back button, a
 * fixed title and a line joining the app name with the installed version name. The version comes
 * from the package manager when the screen is created. If that lookup fails, the line ends with an
 * empty version.
 */
package com.pelveria.sdosdpsdkkkkk.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.pelveria.sdosdpsdkkkkk.R;
import com.pelveria.sdosdpsdkkkkk.utils.PreferenceOpenUtil;

/**
 * About screen: the app's name and version.
 */
public class AboutInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();

        // When the stored NO_RECORD flag is true, FLAG_SECURE keeps this window out of screenshots
        // and screen recordings.
        if (PreferenceOpenUtil.getBoolean("NO_RECORD")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_about_info);

        findViewById(R.id.back_image).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.biaoti_tv)).setText("关于我们");

        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.version_tv)).setText(getString(R.string.app_name) + " 版本 " + version);
    }
}
