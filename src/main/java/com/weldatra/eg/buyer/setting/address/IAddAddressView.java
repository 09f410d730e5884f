/*
 * View callback that receives the raw add-address reply string.
 */
package com.weldatra.eg.buyer.setting.address;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IAddAddressView extends BaseView {
    void showAddAddressResult(String result);
}
