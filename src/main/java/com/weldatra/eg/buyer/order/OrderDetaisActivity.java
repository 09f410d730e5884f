/*
 * Shows the details of a single order. The order arrives as one of two serialized intent extras: a
 * StoreOrderform under "order_data" or a MallOrderform under "integral_order_data".
 * initSuccessView copies the fields both types share into local variables, then fills the goods
 * and consignee views from those locals in one common block. Optional rows (address, shipping, add
 * time, receive time) are made visible only when their source value is present. If neither extra
 * is present, only the title and a failure message are shown.
 */
package com.weldatra.eg.buyer.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.integral.order.MallOrderform;
import com.weldatra.eg.buyer.utils.ImageLoadHelper;
import com.weldatra.eg.buyer.utils.ResUtils;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.vo.StoreOrderform;

import org.xutils.view.annotation.ViewInject;

public class OrderDetaisActivity extends BaseActivity {

    @ViewInject(R.id.order_details_goods_img)
    private ImageView mGoodsImg;
    @ViewInject(R.id.order_details_goods_name)
    private TextView mGoodsName;
    @ViewInject(R.id.order_details_goods_price)
    private TextView mGoodsPrice;
    @ViewInject(R.id.order_details_goods_counts)
    private TextView mGoodsCounts;

    @ViewInject(R.id.order_number)
    private TextView mOrderNumber;
    @ViewInject(R.id.order_consignee)
    private TextView mOrderConsignee;
    @ViewInject(R.id.order_contact_phone)
    private TextView mOrderContactPhone;
    @ViewInject(R.id.order_address)
    private TextView mOrderAddress;
    @ViewInject(R.id.order_receive_time)
    private TextView mOrderReceiveTime;
    @ViewInject(R.id.order_add_time)
    private TextView mOrderAddTime;


    @ViewInject(R.id.order_shipCode)
    private TextView mOrderShipCode;
    @ViewInject(R.id.order_shipSendTime)
    private TextView mOrderShipSendTime;
    @ViewInject(R.id.order_shipCompany)
    private TextView mOrderShipCompany;
    @ViewInject(R.id.order_shipSendTime_root)
    private LinearLayout mOrderShipSendTimeRoot;
    @ViewInject(R.id.order_shipCode_root)
    private LinearLayout mOrderShipCodeRoot;
    @ViewInject(R.id.order_shipCompany_root)
    private LinearLayout mOrderShipCompanyRoot;
    @ViewInject(R.id.order_add_time_root)
    private LinearLayout mOrderAddTimeRoot;
    @ViewInject(R.id.order_address_root)
    private LinearLayout mOrderAddressRoot;
    @ViewInject(R.id.order_receive_time_root)
    private LinearLayout mOrderReceiveTimeRoot;





    /**
     * At most one of these two drives the screen. If both extras are present, mOrderData wins
     * because it is checked first.
     */
    private StoreOrderform mOrderData;
    private MallOrderform mIntegralData;


    @Override
    public int successViewLayoutId() {
        return R.layout.activity_order_details;
    }


    @Override
    public void initSuccessView() {
        mTitle.setText(ResUtils.string(R.string.des_order_details));
        // The extra keys must match those the caller uses. OrderListAdapter opens this screen with
        // "order_data".
        mOrderData = (StoreOrderform) getIntent().getSerializableExtra("order_data");
        mIntegralData = (MallOrderform) getIntent().getSerializableExtra("integral_order_data");

        if(mOrderData!=null||mIntegralData!=null){
            // These defaults let the shared block further down run for either order type without
            // null checks on its own.
            String  	goodsUrl="",
                    goodsName="",
                    price = "",
                    orderId = "",
                    reciveUserName = "",
                    mobile = "";
            Integer count=0;
            // These stay null unless a source supplies them, so the time rows they control keep
            // their layout visibility.
            Long       addTimeStamp=null,
                    sellerConfirmTime=null;

            if(mOrderData!=null){
                goodsUrl = mOrderData.getGoodsUrl();
                goodsName = mOrderData.getStoreGoodsName();
                // getGoodsPrice must be non-null, or toString throws. A price of 12.50 displays as
                // "￥12.50".
                price = "￥" + mOrderData.getGoodsPrice().toString();
                count=mOrderData.getCount();
                orderId = mOrderData.getOrderId();
                reciveUserName = mOrderData.getReciveUserName();
                mobile = mOrderData.getMobile();


                // getTakeOut returns a Boolean, and unboxing a null value throws. For store orders
                // the address row appears only for take-out orders.
                if(mOrderData.getTakeOut()){
                    mOrderAddressRoot.setVisibility(View.VISIBLE);
                    mOrderAddress.setText(mOrderData.getAreaInfo());
                }

                addTimeStamp=mOrderData.getAddTimeStamp();
                // Only store orders supply sellerConfirmTime, so the receive-time row can only
                // appear for them.
                sellerConfirmTime = mOrderData.getSellerConfirmTime() ;
            }else if(mIntegralData!=null){
                goodsUrl = mIntegralData.getGoodsUrl();
                goodsName = mIntegralData.getGoodsName();
                // Integral orders show a points suffix instead of a currency sign: a price of 300
                // becomes "300积分".
                price = mIntegralData.getGoodsPrice().toString() + "积分";
                count=mIntegralData.getCount();
                orderId = mIntegralData.getOrderId();
                reciveUserName = mIntegralData.getReciveUserName();
                mobile = mIntegralData.getMobile();

                // Unlike store orders, integral orders show the address row unconditionally.
                mOrderAddressRoot.setVisibility(View.VISIBLE);
                mOrderAddress.setText(mIntegralData.getAreaInfo());


                String shipCode=mIntegralData.getShipCode();
                Long shipSendTime=mIntegralData.getShipSendTime();
                String shipCompany=mIntegralData.getShipCompany();
                 addTimeStamp=mIntegralData.getAddTimeStamp() ;
                // Each shipping row is shown on its own condition: empty or null strings and a
                // null send time leave that row as the layout has it.
                if(!TextUtils.isEmpty(shipCode)){
                    mOrderShipCodeRoot.setVisibility(View.VISIBLE);
                    mOrderShipCode.setText(shipCode);
                }
                if(shipSendTime!=null){
                    mOrderShipSendTimeRoot.setVisibility(View.VISIBLE);
                    mOrderShipSendTime.setText(StringFomatUtils.formatYMD(shipSendTime));
                }
                if(!TextUtils.isEmpty(shipCompany)){
                    mOrderShipCompanyRoot.setVisibility(View.VISIBLE);
                    mOrderShipCompany.setText(shipCompany);
                }
                if(addTimeStamp!=null){
                    mOrderAddTimeRoot.setVisibility(View.VISIBLE);
                    mOrderAddTime.setText(StringFomatUtils.formatYMDHM2(addTimeStamp));
                }
            }


            //商品信息


            ImageLoadHelper.displayImage(goodsUrl,mGoodsImg);
            mGoodsName.setText(goodsName);
            mGoodsPrice.setText(price);
            // A count of 3 shows as "x3". Because count is an Integer, a null value from a getter
            // would print "xnull".
            mGoodsCounts.setText("x" + count);

            //信息
            mOrderNumber.setText(orderId);
            mOrderConsignee.setText(reciveUserName);
            mOrderContactPhone.setText(mobile);


            // For store orders this is the only place the add-time row is filled, using the same
            // formatter as the integral branch.
            if(addTimeStamp!=null){
                mOrderAddTimeRoot.setVisibility(View.VISIBLE);
                mOrderAddTime.setText(StringFomatUtils.formatYMDHM2(addTimeStamp));
            }
            if(sellerConfirmTime!=null){
                mOrderReceiveTimeRoot.setVisibility(View.VISIBLE);
                mOrderReceiveTime.setText(StringFomatUtils.formatYMDHM2(sellerConfirmTime));

            }
        }else {
            // Reached only when neither intent extra was supplied.
            ShowInfo("订单信息获取失败");
        }


    }
}
