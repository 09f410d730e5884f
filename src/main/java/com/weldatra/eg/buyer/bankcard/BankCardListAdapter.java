/*
 * Adapter that draws each bank card in the address row layout. It puts the card number and the
 * branch in the name and address text views and leaves the others unset. Each row's delete view
 * calls the registered OnDeleteListener with that row's position, which the activity uses to
 * choose the card to delete.
 */
package com.weldatra.eg.buyer.bankcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;

import java.util.List;

public class BankCardListAdapter extends BaseBaseAdapter<UserBankCardInfo> {

	private OnDeleteListener onDeleteListener;

	public BankCardListAdapter(Context ctx, List<UserBankCardInfo> datas) {
		super(ctx, datas);
	}

	@Override
	protected View initConvertView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_address_info,
					null);
		}
		TextView tvTruename = SuperViewHolder.get(convertView,
				R.id.address_info_truename);
		TextView tvPhone = SuperViewHolder.get(convertView,
				R.id.address_info_phone);
		TextView tvAddress = SuperViewHolder.get(convertView,
				R.id.address_info_address);
		TextView tvEdit = SuperViewHolder.get(convertView,
				R.id.address_info_edit);
		TextView tvDelete = SuperViewHolder.get(convertView,
				R.id.address_info_delete);
		final UserBankCardInfo vo = mDatas.get(position);
        // Final copy so the anonymous listener can capture the row index. A new listener is set on
        // every bind, so a recycled view reports its current row, not an old one.
        final int mPosition = position;
        tvTruename.setText("银行卡号："+ vo.getBankId());
		tvAddress.setText( "开户行或支行："+ vo.getBankAddress());
		
		tvDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 删除指定银行卡
				onDeleteListener.onDelete(mPosition);
			}
		});
		
		return convertView;
	}

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

}
