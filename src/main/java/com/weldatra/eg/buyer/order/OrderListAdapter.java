/*
 * Renders a list of StoreOrderform rows that all share one order state, fixed when the adapter is
 * built. Each row shows the store, goods, and a total computed from whichever pricing mode the
 * order uses. The two row buttons carry their position as a tag. Button 1 opens a confirm dialog
 * whose confirmation is passed to IOrderOperate. Button 2 either starts payment or opens
 * OrderDetaisActivity. The last tapped position is kept in editPosition and shared by the click
 * handler, the dialog callback and refreshLis, so a row's operation must finish before another tap
 * replaces it.
 */
package com.weldatra.eg.buyer.order;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.order.pay.OrderPayActivity;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.ImageLoadHelper;
import com.weldatra.eg.buyer.utils.ResUtils;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.vo.StoreOrderform;

import java.math.BigDecimal;
import java.util.List;

public class OrderListAdapter extends BaseBaseAdapter<StoreOrderform> implements View.OnClickListener, DialogUtils.OnConfirmListener {

    /**
     * 点击的position
     */
    private int editPosition;
    /**
     * 当前订单状态
     */
    private int mOrderState;
    private IOrderOperate iOperate;

    /**
     * orderState applies to every row, and it selects the button labels, the state text and what
     * the clicks do.
     */
    public OrderListAdapter(Context context, List<StoreOrderform> datas, int orderState, IOrderOperate operate) {
        super(context, datas);
        mOrderState = orderState;
        iOperate = operate;
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view that config or the binding code touches is reassigned
        // on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent,false);
        }
        TextView mStoreName = SuperViewHolder.get(convertView, R.id.item_order_store_name);
        // config below receives this view as stateTv, while config itself reads the int field
        // mOrderState.
        TextView mOrderStateTv = SuperViewHolder.get(convertView, R.id.item_order_state);
        TextView mOrderNumber = SuperViewHolder.get(convertView, R.id.item_order_number);
        TextView mOrderTime = SuperViewHolder.get(convertView, R.id.item_order_time);
        ImageView mGoodsImg = SuperViewHolder.get(convertView, R.id.order_goods_img);
        TextView mGoodsName = SuperViewHolder.get(convertView, R.id.order_goods_name);
        TextView mGoodsPrice = SuperViewHolder.get(convertView, R.id.order_goods_price);
        TextView mGoodsNumber = SuperViewHolder.get(convertView, R.id.order_goods_number);
        TextView mTotal = SuperViewHolder.get(convertView, R.id.item_order_total);
        TextView mBtn1 = SuperViewHolder.get(convertView, R.id.item_order_btn1);
        TextView mBtn2 = SuperViewHolder.get(convertView, R.id.item_order_btn2);

        StoreOrderform data = mDatas.get(position);

        //标题行
        mStoreName.setText("店铺：" + data.getStoreName());
        mOrderNumber.setText(StringFomatUtils.xmlStrFormat(data.getOrderId(), R.string.order_number_param));
        mOrderTime.setText("下单时间：" + StringFomatUtils.formatYMDHM2(data.getAddTimeStamp()));
        //中间行
        ImageLoadHelper.displayImage(data.getGoodsUrl(), mGoodsImg);
        mGoodsName.setText(data.getStoreGoodsName());
        mGoodsPrice.setText("￥" + data.getGoodsPrice().toString());
        mGoodsNumber.setText("x" + String.valueOf(data.getCount()));
        //底部行
        if (data.getIsEnableIntegral()) {
            if (data.getIsShopOrder()) {
                mTotal.setText("￥"+data.getCashFee() + "(积分抵扣" + data.getIntegralFee() + ")");
            } else {
                mTotal.setText("￥"+data.getCashFee() + "(积分抵扣" + data.getIntegralFee() + ")");
            }
        } else if (data.getIsProfit()) {
            BigDecimal goodsPrice = data.getGoodsPrice();
            int num = data.getCount();
            BigDecimal goodsRate = data.getGoodsRate();
            // profit total = count × price × rate / 100. For example, 2 items at 50.00 with a rate
            // of 10 give 2 × 50 × 10 / 100 = 10.0.
            double profitTotal = (double)num*Double.parseDouble(StringFomatUtils.formatNumber(goodsPrice))* Double.parseDouble(StringFomatUtils.formatNumber(goodsRate))/100;
            // This overwrites the row's total fee in the list. The pay button later sends this
            // value as "total_order", so the payment amount depends on this row having been bound
            // first.
            data.setTotalFee(new BigDecimal(profitTotal));
            mTotal.setText("￥"+StringFomatUtils.formatNumber(profitTotal) + ""+"(盈利消费" + data.getGoodsRate() + "%)");
        } else {
            // getTotalFee must be non-null here, or toString throws.
            mTotal.setText("￥"+data.getTotalFee().toString());
        }


        // The tag holds the row position, which onClick reads back into editPosition.
        mBtn1.setTag(position);
        mBtn2.setTag(position);
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        config(mBtn1, mBtn2, mOrderStateTv, data);
        return convertView;
    }

    /**
     * 针对不同订单状态做的配置
     *
     * @param mBtn1
     * @param mBtn2
     * @param stateTv
     * @param data
     */
    private void config(TextView mBtn1, TextView mBtn2, TextView stateTv, StoreOrderform data) {


        // -1 marks "no string resource chosen". The cancel branch sets its text directly, and the
        // Evaluate state sets no text at all.
        int msgId = -1;
        if (mOrderState == OrderStates.Wait_Paid) {
            msgId = R.string.order_to_be_paid;
            mBtn1.setVisibility(View.VISIBLE);
            mBtn2.setText("立即付款");
        } else if (mOrderState == OrderStates.Pay_Order_Success) {
            msgId = R.string.order_to_be_pending;
        } else if (mOrderState == OrderStates.Seller_Accept_Order) {
            msgId = R.string.order_to_be_confirm;
            mBtn1.setVisibility(View.VISIBLE);
            mBtn1.setText("确认");
        } else if (mOrderState == OrderStates.Cancel_Order) {
            Integer cancleType = data.getCancelType();
            String stateMsg = "已取消";
            // Selecting the view and requesting focus is done only for the cancelled state, on the
            // state label itself.
            stateTv.setSelected(true);
            stateTv.requestFocus();
            stateTv.setText(stateMsg);
        } else if (mOrderState == OrderStates.Confirm_Receipt) {
            msgId = R.string.order_completed;
        }
        if (msgId != -1) {
            stateTv.setText(ResUtils.string(msgId));
        }
    }

    @Override
    public void onClick(View v) {
        // The position is stored in the field so the asynchronous dialog confirm and a later
        // refreshLis act on the same row.
        editPosition = (int) v.getTag();
        switch (v.getId()) {
            case R.id.item_order_btn1:
                showDialog();
                break;
            case R.id.item_order_btn2:
                StoreOrderform data = mDatas.get(editPosition);
                if (data.getIsEnableIntegral()||!data.getIsProfit()) {
                }
                // Only orders awaiting payment go to payment. In every other state this button
                // opens the detail screen.
                if (mOrderState == OrderStates.Wait_Paid) {
                    Bundle bundle = new Bundle();
                    String goodsNameStr = data.getStoreGoodsName();
                    //商品名称最多传255个字符
                    if(goodsNameStr.length() > 255){
                        goodsNameStr = goodsNameStr.substring(0, 255);
                    }
                    bundle.putString("goods_name", goodsNameStr);
                    // The pay screen receives a one-element array holding getId, not getOrderId.
                    bundle.putStringArray("orderids", new String[]{String.valueOf(data.getId())});
                    Log.e("tag",data.getTotalFee().toString());

                    bundle.putString("total_order", StringFomatUtils.formatNumber(data.getTotalFee()).toString());

                    // The pay screen opens only when the "isnewversion" preference is true.
                    // Otherwise this tap does nothing.
                    if(SPUtils.getBoolean(mContext,"isnewversion")){
                        UIUtils.openActivity(mContext, OrderPayActivity.class, bundle);
                    }

                } else {
                    UIUtils.openActivity(mContext, OrderDetaisActivity.class, "order_data", data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * [弹自定义提示框]
     */
    private void showDialog() {
        // These are the defaults for any state other than awaiting payment or awaiting receipt.
        String title = "";
        String msg = "是否确认";
        if (mOrderState == OrderStates.Wait_Paid) {
            title = "取消订单";
            msg = "确认取消该订单？";
        } else if (mOrderState == OrderStates.Seller_Accept_Order) {
            title = "确认收货";
            msg = "确认已收货？";
        }
        DialogUtils utils = new DialogUtils(mContext);
        utils.createDialog(title, msg);
        // The adapter itself is the confirm listener, so onConfirmClick receives the result and
        // acts on editPosition.
        utils.setOnConfirmClickListener(this);
    }

    @Override
    public void onConfirmClick(DialogInterface dialog, int which) {
        // Confirmation is forwarded only in the two states whose buttons can open the dialog. In
        // other states it is ignored.
        if (mOrderState == OrderStates.Wait_Paid) {
            iOperate.onCancleOperate(editPosition);
        } else if (mOrderState == OrderStates.Seller_Accept_Order) {
            iOperate.onConfirmOperate(editPosition);
        }
    }

    /**
     * [刷新列表]
     */
    public void refreshLis() {
        // Removes the row at editPosition. Call it only after the operation for the last tapped
        // row has finished, before another click changes that position.
        mDatas.remove(editPosition);
        notifyDataSetChanged();
    }


    /**
     * The implementer receives the row index taken from editPosition and performs the cancel or
     * confirm for that row.
     */
    public interface IOrderOperate {
        void onCancleOperate(int position);

        void onConfirmOperate(int position);
    }
}
