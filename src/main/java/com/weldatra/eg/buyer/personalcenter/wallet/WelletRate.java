/*
 * Serializable holder for two BigDecimal values, integral and rate, filled from JSON by
 * WalletPresenter; either stays null when omitted.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import java.io.Serializable;
import java.math.BigDecimal;

public class WelletRate implements Serializable {
    private BigDecimal integral;
    private BigDecimal rate;

    public BigDecimal getIntegral() {
        return integral;
    }

    public void setIntegral(BigDecimal integral) {
        this.integral = integral;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }
}
