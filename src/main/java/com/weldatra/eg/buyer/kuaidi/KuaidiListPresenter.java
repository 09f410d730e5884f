/*
 * Presenter that binds the courier-list endpoint to its model and passes each successful raw reply
 * unchanged to IKuaidiListView.onKuaidiList. It overrides no failure handler, so this class never
 * calls onKuaidiErr.
 */
package com.weldatra.eg.buyer.kuaidi;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class KuaidiListPresenter extends BasePresenter{
    IKuaidiListView iKuaidiListView;
    public KuaidiListPresenter(IKuaidiListView iKuaidiListView) {
        super(iKuaidiListView);
        this.iKuaidiListView = iKuaidiListView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("refund/v1/kuaidi_list",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iKuaidiListView.onKuaidiList(resposeResult);
    }
}
