/*
 * Hosts the main screen, where a two-column RecyclerView of bottom tabs drives a ViewPager2 whose
 * swipe input is turned off, so tapping a tab is the only way to change page. The tab list and the
 * fragment list are built in the same order, so the position passed to onTabSelected is used
 * directly as the page index. Each onResume fetches the VIDEOTAPE config, stores the NO_RECORD
 * flag that LoginActivity also reads, and secures the window when the flag is set. Back must be
 * pressed twice within two seconds to finish.
 */
package com.pelveria.sdosdpsdkkkkk.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.pelveria.sdosdpsdkkkkk.api.ApiClient;
import com.pelveria.sdosdpsdkkkkk.base.BaseActivity;
import com.pelveria.sdosdpsdkkkkk.net.ApiException;
import com.pelveria.sdosdpsdkkkkk.net.ApiObserver;
import com.pelveria.sdosdpsdkkkkk.net.RxSchedulers;
import com.pelveria.sdosdpsdkkkkk.R;
import com.pelveria.sdosdpsdkkkkk.fragment.MainFragment;
import com.pelveria.sdosdpsdkkkkk.fragment.WodeFragment;
import com.pelveria.sdosdpsdkkkkk.model.BaseModel;
import com.pelveria.sdosdpsdkkkkk.model.ConfigEntity;
import com.pelveria.sdosdpsdkkkkk.utils.PreferenceOpenUtil;
import com.pelveria.sdosdpsdkkkkk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_view_pager)
    ViewPager2 mainViewPager; // 主界面ViewPager
    @BindView(R.id.bottom_rvy)
    RecyclerView bottomRvy; // 底部的滑动列表
    /**
     * fragments and tabs must keep the same length and order, since a tab position is used as the
     * pager index.
     */
    private List<Fragment> fragments; // 数据源 - 集合
    private TabAdapter tabAdapter; // 适配器
    /**
     * Starts at 0, so the first back press always comes more than 2000 ms after it.
     */
    private long lastBackTime = 0; // 上次返回记录
    private List<TabItem> tabs; // 底部菜单集合

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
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
        ImmersionBar.with(this).statusBarColor(R.color.white).init();

        tabs = new ArrayList<>();
        fragments = new ArrayList<>(); // 页面集合
        TabItem tab1 = new TabItem();
        tab1.setIconRes(R.drawable.fdfeeee);
        tab1.setSelectedIconRes(R.drawable.eetfgg);
        tab1.setTitle("首页");
        tab1.setSelected(true);
        TabItem tab2 = new TabItem();
        tab2.setIconRes(R.drawable.fdfeeee);
        tab2.setSelectedIconRes(R.drawable.eetfgg);
        tab2.setTitle("精选");
        tab2.setSelected(false);
        TabItem tab4 = new TabItem();
        tab4.setIconRes(R.drawable.wqetsrty);
        tab4.setSelectedIconRes(R.drawable.werrgg);
        tab4.setTitle("我的");
        tab4.setSelected(false);
        // Only tab1 and tab4 are added, giving two tabs that match the two fragments added below
        // and the span count of 2 in initBottomTabs.
        tabs.add(tab1);
        tabs.add(tab4);
        // 初始化底部的滑动菜单
        initBottomTabs();
        fragments.add(new MainFragment());
        fragments.add(new WodeFragment());
        // 禁止ViewPager滑动
        mainViewPager.setUserInputEnabled(false);
        // Swiping is turned off just above, so page changes come only from onTabSelected, which
        // switches pages without the scroll animation.
        mainViewPager.setAdapter(new FragmentListAdapter(this.getSupportFragmentManager(), getLifecycle(), fragments));
        mainViewPager.setCurrentItem(0);
    }

    /**
     * 初始化底部标签
     */
    private void initBottomTabs() {
        // The null check makes repeated calls keep the existing adapter instead of building a new
        // one.
        if (tabAdapter == null) {
            tabAdapter = new TabAdapter(R.layout.adapter_tab, tabs);
            tabAdapter.setHasStableIds(true);
            tabAdapter.setOnTabSelectedListener(this::onTabSelected);  //点击事件
            bottomRvy.setHasFixedSize(true);
            bottomRvy.setLayoutManager(new GridLayoutManager(this, 2));
            bottomRvy.setAdapter(tabAdapter);
        }
    }

    /**
     * 标签选择回调
     */
    private void onTabSelected(int pos) {
        //禁止滑动切换Fragment
        mainViewPager.setCurrentItem(pos, false);
    }

    /**
     * Tab标签属性
     */
    public class TabItem {

        /**
         * Drawable resource ids for the normal and selected states, with selected recording which
         * state applies.
         */
        private int iconRes; // 默认标签
        private String title; // 标签标题
        private int selectedIconRes; // 选中的标签
        private boolean selected; // 是否被选中

        public int getIconRes() {
            return iconRes;
        }

        public String getTitle() {
            return title;
        }

        public int getSelectedIconRes() {
            return selectedIconRes;
        }

        public boolean isSelected() {
            return selected;
        }

        // 设置默认标签
        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }
        // 设置状态
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
        // 设置标签标题
        public void setTitle(String title) {
            this.title = title;
        }
        // 设置选中标签
        public void setSelectedIconRes(int selectedIconRes) {
            this.selectedIconRes = selectedIconRes;
        }
    }

    /**
     * Errors are ignored, so a failed request leaves the stored flag and the window as they were.
     */
    public void loadVideoTapeConfig() {
        ApiClient.getInstance().getConfig("VIDEOTAPE")
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<BaseModel<ConfigEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                    }

                    @Override
                    public void onNext(BaseModel<ConfigEntity> beans) {
                        if (beans != null && beans.getData() != null) {
                            // NO_RECORD is true for any value other than "0", and it is read back
                            // at once so the current window is secured by the same response.
                            PreferenceOpenUtil.putBoolean("NO_RECORD", !(beans.getData().getVideoTape().equals("0")));
                            // 禁止录屏
                            if (PreferenceOpenUtil.getBoolean("NO_RECORD")) {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            }
                        }


                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long time = System.currentTimeMillis();
            // Example: with lastBackTime 0, a press at 10 000 ms gives 10 000 > 2000, so the toast
            // shows and 10 000 is stored; a second press at 11 500 ms gives 1500 and finishes the
            // activity.
            if (time - lastBackTime > 2000) {
                ToastUtil.showToast("再按一次退出程序");
                lastBackTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The config is requested on every resume, not only on creation, so a changed setting
        // takes effect when the user comes back to this screen.
        super.onResume();
        //每次进入主界面去请求后台配置
        loadVideoTapeConfig();
    }

}
