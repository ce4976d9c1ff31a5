/*
 * Drives a home screen where a seekbar or an amount popup sets the shown amount, a grid lists
 * fixed term options, and tapping the apply view, the banner or the top bar submits an order for
 * the next loaded product. Products are fetched into productList on every resume and on
 * swipe-to-refresh, and nextProduct walks that list in turn using currentIndex. submitOrder sends
 * the product id with the stored phone and then opens the product's page in JumpActivity whether
 * the request succeeds or fails. Every request runs on the IO scheduler, delivers on the main
 * thread and is bound to the fragment lifecycle.
 */
package com.pelveria.sdosdpsdkkkkk.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelveria.sdosdpsdkkkkk.base.BaseFragment;
import com.pelveria.sdosdpsdkkkkk.api.ApiClient;
import com.pelveria.sdosdpsdkkkkk.net.ApiException;
import com.pelveria.sdosdpsdkkkkk.net.ApiObserver;
import com.pelveria.sdosdpsdkkkkk.net.RxSchedulers;
import com.pelveria.sdosdpsdkkkkk.R;
import com.pelveria.sdosdpsdkkkkk.activity.ItemAdapter;
import com.pelveria.sdosdpsdkkkkk.activity.JumpActivity;
import com.pelveria.sdosdpsdkkkkk.model.BaseModel;
import com.pelveria.sdosdpsdkkkkk.model.ItemModel;
import com.pelveria.sdosdpsdkkkkk.model.ProductModel;
import com.pelveria.sdosdpsdkkkkk.utils.ActivityJumper;
import com.pelveria.sdosdpsdkkkkk.utils.PreferenceOpenUtil;
import com.pelveria.sdosdpsdkkkkk.widget.AmountWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {

    @BindView(R.id.line_top)
    LinearLayout lineTop;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout setRefreshing;
    @BindView(R.id.progress_tv)
    TextView progress_tv;
    @BindView(R.id.tv_seekbar)
    TextView tv_seekbar;
    @BindView(R.id.item_list)
    RecyclerView item_list;
    @BindView(R.id.root_ll)
    View root_ll;
    @BindView(R.id.shenqing_tv)
    View shenqing_tv;
    @BindView(R.id.banner_iv)
    View banner_iv;
    @BindView(R.id.seekbar)
    SeekBar seekbar;

    private AmountWindow amountWindow;
    private Bundle bundle;
    /**
     * Filled only by a successful loadProducts and cleared at the start of every load and every
     * submit, so nextProduct returns null while a request is pending.
     */
    public List<ProductModel> productList = new ArrayList<>();
    private ItemAdapter itemAdapter;
    private int mobileType;
    /**
     * Index of the product nextProduct hands out next; it is reset to 0 whenever it falls outside
     * the list.
     */
    private int currentIndex = 0;
    private String phone;

    /**
     * Builds five fixed term and amount entries, with the 12-month entry for 100000 preselected
     * through both checked flags; the click callback only calls the default handler.
     */
    private void setupItemList(){
        List<ItemModel> itemList = new ArrayList<>();
        ItemModel itemModel1 = new ItemModel();
        itemModel1.setName("3个月");
        itemModel1.setAmount("5000");
        itemList.add(itemModel1);

        ItemModel itemModel2 = new ItemModel();
        itemModel2.setName("6个月");
        itemModel2.setAmount("50000");
        itemList.add(itemModel2);

        ItemModel itemModel3 = new ItemModel();
        itemModel3.setName("12个月");
        itemModel3.setAmount("100000");
        itemModel3.setChecked(true);
        itemModel3.setAomuntChecked(true);
        itemList.add(itemModel3);

        ItemModel itemModel4 = new ItemModel();
        itemModel4.setName("24个月");
        itemModel4.setAmount("150000");
        itemList.add(itemModel4);

        ItemModel itemModel5 = new ItemModel();
        itemModel5.setName("36个月");
        itemModel5.setAmount("200000");
        itemList.add(itemModel5);

        itemAdapter = new ItemAdapter(getHostActivity());
        itemAdapter.setHasStableIds(true);
        itemAdapter.setData(itemList);
        itemAdapter.setRecItemClick(new RecyclerItemCallback<ItemModel, ItemAdapter.ItemViewHolder>() {
            @Override
            public void onItemClick(int i, ItemModel model, int type, ItemAdapter.ItemViewHolder vh) {
                super.onItemClick(i, model, type, vh);
            }
        });
        // A span count of 5 matches the five entries, so they all sit on one row.
        item_list.setLayoutManager(new GridLayoutManager(getHostActivity(), 5));
        item_list.setHasFixedSize(true);
        item_list.setAdapter(itemAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupItemList();

        setRefreshing.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProducts();
            }
        });

        amountWindow = new AmountWindow(getHostActivity());
        amountWindow.setSelectListener(new AmountWindow.AmountSelectListener() {
            @Override
            public void onAmountSelected(String amount) {
                progress_tv.setText(amount);
            }
        });
        // The popup writes its chosen amount into the same view the seekbar updates, so whichever
        // changed last is shown.
        progress_tv.setOnClickListener(view -> amountWindow.showPopupWindow());

        shenqing_tv.setOnClickListener(view -> onApplyClick(view));
        banner_iv.setOnClickListener(view -> onBannerClick(view));
        lineTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The top bar, the apply view and the banner all do the same thing: submit the
                // next product in turn.
                submitOrder(nextProduct());
            }
        });

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The amount label gets grouped digits, so progress 12345 shows as "12,345" in a
                // locale that uses commas, while tv_seekbar gets the raw "12345".
                progress_tv.setText(""+new DecimalFormat(",###").format(Double.valueOf(progress)));
                tv_seekbar.setText(""+progress);
                int width = tv_seekbar.getWidth();
                Drawable drawable = seekBar.getThumb();
                Rect rect = drawable.getBounds();
                // The thumb bounds are relative to the seekbar, so adding seekBar.getX() moves
                // into parent coordinates; with left 100, thumb width 40 and label width 60 the
                // label goes to 90 plus the seekbar's x, using integer division.
                int x = rect.left;
                // Center the label above the seekbar thumb
                tv_seekbar.setX(x + (drawable.getIntrinsicWidth()-width)/2 + seekBar.getX());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Reloading on every resume also refills the list that submitOrder cleared before the user
        // left for JumpActivity.
        loadProducts();
    }

    private void onApplyClick(View view){
        submitOrder(nextProduct());
    }

    private void onBannerClick(View view){
        submitOrder(nextProduct());
    }

    // Returns the product at the current index and advances the index cyclically
    private ProductModel nextProduct(){
        // Guards against an index left beyond the end after the list was cleared or shrank.
        if (productList.size()<=currentIndex){
            currentIndex = 0;
        }

        if (productList != null && productList.size()>currentIndex){
            ProductModel productModel = productList.get(currentIndex);
            // With three products and index 2, the third product is returned and the index wraps
            // to 0.
            if (currentIndex<productList.size()-1){
                currentIndex++;
            } else {
                currentIndex = 0;
            }
            return productModel;
        }
        // Returned when the list is empty; submitOrder and openProductDetail both ignore null.
        return null;
    }

    /**
     * A null product is ignored.
     */
    public void openProductDetail(ProductModel productModel){
        if (productModel != null){
            bundle = new Bundle();
            // Carries the product URL and name to JumpActivity under the keys "url" and "biaoti".
            bundle.putString("url", productModel.getUrl());
            bundle.putString("biaoti", productModel.getProductName());
            ActivityJumper.jump(getHostActivity(), JumpActivity.class, bundle);
        }
    }

    public void submitOrder(ProductModel productModel){
        if (productModel == null){
            return;
        }

        // The phone is read from preferences on each call rather than cached.
        phone = PreferenceOpenUtil.getString("phone");
        // Clearing the list here means further taps do nothing until the next load completes.
        productList.clear();
        ApiClient.getInstance().submitProduct(productModel.getId(), phone).compose(RxSchedulers.io()).compose(RxSchedulers
                .mainThread()).compose(bindToLifecycle()).subscribe(new ApiObserver<BaseModel>() {
            // Navigation does not depend on the submit result: both error and success open the
            // product page.
            @Override
            protected void onError(ApiException e) {
                openProductDetail(productModel);
            }

            @Override
            public void onNext(BaseModel baseModel) {
                openProductDetail(productModel);
            }
        });
    }

    public void loadProducts() {
        // The device type and phone are read from preferences on every load and sent with the
        // request.
        mobileType = PreferenceOpenUtil.getInt("mobileType");
        productList.clear();
        phone = PreferenceOpenUtil.getString("phone");
        ApiClient.getInstance().getProductList(mobileType, phone).compose(RxSchedulers.io()).compose(RxSchedulers
                .mainThread()).compose(bindToLifecycle()).subscribe(new ApiObserver<BaseModel<List<ProductModel>>>() {
            @Override
            protected void onError(ApiException e) {
                setRefreshing.setRefreshing(false);
                // The error path stops the spinner first, then passes the failure to
                // ActivityJumper.handleError.
                ActivityJumper.handleError(getHostActivity(), e);
            }

            @Override
            public void onNext(BaseModel<List<ProductModel>> listBaseModel) {
                setRefreshing.setRefreshing(false);
                // The list is replaced only for code 200 with non-empty data; otherwise it stays
                // empty from the clear before the request.
                if (listBaseModel != null && listBaseModel.getCode() == 200 && listBaseModel.getData() != null && listBaseModel.getData().size() > 0){
                    // Cleared again here, so two loads in flight don't both append.
                    productList.clear();
                    productList.addAll(listBaseModel.getData());
                }
            }
        });
    }
}
