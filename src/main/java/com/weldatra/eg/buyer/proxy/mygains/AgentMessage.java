/*
 * A serializable bean holding three int counts, oilOne, oilThree and agentCount, with plain
 * getters and setters.
 */
package com.weldatra.eg.buyer.proxy.mygains;

import com.weldatra.eg.buyer.base.BaseBean;

import java.io.Serializable;

public class AgentMessage extends BaseBean implements Serializable{
    /**
     * These are primitive ints, so a count that is never set reads as 0, never as null.
     */
    private int oilOne;
    private int oilThree;
    private int agentCount;

    public int getOilOne() {
        return oilOne;
    }

    public void setOilOne(int oilOne) {
        this.oilOne = oilOne;
    }

    public int getOilThree() {
        return oilThree;
    }

    public void setOilThree(int oilThree) {
        this.oilThree = oilThree;
    }

    public int getAgentCount() {
        return agentCount;
    }

    public void setAgentCount(int agentCount) {
        this.agentCount = agentCount;
    }
}
