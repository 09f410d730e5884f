package com.weldatra.eg.buyer.integral;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

//使用P层来处理请求，并且通知
public class MallGoodsListPresenter extends BasePresenter {
    private IMallGoodsListView iMallGoodsListView;
    private long classId;

    public MallGoodsListPresenter(IMallGoodsListView iMallGoodsListView, long classId) {
        super(iMallGoodsListView);
        this.iMallGoodsListView= iMallGoodsListView;
        this.classId = classId;
    }

    /**
     * Posts to "mall/v1/mall_goods_list".
     */
    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/mall_goods_list",this);
    }

    /**
     * The raw response string goes to the view unparsed, with the class it was asked for.
     */
    @Override
    public void onSuccess(String resposeResult) {
        this.iMallGoodsListView.showMallGoodsListView(classId, resposeResult);
    }
}
