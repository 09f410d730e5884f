/*
 * Shows one order's after-sales screen. Depending on the order status in the launching Intent, it
 * either lets the buyer apply for a refund or return, or shows an existing refund/return record
 * read from the same Intent. initSuccessView must run first: it reads the order and calls
 * initData, which fills the shared fields (storeOrderform, refundData, shipCode, inputShipInfo,
 * canCheckShip) that the click handlers later rely on. Confirming sends either a shipping update
 * through UserSendShipPresent or an application through RefundPresenter or ReturnPresenter. Their
 * callbacks return here, hide the loading indicator and close the screen on success.
 */
package com.weldatra.eg.buyer.refund;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.kuaidi.CheckShipActivity;
import com.weldatra.eg.buyer.kuaidi.IUserSendShipView;
import com.weldatra.eg.buyer.kuaidi.KuaidiCode;
import com.weldatra.eg.buyer.kuaidi.UserSendShipPresent;
import com.weldatra.eg.buyer.utils.ImageLoadHelper;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.vo.GoodsRefundReturn;
import com.weldatra.eg.buyer.vo.StoreOrderform;
import com.weldatra.eg.buyer.web.WebViewConfig;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * Acts as the view for three presenters (refund, return and shipping update) and as its own
 * listener for the reason group and the three clickable views, so every callback lands in this
 * class.
 */
public class RefundActivity extends BaseActivity implements IRefundView, RadioGroup.OnCheckedChangeListener, View.OnClickListener, IUserSendShipView {
    /**
     * Fields annotated with ViewInject are filled by xUtils with the layout view of the given id,
     * and stay null until that injection has run.
     */
    @ViewInject(R.id.item_order_number)
    private TextView mOrderId;
    @ViewInject(R.id.item_order_store_name)
    private TextView mStoreName;
    @ViewInject(R.id.item_order_time)
    private TextView mPayTime;
    @ViewInject(R.id.item_order_state)
    private TextView mState;
    @ViewInject(R.id.order_goods_name)
    private TextView mName;
    @ViewInject(R.id.order_goods_price)
    private TextView mGoodsPrice;
    @ViewInject(R.id.order_goods_number)
    private TextView mCount;
    @ViewInject(R.id.refundPrice)
    private TextView mPrice;
    @ViewInject(R.id.refundImg)
    private ImageView mImg;
    @ViewInject(R.id.refundReasonGroup)
    private RadioGroup mReasonGroup;
    @ViewInject(R.id.refundDes)
    private EditText mDes;
    @ViewInject(R.id.refundConfirm)
    private Button mConfirm;
    @ViewInject(R.id.refundSuccessTimeRoot)
    private LinearLayout mRefundSuccessTimeRoot;
    @ViewInject(R.id.refundSuccessTime)
    private TextView mRefundSuccessTime;
    @ViewInject(R.id.refundCheckShip)
    private Button mRefundCheckShip;
    @ViewInject(R.id.showInfoRoot)
    private LinearLayout mShowInfoRoot;
    @ViewInject(R.id.showDes)
    private TextView mShowDes;
    @ViewInject(R.id.showReason)
    private TextView mShowReason;
    @ViewInject(R.id.refundTime)
    private TextView mRefundTime;
    @ViewInject(R.id.inputInfoRoot)
    private LinearLayout mInputInfoRoot;
    @ViewInject(R.id.shipInfoRoot)
    private LinearLayout mShipInfoRoot;
    @ViewInject(R.id.checkShip)
    private TextView mCheckShip;
    @ViewInject(R.id.shipCode)
    private EditText mShipCode;
    /**
     * Order passed in by the launcher; every screen decision and both application requests read
     * from it.
     */
    private StoreOrderform storeOrderform;
    /**
     * Reason text sent with an application; it starts as the default set in initData and changes
     * with each radio selection.
     */
    private String reason;
    private String description;
    /**
     * Existing refund/return record from the Intent; it stays null unless the order status is 55
     * or 60 and the extra is present, which keeps onConfirm on the application path and disables
     * the tracking button.
     */
    private GoodsRefundReturn refundData;
    private KuaidiCode shipCode;//物流公司编号
    private boolean inputShipInfo;//是否输入物流信息
    private boolean canCheckShip;//是否可以查看物流信息

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_details_refund;
    }

    @Override
    public void initSuccessView() {
        // The order must be supplied under the extra key storeOrderforms, since initData and
        // onConfirm dereference it.
        storeOrderform = (StoreOrderform) this.getIntent().getExtras().get("storeOrderforms");
        initData();
        mReasonGroup.setOnCheckedChangeListener(this);
        mConfirm.setOnClickListener(this);
        mCheckShip.setOnClickListener(this);
        mRefundCheckShip.setOnClickListener(this);
    }

    private void initData() {
        Integer state = storeOrderform.getStatus();
        reason = "我不想买了";//默认的退款/退货原因
        // Status picks the title: 20 is a refund application, 30 and 40 a return application, 55
        // and 60 a details view; any other value leaves the title as it was.
        switch (state) {
            case 20:
                mTitle.setText("申请退款");
                break;
            case 30:
            case 40:
                mTitle.setText("申请退货");
                break;
            case 55:
            case 60:
                mTitle.setText("退款/退货详情");
                break;
        }
        mOrderId.setText(StringFomatUtils.xmlStrFormat(storeOrderform.getOrderId(), R.string.order_number_param));
        mName.setText(storeOrderform.getStoreGoodsName());
        // The order's add timestamp is read as epoch milliseconds and formatted in the device's
        // default time zone, e.g. as 2-digit month, day, hour and minute after a 4-digit year.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = df.format(new Date(storeOrderform.getAddTimeStamp()));
        mPayTime.setText("下单时间：" + time);
        mStoreName.setText(storeOrderform.getStoreName());
        mCount.setText("x" + storeOrderform.getCount());
        BigDecimal price = storeOrderform.getTotalFee();
        // The refund amount shown is the order's total fee with the BigDecimal's own scale, e.g.
        // 12.50 shows as ￥12.50, while the goods price below is the unit price.
        mPrice.setText("￥" + price.toString());
        mGoodsPrice.setText("￥" + storeOrderform.getGoodsPrice().toString());
        ImageLoadHelper.displayImage(storeOrderform.getGoodsUrl(), mImg);
        // Only statuses 55 and 60 switch the screen to record display; for 20, 30 and 40 the input
        // area stays visible for a new application.
        if (state == 55) {
            showRefundDetails();
        } else if (state == 60) {
            onlyShowRefundDetails();
        }
    }

    //仅供查看的退款或退货详情,无物流信息
    private void onlyShowRefundDetails() {
        // A completed record gets a fixed state label rather than one derived from the record's
        // status and type, and never opens shipping input.
        mState.setText("售后完成");
        mConfirm.setVisibility(View.GONE);
        mInputInfoRoot.setVisibility(View.GONE);
        refundData = (GoodsRefundReturn) getIntent().getSerializableExtra("refundData");
        // Unlike showRefundDetails, the info area is made visible only when the record exists.
        if (refundData == null) {
            ShowInfo("售后详情获取失败");
        } else {
            mShowInfoRoot.setVisibility(View.VISIBLE);
            mShowReason.setText(refundData.getReason());
            mShowDes.setText(refundData.getDescription());
            mRefundTime.setText(StringFomatUtils.formatYMDHM(refundData.getAddTime()));
            // The completion time row shows for every completed record, but keeps its layout text
            // when updateTime is null.
            mRefundSuccessTimeRoot.setVisibility(View.VISIBLE);
            Long updateTime = refundData.getUpdateTime();
            if (updateTime != null)
                mRefundSuccessTime.setText(StringFomatUtils.formatYMDHM(updateTime));
        }
    }

    //显示售后退款或退货详情
    private void showRefundDetails() {
        // Input controls are hidden first; initReturn may show the confirm button again for an
        // accepted return.
        mConfirm.setVisibility(View.GONE);
        mInputInfoRoot.setVisibility(View.GONE);
        // The info area is shown even when the record is missing, leaving its fields with their
        // layout text.
        mShowInfoRoot.setVisibility(View.VISIBLE);
        refundData = (GoodsRefundReturn) getIntent().getSerializableExtra("refundData");
        if (refundData == null) {
            ShowInfo("售后详情获取失败");
        } else {
            mShowReason.setText(refundData.getReason());
            mShowDes.setText(refundData.getDescription());
            mRefundTime.setText(StringFomatUtils.formatYMDHM(refundData.getAddTime()));
            Integer status = refundData.getStatus();
            Integer type = refundData.getType();
            // Record status 10, 20 or 30 combined with type 1 (refund) or 2 (return) gives the
            // state label; e.g. status 20 with type 2 reads as return agreed. Any other
            // combination leaves the label empty.
            String statusStr = "";
            switch (status) {
                case 10:
                    if (type.intValue() == 1) {
                        statusStr = "申请退款中";
                    } else if (type.intValue() == 2) {
                        statusStr = "申请退货中";
                    }
                    break;
                case 20:
                    if (type.intValue() == 1) {
                        statusStr = "已同意退款";
                    } else if (type.intValue() == 2) {
                        statusStr = "已同意退货";
                    }
                    break;
                case 30:
                    if (type.intValue() == 1) {
                        statusStr = "已拒绝退款";
                    } else if (type.intValue() == 2) {
                        statusStr = "已拒绝退货";
                    }
                    break;
            }
            mState.setText(statusStr);
            // Shipping input depends on the record's own status and type, not on the order's
            // status.
            initReturn(refundData, status);
        }
    }

    /**
     * 退款或退货发送物流需要填写物流信息
     *
     * @param refundData 退款或退货详情
     * @param status     状态
     */
    private void initReturn(GoodsRefundReturn refundData, Integer status) {
        //退货才有物流信息
        if (refundData.getType() == 2) {//退货
            // Only an accepted return (type 2, status 20) opens the shipping form and sets
            // inputShipInfo, which routes onConfirm to a shipping update instead of a new
            // application.
            if (status == 20) {//可以发货
                mShipInfoRoot.setVisibility(View.VISIBLE);
                mConfirm.setVisibility(View.VISIBLE);
                inputShipInfo = true;
                String shipCompany = refundData.getShipCompany();
                String shipCode = refundData.getShipCode();
                // When the record already has a company and tracking number, the form is
                // prefilled, the button becomes a modify action and the tracking button is
                // enabled. shipCode is rebuilt from the record, so onConfirm's completeness check
                // passes without picking a company again.
                if (!TextUtils.isEmpty(shipCompany) && !TextUtils.isEmpty(shipCode)) {
                    this.shipCode = new KuaidiCode();
                    this.shipCode.setCode(refundData.getShipCompanyCode());
                    this.shipCode.setCompany(shipCompany);
                    inputShipInfo = true;
                    mCheckShip.setText(shipCompany);
                    mShipCode.setText(shipCode);
                    mConfirm.setText("修改物流");
                    canCheckShip = true;
                    mRefundCheckShip.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void refundSuccess() {
        // A successful application closes the screen and returns the user to the previous one.
        hideLoading();
        ShowInfo("申请成功");
        finish();
    }

    @Override
    public void RefundFail(String msg) {
        hideLoading();
        // An empty message, as sent for a reply without one, falls back to the generic failure
        // text.
        ShowInfo(TextUtils.isEmpty(msg) ? "申请失败" : msg);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Maps the checked radio id to the reason text; reasons 1 and 4 and any unknown id give
        // the same default that initData sets.
        switch (checkedId) {
            case R.id.refundReason1:
                reason = "我不想买了";
                break;
            case R.id.refundReason2:
                reason = "信息填写错误";
                break;
            case R.id.refundReason3:
                reason = "商家缺货";
                break;
            case R.id.refundReason4:
                reason = "我不想买了";
                break;
            case R.id.refundReason5:
                reason = "同城见面交易";
                break;
            default:
                reason = "我不想买了";
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkShip:
                // Opens the company picker for a result; onActivityResult reads the choice.
                UIUtils.openActivityForResult(this, CheckShipActivity.class);
                break;
            case R.id.refundConfirm:
                onConfirm();
                break;
            case R.id.refundCheckShip:
                //查看物流
                if (canCheckShip && refundData != null) {
                    // The tracking address is built from the record's stored company code and
                    // tracking number, not from the form, so edits not yet saved are not
                    // reflected.
                    String url = "https://m.kuaidi100.com/index_all.html?type=" + refundData.getShipCompanyCode() + "&postid=" + refundData.getShipCode() + "#result";
                    WebViewConfig.openWebLoadActivity(this, "物流详情", url, "", "");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 103 is handled, whatever the request code; the picked company replaces
        // shipCode, which onConfirm then validates and sends.
        if (resultCode == 103) {
            if (data != null) {
                shipCode = (KuaidiCode) data.getSerializableExtra("shipCode");
                mCheckShip.setText(shipCode.getCompany());
            }
        }
    }

    private void onConfirm() {
        // The loading indicator shown here is hidden by the validation failure below or by a
        // presenter callback.
        showLoading();
        description = mDes.getText().toString();
        Integer status = storeOrderform.getStatus();
        // Application parameters combine the order, the user identity stored locally under
        // user_id, username and real_name, and the chosen reason and description.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", storeOrderform.getId());
        params.put("userId", SPUtils.getLong(UIUtils.getContext(), "user_id"));
        params.put("username", SPUtils.getString(UIUtils.getContext(), "username"));
        params.put("realName", SPUtils.getString(UIUtils.getContext(), "real_name"));
        params.put("goodsId", storeOrderform.getStoreGoodsId());
        params.put("goodsname", storeOrderform.getStoreGoodsName());
        params.put("reason", reason);
        params.put("description", description);
        if (inputShipInfo && refundData != null) {//填写了物流信息，只能是退货状态下的更改物流信息
            String shipCodeStr = mShipCode.getText().toString().trim();
            // Company and tracking number must be both set or both empty. For example, a typed
            // number with no company picked, or a picked company with a blank number, is rejected
            // before any request.
            if ((TextUtils.isEmpty(shipCodeStr) && shipCode != null) || (!TextUtils.isEmpty(shipCodeStr) && shipCode == null)) {
                hideLoading();
                ShowInfo("请完善物流信息");
            } else {
                Map<String, Object> paramsShip = new HashMap<>();
                paramsShip.put("id", refundData.getId());
                // When both are empty, only the record id is sent.
                if (shipCode != null && !TextUtils.isEmpty(shipCodeStr)) {
                    paramsShip.put("shipCompany", shipCode.getCompany());
                    paramsShip.put("shipCompanyCode", shipCode.getCode());
                    paramsShip.put("shipCode", shipCodeStr);
                }
                // The update result returns through onSendSuccess or onSendFail.
                new UserSendShipPresent(this).load(paramsShip, "", true);
            }
        } else {
            // The order status, not the record, chooses the endpoint: 20 goes to RefundPresenter,
            // 30 or 40 to ReturnPresenter. Both report back through refundSuccess or RefundFail.
            if (status == 20) {//申请退款
                new RefundPresenter(this).load(params, "", true);
            } else if (status == 30 || status == 40) {//申请退货
                new ReturnPresenter(this).load(params, "", true);
            }
        }
    }

    @Override
    public void onSendSuccess() {
        hideLoading();
        // A successful shipping update closes the screen, as a successful application does.
        ShowInfo("操作成功");
        finish();
    }

    @Override
    public void onSendFail() {
        // Failure only hides the loading indicator and shows no message, leaving the form in place
        // for another attempt.
        hideLoading();
    }

}
