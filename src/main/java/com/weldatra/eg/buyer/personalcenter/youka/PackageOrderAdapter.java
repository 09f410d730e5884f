/*
 * Binds each StoreOrderform in the list to a row. Each row shows the name, order number, purchase
 * time and a status tag image, and for oil card packages only, the bound card id. Views come from
 * the recycled convertView through SuperViewHolder. Each row gets a click handler that reports its
 * position and order to the single OnItemClickListener set on the adapter.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.vo.StoreOrderform;

import java.util.List;

public class PackageOrderAdapter extends BaseBaseAdapter<StoreOrderform> {

    /**
     * Each row click calls this without a null check, so it must be set before any row can be
     * tapped.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PackageOrderAdapter(Context context, List<StoreOrderform> datas) {
        super(context, datas);
    }

    @Override
    protected View initConvertView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view property is set below, or it would carry over from the
        // order the row showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_personcenter_packageorder, parent, false);
        }
        TextView tv_order_name = SuperViewHolder.get(convertView, R.id.tv_order_name);
        TextView tv_order_time = SuperViewHolder.get(convertView, R.id.tv_order_time);
        TextView tv_youka_id = SuperViewHolder.get(convertView, R.id.tv_youka_id);
        TextView tv_order_id = SuperViewHolder.get(convertView, R.id.tv_order_id);
        ImageView iv_order_tag = SuperViewHolder.get(convertView, R.id.iv_order_tag);

        // The order is read by position, and both are captured below for the click handler.
        final StoreOrderform storeOrderform = mDatas.get(position);

        tv_order_name.setText(storeOrderform.getStoreGoodsName());
        tv_order_id.setText("订单号：" + storeOrderform.getOrderId());
        tv_order_time.setText("购买时间：" + StringFomatUtils.formatHMS(storeOrderform.getAddTimeStamp()));

        // Status meanings follow the inline comments. 70, 80 and 90 use the same image for both
        // order kinds. 30 and 40 set an image only for non-package orders; others show none.
        iv_order_tag.setImageDrawable(null);
        switch (storeOrderform.getStatus()) {
            case 10://10,"待付款"),
                // Package orders and other orders use different artwork for the same status.
                if (storeOrderform.getOilCardPackage()) {
                    iv_order_tag.setImageResource(R.drawable.daifukuang);
                } else {
                    iv_order_tag.setImageResource(R.drawable.dfk1);
                }
                break;
            case 20://20,"待发货"),
                // Status 20 splits three ways. Other orders get the awaiting-shipment tag.
                // Packages get the recharging tag when locked, and the paid tag otherwise.
                if (!storeOrderform.getOilCardPackage()) {
                    iv_order_tag.setImageResource(R.drawable.dfh);
                    break;
                } else {
                    if (storeOrderform.getLocked()) {
                        iv_order_tag.setImageResource(R.drawable.chongzhizhong);
                    } else {
                        iv_order_tag.setImageResource(R.drawable.yifukuang);
                    }
                }
                break;
            case 30://30,"已发货"
                if (!storeOrderform.getOilCardPackage()) {
                    iv_order_tag.setImageResource(R.drawable.yfh);
                }
                break;
            case 40://40,"已收货"),
                if (!storeOrderform.getOilCardPackage()) {
                    iv_order_tag.setImageResource(R.drawable.ywc);
                }
                break;
            case 55://退款审核中
                if (storeOrderform.getOilCardPackage()) {
                    iv_order_tag.setImageResource(R.drawable.yk_shouhouzhong);
                } else {
                    iv_order_tag.setImageResource(R.drawable.shouhouzhong);
                }
                break;
            case 60://已退款
                if (storeOrderform.getOilCardPackage()) {
                    iv_order_tag.setImageResource(R.drawable.yk_shwc);
                } else {
                    iv_order_tag.setImageResource(R.drawable.shwc);
                }
                break;

            case 70://已充值
                iv_order_tag.setImageResource(R.drawable.yichongzhi);
                break;
            case 80://申请回购中
                iv_order_tag.setImageResource(R.drawable.sqhuigou);
                break;
            case 90://已回购
                iv_order_tag.setImageResource(R.drawable.yihuigou);
                break;
        }

        if (storeOrderform.getOilCardPackage()) {
            tv_youka_id.setVisibility(View.VISIBLE);
            // Only null gives the unbound text; an empty id shows an empty field.
            if (storeOrderform.getOilCardId() == null) {
                tv_youka_id.setText("未绑定");
            } else {
                tv_youka_id.setText(storeOrderform.getOilCardId());
            }
        } else {
            // The field is hidden rather than cleared, so a recycled package row leaves no card id
            // on another kind of order.
            tv_youka_id.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, capturing this call's position and order, so a
        // recycled row always reports the item it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position, storeOrderform);
            }
        });
        return convertView;
    }

    /**
     * Callback that receives the tapped row's position and its order.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, StoreOrderform storeOrderform);
    }
}
