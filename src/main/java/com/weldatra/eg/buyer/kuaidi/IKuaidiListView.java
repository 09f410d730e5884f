/*
 * Callbacks that deliver the courier-list reply or an error message.
 */
package com.weldatra.eg.buyer.kuaidi;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IKuaidiListView extends BaseView {
    void onKuaidiList(String resposeResult);

    void onKuaidiErr(String msg);
}
