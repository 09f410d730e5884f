/*
 * Renders points-mall order rows for a single status and turns row taps into detail navigation or
 * confirmation dialogs. The status is fixed per adapter and decides the state label, the button
 * captions and which IIntegralOrderOperate call a confirmed dialog makes. Every clickable view
 * carries its row position as a tag. onClick stores that position in editPosition, which the
 * dialog callbacks and delRefresh later read.
 */
package com.weldatra.eg.buyer.integral.order;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.order.OrderDetaisActivity;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.ImageLoadHelper;
import com.weldatra.eg.buyer.utils.ResUtils;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;

import java.math.BigDecimal;
import java.util.List;

public class IntegralOrderListAdapter extends BaseBaseAdapter<MallOrderform>
        implements View.OnClickListener, DialogUtils.OnConfirmListener {

    private IIntegralOrderOperate iOperate;
    private int mOrderState;
    /**
     * Row of the last tapped view, read later by the dialog callbacks and delRefresh; it is not
     * reset after use.
     */
    private int editPosition;

    public IntegralOrderListAdapter(Context context, List<MallOrderform> datas,
                               int orderState, IIntegralOrderOperate operate) {
        super(context, datas);
        this.mOrderState = orderState;
        this.iOperate = operate;
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // A view is inflated only when the list has none to recycle.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
        }

        TextView mStoreName = SuperViewHolder.get(convertView, R.id.item_order_store_name);
        TextView mOrderState = SuperViewHolder.get(convertView, R.id.item_order_state);
        TextView mOrderNumber = SuperViewHolder.get(convertView, R.id.item_order_number);
        TextView mOrderTime = SuperViewHolder.get(convertView, R.id.item_order_time);
        ImageView mGoodsImg = SuperViewHolder.get(convertView, R.id.order_goods_img);
        TextView mGoodsName = SuperViewHolder.get(convertView, R.id.order_goods_name);
        TextView mGoodsPrice = SuperViewHolder.get(convertView, R.id.order_goods_price);
        TextView mGoodsNumber = SuperViewHolder.get(convertView, R.id.order_goods_number);
        TextView mTotal = SuperViewHolder.get(convertView, R.id.item_order_total);
        TextView mBtn1 = SuperViewHolder.get(convertView, R.id.item_order_btn1);
        TextView mBtn2 = SuperViewHolder.get(convertView, R.id.item_order_btn2);

        MallOrderform data = mDatas.get(position);
        mStoreName.setVisibility(View.GONE);
        mOrderNumber.setText(StringFomatUtils.xmlStrFormat(data.getOrderId(), R.string.order_number_param));
        ImageLoadHelper.displayImage(data.getGoodsUrl(), mGoodsImg);
        mGoodsName.setText(data.getGoodsName());
        mGoodsPrice.setCompoundDrawables(null, null, null, null);
        mGoodsPrice.setText(data.getGoodsPrice().toString()+"积分");
        mGoodsNumber.setText("x"+data.getCount());
        mOrderTime.setText("下单时间："+StringFomatUtils.formatYMDHM2(data.getAddTimeStamp()));
        // The total is price times count in BigDecimal, e.g. price 120 and count 3 give 360. count
        // goes through String.valueOf so the BigDecimal is built from its decimal text.
        mTotal.setText(data.getGoodsPrice().multiply(new BigDecimal(String.valueOf(data.getCount()))).toString()+"积分");

        // Recycled views keep the same listener, so the position is stored as a tag and onClick
        // reads it to know which row was hit.
        mBtn1.setTag(position);
        mBtn2.setTag(position);
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        SuperViewHolder.get(convertView, R.id.item_order_head).setTag(position);
        SuperViewHolder.get(convertView, R.id.item_order_goodsInfo_root).setTag(position);
        SuperViewHolder.get(convertView, R.id.item_order_head).setOnClickListener(this);
        SuperViewHolder.get(convertView, R.id.item_order_goodsInfo_root).setOnClickListener(this);

        // The local TextView named mOrderState is passed here as stateTv, while inside config that
        // name refers to the int status field.
        config(mBtn1, mBtn2, mOrderState);

        return convertView;
    }

    /**
     * Maps the status to the state label and buttons. 10 shows button 1 and captions button 2 as
     * pay confirmation; 30 shows button 1 captioned as confirm; 20, 0 and 40 only set the label.
     * Any other status leaves msgId at -1 and the label untouched.
     */
    private void config(TextView mBtn1, TextView mBtn2, TextView stateTv) {
        int msgId = -1;
        if(mOrderState == 10) {
            msgId = R.string.order_to_be_paid;
            mBtn1.setVisibility(View.VISIBLE);
            mBtn2.setText("确认支付");
        }
        else if (mOrderState == 20)
            msgId = R.string.order_to_be_ship;
        else if (mOrderState == 30) {
            msgId = R.string.order_to_be_receive;
            mBtn1.setVisibility(View.VISIBLE);
            mBtn1.setText("确认");
        }
        else if (mOrderState == 0)
            msgId = R.string.order_cancel_order;
        else if (mOrderState == 40) {
            msgId = R.string.order_completed;
        }

        if (msgId != -1)
            stateTv.setText(ResUtils.string(msgId));
    }

    @Override
    public void onClick(View v) {
        // Every view registered with this listener gets its position tag in initConvertView, so
        // this cast holds.
        editPosition = (int) v.getTag();
        switch (v.getId()) {
            case R.id.item_order_head:
            case R.id.item_order_goodsInfo_root:
                UIUtils.openActivity(mContext, OrderDetaisActivity.class,
                        "integral_order_data", mDatas.get(editPosition));
                break;
            case R.id.item_order_btn1:
                showDialog();
                break;
            case R.id.item_order_btn2:
                // Only the to-be-paid status asks for payment confirmation; in every other status,
                // button 2 opens the same detail screen as tapping the row.
                if(mOrderState == 10) {
                    DialogUtils utils = new DialogUtils(mContext);
                    utils.createDialog("确认支付", "确认支付?");
                    utils.setOnConfirmClickListener(new DialogUtils.OnConfirmListener() {
                        @Override
                        public void onConfirmClick(DialogInterface dialog, int which) {
                            iOperate.onConfirmPay(editPosition);
                        }
                    });
                }else {
                    UIUtils.openActivity(mContext, OrderDetaisActivity.class,
                            "integral_order_data", mDatas.get(editPosition));
                }
                break;
        }
    }

    private void showDialog() {
        String title = "";
        // Statuses other than 10 and 30 keep an empty title and a generic message, and
        // onConfirmClick does nothing for them.
        String msg = "是否确认";
        if (mOrderState == 10) {
            title = "取消订单";
            msg = "确认取消该订单？";
        }
        else if (mOrderState == 30) {
            title = "确认收货";
            msg = "确认收货？";
        }
        DialogUtils utils = new DialogUtils(mContext);
        utils.createDialog(title, msg);
        utils.setOnConfirmClickListener(this);
    }

    @Override
    public void onConfirmClick(DialogInterface dialog, int which) {
        // 10 cancels the order and 30 confirms receipt; the fragment turns these into status 0 and
        // 40.
        if(mOrderState == 10 )
            iOperate.onCancleOperate(editPosition);
        else if(mOrderState == 30)
            iOperate.onConfirmOperate(editPosition);
    }

    public void delRefresh() {
        // Guards against a position past the end, e.g. editPosition 3 with only 3 rows left
        // removes nothing.
        if(mDatas.size() > editPosition) {
            mDatas.remove(editPosition);
            notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the hosting fragment; each method gets the row position, not the order
     * itself.
     */
    public interface IIntegralOrderOperate{
        void onCancleOperate(int position);
        void onConfirmOperate(int position);
        void onConfirmPay(int position);
    }
}
