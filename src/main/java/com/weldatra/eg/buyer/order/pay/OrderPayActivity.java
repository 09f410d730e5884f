/*
 * Lets the user pick one payment channel for one or more orders that already exist, sends that
 * choice to the server, and then hands off to the channel or to an order list. Start-up fills the
 * option rows from the intent extras and asks for the offline wallet balance, which
 * showQueryMoneyResult writes into the balance row. Each option click clears every row before
 * flipping the tapped one, and the commit button calls payCommit. The pay response reaches
 * showOrderPayResult, which reads the rows checked at that moment to choose the hand-off. UnionPay
 * outcomes come back through the pay_result extra in onActivityResult.
 */
package com.weldatra.eg.buyer.order.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.order.OrderActivity;
import com.weldatra.eg.buyer.personalcenter.youka.MyPackageOrderActivity;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.PayStyleView;
import com.weldatra.eg.buyer.web.WebViewConfig;
import com.google.gson.Gson;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class OrderPayActivity extends BaseActivity implements View.OnClickListener, IOrderPayView, IQueryMoneyView {

    private static final int BALANCE_PAY = 2;
    /**
     * What mHandler matches to treat a message as a payment SDK result; such a message must carry
     * the raw result string as its obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int BALANCE_PAY_SUCCESS = 1;
    private static final int BALANCE_PAY_ERROR = 2;

    @ViewInject(R.id.tv_pay_ps)
    private TextView mTvPs;
    @ViewInject(R.id.psv_pay_unionpay)
    private PayStyleView mUnionpay;
    @ViewInject(R.id.psv_pay_wxpay)
    private PayStyleView mWxpay;
    @ViewInject(R.id.psv_recharge_alipay)
    private PayStyleView mAlipay;
    @ViewInject(R.id.tv_payorder_tip)
    private TextView mTvMoneyTip;
    @ViewInject(R.id.tv_payorder_money)
    private TextView mTvMoney;
    @ViewInject(R.id.bt_pay_commit)
    private Button mBtCommit;
    @ViewInject(R.id.psv_pay_balancepay)
    private PayStyleView mBalancepay;
    @ViewInject(R.id.psv_recharge_yeepay)
    private PayStyleView myeepay;
    @ViewInject(R.id.psv_recharge_yspay)
    private PayStyleView mYspay;

    @ViewInject(R.id.tv_used_integral)
    private TextView usedIntegral;
    private DialogUtils dialogUtils;
    private String[] orderIds;
    private String goodsName;
    private String totalPrice;
    private boolean isPackage;
    /**
     * Offline wallet balance. It stays zero until a non-empty wallet response replaces it.
     */
    private BigDecimal currentFee = new BigDecimal(0.0);

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ShowInfo("支付成功");
                        // Sets result code 8888 with payResult=true before finish, so the
                        // launching screen receives it.
                        returnSuccessValue(true);
                        finish();
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(OrderPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // "6001"为支付已取消，其他值为支付失败
                            if (TextUtils.equals(resultStatus, "6001")) {
                                Toast.makeText(OrderPayActivity.this, "支付已取消", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_orderpay;
    }

    @Override
    public void initSuccessView() {
        // Reads the extras and fills the option rows, then attaches the click listeners.
        initData();
        initEvent();
    }

    private void initData() {
        mTitle.setText("支付方式");
        mUnionpay.setTvName("银联支付");
        mUnionpay.setTvDes("支持全球多家商业银行");
        myeepay.setTvName("易宝支付");
        myeepay.setTvDes("极速 安全 新体验");
        mBalancepay.setTvName("代充值积分");
        // Placeholder balance shown until the wallet query answers. An empty answer leaves it
        // unchanged.
        mBalancepay.setTvDes("0.00");
        mYspay.setTvName("银盛支付");
        mYspay.setTvDes("极速 安全 便捷");
        mAlipay.setTvName("支付宝");
        mAlipay.setTvDes("全球领先的独立第三方支付平台");
        mWxpay.setTvName("微信支付");
        mWxpay.setTvDes("极速 安全 新体验");
        // getExtras is used without a null check, so the launching intent must carry extras.
        // orderids, goods_name and total_order have no defaults, and boolean_ispacgage reads false
        // when it is absent.
        Bundle bundle = getIntent().getExtras();
        orderIds = bundle.getStringArray("orderids");
        goodsName = bundle.getString("goods_name");
        totalPrice = bundle.getString("total_order");
        isPackage = bundle.getBoolean("boolean_ispacgage");//是否为套餐商品
        // Bundle.getString with a default returns "0.00" when the key is missing or maps to null.
        String integral = bundle.getString("used_integral","0.00");
        usedIntegral.setText(integral);//使用的积分
        // R.string.payorder_money is formatted with the total price string as its only argument.
        mTvMoney.setText(getString(R.string.payorder_money, totalPrice));
        mUnionpay.setImageRource(R.drawable.onlinepay_img_06);
        mBalancepay.setImageRource(R.drawable.onlinepay_img_07);
        mWxpay.setImageRource(R.drawable.onlinepay_img_05);
        //请求余额
        requestRechargeMoney();

    }

    /**
     * 请求离线余额
     */
    private void requestRechargeMoney() {
        // The set holds a single element, the stored user id as text; for example, 1024 becomes
        // "1024". The reply arrives in showQueryMoneyResult.
        Set<String> set = new LinkedHashSet<String>();
        set.add(SPUtils.getLong(this, "user_id") + "");
        QueryRechargeMoneyPresenter presenter = new QueryRechargeMoneyPresenter(this);
        presenter.loadForGet(set, true);
    }

    @Override
    public void showQueryMoneyResult(String result) {
        // A null or empty response leaves currentFee and the shown balance as they were. Otherwise
        // the parsed wallet's currentFee replaces both and is shown with BigDecimal.toString, so
        // 12.50 stays "12.50".
        if (!TextUtils.isEmpty(result)) {
            OilOfflineUserWallet offlineUserWallet = (OilOfflineUserWallet) GsonUtils.jsonToObject(result, OilOfflineUserWallet.class);
            currentFee = offlineUserWallet.getCurrentFee();
            mBalancepay.setTvDes(currentFee.toString());
        }
    }

    private void initEvent() {
        mUnionpay.setOnClickListener(this);
        mBalancepay.setOnClickListener(this);
        myeepay.setOnClickListener(this);
        mYspay.setOnClickListener(this);
        mWxpay.setOnClickListener(this);
        mAlipay.setOnClickListener(this);
        mBtCommit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.psv_pay_unionpay:
                setAllNotChecked();
                mUnionpay.setChecked(!mUnionpay.isChecked());
                break;
            case R.id.psv_recharge_yeepay:   //易宝方式
                setAllNotChecked();
                myeepay.setChecked(!myeepay.isChecked());
                break;
            case R.id.psv_pay_balancepay:   //余额方式
                setAllNotChecked();
                mBalancepay.setChecked(!mBalancepay.isChecked());
                break;
            case R.id.psv_pay_wxpay:
                setAllNotChecked();
                mWxpay.setChecked(!mWxpay.isChecked());
                break;
            case R.id.psv_recharge_alipay:
                setAllNotChecked();
                mAlipay.setChecked(!mAlipay.isChecked());
                break;
            case R.id.psv_recharge_yspay:  //银盛方式
                setAllNotChecked();
                mYspay.setChecked(!mYspay.isChecked());//银盛支付
                break;
            case R.id.bt_pay_commit:
                // WeChat Pay has no pay type on the server and no channel here.
                if (mWxpay.isChecked()) {
                    ShowToast.show(this, "支付正在开发中，敬请期待");
                    break;
                }
                // payCommit also runs when no row is checked. In that case payType is sent as an
                // empty string.
                payCommit();
                break;
            default:
                ShowToast.show(this, "支付正在开发中，敬请期待");
                break;
        }
    }


    private void payCommit() {
        // The request starts from HttpRequest's base map, and orderIds, msgType, goodsName and
        // payType are added to it.
        Map<String, Object> requestMap = HttpRequest.getRequestMap();
        String payWay = "";
        List<Long> longs = new ArrayList<>();
        // orderIds must be non-null. Null or empty entries are skipped and the rest are parsed as
        // longs, so {"12","","34"} gives [12, 34]. A non-numeric id throws NumberFormatException
        // out of payCommit.
        for (int i = 0; i < orderIds.length; i++) {
            if (!TextUtils.isEmpty(orderIds[i])) {
                long aLong = Long.parseLong(orderIds[i]);
                longs.add(aLong);
            }

        }
        requestMap.put("orderIds", longs);
        requestMap.put("msgType", "storeGoods");
        requestMap.put("goodsName", goodsName);
        // Rows are tested in this fixed order, and the first checked one picks the channel name
        // sent as payType.
        if (mAlipay.isChecked()) {
            payWay = "alipay";
        } else if (mUnionpay.isChecked()) {
            payWay = "unionpay";
        } else if (myeepay.isChecked()) {
            payWay = "yeepay";
        } else if (mBalancepay.isChecked()) {
            payWay = "payRecharge";
        } else if (mYspay.isChecked()) {
            payWay = "yspay";
        }
        requestMap.put("payType", payWay);
        // A new loading dialog is made for each submission and kept in dialogUtils, so
        // showOrderPayResult and onActivityResult can dismiss it.
        this.dialogUtils = new DialogUtils(this);
        dialogUtils.createLoadingDialog();
        OrderPayPresenter payPresenter = new OrderPayPresenter(this);
        // OrderPayPresenter.onSuccess passes the server reply back into showOrderPayResult.
        payPresenter.load(requestMap, null, true);
    }

    /**
     * 将所有的按钮都设置成未选中状态
     */
    private void setAllNotChecked() {
        // This also re-enables the commit button, so any option click enables it.
        mBtCommit.setEnabled(true);
        mUnionpay.setChecked(false);
        mWxpay.setChecked(false);
        mAlipay.setChecked(false);
        myeepay.setChecked(false);
        mBalancepay.setChecked(false);
        mYspay.setChecked(false);
    }

    @Override
    public void showOrderPayResult(String result) {
        // dialogUtils stays null until the first payCommit, so the dismiss is skipped before then.
        if (dialogUtils != null) {
            dialogUtils.dialogDismiss();
        }
        // The channel is chosen from the option checked now, when the response arrives. A refusal
        // (code 0) shows its message and keeps this screen, whatever the channel.
        BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
        // The test is != 1, so any code other than 1, not only 0, shows the result text and
        // returns.
        if (baseBean.getCode() != 1) {
            ShowInfo(baseBean.getResult());
            return;
        }
        // For UnionPay the screen stays open, because the SDK outcome arrives later in
        // onActivityResult.
        if (mUnionpay.isChecked()) {
            dealWithUppay(baseBean.getResult());
        } else if (mAlipay.isChecked()) {
            // For Alipay the result text is opened in a web pay page titled 支付 and this screen
            // closes. An empty result keeps the screen open and shows an error.
            String payInfo = baseBean.getResult();
            if (TextUtils.isEmpty(payInfo)) {
                ShowInfo("支付信息获取失败");
            } else {
                WebViewConfig.openWebPayActivity(this, "支付", payInfo, "", "");
                finish();
            }
        } else if (myeepay.isChecked()) {
            // For Yeepay the raw JSON is parsed again for its result field, which is passed as the
            // url extra to YeePayActivity. A JSONException is only logged and the screen stays
            // open.
            try {
                JSONObject jsonObject = new JSONObject(result);
                String urlString = jsonObject.getString("result");
                Intent intent = new Intent(this, YeePayActivity.class);
                intent.putExtra("url", urlString);
                startActivity(intent);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mYspay.isChecked()) {  //银盛支付
            // The same handling as Yeepay, except the URL goes to JsPayActivity.
            try {
                JSONObject jsonObject = new JSONObject(result);
                String urlString = jsonObject.getString("result");  //result里面是网址
                Intent intent = new Intent(this, JsPayActivity.class);
                intent.putExtra("url", urlString);
                startActivity(intent);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mBalancepay.isChecked()) {
            // The server's result text is shown as a message. Then the package order list opens
            // when isPackage is set; otherwise OrderActivity opens with orderKey 20. The screen
            // closes with the anim_in_bottom and anim_this transition.
            ShowInfo(baseBean.getResult());
            //跳转到所有订单
            if (isPackage) {
                UIUtils.openActivity(OrderPayActivity.this, MyPackageOrderActivity.class);
            } else {
                UIUtils.openActivity(OrderPayActivity.this, OrderActivity.class, "orderKey", 20);
            }
            finish();
            overridePendingTransition(R.anim.anim_in_bottom, R.anim.anim_this);
        }
    }


    /*
     * 处理银联支付
     */
    private void dealWithUppay(String result) {
        // An empty result shows 支付失败 and does not start the SDK.
        if (TextUtils.isEmpty(result)) {
            ShowInfo("支付失败");
            Set<String> set = HttpRequest.getSet();
            set.add(SPUtils.getLong(this, "user_id") + "");

        } else {
            // The server result is the only payment data given to startPay.
            UPPayAssistEx.startPay(this, null, null, result, "00");
        }
    }

    //支付成功返回
    private void returnSuccessValue(boolean success) {
        // Result code 8888 with the boolean extra payResult. It reaches the caller only once the
        // activity finishes, which the handler does right after this call.
        Intent intent = new Intent();
        intent.putExtra("payResult", success);
        setResult(8888, intent);
    }

    /**
     * 处理返回数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes the dialog from payCommit if one was made, before the outcome is shown.
        if (dialogUtils != null) {
            dialogUtils.dialogDismiss();
        }
        // Only intents carrying pay_result are handled. requestCode and resultCode are not
        // checked, so any returning activity with that extra is handled here.
        if (data != null && data.hasExtra("pay_result")) {
            String str = data.getExtras().getString("pay_result");
            String msg = "";
            // Values are matched ignoring case. success opens the same order list as balance pay
            // and finishes. Any value other than success, fail or cancel leaves msg empty, and
            // ShowInfo receives an empty string.
            if (str.equalsIgnoreCase("success")) {
                msg = "支付成功！";
                if (isPackage) {
                    UIUtils.openActivity(OrderPayActivity.this, MyPackageOrderActivity.class);
                }else{
                    UIUtils.openActivity(OrderPayActivity.this,OrderActivity.class,"orderKey", 20);
                }
                finish();
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "支付已取消";
            }
            ShowInfo(msg);
        }
    }
}
