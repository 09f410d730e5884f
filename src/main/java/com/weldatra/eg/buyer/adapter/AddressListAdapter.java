/*
 * Binds a list of UserAddress records to list rows in one of two modes fixed at construction. In
 * oil-card mode, a row shows the oil company and card id in the name and phone fields. Otherwise
 * it shows the contact name, phone and address. Each row's delete view forwards its position to
 * the listener set through setOnDeleteListener, so the host does the removal.
 */
package com.weldatra.eg.buyer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.setting.address.UserAddress;

import java.util.List;

/**
 * 收货地址列表
 */

public class AddressListAdapter extends BaseBaseAdapter<UserAddress> {

    private OnDeleteListener onDeleteListener;
    /**
     * Set once in the constructor; it decides which UserAddress fields initConvertView writes into
     * the row.
     */
    private boolean isYouka;//是加油卡

    public AddressListAdapter(Context context, List<UserAddress> datas, boolean isYouka) {
        super(context, datas);
        this.isYouka = isYouka;
    }

    @Override
    protected View initConvertView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_address_info, null);
        }
        TextView tvTruename = SuperViewHolder.get(convertView, R.id.address_info_truename);
        TextView tvPhone = SuperViewHolder.get(convertView, R.id.address_info_phone);
        TextView tvAddress = SuperViewHolder.get(convertView, R.id.address_info_address);
        TextView tvEdit = SuperViewHolder.get(convertView, R.id.address_info_edit);
        TextView tvDelete = SuperViewHolder.get(convertView, R.id.address_info_delete);

        UserAddress vo = mDatas.get(position);
        // The delete handler captures this position at bind time. A recycled row gets a new
        // handler on every bind, replacing the old one, so the position matches the item now
        // shown.
        final int mPosition = position;
        if (isYouka){
            tvTruename.setText(vo.getOilCompany());
            tvPhone.setText(vo.getOilCardId());
        }else{
            tvTruename.setText(vo.getCallName());
            tvPhone.setText(vo.getPhone());
            tvAddress.setText(vo.getAddressInfo());
        }
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // binding is still the one called.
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
