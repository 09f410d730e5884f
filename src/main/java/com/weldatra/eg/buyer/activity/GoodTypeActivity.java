/*
 * Bottom sheet for one product: it shows the goods from the intent, lets the user pick a quantity
 * of at least one, and then either opens BuyNowActivity with that quantity or sends an add-to-cart
 * request through AddGoodsToCartPresenter. The intent's buy_good_status decides which label the
 * button gets, and onClick later picks the action by comparing that label, so the label is the
 * state that links setup to the click. The quantity lives only in the text of mTvNumber and is
 * parsed back each time it is needed.
 */
package com.weldatra.eg.buyer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.cart.AddGoodsToCartPresenter;
import com.weldatra.eg.buyer.cart.IAddGoodsToCartView;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;
import com.weldatra.eg.buyer.login.LoginActivity;
import com.weldatra.eg.buyer.order.create.BuyNowActivity;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.ScrollListView;

import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 加入购物车，添加数量，选择规格
 */
public class GoodTypeActivity extends BaseActivity implements
        View.OnClickListener, IAddGoodsToCartView {
    @ViewInject(R.id.tv_goodtype_number)
    private TextView mTvNumber;
    @ViewInject(R.id.iv_goodtype_add)
    private ImageView mIvAdd;
    @ViewInject(R.id.iv_goodtype_sub)
    private ImageView mIvSub;
    @ViewInject(R.id.iv_goodtype_img)
    private ImageView mIvPic;
    @ViewInject(R.id.tv_goodtype_des)
    private TextView mTvDes;//描述
    @ViewInject(R.id.tv_goodtype_price)
    private TextView mTvPrice;
    @ViewInject(R.id.lv_goodtype_type)
    private ScrollListView mLvType;
    @ViewInject(R.id.tv_goodtype_button)
    private TextView mTvButton;
    @ViewInject(R.id.rl_goodtype_root)
    private RelativeLayout mRlRoot;
    private SellerGoods goods;
    private SellerStore store;
    private int goodStatus;
    @Override
    public int successViewLayoutId() {
        return R.layout.activity_goodtype;
    }

    @Override
    public void initSuccessView() {
        initData();
        initEvent();
    }

    private void initData() {
        mTitle.setText("");
        // -1 is the status when the extra is missing; only a status equal to STATUS_PUT_CART
        // selects the cart label, and all others select the buy label.
        goodStatus = getIntent().getIntExtra("buy_good_status", -1);
        mTvButton.setText(goodStatus == Constants.STATUS_PUT_CART ? getString(R.string.gooddetail_put_cart) : getString(R.string.gooddetail_buy_str));
        setGoodData();

    }

    private void setGoodData() {
         goods = (SellerGoods) getIntent().getSerializableExtra("good_bean");
         store = (SellerStore) getIntent().getSerializableExtra("store");

        // Without good_bean the views keep their layout defaults; the image URL is the path and
        // the file name joined with no separator.
        if (goods!=null){
            mTvDes.setText(goods.getName());
            mTvPrice.setText(UIUtils.getString(R.string.price_money, StringFomatUtils.formatNumber(goods.getPrice())));
            ImageOptionsConfig.setImageSource(mIvPic, goods.getImagePath() + goods.getImageName());
        }
    }

    private void initEvent() {

        mTvButton.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mIvSub.setOnClickListener(this);
        mRlRoot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_goodtype_root:
                finish();
                break;
            case R.id.iv_goodtype_sub:
                subAction();
                break;
            case R.id.iv_goodtype_add:
                addAction();
                break;

            case R.id.tv_goodtype_button://去支付
                // The branch is chosen by the label text set in initData, so changing either
                // string resource or the label changes which action runs.
                String buttonText = mTvButton.getText().toString();
                if (TextUtils.equals(buttonText, getString(R.string.gooddetail_buy_str))) {
                    // With isnewversion false this break skips finish, so tapping buy does nothing
                    // and the sheet stays open.
                    if (!SPUtils.getBoolean(this, "isnewversion")){
                        break;
                    }
                    if (SPUtils.getBoolean(this, "isnewversion")) {
                        Bundle bundle = new Bundle();
                        // The quantity goes on as text here, while the cart request below sends it
                        // parsed to an int.
                        String good_num= mTvNumber.getText().toString();
                        bundle.putString("buy_good_num", good_num);
                        bundle.putInt("buy_good_status", Constants.STATUS_BUY);
                        bundle.putSerializable("good_bean", goods);
                        bundle.putSerializable("store",store);
                        UIUtils.openActivity(this, BuyNowActivity.class, bundle);
                    }

                } else if (TextUtils.equals(buttonText, getString(R.string.gooddetail_put_cart))) {
                    addGoodsToCart();
                }
                // Runs for the cart branch and for a label that matches neither string, closing
                // the sheet right after the request or the login screen is started.
                finish();
                break;
            default:
                ShowToast.show(this, "功能暂未开放");
                break;
        }
    }

    /**
     * 添加商品至购物车
     */
    private void addGoodsToCart() {
        // Without login_status only the login screen opens and no request is sent.
        if (!SPUtils.getBoolean(this, "login_status")){
            UIUtils.openActivity(this, LoginActivity.class);

        }else {
            Map<String, Object> requestMap = HttpRequest.getRequestMap();
            requestMap.put("userId", SPUtils.getLong(this, "user_id"));
            // goods and store are read without null checks, so both intent extras must be present
            // for the cart path.
            requestMap.put("storeGoodsId", goods.getId());
            requestMap.put("goodsPrice", goods.getPrice());
            // parseInt needs mTvNumber to hold digits only, which subAction and addAction keep by
            // always writing String.valueOf of an int.
            requestMap.put("goodsCount", Integer.parseInt(mTvNumber.getText().toString()));
            requestMap.put("goodsName", goods.getName());
            requestMap.put("goodsRate", goods.getRate());
            requestMap.put("storeId", store.getId());
            requestMap.put("storeName", store.getName());
            requestMap.put("imageUrl", goods.getImagePath() + goods.getImageName());
            new AddGoodsToCartPresenter(this).load(requestMap, null, true);
        }
    }

    private void subAction() {
        int num = Integer.parseInt(mTvNumber.getText().toString());
        // From 1 nothing changes; from 3 the quantity becomes 2.
        if (num > 1) {//最少一件
            num--;
            mTvNumber.setText(String.valueOf(num));
        }
    }

    private void addAction() {
        int num = Integer.parseInt(mTvNumber.getText().toString());
            // There is no upper bound: each tap adds one, so 5 becomes 6.
            num++;
            mTvNumber.setText(String.valueOf(num));
    }

    @Override
    public void onAddGoodsToCartResult(boolean result) {
        if (result) {
            Toast toast = Toast.makeText(this,"已加入购物车!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // The image is inserted at index 0 of the toast's own layout so it sits before the
            // text; the cast works only when getView returns a LinearLayout.
            LinearLayout toastView = (LinearLayout) toast.getView();
            ImageView image = new ImageView(UIUtils.getContext());
            image.setImageResource(R.drawable.cart_img_addsuccess);
            if (toastView != null) { // text toasts have no view from Android 11 on
                toastView.addView(image, 0);
            }
            toast.setDuration(500);
            toast.show();
        } else {
            ShowInfo("");
        }
    }
}
