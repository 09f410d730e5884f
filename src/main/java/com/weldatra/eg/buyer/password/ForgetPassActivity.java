/*
 * First step of password recovery: it checks a mobile number, asks the server whether an SMS may
 * be sent, then requests the recovery code. Once the code is typed, it hands the number and code
 * to FindPassActivity. The number accepted on the code tap is kept in phone and must still be in
 * the field when Next is tapped. The Next button is wired only after the SMS request answers, and
 * a RESULT_OK from FindPassActivity closes this screen too.
 */
package com.weldatra.eg.buyer.password;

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
import com.weldatra.eg.buyer.register.sms.ISmsCodeView;
import com.weldatra.eg.buyer.register.sms.ISmsIntervalView;
import com.weldatra.eg.buyer.register.sms.SmsIntervalPresenter;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.utils.VerificationWithTips;
import com.weldatra.eg.buyer.view.TimeCount;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class ForgetPassActivity extends BaseActivity implements View.OnClickListener,ISmsIntervalView,ISmsCodeView{
    @ViewInject(R.id.tv_forget_getcode)
    TextView mTvGetCode;
    @ViewInject(R.id.tv_forget_next)
    TextView mTvNext;
    @ViewInject(R.id.et_forget_phonenum)
    EditText  mEtPhone;
    @ViewInject(R.id.et_forget_recode)
    EditText mEtCode;
    @ViewInject(R.id.tv_forgetpass_ps)
    TextView mTvPs;
    /**
     * The number the code was requested for; it is set on each code tap and compared when Next is
     * tapped.
     */
    private String phone;

    @Override
    public void initSuccessView() {
        initEvent();
    }

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_forgetpass;
    }

    private void initEvent(){
        mTitle.setText("修改密码");
        mTvGetCode.setFocusable(true);
        mTvGetCode.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_getcode:
                //发送验证码
                phone =  mEtPhone.getText().toString().trim();
                // isMobile gets this activity as well as the number. Only a number it accepts
                // starts the interval check.
                if(VerificationWithTips.isMobile(this, phone)){
                    new SmsIntervalPresenter(ForgetPassActivity.this).loadForGet(null, true);
                }else{
                    ShowInfo("发送失败，请输入正确的手机号码");
                }
                break;
            case R.id.tv_forget_next:
                String phoneStr = mEtPhone.getText().toString().trim();
                String code  = mEtCode.getText().toString().trim();
                if(TextUtils.isEmpty(code)){
                    ShowInfo(getString(R.string.register_code_empty));
                }else if(!TextUtils.equals(phoneStr, phone)){
                    ShowInfo(getString(R.string.register_phone_error));
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("username",phoneStr);
                    bundle.putString("smsCode",code);
                    UIUtils.openActivityForResult(ForgetPassActivity.this,FindPassActivity.class,bundle,Constants.PWD_REQUEST_CODE);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK closes this screen whatever the request code. FindPassActivity sets it
        // only when the reset response has code 1.
        if(resultCode == RESULT_OK){
            finish();
        }
    }

    @Override
    public void getSmsIntervalResult(String result) {
        // Code "1" means a send is allowed and result holds the wait in seconds. For example, "60"
        // becomes a 60000 ms countdown ticking every 1000 ms on the code button, and only then is
        // the recovery SMS requested. Code "0" just shows the server's message.
        BaseBean baseVo = new Gson().fromJson(result, BaseBean.class);
        if (baseVo == null) {
            ShowInfo("发送失败");
        }else if (TextUtils.equals(baseVo.getCode().toString(), "0")) {
            // 此状态计时器还有
            ShowToast.show(UIUtils.getContext(), baseVo.getResult());
        } else if (TextUtils.equals(baseVo.getCode().toString(), "1")) {
            // 计时
            new TimeCount(Long.parseLong(baseVo.getResult()) * 1000, 1000, mTvGetCode).start();
            //发送短信接口
            Map<String, Object > map = new HashMap<String, Object >();
            map.put("userName", phone);
            new ForgetPasswordPresenter(this).load(map, null, true);

        }
    }

    @Override
    public void showSmsCodeResult(String result) {
        BaseBean baseVo = new Gson().fromJson(result,BaseBean.class);
        if (baseVo != null) {
            ShowToast.show(UIUtils.getContext(),baseVo.getResult());
        }
        // Next is wired only here, after the SMS request answers. On error Gson gets null, so no
        // toast appears, but Next still becomes active.
        mTvNext.setOnClickListener(this);
    }
}
