/*
 * Serializable bean for a user's wallet totals, filled from JSON by WalletUserInfoPresenter. Ids
 * and a time value are boxed Longs and the amounts are BigDecimal, exposed through plain getters
 * and setters. Every getter returns the stored value, nulls included, except the spent and locked
 * integral getters, which substitute zero.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import java.io.Serializable;
import java.math.BigDecimal;

public class WalletUser implements Serializable {

    /**
     * Boxed Longs stay null when the reply omits them, so callers must not unbox them blindly.
     */
    private Long id;
    private Long addTime;
    private Long userId;
    /**
     * BigDecimal keeps monetary and integral amounts exact, with none of the rounding a double
     * would add.
     */
    private BigDecimal historyRebatePrice;
    private BigDecimal currentRebatePrice;
    private BigDecimal historyAlreadyCashPrice;
    private BigDecimal historyIntegral;
    private BigDecimal currentIntegral;

    private BigDecimal historyDirectPromotePrice;
    private BigDecimal historyIndirectPromotePrice;

    /**
     * May stay null when the reply omits it; read it through getSpentIntegral, which maps null to
     * zero.
     */
    private BigDecimal spentIntegral;

    /**
     * May stay null when the reply omits it; read it through getLockIntegral, which maps null to
     * zero.
     */
    private BigDecimal lockIntegral;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public BigDecimal getHistoryRebatePrice() {
        return historyRebatePrice;
    }

    public void setHistoryRebatePrice(BigDecimal historyRebatePrice) {
        this.historyRebatePrice = historyRebatePrice;
    }

    public BigDecimal getCurrentRebatePrice() {
        return currentRebatePrice;
    }

    public void setCurrentRebatePrice(BigDecimal currentRebatePrice) {
        this.currentRebatePrice = currentRebatePrice;
    }

    public BigDecimal getHistoryAlreadyCashPrice() {
        return historyAlreadyCashPrice;
    }

    public void setHistoryAlreadyCashPrice(BigDecimal historyAlreadyCashPrice) {
        this.historyAlreadyCashPrice = historyAlreadyCashPrice;
    }

    public BigDecimal getHistoryIntegral() {
        return historyIntegral;
    }

    public void setHistoryIntegral(BigDecimal historyIntegral) {
        this.historyIntegral = historyIntegral;
    }

    public BigDecimal getCurrentIntegral() {
        return currentIntegral;
    }

    public void setCurrentIntegral(BigDecimal currentIntegral) {
        this.currentIntegral = currentIntegral;
    }

    public BigDecimal getHistoryDirectPromotePrice() {
        return historyDirectPromotePrice;
    }

    public void setHistoryDirectPromotePrice(BigDecimal historyDirectPromotePrice) {
        this.historyDirectPromotePrice = historyDirectPromotePrice;
    }

    public BigDecimal getHistoryIndirectPromotePrice() {
        return historyIndirectPromotePrice;
    }

    public void setHistoryIndirectPromotePrice(BigDecimal historyIndirectPromotePrice) {
        this.historyIndirectPromotePrice = historyIndirectPromotePrice;
    }

    public BigDecimal getLockIntegral() {
        // Returns a new 0.00 (scale 2) when unset, so display and arithmetic need no null check;
        // the field itself stays null.
        return lockIntegral==null?new BigDecimal("0.00"):lockIntegral;
    }

    public void setLockIntegral(BigDecimal lockIntegral) {
        this.lockIntegral = lockIntegral;
    }

    public BigDecimal getSpentIntegral() {
        // Same null-to-zero rule as getLockIntegral: a reply without spentIntegral yields 0.00
        // here, while a sent value is returned as stored.
        return spentIntegral==null?new BigDecimal("0.00"):spentIntegral;
    }

    public void setSpentIntegral(BigDecimal spentIntegral) {
        this.spentIntegral = spentIntegral;
    }
}
