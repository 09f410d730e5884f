/*
 * Lets the user pick a quantity for a points-mall item received in the "good_bean" extra, then
 * either adds it to the cart or moves on to MallBuyNowActivity. The intent's "buy_good_status"
 * value picks the button label in initSuccessView, and the click handler later picks the action by
 * comparing that label with the same two strings, so the label decides what a tap does. Cart adds
 * go through AddMallGoodsToCartPresenter, which reports back through onBaseViewResult; the
 * quantity exists only as the text of mTvNumber.
 */
package com.weldatra.eg.buyer.integral;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.mvp.IBaseView;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;
import com.weldatra.eg.buyer.integral.cart.AddMallGoodsToCartPresenter;
import com.weldatra.eg.buyer.login.LoginActivity;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.ScrollListView;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * IBaseView lets the add-to-cart presenter call onBaseViewResult on this screen.
 */
public class MallGoodsTypeActivity extends BaseActivity implements IBaseView {
    @ViewInject(R.id.lv_goodtype_type)
    private ScrollListView mLvType;
    @ViewInject(R.id.iv_goodtype_img)
    private ImageView mIvPic;
    @ViewInject(R.id.tv_goodtype_des)
    private TextView mTvDes;
    @ViewInject(R.id.tv_goodtype_price)
    private TextView mTvPrice;
    @ViewInject(R.id.tv_goodtype_number)
    private TextView mTvNumber;
    @ViewInject(R.id.tv_goodtype_button)
    private TextView mTvButton;
    @ViewInject(R.id.iv_goodtype_add)
    private ImageView mIvAdd;
    @ViewInject(R.id.iv_goodtype_sub)
    private ImageView mIvSub;

    /**
     * Null when the "good_bean" extra is missing, in which case the header views keep their layout
     * defaults.
     */
    private MallGoods mGoods;
    /**
     * -1 when the extra is absent; it is only compared with STATUS_PUT_CART.
     */
    private int goodStatus;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_goodtype;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText("商品类型");
        goodStatus = getIntent().getIntExtra("buy_good_status", -1);
        // Any value other than STATUS_PUT_CART, including the default -1, gives the buy label.
        mTvButton.setText(goodStatus == Constants.STATUS_PUT_CART ? getString(R.string.gooddetail_put_cart) : getString(R.string.gooddetail_buy_str));
        setGoodData();
    }

    private void setGoodData() {
        mGoods = (MallGoods) getIntent().getSerializableExtra("good_bean");
        if (mGoods != null) {
            mTvDes.setText(mGoods.getName());
            mTvPrice.setText(UIUtils.getString(R.string.price_integral, StringFomatUtils.formatNumber(mGoods.getPrice())));
            ImageOptionsConfig.setImageSource(mIvPic, mGoods.getImagePath() + mGoods.getImageName());
        }
    }

    /**
     * xUtils binds this method to the three controls named in the annotation.
     */
    @Event(value = {R.id.iv_goodtype_sub, R.id.tv_goodtype_button, R.id.iv_goodtype_add})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goodtype_sub:
                subAction();
                break;
            case R.id.iv_goodtype_add:
                addAction();
                break;
            case R.id.tv_goodtype_button:
                String str = mTvButton.getText().toString();
                // If the label matches neither string, the tap does nothing.
                if (TextUtils.equals(str, getString(R.string.gooddetail_buy_str))) {
                    // Without the "isnewversion" flag, a buy tap does nothing and the screen stays
                    // open.
                    if (SPUtils.getBoolean(this, "isnewversion")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("buy_good_num", mTvNumber.getText().toString());
                        bundle.putInt("buy_good_status", Constants.STATUS_BUY);
                        bundle.putSerializable("good_bean", mGoods);
                        UIUtils.openActivity(this, MallBuyNowActivity.class, bundle);
                        // Finishing after the new screen starts removes this picker from the back
                        // stack, so Back from the buy screen skips it.
                        finish();
                    }
                } else if (TextUtils.equals(str, getString(R.string.gooddetail_put_cart))) {
                    addGoodsToCart();
                }
                break;
        }
    }

    /**
     * Checks for a missing item before checking login, builds the request from the item and the
     * chosen count, and leaves the outcome to onBaseViewResult.
     */
    private void addGoodsToCart() {
        if (mGoods == null) {
            ShowInfo("商品信息获取失败");
        } else if (!SPUtils.getBoolean(this, "login_status")) {
            UIUtils.openActivity(this, LoginActivity.class);
        } else {
            Map<String, Object> requestMap = HttpRequest.getRequestMap();
            requestMap.put("userId",SPUtils.getLong(this, "user_id"));
            requestMap.put("goodsId",mGoods.getId());
            requestMap.put("goodsPrice",mGoods.getPrice());
            // The count is parsed from the number text, so it reflects every plus and minus tap
            // made so far.
            requestMap.put("goodsCount",Integer.parseInt(mTvNumber.getText().toString()));
            requestMap.put("goodsName",mGoods.getName());
            requestMap.put("imageUrl",mGoods.getImagePath()+mGoods.getImageName());
            new AddMallGoodsToCartPresenter(this).load(requestMap, null, true);
        }
    }



    /**
     * Lowers the count but never below 1: 4 becomes 3, 1 stays 1.
     */
    private void subAction() {
        int subNum = Integer.parseInt(mTvNumber.getText().toString());
        if (subNum > 1) {
            subNum--;
            mTvNumber.setText(String.valueOf(subNum));
        }
    }

    /**
     * Raises the count with no upper limit.
     */
    private void addAction() {
        int addNum = Integer.parseInt(mTvNumber.getText().toString());
        addNum++;
        mTvNumber.setText(String.valueOf(addNum));
    }

    /**
     * On success, shows a toast with a cart image added before its text (when the toast has a view;
     * text toasts have none from Android 11 on), then closes this screen. On failure the screen
     * stays open.
     */
    @Override
    public void onBaseViewResult(String tag, boolean rs) {
        if (rs) {
            Toast toast = Toast.makeText(this, "已加入购物车!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            LinearLayout linearLayout = (LinearLayout) toast.getView();
            ImageView iv = new ImageView(UIUtils.getContext());
            iv.setImageResource(R.drawable.cart_img_addsuccess);
            if (linearLayout != null) {
                linearLayout.addView(iv, 0);
            }
            toast.setDuration(500);
            toast.show();
            finish();
        } else {
            ShowInfo("加入购物车失败");
        }
    }
}
