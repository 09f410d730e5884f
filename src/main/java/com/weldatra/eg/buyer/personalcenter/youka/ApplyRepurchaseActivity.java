/*
 * Collects a repurchase request for one order: holder name, bank card number, bank name and an SMS
 * code. The get-code button first asks SmsIntervalPresenter for the wait interval. A code 1 answer
 * starts a countdown on that button and only then asks CashSmsPresenter to send the code. The
 * confirm button validates the form and posts it through ApplyRepurchasePresenter, and the answer
 * in onGetHuigouResult closes the screen with RESULT_OK on success.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.register.sms.CashSmsPresenter;
import com.weldatra.eg.buyer.register.sms.ISmsCodeView;
import com.weldatra.eg.buyer.register.sms.ISmsIntervalView;
import com.weldatra.eg.buyer.register.sms.SmsIntervalPresenter;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.ClearEditText;
import com.weldatra.eg.buyer.view.TimeCount;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class ApplyRepurchaseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, ISmsCodeView, ISmsIntervalView,IHuigouView {
    @ViewInject(R.id.rg_huigou_root)
    private RadioGroup rg_huigou_root;
    @ViewInject(R.id.tv_getcode)
    private TextView tv_getcode;
    @ViewInject(R.id.et_name)
    private ClearEditText et_name;
    @ViewInject(R.id.et_bandid)
    private ClearEditText et_bandid;
    @ViewInject(R.id.et_bandname)
    private ClearEditText et_bandname;
    @ViewInject(R.id.et_code)
    private ClearEditText et_code;
    @ViewInject(R.id.tv_queding)
    private TextView tv_queding;
    private String orderId;

    @Override
    public int successViewLayoutId() {
        return R.layout.personalcenter_apply_repurchase;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.title_apply_repurchase));
        // The launching intent must carry extras with an orderId string that parses as a long,
        // since the submit step calls Long.parseLong on it.
        orderId=getIntent().getExtras().getString("orderId");
        initEvent();
    }

    private void initEvent() {
        tv_getcode.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_getcode:
                new SmsIntervalPresenter(this).loadForGet(null,true);
                break;
            case R.id.tv_queding:
                String name=et_name.getText().toString();
                String id=et_bandid.getText().toString();
                String bandName=et_bandname.getText().toString();
                String code=et_code.getText().toString();
                // Checks run in the order name, code, bank details, and only the first one that
                // fails is reported.
                if (TextUtils.isEmpty(name)){
                    ShowToast.show(this,"请输入姓名");
                    return;
                }else if (TextUtils.isEmpty(code)){
                    ShowToast.show(this,"请正确验证码");
                    return;
                }else if (TextUtils.isEmpty(id)||TextUtils.isEmpty(bandName)||id.length()<19){
                    ShowToast.show(this,"银行卡信息输入有误");
                    return;
                }
                Map<String,Object> map=new HashMap<>();
                map.put("bankName",bandName);
                // phone is the stored username value, not a field on this form.
                map.put("phone", SPUtils.getString(ApplyRepurchaseActivity.this,"username"));
                map.put("orderId", Long.parseLong(orderId));
                map.put("userId",SPUtils.getLong(ApplyRepurchaseActivity.this,"user_id"));
                map.put("name",name);
                map.put("bankId",id);
                map.put("code",code);
                new ApplyRepurchasePresenter(this).load(map,null,true);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            default:
                break;
        }
    }

    @Override
    public void getSmsIntervalResult(String result) {
        BaseBean baseVo = new Gson().fromJson(result,BaseBean.class);
        if (baseVo == null) {   // the request failed
            ShowInfo("获取失败");
            return;
        }
        // Code 0 shows the server's text, code 1 means a code may be sent, and any other code does
        // nothing.
        if (TextUtils.equals(baseVo.getCode().toString() , "0")){
            ShowToast.show(UIUtils.getContext(), baseVo.getResult());
        }else if (TextUtils.equals(baseVo.getCode().toString() , "1")){

            // The result holds seconds: "60" gives a 60000 ms countdown ticking every 1000 ms on
            // the get-code button.
            new TimeCount(Long.parseLong(baseVo.getResult()) * 1000, 1000, tv_getcode).start();
            //归还充值获取短信验证码
            Map<String, Object> map = new HashMap<>();
            // The send request identifies the user by the stored user_id, put under the key id.
            map.put("id", SPUtils.getLong(this, "user_id"));
            new CashSmsPresenter(this).load(map,null,true);
        }
    }

    @Override
    public void showSmsCodeResult(String result) {
        BaseBean baseVo = new Gson().fromJson(result, BaseBean.class);
        // Gson gives null for a null or empty response, which shows a send-failure text instead of
        // the server's message.
        ShowToast.show(UIUtils.getContext(), baseVo == null ? "发送失败" : baseVo.getResult());
    }

    @Override
    public void onGetHuigouResult(String data) {
        BaseBean baseVo = new Gson().fromJson(data, BaseBean.class);
        // The toast is optional; only a success (code 1) closes the screen with RESULT_OK.
        if (baseVo.getResult() != null)
            ShowToast.show(UIUtils.getContext(), baseVo.getResult());
        if (!TextUtils.equals(baseVo.getCode().toString(), "1"))
            return;
        // RESULT_OK carries no data; the caller only learns that the request was accepted.
        setResult(RESULT_OK);
        finish();
    }
}
