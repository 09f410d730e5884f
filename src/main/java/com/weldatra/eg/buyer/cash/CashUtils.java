/*
 * Private checks on withdrawal orders and amounts.
 */
package com.weldatra.eg.buyer.cash;

import java.math.BigDecimal;

public class CashUtils {

    private boolean checkCashLimit(CashOrderform cashOrderform) {
        cashOrderform.getCashStatus().intValue();

        return false;
    }

    /**
     * 检查提现金额是否等于 (金额对基本倍数取余的结果 * 基本倍数值)
     * fee 当前提现金额
     * multiple 指定基本倍数
     * mulitpleValue 指定基本倍数值
     * */
    private boolean checkFee(BigDecimal fee, int multiple, int mulitpleValue) {
        // Example: fee 150, multiple 100 and value 3 give rest 50, and 50 × 3 = 150, so the check
        // passes. An exact multiple gives rest 0 and fails. equals also compares scale, so 150.00
        // does not match.
        int rest = fee.intValue() % multiple;
        if (rest > 0) {
            return fee.equals(BigDecimal.valueOf(rest * mulitpleValue));
        }
        return false;
    }

}
