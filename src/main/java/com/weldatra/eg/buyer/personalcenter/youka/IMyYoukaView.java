/*
 * Callback for the add-card presenter, which passes the response body, or null on failure.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IMyYoukaView extends BaseView {
    void onGetMyYoukaList(String data);
}
