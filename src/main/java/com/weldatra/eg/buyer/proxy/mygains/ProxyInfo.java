/*
 * A serializable holder for the agent summary that ProxyUserInfoPresenter builds from JSON with
 * Gson. It holds counts, decimal amounts, an agent code and a package map.
 * ProxyUserInfoListAdapter reads only the package map.
 */
package com.weldatra.eg.buyer.proxy.mygains;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

public class ProxyInfo implements Serializable{

    /**
     * The counts are boxed Integer, so a field absent from the JSON stays null here, unlike the
     * int fields of AgentMessage.
     */
    private Integer agentCount;
    private Integer oilCount;
    /**
     * BigDecimal keeps parsed decimals exact instead of rounding them as floating point would.
     */
    private BigDecimal totalCash;
    private BigDecimal currentPrice;
    private BigDecimal totalRebate;
    /**
     * Each key is shown as a package name and each value as its count; a null map produces an
     * empty list.
     */
    private Map<String, Integer> packageMap;
    private String agentCode;

    public BigDecimal getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(BigDecimal totalCash) {
        this.totalCash = totalCash;
    }

    public Integer getOilCount() {
        return oilCount;
    }

    public void setOilCount(Integer oilCount) {
        this.oilCount = oilCount;
    }

    public Integer getAgentCount() {
        return agentCount;
    }

    public void setAgentCount(Integer agentCount) {
        this.agentCount = agentCount;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public BigDecimal getTotalRebate() {
        return totalRebate;
    }

    public void setTotalRebate(BigDecimal totalRebate) {
        this.totalRebate = totalRebate;
    }

    public Map<String, Integer> getPackageMap() {
        return packageMap;
    }

    public void setPackageMap(Map<String, Integer> packageMap) {
        this.packageMap = packageMap;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }
}
