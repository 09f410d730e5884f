/*
 * Loads agent message data from "agent/v1/agent_message". On success the raw response text goes to
 * the view unparsed. On error the view gets null.
 */
package com.weldatra.eg.buyer.proxy.mygains;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class AgentMessagePresenter extends BasePresenter{
    private IGetMessageView iGetMessageView;
    public AgentMessagePresenter(IGetMessageView iGetMessageView) {
        super(iGetMessageView);
        this.iGetMessageView = iGetMessageView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("agent/v1/agent_message",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        // The response string is passed through as it arrived; the view does any parsing it needs.
        iGetMessageView.onGetProxyId(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        // Null tells the view the request failed.
        iGetMessageView.onGetProxyId(null);
    }
}
