/*
 * Shows the state of one repurchase. It reads an order id from the launching intent and requests
 * the record through ApplyRepurchaseStatePresenter. The CashOrderform parsed from the answer then
 * fills seven text views.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.cash.CashOrderform;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.StringFomatUtils;

import java.util.Set;

import org.xutils.view.annotation.ViewInject;

public class ApplyRepurchaseStateActivity extends BaseActivity implements IHuigouView {
    @ViewInject(R.id.orderId)
    private TextView orderId;
    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.bandId)
    private TextView bandId;
    @ViewInject(R.id.bandName)
    private TextView bandName;
    @ViewInject(R.id.stadus)
    private TextView stadus;
    @ViewInject(R.id.cashFee)
    private TextView cashFee;
    @ViewInject(R.id.cashType)
    private TextView cashType;
    @Override
    public int successViewLayoutId() {
        return R.layout.activity_apply_state;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.title_youka_state));
        // The launching intent must carry extras with an orderids string.
        String id=getIntent().getExtras().getString("orderids");
        // The id is added to the set returned by HttpRequest.getSet(), and that set is what
        // loadForGet receives.
        Set<String> set = HttpRequest.getSet();
        set.add(id);
        new ApplyRepurchaseStatePresenter(this).loadForGet(set,true);
    }

    @Override
    public void onGetHuigouResult(String data) {
        CashOrderform form = GsonUtils.jsonToObject(data, CashOrderform.class);
        orderId.setText(form.getCashOrderId());
        time.setText(StringFomatUtils.formatYMD(form.getAddTimeStamp()));
        bandId.setText(form.getBankId());
        bandName.setText(form.getBankName());
        // Status 1 reads as repurchased; any other value, including unknown ones, reads as still
        // being processed.
        if (form.getCashStatus()==1){
            stadus.setText("已回购");
        }else {
            stadus.setText("回购处理中");
        }
        // The fee is shown as its toString form with a unit suffix appended.
        cashFee.setText(form.getCashFee().toString()+"元");
        cashType.setText(form.getCashType());
    }
}
