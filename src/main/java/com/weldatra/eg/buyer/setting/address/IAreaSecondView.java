/*
 * View callback that receives the raw second-level area reply.
 */
package com.weldatra.eg.buyer.setting.address;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IAreaSecondView extends BaseView {
     void refreshSecondArea(String area);
}
