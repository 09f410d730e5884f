/*
 * View side of the classification request, which receives the raw reply text.
 */
package com.weldatra.eg.buyer.exchangestore;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IclassifyDatasView extends BaseView {

	void showClassifyDatasResult(String result);

}
