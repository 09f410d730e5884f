/*
 * Groups two nested static classes under one outer class name.
 */
package com.weldatra.eg.buyer.vo;

/**
 * 用户订单：分组（订单）与组内商品
 */
public class UserOrderVo {

    public static class UserOrderVoList {
    }

    public static class UserOrderVoItemList {
    }
}
