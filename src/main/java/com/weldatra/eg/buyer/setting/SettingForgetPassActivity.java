/*
 * Lets a logged-in user change the password through SMS verification. The get-code click asks
 * SmsIntervalPresenter for the resend interval. On success, getSmsIntervalResult starts a
 * countdown on the button and ForgetPasswordPresenter sends the code for the stored user id, and
 * showSmsCodeResult then enables the next view. The next view opens FindPassActivity with the
 * stored username and the entered code, and a RESULT_OK return closes this screen too.
 */
package com.weldatra.eg.buyer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.password.FindPassActivity;
import com.weldatra.eg.buyer.password.ForgetPasswordPresenter;
import com.weldatra.eg.buyer.register.sms.ISmsCodeView;
import com.weldatra.eg.buyer.register.sms.ISmsIntervalView;
import com.weldatra.eg.buyer.register.sms.SmsIntervalPresenter;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.TimeCount;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class SettingForgetPassActivity extends BaseActivity implements View.OnClickListener, ISmsIntervalView, ISmsCodeView {


    @ViewInject(R.id.et_forget_phonenum)
    TextView mEtPhone;
    @ViewInject(R.id.et_forget_recode)
    EditText mEtCode;
    @ViewInject(R.id.tv_forget_getcode)
    TextView mTvGetCode;
    @ViewInject(R.id.tv_forget_next)
    TextView mTvNext;
    @ViewInject(R.id.tv_forgetpass_ps)
    TextView mTvPs;
    private String phone;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_setting_forget_pass;
    }

    @Override
    public void initSuccessView() {
        // Shows the stored username as formatted by formatMobileStr.
        mEtPhone.setText(StringFomatUtils.formatMobileStr(SPUtils.getString(this, "username")));
        initEvent();
    }

    private void initEvent() {
        mTitle.setText("修改密码");
        // Only the get-code view gets a listener here; the next view gets its listener once the
        // code has been sent.
        mTvGetCode.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_getcode:
                phone = mEtPhone.getText().toString().trim();
                Map<String, Object> mapInterval = new HashMap<>();
                // The interval request is sent with an empty parameter map.
                new SmsIntervalPresenter(this).load(mapInterval, null, true);

                break;
            case R.id.tv_forget_next:
                // The stored username is sent, not the displayed phone text, which has been
                // through formatMobileStr.
                String phoneStr = SPUtils.getString(this, "username");
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ShowInfo(getString(R.string.register_code_empty));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("username", phoneStr);
                bundle.putString("smsCode", code);
                UIUtils.openActivityForResult(this, FindPassActivity.class, bundle, Constants.PWD_REQUEST_CODE);
                break;
        }
    }

    /** Closes this screen once the opened password screen reports success. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void getSmsIntervalResult(String result) {

        BaseBean baseVo = new Gson().fromJson(result, BaseBean.class);
        if (baseVo == null) {
            ShowInfo("发送失败");
        } else if (TextUtils.equals(baseVo.getCode().toString(), "0")) {
            ShowToast.show(UIUtils.getContext(), baseVo.getResult());
        } else if (TextUtils.equals(baseVo.getCode().toString(), "1")) {
            // The result is a number of seconds, turned into milliseconds for the countdown. For
            // example, "60" gives a 60000 ms countdown that ticks every 1000 ms. A non-numeric
            // result makes parseLong throw.
            new TimeCount(Long.parseLong(baseVo.getResult()) * 1000, 1000, mTvGetCode).start();
            Map<String, Object> map = new HashMap<>();
            // The code request identifies the user by the stored "user_id".
            map.put("id", SPUtils.getLong(this, "user_id"));
            new ForgetPasswordPresenter(this).load(map, null, true);
        }
    }

    @Override
    public void showSmsCodeResult(String result) {
        BaseBean baseVo = new Gson().fromJson(result, BaseBean.class);
        if (baseVo != null) {
            if (baseVo.getCode() == 1) {
                // The next view has no listener until this point, so it cannot be used before a
                // code has been sent successfully.
                mTvNext.setOnClickListener(this);
            } else {
                ShowInfo(baseVo.getResult());
            }
        } else {
            ShowInfo("发送失败");
        }

    }

}
