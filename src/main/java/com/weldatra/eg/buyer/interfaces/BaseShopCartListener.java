/*
 * Callback contract through which a shopping cart reports its total price and its select-all
 * state.
 */
package com.weldatra.eg.buyer.interfaces;

import java.math.BigDecimal;

//传递购物车状态
//总价，全选
public interface BaseShopCartListener {
    void changeTotalPrice(BigDecimal totalPrice);

    void checkBoxStateChange(boolean isAllChecked);
}
