/*
 * View callback that receives the raw first-level area reply.
 */
package com.weldatra.eg.buyer.setting.address;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IAreaFirstView extends BaseView {
    void refreshArea(String area);
}
