/*
 * Binds each AgentRechargeHistory entry to a row of the item_fans_list layout, showing the
 * customer's real name, formatted phone, recharged points and date. A row passed back by the list
 * is reused, and every field is set again on each bind, so no value from an earlier entry can stay
 * on screen.
 */
package com.weldatra.eg.buyer.proxy.rechargemanagement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.utils.StringFomatUtils;

import java.util.List;

/**
 * Description: 替客充值历史
 */

public class ProxyRechargeHistoryAdapter extends BaseBaseAdapter<AgentRechargeHistory> {
    public ProxyRechargeHistoryAdapter(Context mContext, List<AgentRechargeHistory> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        // Only a missing row is inflated, with no parent; a recycled row is reused as it is.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_fans_list, null);
        }
        TextView fansName = SuperViewHolder.get(convertView, R.id.item_fans_name);
        TextView fansPhone = SuperViewHolder.get(convertView, R.id.item_fans_phone);
        TextView fansMoney = SuperViewHolder.get(convertView, R.id.item_fans_money);
        TextView fansTime = SuperViewHolder.get(convertView, R.id.item_fans_time);

        AgentRechargeHistory agentRechargeHistory = mDatas.get(position);
        // Set on every bind, since a reused row keeps whatever visibility it last had.
        fansMoney.setVisibility(View.VISIBLE);
        // A missing real name shows a placeholder, so a reused row never keeps the previous
        // customer's name.
        if (agentRechargeHistory.getUserRealName() != null){
            fansName.setText(agentRechargeHistory.getUserRealName());
        }else {
            fansName.setText("***");
        }
        // The fee's toString is appended to the points label, so a fee of 50 shows as the label
        // followed by 50.
        fansMoney.setText("充值积分：" + agentRechargeHistory.getRechargeFee().toString());
        fansPhone.setText(StringFomatUtils.formatMobileStr(agentRechargeHistory.getUserPhone()));
        fansTime.setText(StringFomatUtils.formatYMD(agentRechargeHistory.getAddTime()));
        return convertView;
    }
}
