/*
 * Lets the feedback presenter pass the raw response string of a feedback request back to its view.
 */
package com.weldatra.eg.buyer.setting;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IAdviceInfoView extends BaseView {

    void oniAdviceResult(String result);

}
