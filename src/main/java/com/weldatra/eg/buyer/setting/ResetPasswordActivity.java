/*
 * Shows a change-password form with fields for the original, new and repeated new password, plus a
 * commit view.
 */
package com.weldatra.eg.buyer.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.et_reset_originpass)
    private EditText mEtOrigin;
    @ViewInject(R.id.et_reset_newpass)
    private EditText mEtNewPass;
    @ViewInject(R.id.et_reset_rewritenewpass)
    private EditText mEtReNewPass;
    @ViewInject(R.id.tv_reset_commit)
    private TextView mTvCommit;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_resetpassword;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText("修改密码");
        mTvCommit.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // A commit click only shows the "change password" message; the three password fields are
        // not read here.
        ShowInfo("修改密码");
    }

}
