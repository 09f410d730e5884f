/*
 * Read-only record of one withdrawal or repurchase: values come only from deserialization and are
 * exposed through getters. Serializable lets the whole record be passed as one object.
 */
package com.weldatra.eg.buyer.cash;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A withdrawal (or repurchase) record. cashStatus: 0 applied, 1 paid out, 2 refused (reason in
 * cashContext).
 */
public class CashOrderform implements Serializable {
    private String cashOrderId;
    /**
     * Boxed Integer; compare with equals or check for null before unboxing, since a missing status
     * stays null.
     */
    private Integer cashStatus;
    private String cashContext;
    private String cashType;
    /**
     * Amount as BigDecimal, which keeps decimal money values exact.
     */
    private BigDecimal cashFee;
    private String bankId;
    private String bankName;
    // Epoch milliseconds.
    private Long addTimeStamp;

    public String getCashOrderId() {
        return cashOrderId;
    }

    public Integer getCashStatus() {
        return cashStatus;
    }

    public String getCashContext() {
        return cashContext;
    }

    public String getCashType() {
        return cashType;
    }

    public BigDecimal getCashFee() {
        return cashFee;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public Long getAddTimeStamp() {
        return addTimeStamp;
    }
}
