/*
 * Shows a store's detail page: the SellerStore passed in the intent fills the name and round
 * image, and a radio group switches between goods, store info and promotion fragments in one
 * container. initSuccessView sets up the header and listeners, then checks the goods button, which
 * runs onCheckedChanged to add the first fragment. Each fragment is created on its first selection
 * with the same store bundle, added once, and afterwards only hidden or shown, so it keeps its
 * state across tab switches; currentFragment tracks the visible one.
 */
package com.weldatra.eg.buyer.store;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.store.fragment.evaluate.EvaluateOfStoreFragment;
import com.weldatra.eg.buyer.store.fragment.goods.GoodsOfStoreFragment;
import com.weldatra.eg.buyer.store.fragment.info.InfoOfStoreFragment;
import com.weldatra.eg.buyer.store.fragment.promotion.PromotionFragment;
import com.weldatra.eg.buyer.utils.UIUtils;

import org.xutils.view.annotation.ViewInject;

public class StoreDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @ViewInject(R.id.store_detail_store_name)
    private TextView mTvStoreName;
    @ViewInject(R.id.store_detail_store_img)
    private ImageView mIvStoreImg;
    @ViewInject(R.id.store_detail_rb_goods)
    private RadioButton mGoods;
    @ViewInject(R.id.store_detail_rb_store)
    private RadioButton mStore;
    @ViewInject(R.id.store_detail_rb_evaluate)
    private RadioButton mEvaluate;
    @ViewInject(R.id.store_detail_rg)
    private RadioGroup mStoreType;
    private SellerStore sellerStore;     //卖家实体类
    private GoodsOfStoreFragment goodsOfStoreFragment;  //店铺商品Fragment
    private InfoOfStoreFragment infoOfStoreFragment;    //店铺详情Fragment
    private PromotionFragment promotionFragment;       //推广Fragment
    /**
     * The fragment shown now; it is null until the first tab selection, and after that it is
     * hidden before the next one is shown.
     */
    private Fragment currentFragment;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(R.string.title_storeetail);
        mRight.setVisibility(View.VISIBLE);
        Drawable top = getResources().getDrawable(R.drawable.tab_home_location);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its minimum
        // size first; the drawable is placed on the right side of mRight.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        mRight.setCompoundDrawables(null, null, top, null);
        // The intent must carry extras with a SellerStore under store_bean, otherwise this line or
        // the next throws; the same object is passed on to every fragment.
        sellerStore = (SellerStore) getIntent().getExtras().getSerializable("store_bean");
        mTvStoreName.setText(sellerStore.getName());
        ImageOptionsConfig.setCircleImage(mIvStoreImg, sellerStore.getImageUrl());

        // The listener is registered before check, so checking the goods button runs
        // onCheckedChanged and adds the first fragment.
        mStoreType.setOnCheckedChangeListener(this);
        mRight.setOnClickListener(this);

        //启动默认选中
        mStoreType.check(R.id.store_detail_rb_goods);
        mGoods.setTextColor(UIUtils.getColor(R.color.text_red_color));
        mStore.setTextColor(UIUtils.getColor(R.color.text_normal_color));
        mEvaluate.setTextColor(UIUtils.getColor(R.color.text_normal_color));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hiding the previous fragment instead of removing it keeps its view and state for when
        // its button is checked again.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("store_bean", sellerStore);

        switch (checkedId) {
            case R.id.store_detail_rb_goods:   //选择商品
                mGoods.setTextColor(UIUtils.getColor(R.color.text_red_color));
                mStore.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                mEvaluate.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                // Each fragment is created and added only on its first selection; later selections
                // reuse the same instance.
                if (goodsOfStoreFragment == null) {
                    goodsOfStoreFragment = new GoodsOfStoreFragment();
                    goodsOfStoreFragment.setArguments(bundle);
                    ft.add(R.id.store_detail_container, goodsOfStoreFragment, GoodsOfStoreFragment.class.getSimpleName());
                }
                currentFragment = goodsOfStoreFragment;
                break;
            case R.id.store_detail_rb_store:    //选择店铺
                mGoods.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                mStore.setTextColor(UIUtils.getColor(R.color.text_red_color));
                mEvaluate.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                if (infoOfStoreFragment == null) {
                    infoOfStoreFragment = new InfoOfStoreFragment();
                    infoOfStoreFragment.setArguments(bundle);
                    ft.add(R.id.store_detail_container, infoOfStoreFragment, InfoOfStoreFragment.class.getSimpleName());
                }
                currentFragment = infoOfStoreFragment;

                break;
            // The evaluate button shows PromotionFragment, which is added under
            // EvaluateOfStoreFragment's simple name as its tag.
            case R.id.store_detail_rb_evaluate:    //选择推广
                mGoods.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                mStore.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                mEvaluate.setTextColor(UIUtils.getColor(R.color.text_red_color));
                if (promotionFragment == null) {
                    promotionFragment = new PromotionFragment();
                    promotionFragment.setArguments(bundle);
                    ft.add(R.id.store_detail_container, promotionFragment, EvaluateOfStoreFragment.class.getSimpleName());
                }
                currentFragment = promotionFragment;

                break;
        }
        // An unmatched checkedId leaves currentFragment at its previous value, so that fragment is
        // shown again.
        ft.show(currentFragment);
        ft.commit();

    }

    /**
     * Closes the screen; its public View parameter matches the signature used for a layout onClick
     * handler.
     */
    public void back(View view) {
        finish();
    }
}
