/*
 * Binds an oil card to an order after an SMS check. The user first picks a card on
 * SelectYoukaActivity, and the pick comes back in onActivityResult, which stores it in userAddress
 * and hides the select prompt. Asking for a code first checks the send interval. When that is
 * accepted, a countdown starts on the button and the code is sent. Confirming sends the code,
 * orderId, stored username and card id, and the reply arrives in onGetMyYoukaList. That method
 * ends the screen with RESULT_OK when the code is "1".
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.register.sms.ISmsCodeView;
import com.weldatra.eg.buyer.register.sms.ISmsIntervalView;
import com.weldatra.eg.buyer.register.sms.SmsCodePresenter;
import com.weldatra.eg.buyer.register.sms.SmsIntervalPresenter;
import com.weldatra.eg.buyer.setting.address.UserAddress;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.ClearEditText;
import com.weldatra.eg.buyer.view.TimeCount;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * @function 绑定油卡
 */

public class YoukaBindingActivity extends BaseActivity implements View.OnClickListener, ISmsIntervalView, ISmsCodeView, IMyYoukaView {

    @ViewInject(R.id.tv_binding_getcode)
    private TextView bt_getCode;//验证码button
    @ViewInject(R.id.tv_youkabinding_determine)
    private TextView bt_determine;//确定button
    @ViewInject(R.id.et_binding_code)
    private ClearEditText code;//验证码EditText

    @ViewInject(R.id.binding_selectyouka)
    private TextView binding_selectyouka;//选择油卡
    /**
     * Injected from the same view id as binding_selectyouka, so both fields point at one view.
     * Hiding it in onActivityResult is what lets the confirm check in onClick pass.
     */
    @ViewInject(R.id.binding_selectyouka)
    private TextView mNewAddress;//选择油卡提示
    @ViewInject(R.id.address_info_truename)
    private TextView mTvTrueName;//油卡公司名称
    @ViewInject(R.id.address_info_phone)
    private TextView mTvPhone;//油卡编号
    @ViewInject(R.id.item_address_root)
    private LinearLayout addressRoot;//选择油卡的外围显示
    @ViewInject(R.id.ll_address_info_edit)
    private LinearLayout addressEditRoot;//所选择油卡的显示

    /**
     * Set only in onActivityResult, when the picker returns RESULT_OK with data. It is read when
     * the binding request is built.
     */
    private UserAddress userAddress;//用户选择的油卡
    /**
     * Read from the launching intent's "orderId" extra and sent unchanged with the binding
     * request. The intent must carry extras.
     */
    private String orderId;

    @Override
    public int successViewLayoutId() {
        return R.layout.personalcenter_youka_binding;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.youka_binding));
        bt_getCode.setOnClickListener(this);
        bt_determine.setOnClickListener(this);
        binding_selectyouka.setOnClickListener(this);
        addressRoot.setOnClickListener(this);
        orderId = getIntent().getExtras().getString("orderId");
    }

    private void setYoukaData(UserAddress replaceAddress) {
//        填充油卡信息
        mTvTrueName.setText(getString(R.string.payorder_youka_name, replaceAddress.getOilCompany()));
        mTvPhone.setText(replaceAddress.getOilCardId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_binding_getcode:
                //验证码发送间隔
                SmsIntervalPresenter smsIntervalPresenter = new SmsIntervalPresenter(this);
                // Only the interval is checked here. The code itself is sent from
                // getSmsIntervalResult, and only when the server answers "1".
                smsIntervalPresenter.loadForGet(null, true);
                break;
            case R.id.tv_youkabinding_determine:
                // The select prompt stays visible until a card is picked, so a visible prompt
                // means no card has been chosen.
                if (binding_selectyouka.getVisibility() == View.VISIBLE) {
                    ShowToast.show(this, "请选择油卡");
                } else if (TextUtils.isEmpty(code.getText())) {
                    ShowToast.show(this, "请填写验证码");
                } else {
                    Map<String, Object> requestMap = HttpRequest.getRequestMap();
                    requestMap.put("code", code.getText().toString());
                    requestMap.put("orderId", orderId);
                    requestMap.put("userName", SPUtils.getString(this, "username"));
                    // The prompt is hidden only in the branch of onActivityResult that also
                    // assigns userAddress from the returned data.
                    requestMap.put("oilCardId", userAddress.getOilCardId());
                    // The response arrives in onGetMyYoukaList, which closes this screen on success.
                    new MyYouKaBindingPresenter(this).load(requestMap, null, true);
                }
                break;
            case R.id.item_address_root:
            case R.id.binding_selectyouka:
                //选择油卡
                Bundle bundle = new Bundle();
                bundle.putBoolean("boolean_key", true);
                bundle.putBoolean("boolean_isyouka", true);
                // Request code 113 must match the check in onActivityResult, or the picked card is
                // ignored.
                UIUtils.openActivityForResult(YoukaBindingActivity.this, SelectYoukaActivity.class, bundle, 113);
                break;
        }
    }

    //接口回调
    @Override
    public void getSmsIntervalResult(String responseVo) {
        Gson gson = new Gson();
        BaseBean baseVo = gson.fromJson(responseVo, BaseBean.class);
        if (baseVo == null) {   // the request failed
            ShowInfo("获取失败");
            return;
        }
        // Code "0" means the result text is a message to show. Code "1" means the result holds the
        // wait in seconds. For example, a result of "60" makes a TimeCount of 60000 ms that ticks
        // each 1000 ms on bt_getCode. Any other code does nothing.
        if (TextUtils.equals(baseVo.getCode().toString(), "0")) {//验证码返回请求数据
            ShowToast.show(UIUtils.getContext(), baseVo.getResult());
        } else if (TextUtils.equals(baseVo.getCode().toString(), "1")) {//成功
            TimeCount timeCount = new TimeCount(Long.parseLong(baseVo.getResult()) * 1000, 1000, bt_getCode);//秒变毫秒
            timeCount.start();
            // The send request carries only the stored username, in a plain HashMap.
            Map<String, Object> map = new HashMap<>();
            map.put("userName", SPUtils.getString(this, "username"));
            new SmsCodePresenter(this).load(map, null, true);
        }
    }

    @Override
    public void showSmsCodeResult(String responseInfo) {
        Gson gson = new Gson();
        BaseBean baseVo = gson.fromJson(responseInfo, BaseBean.class);
        if (baseVo == null) {   // the request failed
            ShowInfo("发送失败");
        } else if (baseVo.getResult() != null) {
            ShowInfo(baseVo.getResult());
        }
    }

    @Override
    public void onGetMyYoukaList(String youkaList) {
        Gson gson = new Gson();
        BaseBean baseVo = gson.fromJson(youkaList, BaseBean.class);
        if (baseVo == null) {   // the request failed
            ShowInfo("绑定失败");
            return;
        }
        // The server message is shown for both success and refusal, before the code is checked.
        if (baseVo.getResult() != null) {
            ShowInfo(baseVo.getResult());
        }
        // a refusal (code 0) keeps the screen open
        if (!TextUtils.equals(baseVo.getCode().toString(), "1")) {
            return;
        }
        //成功
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the screen unchanged.
        if (resultCode == RESULT_OK && requestCode == 113) {
            // The prompt is hidden, the card row is shown and the edit row is hidden. If no data
            // came back, the prompt is shown again and the card row is hidden, so confirming still
            // asks for a card.
            mNewAddress.setVisibility(View.GONE);
            addressRoot.setVisibility(View.VISIBLE);
            addressEditRoot.setVisibility(View.GONE);
            if (data != null) {
                userAddress = (UserAddress) data.getSerializableExtra("replace_address");
                setYoukaData(userAddress);
            } else {
                mNewAddress.setVisibility(View.VISIBLE);
                addressRoot.setVisibility(View.GONE);
            }
        }
    }
}
