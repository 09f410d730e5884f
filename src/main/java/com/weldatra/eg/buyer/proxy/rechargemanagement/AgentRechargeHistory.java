package com.weldatra.eg.buyer.proxy.rechargemanagement;

import java.math.BigDecimal;

/**
 * One transfer from an agent to a user. The agent's list shows the user fields, the user's list the
 * agent fields.
 */
public class AgentRechargeHistory {
    private String agentRealName;
    private String agentPhone;
    private String userRealName;
    private String userPhone;
    private BigDecimal rechargeFee;
    // Epoch milliseconds.
    private Long addTime;

    public String getAgentRealName() {
        return agentRealName;
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public BigDecimal getRechargeFee() {
        return rechargeFee;
    }

    public Long getAddTime() {
        return addTime;
    }
}
