/*
 * Final step of password recovery: it takes the user name and SMS code passed in by
 * ForgetPassActivity, checks that the two typed passwords match, and submits the hashed password
 * through UpdatePasswordPresenter. The presenter calls updateUserInfoResult with the server's
 * JSON, or with null on error. A response code of 1 closes this screen with RESULT_OK, which
 * closes the calling screen as well.
 */
package com.weldatra.eg.buyer.password;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.security.EncryptionTools;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class FindPassActivity extends BaseActivity implements View.OnClickListener,IUpdateUserInfoView{

    @ViewInject(R.id.et_findpass_pass1)
    private EditText mEtPass1;
    @ViewInject(R.id.et_findpass_pass2)
    private EditText mEtPass2;

    //用户输入的验证码
    private String smsString;

    //用户名
    private String userName;

    @ViewInject(R.id.tv_findpass_commit)
    private TextView mTvCommit;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_findpass_commit:
                String pwd1 = mEtPass1.getText().toString().trim();
                String pwd2 = mEtPass2.getText().toString().trim();
                // Both fields are trimmed first, so input of only spaces counts as empty. The
                // match check runs only when both are filled.
                if(TextUtils.isEmpty(pwd1)||TextUtils.isEmpty(pwd2)){
                    ShowInfo(getString(R.string.pwd_empty));
                }else if(!TextUtils.equals(pwd1,pwd2)){
                    ShowInfo(getString(R.string.pwd_atypism));
                }else{
                    //重置密码
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("userName", userName);
                    // Only the first entry is hashed and sent, since both entries are equal at
                    // this point.
                    map.put("password", EncryptionTools.sha2Sign(pwd1));
                    //短信验证码
                    map.put("smsCode", smsString);
                    new UpdatePasswordPresenter(FindPassActivity.this).load(map,null,true);
                }

                break;
        }
    }

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_findpass;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText("重置密码");
        mTvCommit.setOnClickListener(this);
        // Both extras are read from the bundle ForgetPassActivity opens this screen with.
        userName = getIntent().getExtras().getString("username");
        smsString = getIntent().getExtras().getString("smsCode");
    }

    @Override
    public void updateUserInfoResult(String result) {
        // On a network error the presenter passes null, Gson then yields null, and the screen
        // stays open with no message.
        BaseBean baseVo = new Gson().fromJson(result, BaseBean.class);
        if (baseVo != null && baseVo.getResult() != null) {
            ShowInfo(baseVo.getResult());
        }
        if (baseVo != null && baseVo.getCode() == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
