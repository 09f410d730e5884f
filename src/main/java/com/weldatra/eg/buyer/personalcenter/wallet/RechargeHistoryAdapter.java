/*
 * Binds each AgentRechargeHistory to a reused fans-list row, showing the agent name, the formatted
 * phone, the recharge amount and the date. The rows come from the list that
 * RechargeHistoryActivity passes in and later appends to, so its notifyDataSetChanged call is what
 * redraws them.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.proxy.rechargemanagement.AgentRechargeHistory;
import com.weldatra.eg.buyer.utils.StringFomatUtils;

import java.util.List;

/*
 * 会员 代充值记录适配器
 */
public class RechargeHistoryAdapter extends BaseBaseAdapter<AgentRechargeHistory> {

	public RechargeHistoryAdapter(Context context, List<AgentRechargeHistory> datas) {
		super(context, datas);
	}

	@Override
	protected View initConvertView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_fans_list, null);
		}
		TextView fansName = SuperViewHolder.get(convertView, R.id.item_fans_name);
		TextView fansPhone = SuperViewHolder.get(convertView, R.id.item_fans_phone);
		TextView fansMoney = SuperViewHolder.get(convertView, R.id.item_fans_money);
		TextView fansTime = SuperViewHolder.get(convertView, R.id.item_fans_time);

		AgentRechargeHistory agentRechargeHistory = mDatas.get(position);
		// Forced visible on every bind, so a recycled row always shows the amount.
		fansMoney.setVisibility(View.VISIBLE);
		// A missing agent name shows as "***" instead of leaving the field empty.
		if(agentRechargeHistory.getAgentRealName() != null){
			fansName.setText(agentRechargeHistory.getAgentRealName());
		}else{
			fansName.setText("***");
		}
		fansMoney.setText("充值积分："+agentRechargeHistory.getRechargeFee().toString());
		fansPhone.setText(StringFomatUtils.formatMobileStr(agentRechargeHistory.getAgentPhone()));
		fansTime.setText(StringFomatUtils.formatYMD(agentRechargeHistory.getAddTime()));
		return convertView;
	}

}
