/*
 * Shows one order passed in the launching intent as "storeOrderforms", either an oil card package
 * or another package. Its status becomes the labels and actions of three buttons. Static fields
 * are filled once in initSuccessView. The buttons are set up only after each resume's refund
 * lookup answers through onRefundDetail or onRefundFail, which also keep the parsed refund record.
 * Clicks cancel the order or open the payment, binding, repurchase or refund screens. A confirmed
 * cancel, or an OK result from binding or repurchase, sets RESULT_OK for the caller and closes
 * this screen.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.order.CancleOrderPresenter;
import com.weldatra.eg.buyer.order.IOrderOperateView;
import com.weldatra.eg.buyer.order.pay.OrderPayActivity;
import com.weldatra.eg.buyer.refund.IRefundDetailView;
import com.weldatra.eg.buyer.refund.RefudnDetailPresenter;
import com.weldatra.eg.buyer.refund.RefundActivity;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.ImageLoadHelper;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.vo.GoodsRefundReturn;
import com.weldatra.eg.buyer.vo.StoreOrderform;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import org.xutils.view.annotation.ViewInject;

public class MyYoukaDetailActivity extends BaseActivity implements View.OnClickListener, IOrderOperateView, IRefundDetailView {

    @ViewInject(R.id.iv_youka)
    private ImageView iv_youka;

    @ViewInject(R.id.tv_order_id)
    private TextView tv_order_id;

    @ViewInject(R.id.tv_good_name)
    private TextView tv_goodName;

    @ViewInject(R.id.youka_bangding)
    private TextView youka_bangding;

    @ViewInject(R.id.bt_youkadetail_huigou)
    private Button youka_huigou;

    @ViewInject(R.id.bt_youkadetail_shiyong)
    private Button youka_shiyong;

    @ViewInject(R.id.bt_youkadetail_refund)
    private Button mRefund;

    @ViewInject(R.id.youka_time)
    private TextView youka_time;

    @ViewInject(R.id.linearlayout_youka)
    private LinearLayout linearlayout_youka;

    @ViewInject(R.id.tv_title2)
    private TextView tv_title2;

    @ViewInject(R.id.tv_title3)
    private TextView tv_title3;

    /**
     * Refund record parsed in onRefundDetail. It stays null when the lookup answers with an empty
     * string or fails, and is then passed on as null for statuses 55 and 60.
     */
    private GoodsRefundReturn mRefundData;

    /**
     * Order read from the intent. checkRefund skips the lookup when it is null, and initBtn runs
     * only from the lookup's callbacks, so the buttons are never configured for a missing order.
     */
    private StoreOrderform storeOrderform;

    @Override
    public int successViewLayoutId() {
        return R.layout.personalcenter_my_youkadetail;
    }

    @Override
    public void initSuccessView() {
        // Listeners are attached before initBtn runs. setOnClickListener makes a view clickable,
        // so doing it first lets the later setClickable(false) calls in initBtn stick.
        initEvent();
        storeOrderform = (StoreOrderform) getIntent().getExtras().get("storeOrderforms");
        if (storeOrderform == null) {
            ShowInfo("订单获取失败");
        } else {
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refund lookup repeats on every resume, and its answer reconfigures the buttons, so
        // returning from another screen refreshes them.
        checkRefund();
    }

    private void checkRefund() {
        if (storeOrderform == null) {
            return;
        }
        Set<String> set = HttpRequest.getSet();
        // The order's getId value, not its order number, is the parameter added for the lookup.
        set.add(String.valueOf(storeOrderform.getId()));
        new RefudnDetailPresenter(this).loadForGet(set, true);
    }

    private void initBtn() {
        // For oil card packages, a locked order is labelled as recharging first, and the status
        // switch below may then override that label. For example, a locked order at status 10 ends
        // with youka_huigou reading "取消订单", still black and unclickable.
        if (storeOrderform.getOilCardPackage()) {
            if (storeOrderform.getLocked()) {
                youka_huigou.setText("正在充值中");
                youka_huigou.setBackground(getResources().getDrawable(R.drawable.bg_radius8dp_black));
                youka_huigou.setClickable(false);
                youka_shiyong.setVisibility(View.GONE);
            }

            switch (storeOrderform.getStatus()) {
                case 10:
                    youka_huigou.setText("取消订单");
                    youka_shiyong.setText("立即付款");
                    break;
                case 20:
                    // Only a non-empty bound card id relabels the use button for rebinding; with
                    // no card, the layout's own text stays.
                    if (storeOrderform.getOilCardId() != null && storeOrderform.getOilCardId().length() > 0) {
                        youka_shiyong.setText("重新绑定");
                    }
                    canRefund();
                    break;
                // Statuses 55 and 60 hide both action buttons and leave only the after-sales
                // details button, the same for both order kinds.
                case 55:
                case 60:
                    mRefund.setText("售后详情");
                    mRefund.setVisibility(View.VISIBLE);
                    youka_huigou.setVisibility(View.GONE);
                    youka_shiyong.setVisibility(View.GONE);
                    break;
                case 70:
                    youka_huigou.setText("已充值");
                    youka_huigou.setBackground(getResources().getDrawable(R.drawable.bg_radius8dp_black));
                    youka_huigou.setClickable(false);
                    youka_shiyong.setVisibility(View.GONE);
                    break;
                case 80:
                    youka_huigou.setText("申请回购中");
                    youka_huigou.setBackground(getResources().getDrawable(R.drawable.bg_radius8dp_black));
                    youka_huigou.setClickable(false);
                    youka_shiyong.setText("回购详情");
                    break;
                case 90:
                    youka_huigou.setText("已回购");
                    youka_huigou.setBackground(getResources().getDrawable(R.drawable.bg_radius8dp_black));
                    youka_huigou.setClickable(false);
                    youka_shiyong.setText("回购详情");
                    break;
                // Statuses without a case keep whatever the layout or an earlier call set.
                default:
                    break;
            }

        } else {
            // For other packages, statuses 20 to 40 show a disabled status label instead of
            // actions. Status 20 also offers a refund, and status 30 a return.
            switch (storeOrderform.getStatus()) {
                case 10:
                    youka_huigou.setText("取消订单");
                    youka_shiyong.setText("立即付款");
                    break;
                case 20:
                    youka_huigou.setText("待发货");
                    youka_huigou.setBackground(getResources().getDrawable(R.drawable.bg_radius8dp_black));
                    youka_huigou.setClickable(false);
                    youka_shiyong.setVisibility(View.GONE);
                    canRefund();
                    break;
                case 30:
                    youka_huigou.setText("已发货");
                    youka_huigou.setBackground(getResources().getDrawable(R.drawable.bg_radius8dp_black));
                    youka_huigou.setClickable(false);
                    youka_shiyong.setVisibility(View.GONE);
                    initReturn();
                    break;
                case 40:
                    youka_huigou.setText("已收货");
                    youka_huigou.setBackground(getResources().getDrawable(R.drawable.bg_radius8dp_black));
                    youka_huigou.setClickable(false);
                    youka_shiyong.setVisibility(View.GONE);
                    break;
                case 55:
                case 60:
                    mRefund.setText("售后详情");
                    mRefund.setVisibility(View.VISIBLE);
                    youka_huigou.setVisibility(View.GONE);
                    youka_shiyong.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Both helpers reuse the single mRefund button. onClick opens RefundActivity either way, and
     * only the label differs.
     */
    private void canRefund() {
        mRefund.setText("申请退款");
        mRefund.setVisibility(View.VISIBLE);
    }

    private void initReturn() {
        mRefund.setText("申请退货");
        mRefund.setVisibility(View.VISIBLE);
    }

    private void initEvent() {
        youka_huigou.setOnClickListener(this);
        youka_shiyong.setOnClickListener(this);
        mRefund.setOnClickListener(this);
    }

    /**
     * Fills the fields that do not depend on the refund lookup. It runs once, and only when the
     * intent carried an order.
     */
    private void initData() {
        if (storeOrderform.getOilCardId() != null) {
            youka_bangding.setText("" + storeOrderform.getOilCardId());
        }
        String title;
        // Non-package orders hide the card section and get a different title.
        if (!storeOrderform.getOilCardPackage()) {
            linearlayout_youka.setVisibility(View.GONE);
            title = "我的套餐";
        } else {
            title = "我的油卡";
        }
        mTitle.setText(title);

        tv_order_id.setText(storeOrderform.getOrderId());
        tv_goodName.setText(storeOrderform.getStoreGoodsName());

        // The stamp is read as milliseconds since the epoch and printed to the minute in the
        // device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = simpleDateFormat.format(new Date(storeOrderform.getAddTimeStamp()));
        youka_time.setText(time);

        ImageLoadHelper.displayImage(storeOrderform.getGoodsUrl(), iv_youka);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_youkadetail_huigou:
                // Status 10, or any non-package order, makes this the cancel button. For a package
                // order with another status it starts a repurchase request, whose OK result is
                // handled in onActivityResult under request code 1.
                if (storeOrderform.getStatus() == 10 || !storeOrderform.getOilCardPackage()) {
                    DialogUtils utils = new DialogUtils(this);
                    utils.createDialog("取消订单", "确定取消该订单？");
                    utils.setOnConfirmClickListener(new DialogUtils.OnConfirmListener() {
                        @Override
                        public void onConfirmClick(DialogInterface dialog, int which) {
                            Set<String> set = HttpRequest.getSet();
                            set.add("" + storeOrderform.getId());
                            // If the presenter reports success through onOrderOperateResult, this
                            // screen closes with RESULT_OK.
                            new CancleOrderPresenter(MyYoukaDetailActivity.this, 0).loadForGet(set, true);
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", storeOrderform.getId() + "");
                    UIUtils.openActivityForResult(this, ApplyRepurchaseActivity.class, bundle, 1);
                }
                break;
            case R.id.bt_youkadetail_shiyong:
                // Same split as the other button: pay, view the repurchase state for 80 or 90, or
                // else bind or rebind a card.
                Integer status = storeOrderform.getStatus();
                Bundle bundle = new Bundle();
                if (status == 10 || !storeOrderform.getOilCardPackage()) {
                    //去支付
                    bundle.putString("goods_name", storeOrderform.getStoreGoodsName());
                    // Payment takes an array of order ids, here holding only this order. This
                    // screen then finishes, so leaving payment does not come back here.
                    bundle.putStringArray("orderids", new String[]{String.valueOf(storeOrderform.getId())});
                    bundle.putString("total_order", storeOrderform.getGoodsPrice() + "");
                    bundle.putInt("isprofit_code", -1);
                    bundle.putBoolean("boolean_ispacgage", true);
                    UIUtils.openActivity(this, OrderPayActivity.class, bundle);
                    finish();
                } else if (status == 80 || status == 90) {
                    //回购状态
                    bundle.putString("orderids", String.valueOf(storeOrderform.getId()));
                    UIUtils.openActivity(this, ApplyRepurchaseStateActivity.class, bundle);
                } else {
                    bundle.putString("orderId", storeOrderform.getId() + "");
                    // Shares request code 1 with repurchase, so an OK return from either one
                    // closes this screen.
                    UIUtils.openActivityForResult(this, YoukaBindingActivity.class, bundle, 1);
                    //重新绑定
                }
                break;
            case R.id.bt_youkadetail_refund:
                Bundle bd = new Bundle();
                bd.putSerializable("storeOrderforms", storeOrderform);
                // Only the after-sales statuses attach the refund record; other statuses send the
                // order alone.
                if (storeOrderform.getStatus() == 55 || storeOrderform.getStatus() == 60) {
                    //已退款或者拒绝退款 详情
                    bd.putSerializable("refundData", mRefundData);
                }
                UIUtils.openActivity(this, RefundActivity.class, bd);
                finish();
                break;
        }
    }

    /**
     * True while the current time is within seven days of payTime in milliseconds. 1000*60*60*24*7
     * is 604,800,000 ms, which fits in an int, so for payTime 0 it returns true until the clock
     * passes 604,800,000.
     */
    private boolean canRefund(Long payTime) {
        long currentTimeMillis = System.currentTimeMillis();
        long canRefundTime = payTime + (1000 * 60 * 60 * 24 * 7);

        return canRefundTime - currentTimeMillis >= 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by both the repurchase screen and the binding screen.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Passes the success up so the caller can react, then closes this screen.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onOrderOperateResult(String tag, int orderState, boolean rs) {
        // A failed operation leaves the screen open, and nothing is shown from this method.
        if (rs) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRefundDetail(String data) {
        // An empty body leaves any earlier record in place, and the buttons are rebuilt either
        // way.
        if (!TextUtils.isEmpty(data)) {
            mRefundData = new Gson().fromJson(data, GoodsRefundReturn.class);
        }
        initBtn();
    }

    @Override
    public void onRefundFail(String msg) {
        // The buttons are still set up when the lookup fails, with mRefundData left as it was.
        initBtn();
    }
}
