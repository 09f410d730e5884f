/*
 * Integer codes for order states, compared by equality in the order adapter, plus a string key
 * constant.
 */
package com.weldatra.eg.buyer.order;

public class OrderStates {
    //单据状态
    //等待买家付款
    public static final int Wait_Paid=10;
    //已取消
    public static final int Cancel_Order=0;
    //已付款 等待卖家确认
    public static final int  Pay_Order_Success=20;
    //卖家已接单 等待买家确认
    public static final int  Seller_Accept_Order=30;
    //确认收货（收货完成）
    public static final int  Confirm_Receipt=40;
    //已评价
    public static final int  Evaluate=50;

    public static final String    ORDER_STATE_KEY="orderKey";

}
