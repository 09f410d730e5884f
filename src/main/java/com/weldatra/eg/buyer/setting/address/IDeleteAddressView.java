/*
 * View callback that receives the raw delete-address reply string.
 */
package com.weldatra.eg.buyer.setting.address;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IDeleteAddressView extends BaseView {
    void showDeleteAddressResult(String result);
}
