/*
 * Drives a phone-number login screen. On start it requests the app config from ApiClient, which
 * decides whether the SMS code field is shown and required and whether the agreement box starts
 * ticked. At the same time a background thread fetches an IP string into the ip field. The
 * send-code button checks the number and calls sendSms, starting a 60-second countdown on success.
 * The login button checks the number, the code and the agreement box before calling login with the
 * stored ip, and a 200 reply with data saves ip, phone and mobileType to PreferenceOpenUtil and
 * moves to MainActivity. Every server call runs on an IO scheduler, delivers on the main thread
 * and is bound to the activity lifecycle.
 */
package com.pelveria.sdosdpsdkkkkk.activity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xstatecontroller.XStateController;

import com.gyf.immersionbar.ImmersionBar;
import com.pelveria.sdosdpsdkkkkk.api.ApiClient;
import com.pelveria.sdosdpsdkkkkk.base.BaseActivity;
import com.pelveria.sdosdpsdkkkkk.net.ApiException;
import com.pelveria.sdosdpsdkkkkk.net.ApiObserver;
import com.pelveria.sdosdpsdkkkkk.net.RxSchedulers;
import com.pelveria.sdosdpsdkkkkk.R;
import com.pelveria.sdosdpsdkkkkk.model.BaseModel;
import com.pelveria.sdosdpsdkkkkk.model.ConfigEntity;
import com.pelveria.sdosdpsdkkkkk.model.DlModel;
import com.pelveria.sdosdpsdkkkkk.utils.ActivityJumper;
import com.pelveria.sdosdpsdkkkkk.utils.ActivityUtil;
import com.pelveria.sdosdpsdkkkkk.utils.PreferenceOpenUtil;
import com.pelveria.sdosdpsdkkkkk.utils.ToastUtil;
import com.pelveria.sdosdpsdkkkkk.widget.ClickTextView;
import com.pelveria.sdosdpsdkkkkk.widget.SmsCountDownTimer;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {


    private EditText mobileEdit, codeEdit; // 手机号、验证码输入框
    private TextView getCodeTv,loginBtn; // 获取验证码按钮、登录按钮
    private ClickTextView readTv; // 多个按钮的TextView
    private CheckBox remindCheck; // 协议提醒勾选框
    private View codeContainer,frame; // 验证码的容器
    private XStateController stateController; // 加载动画
    /**
     * ip starts as "" and is replaced only when parseIp succeeds on the background thread, so a
     * login sent before that finishes, or after a failed lookup, carries an empty IP.
     */
    private String mobile, code,ip = ""; // 收集手机、验证码
    private Bundle bundle; // 跳转标题、内容的bundle
    /**
     * Both default to true until loadConfig's response overwrites them; isCodeLogin decides in
     * onLoginClick whether an empty code blocks login.
     */
    public boolean isSelectLogin = true, isCodeLogin = true; // 是否勾选、是否开启验证码功能

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    /**
     * 初始化页面
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        // 沉浸式 设置状态栏为白色
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();

        // 判断是否允许录屏
        if (PreferenceOpenUtil.getBoolean("NO_RECORD")) {
            // NO_RECORD is written by MainActivity.loadVideoTapeConfig; FLAG_SECURE keeps the
            // window out of screenshots and screen recordings.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // 绑定控件
        stateController = findViewById(R.id.content_layout);
        mobileEdit = findViewById(R.id.mobile_et);
        codeEdit = findViewById(R.id.yzm_et);
        getCodeTv = findViewById(R.id.get_yzm_tv);
        loginBtn = findViewById(R.id.dl_btn);
        remindCheck = findViewById(R.id.remind_cb);
        readTv = findViewById(R.id.read_tv);
        codeContainer = findViewById(R.id.yzm_cv);
        frame = findViewById(R.id.frame);

        // 调用接口中的ip地址
        fetchIp();

        // 设置加载视图
        stateController.loadingView(View.inflate(this, R.layout.view_loading, null));

        // 加载配置
        loadConfig();

        // 去除TextView点击后的高光
        readTv.setHighlightColor(Color.parseColor("#00FFFFFF"));

        // 显示两个按钮 及 跳转点击事件
        readTv.setItems(ActivityJumper.getProtocolItems(), this::openProtocol);


        // 获取验证码按钮点击
        getCodeTv.setOnClickListener(this::onSendCodeClick);

        // 登录按钮点击
        loginBtn.setOnClickListener(this::onLoginClick);

        // 屏幕空白
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.hideKeyboard(LoginActivity.this);
            }
        });
    }

    /**
     * 请求接口获取 配置
     */
    public void loadConfig() {
        // The config is applied only when both the response and its data are non-null; on failure
        // handleError is called and the code field, checkbox and flags keep their current state.
        ApiClient.getInstance().getAppConfig()
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<BaseModel<ConfigEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        ActivityJumper.handleError(LoginActivity.this, ex);
                    }

                    @Override
                    public void onNext(BaseModel<ConfigEntity> beans) {
                        if (beans != null && beans.getData() != null) {
                            // 保存邮箱
                            PreferenceOpenUtil.putString("app_mail", beans.getData().getAppMail());

                            // 是否开启验证码功能
                            codeContainer.setVisibility("0".equals(beans.getData().getIsCodeLogin()) ? View.GONE : View.VISIBLE);
                            // Visibility and requirement are decided separately: any value other
                            // than "0" shows the code field, but only "1" makes the code
                            // mandatory, so "1" shows and requires it while "0" hides it and
                            // allows an empty code.
                            isCodeLogin = "1".equals(beans.getData().getIsCodeLogin());

                            // 是否默认勾选
                            isSelectLogin = "1".equals(beans.getData().getIsSelectLogin());
                            // The checkbox follows the same value, so it starts ticked only when
                            // the server sends "1".
                            remindCheck.setChecked(isSelectLogin);
                        }
                    }
                });
    }

    /**
     * 点击事件 - 获取验证码
     */
    private void onSendCodeClick(View view) {
        // The number is trimmed and checked only for emptiness; no format check is done here.
        mobile = mobileEdit.getText().toString().trim();
        if (mobile.isEmpty()) {
            ToastUtil.showToast("请输入手机号");
        } else {
            sendSmsCode(mobile);
        }
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode(String mobile) {
        ApiClient.getInstance().sendSms(mobile)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<BaseModel>() {
                    @Override
                    protected void onError(ApiException ex) {
                        ActivityJumper.handleError(LoginActivity.this, ex);
                    }

                    @Override
                    public void onNext(BaseModel beans) {
                        if (beans != null && beans.getCode() == 200) {
                            // Only a response code of 200 counts as sent; the countdown runs for
                            // 60 000 ms on getCodeTv with a tick every 1000 ms, and other codes or
                            // a null body show nothing.
                            ToastUtil.showToast("验证码发送成功");
                            // 倒计时
                            new SmsCountDownTimer(getCodeTv, 60 * 1000, 1000).start();
                        }
                    }
                });
    }

    /**
     * 点击事件 - 登录
     */
    private void onLoginClick(View view) {
        mobile = mobileEdit.getText().toString().trim();
        code = codeEdit.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty number, then empty code only
        // when isCodeLogin is true, then an unticked agreement box. For example, with isCodeLogin
        // false an empty code passes straight on to the agreement check.
        if (mobile.isEmpty()) {
            ToastUtil.showToast("请输入手机号码");
        } else if (code.isEmpty() && isCodeLogin) {
            ToastUtil.showToast("请输入验证码");
        } else if (!remindCheck.isChecked()) {
            ToastUtil.showToast("请阅读并勾选注册及隐私协议");
        } else {
            login(mobile, code);
        }
    }

    /**
     * 用户登录
     *
     * @param mobile 手机号
     * @param code   验证码
     */
    public void login(String mobile, String code) {

        // The loading view is shown before the request, and both onError and onNext switch back to
        // content so the screen is not left loading.
        if (stateController != null) {
            // 显示加载
            stateController.showLoading();
        }

        // The third argument is always an empty string here, and ip holds whatever requestIp has
        // stored by the time of this call.
        ApiClient.getInstance().login(mobile, code, "", ip)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<BaseModel<DlModel>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        ActivityJumper.handleError(LoginActivity.this, ex);
                        if (stateController != null) {
                            // 显示内容
                            stateController.showContent();
                        }
                    }

                    @Override
                    public void onNext(BaseModel<DlModel> beans) {
                        if (stateController != null) {
                            // 显示内容
                            stateController.showContent();
                        }
                        // A non-200 reply shows its message only when the code is 500; any other
                        // code ends without a toast.
                        if (beans == null || beans.getCode() != 200) {
                            if (beans.getCode() == 500) {
                                ToastUtil.showToast(beans.getMsg());
                            }

                        } else if (beans.getData() != null && beans.getCode() == 200) {
                            // mobileType, the trimmed number and the IP are saved before the jump
                            // so later screens can read them from PreferenceOpenUtil.
                            int mobileType = beans.getData().getMobileType();
                            PreferenceOpenUtil.putString("ip", ip);    // IP地址
                            PreferenceOpenUtil.putString("phone", mobile);
                            PreferenceOpenUtil.putInt("mobileType", mobileType);
                            ActivityJumper.jump(LoginActivity.this, MainActivity.class, null, true);
                        }
                    }
                });
    }


    /**
     * 请求Ip地址
     */
    private void fetchIp() {
        // The request below is synchronous, so it runs on a plain thread, because Android forbids
        // network access on the main thread.
        new Thread(() -> requestIp()).start();
    }

    private void requestIp() {
        String reslut = "";
        try {
            // 同步请求并读取返回文本
            reslut = new OkHttpClient().newCall(new Request.Builder()
                    .url("http://pv.sohu.com/cityjson")
                    .build())
                    .execute()
                    .body().string();
            // Any exception, whether from the network, a null body or parsing, is printed and
            // swallowed, leaving ip unchanged.
            parseIp(reslut);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 解析Ip
     */
    private void parseIp(String reslut) {
        try {
            String json = "";
            // The reply may wrap the JSON in other text, so the slice runs from the first '{' to
            // the first '}' inclusive. For abc{"cip":"x"}; start is 3 and end is 13, which gives
            // {"cip":"x"}.
            if (reslut.contains("{") && reslut.contains("}")) {
                int start = reslut.indexOf("{");
                int end = reslut.indexOf("}");
                json = reslut.substring(start, end + 1);
            }
            // Without both braces json stays empty, the JSONObject constructor throws, and the
            // catch leaves ip as it was.
            JSONObject obj = new JSONObject(json);
            // ip is written here on the background thread and read later on the main thread in
            // login.
            ip = obj.getString("cip");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 点击事件 - 协议跳转
     *
     * @param index 跳转下标
     */
    private void openProtocol(int index) {
        bundle = new Bundle();
        // Index 1 opens the first agreement page; any other index, including 0, opens the second,
        // each with its title taken from string resources.
        if (index == 1) {
            bundle.putString("url", "https://docs.example/profile/app/zcxy.html");
            bundle.putString("biaoti", getResources().getString(R.string.yryvb));
        } else {
            bundle.putString("url", "https://docs.example/profile/app/ysxy.html");
            bundle.putString("biaoti", getResources().getString(R.string.retert));
        }

        // JumpActivity receives the page address under the key url and the title under the key
        // biaoti.
        ActivityJumper.jump(this, JumpActivity.class, bundle);
    }


}
