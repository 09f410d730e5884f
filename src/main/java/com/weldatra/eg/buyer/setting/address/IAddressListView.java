/*
 * View callback that receives the raw address-list reply string.
 */
package com.weldatra.eg.buyer.setting.address;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IAddressListView extends BaseView {
    void showAddressListResult(String result);
}
