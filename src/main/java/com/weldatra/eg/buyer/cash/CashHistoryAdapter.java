/*
 * Binds each CashOrderform to an item_cash_history row showing time, status text, type and fee.
 * Rows are reused through convertView, and their child views are found through SuperViewHolder.
 */
package com.weldatra.eg.buyer.cash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.utils.StringFomatUtils;

import java.util.List;

public class CashHistoryAdapter extends BaseBaseAdapter<CashOrderform> {

    public CashHistoryAdapter(Context context, List<CashOrderform> data) {
        super(context, data);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        // The row layout is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cash_history, parent, false);
        }

        TextView cashTime = SuperViewHolder.get(convertView, R.id.cashTime);
        TextView cashState = SuperViewHolder.get(convertView, R.id.cashState);
        TextView cashType = SuperViewHolder.get(convertView, R.id.cashType);
        TextView cashMoney = SuperViewHolder.get(convertView, R.id.cashMoney);

        CashOrderform cashOrderform = mDatas.get(position);
        // Status 0 and 1 map to fixed labels and status 2 shows the order's cashContext text. A
        // null status or any other value leaves the label empty.
        Integer cashStatus = cashOrderform.getCashStatus();
        String stateMsg = "";
        if (cashStatus != null) {
            if (cashStatus == 0) stateMsg = "申请中";
            else if (cashStatus == 1) stateMsg = "已提现";
            else if (cashStatus == 2) stateMsg = cashOrderform.getCashContext();
        }
        /*
         * 选中并获取焦点, 使状态文字可以像跑马灯一样滚动
         * */
        cashState.setSelected(true);
        cashState.requestFocus();

        cashTime.setText(StringFomatUtils.formatYMDHM(cashOrderform.getAddTimeStamp()));
        cashState.setText(stateMsg);
        cashType.setText(cashOrderform.getCashType());
        // getCashFee() must not be null, since toString is called on it directly.
        cashMoney.setText(cashOrderform.getCashFee().toString());

        return convertView;
    }
}
