/*
 * Screen where an agent recharges points to a customer's account. Typing a phone number of exactly
 * 11 characters starts a real-name lookup. The confirm button gets its click listener only when
 * that lookup returns code 1, and any further edit removes the listener again. Confirming checks
 * that phone and amount are filled, then sends the agent's stored identity with the customer
 * number and amount through ReplaseRechargePresenter. The reply is shown as a toast, and the
 * screen closes unless the reply code is 0.
 */
package com.weldatra.eg.buyer.proxy.rechargemanagement;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.ClearEditText;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.ViewInject;

/**
 * Description: 替客充值
 */

public class ReplaseRechargeActivity extends BaseActivity implements View.OnClickListener, IReplaseRechargeView, IGetRealNameView{


    @ViewInject(R.id.et_phone)
    private ClearEditText et_phone;
    @ViewInject(R.id.et_money)
    private ClearEditText et_money;
    @ViewInject(R.id.tv_determine)
    private TextView tv_determine;
    /**
     * Shows the real name returned by the lookup; it is cleared while the number is not 11
     * characters long.
     */
    @ViewInject(R.id.et_name)
    private TextView et_name;

    @Override
    public int successViewLayoutId() {
        return R.layout.proxy_replase_recharge;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.title_replase_recharge));
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A changed number needs its own lookup before confirm works again.
                tv_determine.setOnClickListener(null);
                // 输入满 11 位手机号后查询实名
                if (et_phone.getText().toString().length() == 11){
                    requestName();
                }else {
                    // Clearing here means a shortened or lengthened number never shows the
                    // previous customer's name.
                    et_name.setText("");
                }
            }
        });
    }

    private void requestName(){
        // The agent id is added before the phone number, and both go to loadForGet as strings.
        Set<String> set = HttpRequest.getSet();
        set.add(SPUtils.getLong(this, "user_id") + "");
        set.add(et_phone.getText().toString());
        // A new presenter is built for each lookup, so quick retyping can start several requests,
        // and whichever reply is handled last sets the name and the listener.
        new GetUserRealNamePresenter(this).loadForGet(set, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_determine:
                // The button is disabled at once to block repeat taps; each validation failure,
                // and onRechargeSuccess, turn it back on.
                tv_determine.setClickable(false);
                if (TextUtils.isEmpty(et_phone.getText())){
                    ShowInfo("请输入要充值的号码");
                    tv_determine.setClickable(true);
                }else if (TextUtils.isEmpty(et_money.getText())){
                    ShowInfo("请输入要充值的金额");
                    tv_determine.setClickable(true);
                }else {
                    // The agent's username, id and real name come from SPUtils storage, and the
                    // amount is sent as the raw typed text, so an input of 100 is sent as the
                    // string "100".
                    Map<String, Object> requestMap = HttpRequest.getRequestMap();
                    requestMap.put("agentUserName", SPUtils.getString(this, "username"));
                    requestMap.put("agentUserId", SPUtils.getLong(this, "user_id"));
                    requestMap.put("userName", et_phone.getText().toString());
                    requestMap.put("transferFee", et_money.getText().toString());
                    requestMap.put("agentRealName", SPUtils.getString(this, "real_name"));
                    // The reply, or null on error, comes back through onRechargeSuccess.
                    new ReplaseRechargePresenter(this).load(requestMap, null, true);
                }
                break;
        }
    }

    @Override
    public void onGetRealName(String data) {
        // A null reply from a failed lookup leaves the button without a listener, since
        // afterTextChanged has already removed it.
        if (data != null){
            Gson gson = new Gson();
            BaseBean baseVo = gson.fromJson(data, BaseBean.class);
            // Only code 1 restores the confirm listener; an empty result still allows the
            // recharge, after a warning that the user has no verified real name.
            if (TextUtils.equals(baseVo.getCode().toString(), "1")){
                if (TextUtils.isEmpty(baseVo.getResult())){
                    ShowInfo("该用户未实名认证");
                }
                tv_determine.setOnClickListener(this);
            }
            // The result text is shown for every parsed reply, not only for code 1.
            et_name.setText(baseVo.getResult());
        }
    }

    @Override
    public void onRechargeSuccess(String data) {
        // Re-enabled before parsing, so the button works again even when a failed request delivers
        // null.
        tv_determine.setClickable(true);
        Gson gson = new Gson();
        BaseBean baseVo = gson.fromJson(data, BaseBean.class);
        // Gson returns null for a null reply, which is what the presenter sends on error, so
        // nothing is shown then.
        if (baseVo == null) {
            return;
        }
        ShowToast.show(UIUtils.getContext(),baseVo.getResult());
        // The screen stays open only when the code is 0; any other code closes it after the toast.
        if (!TextUtils.equals("0",baseVo.getCode().toString())){
            finish();
        }
    }
}
