/*
 * Gson target for the withdrawable-cash breakdown that CashAllowedCombPresenter parses. It holds a
 * user id, a store id and four fee amounts. The fee getters never return null, because an absent
 * fee reads as 0.00, while the id getters can return null.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用户可提现额度组合
 */
public class WalletCashCombination implements Serializable{

	private Long userId;
	private Long storeId;
	private BigDecimal retutnCashFee;
	private BigDecimal goodsCashFee;
	private BigDecimal fansCashFee;
	private BigDecimal promoteCashFee;
	
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public Long getStoreId() {
		return storeId;
	}
	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}
	public BigDecimal getRetutnCashFee() {
		// A field missing from the JSON is null after Gson, so getRetutnCashFee().toString() then
		// gives "0.00" instead of throwing.
		return retutnCashFee ==null?new BigDecimal("0.00"): retutnCashFee;
	}
	public void setRetutnCashFee(BigDecimal retutnCashFee) {
		this.retutnCashFee = retutnCashFee;
	}
	public BigDecimal getGoodsCashFee() {
		return goodsCashFee==null?new BigDecimal("0.00"):goodsCashFee;
	}
	public void setGoodsCashFee(BigDecimal goodsCashFee) {
		this.goodsCashFee = goodsCashFee;
	}
	public BigDecimal getFansCashFee() {
		return fansCashFee==null?new BigDecimal("0.00"):fansCashFee;
	}
	public void setFansCashFee(BigDecimal fansCashFee) {
		this.fansCashFee = fansCashFee;
	}
	public BigDecimal getPromoteCashFee() {
		return  promoteCashFee == null ?new BigDecimal("0.00") : promoteCashFee;
	}
	public void setPromoteCashFee(BigDecimal promoteCashFee) {
		this.promoteCashFee = promoteCashFee;
	}
	
}
