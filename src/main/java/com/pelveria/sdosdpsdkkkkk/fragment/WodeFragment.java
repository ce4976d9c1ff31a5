/*
 * Shows the account screen: the stored phone number, a six-row settings list and an exit button,
 * with each row opening a page, a dialog or another activity. initView reads the phone number and
 * the saved contact address from preferences and builds the list, and onResume requests the
 * product list every time the fragment resumes. Row taps go through openSetItem by position, so
 * the row order in initSetList and the switch cases must stay aligned. Both network calls send
 * their failures to ActivityJumper.handleError. The exit and contact dialogs share the
 * remindDialog field.
 */
package com.pelveria.sdosdpsdkkkkk.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelveria.sdosdpsdkkkkk.base.BaseFragment;
import com.pelveria.sdosdpsdkkkkk.api.ApiClient;
import com.pelveria.sdosdpsdkkkkk.net.ApiException;
import com.pelveria.sdosdpsdkkkkk.net.ApiObserver;
import com.pelveria.sdosdpsdkkkkk.net.RxSchedulers;
import com.pelveria.sdosdpsdkkkkk.R;
import com.pelveria.sdosdpsdkkkkk.activity.AboutInfoActivity;
import com.pelveria.sdosdpsdkkkkk.activity.FeedbackActivity;
import com.pelveria.sdosdpsdkkkkk.activity.JumpActivity;
import com.pelveria.sdosdpsdkkkkk.activity.LoginActivity;
import com.pelveria.sdosdpsdkkkkk.activity.SetItemAdapter;
import com.pelveria.sdosdpsdkkkkk.activity.ZhuXiaoActivity;
import com.pelveria.sdosdpsdkkkkk.model.BaseModel;
import com.pelveria.sdosdpsdkkkkk.model.ConfigEntity;
import com.pelveria.sdosdpsdkkkkk.model.ProductModel;
import com.pelveria.sdosdpsdkkkkk.model.SetModel;
import com.pelveria.sdosdpsdkkkkk.utils.ToastUtil;
import com.pelveria.sdosdpsdkkkkk.utils.ActivityJumper;
import com.pelveria.sdosdpsdkkkkk.utils.PreferenceOpenUtil;
import com.pelveria.sdosdpsdkkkkk.widget.RemindDialog;

import java.util.ArrayList;
import java.util.List;

public class WodeFragment extends BaseFragment {

    @BindView(R.id.parent_view)
    View parentView;

    @BindView(R.id.user_phone_tv)
    TextView userPhoneTv;

    @BindView(R.id.set_list)
    RecyclerView setList;

    private SetItemAdapter setAdapter;

    @BindView(R.id.exit_btn)
    View exit_btn;


    /**
     * appMail starts empty, then takes the stored value in initView and the server value after
     * each successful contact request.
     */
    private String phone, appMail="";
    /**
     * Reread from preferences on every loadProductList call and sent along with the phone number.
     */
    private int mobileType;
    /**
     * Holds whichever dialog was created last, exit or contact, and each listener dismisses
     * through this field.
     */
    private RemindDialog remindDialog;
    /**
     * Rebuilt on each tap of the first two rows, so no keys carry over from the previous page.
     */
    private Bundle webBundle;

    private ClipboardManager clipboardManager;
    /**
     * Rebuilt on every copy and kept only as the last clip set.
     */
    private ClipData clipData;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    public Object createPresenter() {
        // No presenter is used: this screen calls ApiClient directly.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
                  // onConfirm in the contact dialog writes through clipboardManager, so it must be
                  // set here before any dialog can be shown.
                  clipboardManager = (ClipboardManager) getHostActivity().
                            getSystemService(Context.CLIPBOARD_SERVICE);
                  // Loads the address saved by an earlier successful contact request.
                  appMail = PreferenceOpenUtil.getString("app_mail");

                  // Read from the same "phone" key that the exit action clears.
                  phone = PreferenceOpenUtil.getString("phone");
                  userPhoneTv.setText(phone);
                  initSetList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so values changed in preferences while
        // another screen was open are sent with the next request.
        loadProductList();
    }

    /**
     *  获取客服邮箱，并弹窗提供复制
     */
    public void fetchAndCopyAppMail(){


        // The chain applies the two RxSchedulers transformers, then bindToLifecycle, which ties
        // the subscription to this fragment's lifecycle.
        ApiClient.getInstance()
                .getOrderQuery()
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<BaseModel<ConfigEntity>>() {

                  // On failure no dialog appears and appMail keeps its previous value.
                  @Override
                      protected void onError(ApiException e) {
                              ActivityJumper.handleError(getHostActivity() , e);
                  }

                  @Override
                      public void onNext(BaseModel<ConfigEntity> o) {

                                  // The dialog depends only on the response and its data being
                                  // non-null. The code field is not read here.
                                  if (o!=null) {
                                                if (o.getData()!=null){
                                                      // The new address is kept in appMail and also saved
                                                      // under "app_mail", so the next initView starts from
                                                      // it.
                                                      appMail = o.getData().getAppMail();
                                                      PreferenceOpenUtil.putString("app_mail" , appMail);

                                                      // A new dialog is built for every successful
                                                      // response. Its body is the address, and its buttons
                                                      // read cancel and copy.
                                                      remindDialog = new RemindDialog(getHostActivity()).setCancelText("取消")
                                                                .setConfirmText("复制")
                                                                .setTitleText("温馨提示")
                                                                .setContentText(appMail);
                                                      remindDialog.setListener(new RemindDialog.ConfirmListener() {
                                                                @Override
                                                                public void onConfirm() {
                                                                      // Copies appMail as it stands when the button is
                                                                      // pressed, under a null label. The toast is shown
                                                                      // after the clipboard write.
                                                                      clipData = ClipData.newPlainText(null , appMail );
                                                                      clipboardManager.setPrimaryClip(clipData);
                                                                      ToastUtil.showToast("复制成功");

                                                                      remindDialog.dismiss();
                                                                }

                                                                @Override
                                                                public void onCancel() {
                                                                      remindDialog.dismiss();
                                                                }
                                                      });
                                                      remindDialog.show();

                                                }

                                  }

                      }
                });
    }


    /**
     *  获取产品列表
     */
    public void loadProductList(){

          // Both values are read again here rather than taken from the fields, so a phone number
          // cleared by the exit action is picked up.
          mobileType = PreferenceOpenUtil.getInt("mobileType");
          phone = PreferenceOpenUtil.getString("phone");
          ApiClient.getInstance()
                  .getProductList(mobileType , phone)
                  .compose(RxSchedulers.io())
                  .compose(RxSchedulers.mainThread())
                  .compose(bindToLifecycle())
                  .subscribe(new ApiObserver<BaseModel<List<ProductModel>>>() {

                        @Override
                        protected void onError(ApiException e) {
                              // As for the contact request, failures go to
                              // ActivityJumper.handleError.
                              ActivityJumper.handleError(getHostActivity() , e);
                        }

                        @Override
                        public void onNext(BaseModel<List<ProductModel>> o) {

                                    // The response is acted on only when it is non-null and its
                                    // code is 200.
                                    if (o!=null && o.getCode() == 200){
                                          if (o.getData()!=null){
                                                o.getData().size();

                                          }
                                    }

                        }
                  });
    }




    /**
     * 初始化 设置按钮列表
     */
    private void initSetList() {
        // Row order sets the positions: 0 registration agreement, 1 privacy agreement, 2 feedback,
        // 3 about, 4 contact, 5 account cancellation. openSetItem switches on these same numbers,
        // so inserting a row shifts every later case.
        final SetModel setModel = new SetModel(R.drawable.dkfgg, "注册协议");
        final SetModel setModel0 = new SetModel(R.drawable.vcvcb, "隐私协议");
        final SetModel setModel1 = new SetModel(R.drawable.okkgg, "意见反馈");
        final SetModel setModel2 = new SetModel(R.drawable.nbfbfb, "关于我们");
        final SetModel setModel3 = new SetModel(R.drawable.okgdg, "联系客服");
        final SetModel setModel4 = new SetModel(R.drawable.ddgrr, "注销账户");

        List<SetModel> setModels = new ArrayList<>();
        setModels.add(setModel);
        setModels.add(setModel0);
        setModels.add(setModel1);
        setModels.add(setModel2);
        setModels.add(setModel3);
        setModels.add(setModel4);
        setAdapter = new SetItemAdapter(R.layout.adpater_set_item, setModels);
        // The adapter reports the tapped position, and openSetItem maps it to an action.
        setAdapter.setOnItemClickListener(position -> openSetItem(position));
        setList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        setList.setAdapter(setAdapter);

        // Each tap builds a fresh confirmation dialog whose buttons read cancel and exit.
        exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  remindDialog = new RemindDialog(getHostActivity()).setCancelText("取消")
                                .setConfirmText("退出")
                                .setTitleText("温馨提示")
                                .setContentText("确定退出当前登录");
                  remindDialog.setListener(new RemindDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                              remindDialog.dismiss();
                              // The stored phone is cleared before the jump, so later reads of
                              // "phone", including the next loadProductList, get an empty string.
                              PreferenceOpenUtil.putString("phone" , "");

                              // Opens LoginActivity with no extras.
                              ActivityJumper.jump(getHostActivity() , LoginActivity.class,null , true);


                        }
                        @Override
                        public void onCancel() {
                              remindDialog.dismiss();
                        }
                  });
                  remindDialog.show();
            }
        });
    }

    /**
     * 打开相应 功能
     *
     * @param position 列表项位置
     */
    private void openSetItem(int position) {
          // A position outside 0 to 5 matches no case and does nothing.
          switch (position) {

            case 0:
                // 注册协议
                webBundle = new Bundle();
                // Rows 0 and 1 differ only in the page address put under "url" and the title
                // string resource put under "biaoti".
                webBundle.putString("url", "https://agreement.example/profile/app/zcxy.html");
                webBundle.putString("biaoti", getResources().getString(R.string.yryvb));
                ActivityJumper.jump(getHostActivity(), JumpActivity.class, webBundle);
                break;

            case 1:
                // 隐私协议
                webBundle = new Bundle();
                webBundle.putString("url", "https://agreement.example/profile/app/ysxy.html");
                webBundle.putString("biaoti", getResources().getString(R.string.retert));
                ActivityJumper.jump(getHostActivity(), JumpActivity.class, webBundle);
                break;

              case 2:
                  // 意见反馈
                  ActivityJumper.jump(getHostActivity(), FeedbackActivity.class, null);
                  break;

            case 3:
                  // 关于我们
                  ActivityJumper.jump(getHostActivity(), AboutInfoActivity.class, null);

                  break;

            // Contact needs a network call first. Its dialog appears only after a successful
            // response, so a tap with no response shows nothing.
            case 4:

                  // 联系客服
                  fetchAndCopyAppMail();

                    break;

              case 5:
                  // 注销账户
                  ActivityJumper.jump(getHostActivity(), ZhuXiaoActivity.class, null);

                  break;


        }

    }
}
