package com.weldatra.eg.buyer.bankcard;

import java.io.Serializable;

/**
 * A saved bank card; returned to the caller under "replace_address" when picked.
 */
public class UserBankCardInfo implements Serializable {
    private Long id;
    // Card number.
    private String bankId;
    // Bank or branch name.
    private String bankAddress;

    public Long getId() {
        return id;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankAddress() {
        return bankAddress;
    }
}
