/*
 * Binds a SimpleMode to the "mall/v1/del_mall_cart_detail" path with this presenter as its
 * callback target, then reads each success response as a BaseBean and reports one boolean to the
 * view. The key sent with the result is "DeleteMallCartGoods", which lets a shared view tell this
 * outcome apart from others.
 */
package com.weldatra.eg.buyer.integral.cart;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.IBaseView;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

public class DeleteMallCartGoods extends BasePresenter {

    private IBaseView iBaseView;

    public DeleteMallCartGoods(IBaseView iBaseView) {
        super(iBaseView);
        this.iBaseView = iBaseView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/del_mall_cart_detail", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        BaseBean result = GsonUtils.jsonToObject(resposeResult,BaseBean.class);
        boolean rs = false;
        // A null parse result or any code other than 1 leaves rs false, so only code 1 is reported
        // as success.
        if(result!=null && result.getCode() == 1){
            rs = true;
        }
        iBaseView.onBaseViewResult(this.getClass().getSimpleName(),rs);
    }
}
