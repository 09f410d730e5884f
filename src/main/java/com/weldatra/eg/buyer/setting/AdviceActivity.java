/*
 * Collects a phone number, a title and a feedback text and submits them as a feedback request. A
 * click on the commit view runs doCommit, which checks the three fields and passes a parameter map
 * to AdvicePrecenter. The presenter calls back oniAdviceResult with the raw response, which is
 * parsed as a BaseBean to either show the server's message or confirm and close the screen.
 */
package com.weldatra.eg.buyer.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class AdviceActivity extends BaseActivity implements IAdviceInfoView, View.OnClickListener {

    @ViewInject(R.id.advice_phone)
    private EditText mPhone;
    @ViewInject(R.id.advice_context)
    private EditText mContext;
    @ViewInject(R.id.advice_edit)
    private EditText mEdit;
    @ViewInject(R.id.tv_commit)
    private TextView mCommit;
    private OpinionInfo mDatas;
    private String phone;
    private String context;
    private String edit;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText("建议反馈");
        mCommit.setOnClickListener(this);
    }

    @Override
    public void oniAdviceResult(String result) {
        // Code "0" shows the server's result text as a toast, and code "1" confirms with
        // "submitted successfully" and closes the screen; any other code does nothing.
        BaseBean baseVo = new Gson().fromJson(result, BaseBean.class);
        if (TextUtils.equals(baseVo.getCode().toString(), "0")) {
            ShowToast.show(UIUtils.getContext(), baseVo.getResult());
        } else if (TextUtils.equals(baseVo.getCode().toString(), "1")) {
            ShowInfo("提交成功");
            finish();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                doCommit();
                break;
        }
    }

    /**
     * Fields are checked in the order phone, title, description. The first empty one stops the
     * submit with its own prompt, so at most one prompt shows per click.
     */
    private void doCommit() {
        phone = mPhone.getText().toString().trim();
        // mContext holds the title: its empty prompt asks for a title, and its value is sent under
        // "title".
        context = mContext.getText().toString().trim();
        edit = mEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ShowInfo("请输入手机号码");
            return;
        } else if (TextUtils.isEmpty(context)) {
            ShowInfo("请输入标题");
            return;
        } else if (TextUtils.isEmpty(edit)) {
            ShowInfo("请输入反馈内容");
            return;
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("title", context);
            map.put("phoneType", 1);
            map.put("appType", 1);
            map.put("phoneNo", phone);
            map.put("description", edit);
            // A new presenter is created on every valid click, and its response comes back through
            // oniAdviceResult.
            new AdvicePrecenter(this).load(map, null, true);
        }
    }
}
