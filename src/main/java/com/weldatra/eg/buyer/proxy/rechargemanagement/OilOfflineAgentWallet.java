/*
 * Wraps the single current balance of the agent's offline wallet, read-only and null when the
 * reply omits it.
 */
package com.weldatra.eg.buyer.proxy.rechargemanagement;

import java.math.BigDecimal;

/**
 * The agent's offline balance (agent/v1/agent_offlineWallet).
 */
public class OilOfflineAgentWallet {
    private BigDecimal currentFee;

    public BigDecimal getCurrentFee() {
        return currentFee;
    }
}
