/*
 * Holds the one balance value from the wallet reply, read-only.
 */
package com.weldatra.eg.buyer.order.pay;

import java.math.BigDecimal;

/**
 * 用户离线钱包（代充值积分）余额
 */
public class OilOfflineUserWallet {
    private BigDecimal currentFee;

    public BigDecimal getCurrentFee() {
        return currentFee;
    }
}
