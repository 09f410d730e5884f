/*
 * Drives phone registration as a chain of requests. Tapping the get-code text checks the number
 * and asks SmsIntervalPresenter for the interval; code 1 starts a countdown and sends the SMS code
 * through SmsCodePresenter. The register button's click listener is attached only after a
 * successful send. Registering validates the form and posts it through RegisterPresenter, and
 * showResult closes the loading dialog and finishes the screen when the code is 1.
 */
package com.weldatra.eg.buyer.register;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.register.sms.ISmsCodeView;
import com.weldatra.eg.buyer.register.sms.ISmsIntervalView;
import com.weldatra.eg.buyer.register.sms.SmsCodePresenter;
import com.weldatra.eg.buyer.register.sms.SmsIntervalPresenter;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.utils.VerificationWithTips;
import com.weldatra.eg.buyer.view.ClearEditText;
import com.weldatra.eg.buyer.view.PasswordEditText;
import com.weldatra.eg.buyer.view.TimeCount;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class RegisterActivity extends BaseActivity implements IRegisterView, View.OnClickListener, ISmsCodeView, ISmsIntervalView {

    @ViewInject(R.id.tv_register_register)
    private TextView mTvRegister;
    @ViewInject(R.id.tv_register_agreement)
    private TextView mTvAgreement;
    @ViewInject(R.id.cb_register_agreement)
    private CheckBox mCbAgreement;
    @ViewInject(R.id.et_register_phone)
    private ClearEditText mEtPhone;
    @ViewInject(R.id.et_register_pass1)
    private PasswordEditText mEtPass1;
    @ViewInject(R.id.et_register_code)
    private ClearEditText mEtCode;
    @ViewInject(R.id.tv_register_getcode)
    private TextView mTvGetCode;
    private RegisterPresenter mRegisterPresenter;
    /**
     * Created anew for each accepted register attempt and dismissed in showResult.
     */
    private DialogUtils dialogUtils;

    /**
     * Phone number captured when the get-code text is tapped; the later SMS and register requests
     * send this value, not the field's current text.
     */
    private String phone;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.title_rigster));
        // The label is shown underlined through HTML u tags; tapping it opens the agreement
        // screen.
        mTvAgreement.setText(Html.fromHtml("<u>《畅e购注册协议》</u>"));
        mRegisterPresenter = new RegisterPresenter(this);
        mTvAgreement.setOnClickListener(this);
        mTvGetCode.setFocusable(true);
        mTvGetCode.setOnClickListener(this);
    }

    @Override
    public void showResult(String resposeResult) {
        // Gson yields null for a null body, which RegisterPresenter passes on failure, so that
        // case shows the generic failure message.
        BaseBean baseVo = new Gson().fromJson(resposeResult, BaseBean.class);
        dialogUtils.dialogDismiss();
        if (baseVo == null) {
            ShowInfo("注册失败");
        } else if (baseVo.getCode()==1){
            ShowInfo("注册成功");
            finish();
        }else {
            // Any other code shows the server's result text and leaves the screen open.
            ShowInfo(baseVo.getResult());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_agreement:
                UIUtils.openActivity(this, RegisterProtocolActivity.class);
                break;
            case R.id.tv_register_register:
                doRegister();
                break;
            //发送验证码
            case R.id.tv_register_getcode:
                phone = mEtPhone.getText().toString().trim();
                if (VerificationWithTips.isMobile(this, phone)) {
                    // Only the interval check runs here; the SMS code itself is sent from
                    // getSmsIntervalResult once that answer has code 1.
                    new SmsIntervalPresenter(this).loadForGet(null,true);
                } else {
                    ShowInfo("发送失败，请输入正确的手机号码");
                }
                break;
        }
    }

    private void doRegister() {
        String pwd = mEtPass1.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        // Checks run in this order and stop at the first failure: empty password, under six
        // characters (so "12345" fails and "123456" passes), empty code, then unticked agreement.
        if (TextUtils.isEmpty(pwd)) {
            ShowInfo(getString(R.string.register_pwd_empty));
        } else if (pwd.length() < 6) {
            ShowInfo(getString(R.string.register_pwd_little));
        } else if (TextUtils.isEmpty(code)) {
            ShowInfo(getString(R.string.register_code_empty));
        } else if (!mCbAgreement.isChecked()) {
            ShowInfo("请先阅读《畅e购注册协议》");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("userName", phone);
            map.put("password", pwd);
            map.put("userType", 1);
            map.put("smsCode", code);
            mRegisterPresenter.load(map,null,true);

            // The loading dialog is created after the request is started; showResult dismisses it.
            dialogUtils = new DialogUtils(RegisterActivity.this);
            dialogUtils.createLoadingDialog();
        }
    }

    @Override
    public void showSmsCodeResult(String resposeResult) {
        // Null from a failed request and an empty body are both reported as a send failure.
        if (TextUtils.isEmpty(resposeResult)) {
            ShowInfo("发送失败");
        } else {
            BaseBean bean = GsonUtils.jsonToObject(resposeResult, BaseBean.class);
            if (bean.getCode()==1){
                ShowInfo("发送成功");
                mTvRegister.setOnClickListener(this);
            }else {
                ShowInfo(bean.getResult());
            }

        }
    }

    @Override
    public void getSmsIntervalResult(String result) {
        BaseBean baseVo = new Gson().fromJson(result, BaseBean.class);
        // the presenter passes null when the request fails
        if (baseVo == null) {
            return;
        }
        // The code is compared as text: "0" shows the server's message, "1" starts the countdown
        // and sends the code, and any other value does nothing.
        if (TextUtils.equals(baseVo.getCode().toString(), "0")) {
            ShowToast.show(UIUtils.getContext(), baseVo.getResult());
        } else if (TextUtils.equals(baseVo.getCode().toString(), "1")) {
            // The result text must parse as a whole number; it is scaled by 1000, so "60" gives
            // 60000 for the countdown, with 1000 as the step.
            TimeCount timeCount = new TimeCount(Long.parseLong(baseVo.getResult()) * 1000, 1000, mTvGetCode);
            timeCount.start();
            Map<String, Object> map = new HashMap<>();
            map.put("userName", phone);
            new SmsCodePresenter(this).load(map,null,true);
        }
    }
}
