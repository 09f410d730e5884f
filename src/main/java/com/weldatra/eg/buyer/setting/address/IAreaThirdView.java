/*
 * View callback that receives the raw third-level area reply.
 */
package com.weldatra.eg.buyer.setting.address;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IAreaThirdView extends BaseView {
     void refreshThirdArea(String area);
}
