/*
 * View callback that gets the raw reply body of the promoted-store request and parses it itself.
 */
package com.weldatra.eg.buyer.personalcenter.store;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IStoresView extends BaseView{
    void showStoresListResult(String datas);
}
