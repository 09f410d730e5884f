/*
 * Shows two shopping carts on one screen and switches between them with a radio group: a store
 * cart grouped by store in an expandable list, and a flat second cart in a plain list. refreshCart
 * asks a presenter for the checked tab's lines using the saved user id. The replies come back
 * through onCartList or onMallCartListData, which refill the lists the adapters read. Checking
 * boxes, changing counts and deleting lines all update those lists, send requests through
 * presenters and then total the checked lines with calculate. One button's text decides whether
 * the bottom action settles or deletes. That text and the shared isDelete flag are flipped by the
 * edit buttons and by switching tabs.
 */
package com.weldatra.eg.buyer.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.activity.IntegralMallActivity;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.base.mvp.IBaseView;
import com.weldatra.eg.buyer.cart.DelMallCartPresenter;
import com.weldatra.eg.buyer.cart.DelStoreCartPresenter;
import com.weldatra.eg.buyer.cart.DeleteCartGoodsPresenter;
import com.weldatra.eg.buyer.cart.GoodsCartExpandbleAdapter;
import com.weldatra.eg.buyer.cart.IShopListView;
import com.weldatra.eg.buyer.cart.SellerGoodsPresenter;
import com.weldatra.eg.buyer.cart.ShopListPresenter;
import com.weldatra.eg.buyer.cart.ShowSellerGoodsResult;
import com.weldatra.eg.buyer.cart.StoreCartDetail;
import com.weldatra.eg.buyer.cart.StoreCartList;
import com.weldatra.eg.buyer.cart.UpdateStorePresenter;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;
import com.weldatra.eg.buyer.goodsdetail.shopname.IShopNameView;
import com.weldatra.eg.buyer.goodsdetail.shopname.ShopNamePresenter;
import com.weldatra.eg.buyer.integral.MallBuyNowActivity;
import com.weldatra.eg.buyer.integral.MallGoods;
import com.weldatra.eg.buyer.integral.MallGoodsDetailsActivity;
import com.weldatra.eg.buyer.integral.cart.DeleteMallCartGoods;
import com.weldatra.eg.buyer.integral.cart.IMallCartListView;
import com.weldatra.eg.buyer.integral.cart.MallCartAdapter;
import com.weldatra.eg.buyer.integral.cart.MallCartDetail;
import com.weldatra.eg.buyer.integral.cart.MallCartListPresenter;
import com.weldatra.eg.buyer.integral.cart.MallGoodsPresenter;
import com.weldatra.eg.buyer.integral.cart.ShowMallGoodsResultView;
import com.weldatra.eg.buyer.integral.cart.UpdateMallCartPresenter;
import com.weldatra.eg.buyer.interfaces.MallCartListener;
import com.weldatra.eg.buyer.login.LoginActivity;
import com.weldatra.eg.buyer.order.create.BuyNowActivity;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.store.StoreDetailActivity;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.ViewInject;

/**
 * Acts as the click, radio-group and adapter listener and as the view for every presenter it
 * builds with this, so all cart callbacks run on this one object and share its fields.
 */
public class ShopFragment extends BaseFragment implements View.OnClickListener, IShopListView, GoodsCartExpandbleAdapter.ICartOperate,
        GoodsCartExpandbleAdapter.CheckInterface, IBaseView, MallCartListener, MallCartAdapter.IMallCartOperate,
        RadioGroup.OnCheckedChangeListener, IMallCartListView, ShowSellerGoodsResult, IShopNameView, ShowMallGoodsResultView,
        GoodsCartExpandbleAdapter.ModifyCountInterface, GoodsCartExpandbleAdapter.GroupEdtorListener {
    @ViewInject(R.id.expandableListView)
    private ExpandableListView mExpandableList;
    /**
     * Built in initSuccessView over mSellerStore and msellerGoods, and set to null in onDestroy.
     */
    private GoodsCartExpandbleAdapter mAdapter;

    @ViewInject(R.id.normal_cart)
    private RadioButton mNormalCart;
    @ViewInject(R.id.integral_cart)
    private RadioButton mIntegralCart;

    /**
     * Row that opens IntegralMallActivity when clicked; only onMallCartListData shows it, and only
     * when that cart has rows.
     */
    @ViewInject(R.id.ll_store_item)
    private LinearLayout mStoreItem;
    @ViewInject(R.id.tv_cart_sumdes)
    private TextView mSumdes;
    /**
     * Shows the checked total; its text is also sent as "shopcart_sum" when settling, so it must
     * be current before the settle click.
     */
    @ViewInject(R.id.tv_cart_allsum)
    private TextView mTvAllsum;
    /**
     * The exact text of this button picks the branch in onClick: the settle text runs checkout,
     * the multi-delete text runs deletion.
     */
    @ViewInject(R.id.tv_cart_settlement)
    private TextView mTvSettle;
    @ViewInject(R.id.tv_setting)
    private Button mSetting;
    @ViewInject(R.id.cart_rb_root)
    private RadioGroup mCartRg;
    /**
     * Empty-cart view; it is shown opposite to layout, so exactly one of the two is visible after
     * a load.
     */
    @ViewInject(R.id.iv_icon3)
    private RelativeLayout mEmptyView;
    @ViewInject(R.id.ll_shopcart_have)
    private LinearLayout layout;
    /**
     * Edit toggle for the second cart only, yet it flips the shared isDelete flag, so the next
     * tv_setting click takes the other branch.
     */
    @ViewInject(R.id.item_cart_delete)
    private Button mBianji;
    @ViewInject(R.id.item_cart_storeName)
    private TextView mMallStoreName;

    @ViewInject(R.id.shopCartList)
    private ListView mShopCartList;
    /**
     * Backing list of mMallCartAdapter; onMallCartListData clears and refills this same instance,
     * so the adapter keeps reading it.
     */
    private List<MallCartDetail> mMallCartData;
    private MallCartAdapter mMallCartAdapter;
    @ViewInject(R.id.cb_cart_all)
    private CheckBox mCbAll;

    private List<Long> mList;

    /**
     * Group list of the first cart; onCartList replaces it with the server's list and hands that
     * list to the adapter, so later clear calls empty the adapter's groups as well.
     */
    private List<StoreCartList> mSellerStore = new ArrayList<>();
    private List<StoreCartDetail> mDatas;
    /**
     * Keyed by "" + storeId, holding a copy of each store's lines. Every loop over mSellerStore
     * looks its group up here and calls size(), so each group needs an entry.
     */
    private Map<String, List<StoreCartDetail>> msellerGoods=new HashMap<>();

    /**
     * Edit mode flag shared by both carts; tv_setting, item_cart_delete, tab switches and the
     * delete confirmations all set it.
     */
    private boolean isDelete = false;
    //购买的商品总价格
    private BigDecimal totalPrice = new BigDecimal("0.00");
    //选中的商品总数
    private int totalCount = 0;
    /**
     * Static, so it outlives this fragment and is shared by every instance. It is filled only at
     * settlement or multi-delete, emptied before each fill, and in onActivityCreated, onResume and
     * onDestroy.
     */
    public static List<StoreCartDetail> mCheckedDatas = new ArrayList<>();
    /**
     * Replaced, not copied, by showMallCheckedGoodsList, so it holds whatever list the adapter
     * last reported.
     */
    public static List<MallCartDetail> mMallCheckedDatas = new ArrayList<>();
    private String ids;
    /**
     * Holds only the user id, set again by each refreshCart. Both cart-list loads send this set.
     */
    private Set<String> set = new LinkedHashSet<>();
    /**
     * Reused for single-id requests in mallGoodsItem, doChildMane and childDelete; each clears it
     * first so exactly one id is sent.
     */
    private Set<String> mSet = new LinkedHashSet<>();

    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.tab_shop_cart;
    }

    @Override
    public void initSuccessView() {
        // Checked before the listener is attached at the next line, so this call does not fire
        // onCheckedChanged or trigger a load.
        mNormalCart.setChecked(true);
        mCartRg.setOnCheckedChangeListener(this);
        mTvSettle.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mCbAll.setOnClickListener(this);
        mMallStoreName.setText("云杉优选");
        mBianji.setOnClickListener(this);
        mStoreItem.setOnClickListener(this);
        mExpandableList.setGroupIndicator(null);
        mDatas = new ArrayList<>();
        // Starts with the empty list and map; onCartList later passes the loaded data in through
        // its setters.
        mAdapter = new GoodsCartExpandbleAdapter(mSellerStore,
                msellerGoods,getActivity());
        mExpandableList.setAdapter(mAdapter);
        mAdapter.setICartOperate(this);
        mAdapter.setModifyCountInterface(this);
        mAdapter.setCheckInterface(this);
        mAdapter.setmListener(this);
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mExpandableList.expandGroup(i);
        }
        mMallCartData = new ArrayList<>();
        // This fragment is passed for both of the adapter's listener arguments, so its selection
        // and count callbacks land here.
        mMallCartAdapter = new MallCartAdapter(getActivity(), mMallCartData, this, this);
        mShopCartList.setAdapter(mMallCartAdapter);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The static checked list would otherwise still hold lines left by an earlier instance of
        // this fragment.
        mCheckedDatas.clear();
        if (msellerGoods!=null){
            msellerGoods.clear();
        }
        if (mSellerStore!=null){
            mSellerStore.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops every cached line and selection before reloading. onCartList only puts keys and
        // never removes them, so clearing here stops stores that have left the cart from lingering
        // in the map.
        mCheckedDatas.clear();
        if (msellerGoods!=null){
            msellerGoods.clear();
        }
        if (mSellerStore!=null){
            mSellerStore.clear();
        }
        mCbAll.setChecked(false);
        refreshCart();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed fall to the empty default.
        switch (v.getId()) {
            case R.id.ll_store_item:
                UIUtils.openActivity(getActivity(), IntegralMallActivity.class);
                break;
            case R.id.item_cart_delete:
                // Touches only the second cart's rows; mSetting's label is left alone even though
                // isDelete changes.
                if (!isDelete) {
                    isDelete = true;
                    mBianji.setText("完成");
                    for (int j = 0; j < mMallCartData.size(); j++) {
                        MallCartDetail mallCartDetail = mMallCartData.get(j);
                        mallCartDetail.setIsEdtor(true);
                    }
                    mMallCartAdapter.notifyDataSetChanged();
                } else {
                    isDelete = false;
                    mBianji.setText("编辑");
                    for (int j = 0; j < mMallCartData.size(); j++) {
                        MallCartDetail mallCartDetail = mMallCartData.get(j);
                        mallCartDetail.setIsEdtor(false);
                    }
                    mMallCartAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_setting:
                // Enters or leaves edit mode on both carts at once. Changing the settle button to
                // the multi-delete text is what routes its next click to deletion, and the totals
                // are hidden while editing.
                if (!isDelete) {
                    isDelete = true;
                    mSetting.setText("完成");
                    mBianji.setText("完成");
                    mTvSettle.setText("多选删除");
                    mSumdes.setVisibility(View.GONE);
                    mTvAllsum.setVisibility(View.GONE);
                    for (int i = 0; i < mSellerStore.size(); i++) {
                        StoreCartList storeCartList = mSellerStore.get(i);
                        storeCartList.setEdtor(true);
                    }
                    mAdapter.notifyDataSetChanged();
                    for (int j = 0; j < mMallCartData.size(); j++) {
                        MallCartDetail mallCartDetail = mMallCartData.get(j);
                        mallCartDetail.setIsEdtor(true);
                    }
                    mMallCartAdapter.notifyDataSetChanged();
                } else {
                    isDelete = false;
                    mSetting.setText("编辑");
                    mBianji.setText("编辑");
                    mTvSettle.setText("结算");
                    mTvAllsum.setVisibility(View.VISIBLE);
                    mSumdes.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mSellerStore.size(); i++) {
                        StoreCartList storeCartList = mSellerStore.get(i);
                        storeCartList.setEdtor(false);
                    }
                    mAdapter.notifyDataSetChanged();
                    for (int j = 0; j < mMallCartData.size(); j++) {
                        MallCartDetail mallCartDetail = mMallCartData.get(j);
                        mallCartDetail.setIsEdtor(false);
                    }
                    mMallCartAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.cb_cart_all:
                // mCbAll already holds its new state when this click arrives, so both branches
                // read the state the user just set.
                if (mNormalCart.isChecked()) {
                    doCheckAll();
                } else {
                    mMallCartAdapter.onSelectAll(mCbAll.isChecked());
                }
                break;

            case R.id.tv_cart_settlement:
                // An exact text match; any other label, such as one set elsewhere, makes the click
                // do nothing.
                if (mTvSettle.getText().toString().equals("结算")) {
                    // Without the saved login flag the user is sent to LoginActivity and nothing
                    // else happens.
                    if (!SPUtils.getBoolean(getActivity(), "login_status")) {
                        UIUtils.openActivity(getActivity(), LoginActivity.class);
                    } else {
                        if (mNormalCart.isChecked()) {
                            mCheckedDatas.clear(); // a cancelled delete left its lines here
                            // Rebuilds the checked lines from the current check flags, walking
                            // stores in list order and each store's lines in order.
                            for (int i = 0; i < mSellerStore.size(); i++) {
                                StoreCartList group = mSellerStore.get(i);
                                List<StoreCartDetail> childs =msellerGoods.get(""+group.getStoreId());
                                for (int j = 0; j < childs.size(); j++) {
                                    if (childs.get(j).isCheck()) {
                                        mCheckedDatas.add(childs.get(j));
                                    }
                                }
                            }
                            if (mCheckedDatas.size() == 0) {
                                ShowInfo("请选择要购买的商品");
                                return;
                            }
                            boolean isShopGoods = false;//判断是否有便利店商品;
                            boolean noIsGoodsShop = false;//判断不是便利店商品;
                            boolean isNnsaleGoods = false;//判断是否有商城商品
                            boolean noIsNnsaleGoods = false;//是否不是商城商品
                            // Marks which goods types are present. Example: checked types 93 and
                            // 12 set both type 93 flags, so the first test below rejects them;
                            // types 90 and 90 set only isShopGoods and noIsNnsaleGoods and pass
                            // both tests. The type 93 test runs first, so a 90 and 93 mix gets its
                            // message.
                            for (int t = 0; t < mCheckedDatas.size(); t++) {
                                if (mCheckedDatas.get(t).getGoodsType() == 90) {
                                    isShopGoods = true;
                                } else {
                                    noIsGoodsShop = true;
                                }
                                if (mCheckedDatas.get(t).getGoodsType() == 93) {
                                    isNnsaleGoods = true;
                                } else {
                                    noIsNnsaleGoods = true;
                                }
                            }
                            // A rejected mix clears the static list, so no partial selection is
                            // left behind.
                            if (isNnsaleGoods && noIsNnsaleGoods) {
                                ShowInfo("云杉优选商品单独结算");
                                mCheckedDatas.clear();
                                return;
                            } else if (isShopGoods && noIsGoodsShop) {
                                ShowInfo("便利店商品单独结算");
                                mCheckedDatas.clear();
                                return;
                            } else {
                                // The checked lines are not in the bundle; they stay in
                                // mCheckedDatas, which this path leaves filled.
                                Bundle bundle = new Bundle();
                                bundle.putString("shopcart_sum", mTvAllsum.getText().toString());
                                bundle.putInt("buy_good_status", Constants.STATUS_PUT_CART);
                                UIUtils.openActivity(getActivity(), BuyNowActivity.class, bundle);
                            }
                            // After opening checkout the cached cart is emptied and calculate sets
                            // the total to 0.00; onResume reloads the cart from the server.
                            if (mSellerStore != null) {
                                mSellerStore.clear();
                            }
                            if (msellerGoods != null) {
                                msellerGoods.clear();
                            }
                            mAdapter.notifyDataSetChanged();
                            calculate();
                        } else {
                            // The second cart's selection comes only from what the adapter last
                            // reported through showMallCheckedGoodsList.
                            if (mMallCheckedDatas.isEmpty()) {
                                ShowInfo("请选择要购买的商品");
                                return;
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("shopcart_sum", mTvAllsum.getText().toString());
                                bundle.putInt("buy_good_status", Constants.STATUS_PUT_CART);
                                UIUtils.openActivity(getActivity(), MallBuyNowActivity.class, bundle);
                            }
                        }
                    }
                } else if (mTvSettle.getText().toString().equals("多选删除")) {
                    if (!SPUtils.getBoolean(getActivity(), "login_status")) {
                        UIUtils.openActivity(getActivity(), LoginActivity.class);
                    } else {
                        if (mNormalCart.isChecked()) {
                            // The store-cart deletion collects checked lines the same way
                            // settlement does.
                            mCheckedDatas.clear(); // a cancelled delete left its lines here
                            for (int i = 0; i < mSellerStore.size(); i++) {
                                StoreCartList group = mSellerStore.get(i);
                                List<StoreCartDetail> childs = msellerGoods.get("" + group.getStoreId());
                                for (int j = 0; j < childs.size(); j++) {
                                    if (childs.get(j).isCheck()) {
                                        mCheckedDatas.add(childs.get(j));
                                    }
                                }
                            }
                            if (mCheckedDatas.size() == 0) {
                                ShowInfo("请选择要删除的商品");
                            } else {
                                DialogUtils utils = new DialogUtils(getActivity());
                                utils.createDialog("删除商品", "确认删除？");
                                utils.setOnConfirmClickListener(new DialogUtils.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(DialogInterface dialog, int which) {
                                        // Joins the line ids with commas, with no trailing comma.
                                        // Example: ids 5, 8 and 13 give "5,8,13", sent as one
                                        // element of the request set.
                                        StringBuffer sb = new StringBuffer();
                                        for (int i = 0; i < mCheckedDatas.size(); i++) {
                                            if (i == mCheckedDatas.size() - 1) {
                                                sb.append("" + mCheckedDatas.get(i).getId());
                                            } else {
                                                sb.append("" + mCheckedDatas.get(i).getId() + ",");
                                            }
                                        }
                                        Set<String> set = HttpRequest.getSet();
                                        set.add(sb.toString());
                                        // The local cache is cleared right after sending, without
                                        // waiting for the reply; when DeleteCartGoodsPresenter
                                        // reports success, onBaseViewResult reloads the cart.
                                        new DeleteCartGoodsPresenter(ShopFragment.this).loadForGet(set, true);
                                        mCheckedDatas.clear();
                                        if (msellerGoods != null) {
                                            msellerGoods.clear();
                                        }
                                        if (mSellerStore != null) {
                                            mSellerStore.clear();
                                        }
                                        // With the groups emptied, calculate below shows 0.00 and
                                        // select-all is unchecked to match.
                                        mCbAll.setChecked(false);
                                        mAdapter.notifyDataSetChanged();
                                        calculate();
                                        isDelete = false;
                                        mSetting.setText("编辑");
                                        mTvSettle.setText("结算");
                                        mTvAllsum.setVisibility(View.VISIBLE);
                                        mSumdes.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        } else {
                            if (mMallCheckedDatas.isEmpty()) {
                                ShowInfo("请选择要删除的商品");
                                return;
                            } else {
                                DialogUtils utils = new DialogUtils(getActivity());
                                utils.createDialog("删除商品", "确认删除？");
                                utils.setOnConfirmClickListener(new DialogUtils.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(DialogInterface dialog, int which) {
                                        // Same comma join as the store-cart deletion, using the
                                        // second cart's line ids.
                                        StringBuffer sb = new StringBuffer();
                                        for (int i = 0; i < mMallCheckedDatas.size(); i++) {
                                            if (i == mMallCheckedDatas.size() - 1) {
                                                sb.append("" + mMallCheckedDatas.get(i).getId());
                                            } else {
                                                sb.append("" + mMallCheckedDatas.get(i).getId() + ",");
                                            }
                                        }
                                        Set<String> set = HttpRequest.getSet();
                                        set.add(String.valueOf(sb.toString()));
                                        // A successful reply with the DelMallCartPresenter tag
                                        // makes onBaseViewResult reload this cart.
                                        new DelMallCartPresenter(ShopFragment.this).loadForGet(set, true);
                                        isDelete = false;
                                        mSetting.setText("编辑");
                                        mBianji.setText("编辑");
                                        mTvSettle.setText("结算");
                                        mTvAllsum.setVisibility(View.VISIBLE);
                                        mSumdes.setVisibility(View.VISIBLE);
                                        // Clears every selection in the adapter, so the deleted
                                        // rows do not stay selected once the list reloads.
                                        mMallCartAdapter.onSelectAll(false);
                                    }
                                });
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Swaps the visible list, resets its adapter, leaves edit mode and clears edit flags on
        // the tab now shown.
        switch (checkedId) {
            case R.id.normal_cart:
                mShopCartList.setVisibility(View.GONE);
                mExpandableList.setVisibility(View.VISIBLE);
                mExpandableList.setAdapter(mAdapter);
                // The store row stays hidden on the first cart; onMallCartListData shows it again
                // when the second cart has rows.
                mStoreItem.setVisibility(View.GONE);
                isDelete = false;
                mSetting.setText("编辑");
                mTvSettle.setText("结算");
                mTvAllsum.setVisibility(View.VISIBLE);
                mSumdes.setVisibility(View.VISIBLE);
                for (int i = 0; i < mSellerStore.size(); i++) {
                    StoreCartList storeCartList = mSellerStore.get(i);
                    storeCartList.setEdtor(false);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.integral_cart:
                mExpandableList.setVisibility(View.GONE);
                mShopCartList.setVisibility(View.VISIBLE);
                mShopCartList.setAdapter(mMallCartAdapter);
                isDelete = false;
                mSetting.setText("编辑");
                mBianji.setText("编辑");
                mTvSettle.setText("结算");
                mTvAllsum.setVisibility(View.VISIBLE);
                mSumdes.setVisibility(View.VISIBLE);
                for (int j = 0; j < mMallCartData.size(); j++) {
                    MallCartDetail mallCartDetail = mMallCartData.get(j);
                    mallCartDetail.setIsEdtor(false);
                }
                mMallCartAdapter.notifyDataSetChanged();
                break;
        }
        // refreshCart reads mNormalCart.isChecked(), so this loads the tab that was just selected.
        refreshCart();
    }

    /**
     * 重置
     */
    private void reset() {
        // Runs after each load of the second cart, so selections, select-all and the total never
        // survive a reload.
        mMallCartAdapter.resetState();
        mCbAll.setChecked(false);
        mTvAllsum.setText("0.00");
    }

    @Override
    public void onCartList(List<StoreCartList> cartList) {
        // The server's list becomes mSellerStore itself. The map is not cleared here; callers
        // clear it before loading.
        mSellerStore = cartList;
        for(int i=0;i<cartList.size();i++){
            List<StoreCartDetail> list = new ArrayList<>();
            // Copies each store's lines into a new list, so checks and count changes touch the
            // copy kept in msellerGoods.
            list.addAll(cartList.get(i).getStoreCartDetails());
            msellerGoods.put(""+cartList.get(i).getStoreId(),list);
            // Each group overwrites the visibility, so the last group decides. Example: stores
            // with 2 lines and then 0 lines leave the empty view showing. An empty cartList
            // changes nothing.
            if(list.size()>0){
                mEmptyView.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
            }else{
                mEmptyView.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
            }
        }
        mAdapter.setSellerStores(cartList);
        mAdapter.setSellergoods(msellerGoods);
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            // Expands every group so all lines are shown without the user tapping each store.
            mExpandableList.expandGroup(i);
        }
        mAdapter.notifyDataSetChanged();
        // Brings the total in line with the check flags of the new lines.
        calculate();
    }

    @Override
    public void onMallCartListData(List<MallCartDetail> data) {
        // The empty view shows only when both the current rows and the new data are empty.
        // Example: 3 rows held and 0 arriving takes the else branch, which leaves an empty list
        // with the cart layout visible.
        if (mMallCartData.isEmpty() && data.size() <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mStoreItem.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mStoreItem.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            mMallCartData.clear();
        }
        // Appended after the clear in the else branch, so in that case the list ends up holding
        // exactly the new data.
        mMallCartData.addAll(data);
        mMallCartAdapter.notifyDataSetChanged();
        reset();
    }


    @Override
    public void goodsItem(int position) {
    }

    /**
     * 商家名称
     *
     * @param position
     */
    @Override
    public void storeItem(int position) {
        // Looks up the tapped store by id; the reply goes to showShopNameResult, which opens the
        // store page.
        Set<String> set = HttpRequest.getSet();
        set.add(String.valueOf(mSellerStore.get(position).getStoreId()));
        new ShopNamePresenter(this).loadForGet(set, true);
    }

    @Override
    public void onMallDeleteAction(int position) {
        // Deletes one row by its cart-line id; a successful reply tagged DeleteMallCartGoods
        // reloads the cart through onBaseViewResult.
        Set<String> set = HttpRequest.getSet();
        set.add(String.valueOf(mMallCartData.get(position).getId()));
        new DeleteMallCartGoods(this).loadForGet(set, true);
    }

    /**
     * 商城商品增加数据
     *
     * @param position
     * @param showCountView
     * @param isChecked
     */
    @Override
    public void addMall(int position, View showCountView, boolean isChecked) {
        // Acts only when isChecked is false. The request and the local count change go out
        // together without waiting for the reply. Example: count 2 sends and shows 3.
        if (!isChecked) {
            int addNum = mMallCartData.get(position).getGoodsCount();
            addNum++;
            Map<String, Object> map = HttpRequest.getRequestMap();
            map.put("id", mMallCartData.get(position).getId());
            map.put("goodsCount", addNum);
            new UpdateMallCartPresenter(this).load(map, null, true);
            mMallCartData.get(position).setGoodsCount(addNum);
            mMallCartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 商城商品减法
     *
     * @param position
     * @param showCountView
     * @param isChecked
     */
    @Override
    public void subMall(int position, View showCountView, boolean isChecked) {
        // Count 1 is a floor: nothing is sent and nothing changes. Example: count 3 sends and
        // shows 2.
        if (!isChecked) {
            int subNum = mMallCartData.get(position).getGoodsCount();
            if (subNum > 1) {
                subNum--;
                Map<String, Object> map = HttpRequest.getRequestMap();
                map.put("id", mMallCartData.get(position).getId());
                map.put("goodsCount", subNum);
                new UpdateMallCartPresenter(this).load(map, null, true);
                String.valueOf(subNum);
                mMallCartData.get(position).setGoodsCount(subNum);
                mMallCartAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void sumMall(int position, String text, boolean isChecked) {
        // Empty text is ignored. Non-digit text makes Integer.parseInt throw
        // NumberFormatException, and the text is not range-checked, so 0 is sent as it stands.
        if (!isChecked) {
            if (!TextUtils.isEmpty(text)) {
                Map<String, Object> map = HttpRequest.getRequestMap();
                map.put("id", mMallCartData.get(position).getId());
                map.put("goodsCount", Integer.parseInt(text));
                new UpdateMallCartPresenter(this).load(map, null, true);
                mMallCartData.get(position).setGoodsCount(Integer.parseInt(text));
                mMallCartAdapter.notifyDataSetChanged();
            }else{
                return;
            }
        }
    }

    /**
     * 跳商品详情
     *
     * @param position
     */
    @Override
    public void mallGoodsItem(int position) {
        // Sends the goods id, not the cart-line id; the reply goes to showMallGoods, which opens
        // the goods page.
        mSet.clear();
        mSet.add(String.valueOf(mMallCartData.get(position).getGoodsId()));
        new MallGoodsPresenter(this).loadForGet(mSet, true);
    }

    /**
     * 刷新购物车
     */
    public void refreshCart() {
        // The load goes to whichever tab is checked, sending the logged-in user's id.
        set.clear();
        set.add(String.valueOf(SPUtils.getLong(UIUtils.getContext(), "user_id")));
        // The result reaches onCartList for the first tab or onMallCartListData for the second.
        if (mNormalCart.isChecked()) {
            new ShopListPresenter(this).loadForGet(set, true);
        } else {
            new MallCartListPresenter(this).loadForGet(set, true);
        }
    }


    @Override
    public void onBaseViewResult(String tag, boolean rs) {
        if (rs) {
            if (DelStoreCartPresenter.class.getSimpleName().equals(tag)) {
                refreshCart();
            } else if (DeleteMallCartGoods.class.getSimpleName().equals(tag)) {
                refreshCart();
            }
            if (DeleteCartGoodsPresenter.class.getSimpleName().equals(tag)) {
                refreshCart();
            } else if (DelMallCartPresenter.class.getSimpleName().equals(tag)) {
                refreshCart();
            }
        }
    }

    @Override
    public void checkBoxStateChange(boolean checkAll) {
        // Called by an adapter to bring the select-all box in line with the row selection.
        mCbAll.setChecked(checkAll);
    }

    @Override
    public void changeTotalPrice(BigDecimal totalPrice) {
        mTvAllsum.setText(totalPrice.toString());
    }

    @Override
    public void showMallCheckedGoodsList(List<MallCartDetail> datas) {
        mMallCheckedDatas = datas;
    }

    @Override
    public void showShopNameResult(String result) {
        // Gson maps the JSON reply onto SellerStore. putSerializable below requires that type to
        // be Serializable.
        SellerStore sellerStore = new Gson().fromJson(result, SellerStore.class);
        Log.e("ccccccccccccc", result);
        Bundle bundle = new Bundle();
        // The store page gets the id, the name and the parsed object, all under separate keys.
        bundle.putLong("store_id", sellerStore.getId());
        bundle.putString("store_name", sellerStore.getName());
        bundle.putSerializable("store_bean", sellerStore);
        UIUtils.openActivity(getActivity(), StoreDetailActivity.class, bundle);
    }

    @Override
    public void showMallGoods(String result) {
        // The parsed goods object is passed under "good_bean".
        MallGoods mallGoods = new Gson().fromJson(result, MallGoods.class);
        UIUtils.openActivity(getActivity(), MallGoodsDetailsActivity.class, "good_bean", mallGoods);
    }

    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Applies one check state to every line of the store. isAllCheck reads the groups' chosen
        // flags, so select-all follows those flags as they stand.
        StoreCartList group = mSellerStore.get(groupPosition);
        List<StoreCartDetail> childs =msellerGoods.get(""+group.getStoreId());
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setCheck(isChecked);
        }
        if (isAllCheck())
            mCbAll.setChecked(true);
        else
            mCbAll.setChecked(false);
        // Puts back the same list object it read, so the map still holds the lines it held before.
        msellerGoods.put(""+group.getStoreId(),childs);
        mAdapter.notifyDataSetChanged();
        calculate();
    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // The loop includes the clicked line too, so the store counts as chosen only when every
        // line, that one included, already has a check flag equal to isChecked. Example: with 3
        // lines all checked and isChecked true, the group is chosen; if one is unchecked, it is
        // not.
        boolean allChildSameState = true;
        StoreCartList group = mSellerStore.get(groupPosition);
        List<StoreCartDetail> childs = msellerGoods.get(""+group.getStoreId());
        for (int i = 0; i < childs.size(); i++) {
            if (childs.get(i).isCheck() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setChoosed(isChecked);
        }else{
            group.setChoosed(false);
        }
        if (isAllCheck()) {
            mCbAll.setChecked(true);
        } else {
            mCbAll.setChecked(false);
        }
        msellerGoods.put(""+group.getStoreId(),childs);
        mAdapter.notifyDataSetChanged();
        calculate();
    }

    private boolean isAllCheck() {

        // An empty group list returns true, since no group can fail the test.
        for (StoreCartList group : mSellerStore) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

    @Override
    public void doIncrease(int storePosition, int goodsPosition, View showCountView, boolean isChecked) {
        // The line comes from the adapter's lists, which are the lists kept in msellerGoods, so
        // the count change shows up in calculate.
        StoreCartDetail product = (StoreCartDetail) mAdapter.getChild(storePosition, goodsPosition);
        int currentCount = product.getGoodsCount();
        currentCount++;
        product.setGoodsCount(currentCount);
        ((TextView) showCountView).setText("" + currentCount);
        Map<String, Object> map = HttpRequest.getRequestMap();
        map.put("goodsCount", currentCount);
        map.put("id", product.getId());
        // The count is sent as the new absolute value, not as a step. Example: 4 becomes 5 and
        // "goodsCount" is 5.
        new UpdateStorePresenter(this).load(map, null, true);
        mAdapter.notifyDataSetChanged();
        calculate();
    }

    @Override
    public void doChildMane(int storePosition, int goodsPosition) {
        // Opens goods details by the store goods id; the reply goes to showSellerGoods.
        StoreCartDetail product = (StoreCartDetail) mAdapter.getChild(storePosition, goodsPosition);
        mSet.clear();
        mSet.add(String.valueOf(product.getStoreGoodsId()));
        new SellerGoodsPresenter(this).loadForGet(mSet, true);
    }

    @Override
    public void doSum(int storePosition, int goodsPosition, String text, boolean isChecked) {
    }


    /**
     * 全选和反选
     */
    private void doCheckAll() {
        // Sets each store's chosen flag and every line's check flag to the box's state, then
        // recalculates the total.
        for (int i = 0; i < mSellerStore.size(); i++) {
            mSellerStore.get(i).setChoosed(mCbAll.isChecked());
            StoreCartList group = mSellerStore.get(i);
            List<StoreCartDetail> childs = msellerGoods.get(""+group.getStoreId());
            for (int j = 0; j < childs.size(); j++) {
                childs.get(j).setCheck(mCbAll.isChecked());
            }
        }
        mAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * Sums unit price times count over checked lines only. Example: 12.50 × 2 plus 3.00 × 1 gives
     * 28.00, while totalCount is 2, because it counts lines, not units.
     */
    private void calculate() {
        totalCount = 0;
        totalPrice = new BigDecimal("0.00");
        for (int i = 0; i < mSellerStore.size(); i++) {
            StoreCartList group = mSellerStore.get(i);
            List<StoreCartDetail> childs =msellerGoods.get(""+group.getStoreId());
            for (int j = 0; j < childs.size(); j++) {
                StoreCartDetail product = childs.get(j);
                if (product.isCheck()) {
                    totalCount++;
                    BigDecimal goodsPrice = product.getGoodsPrice();
                    // The count becomes a BigDecimal, so the sum is exact and keeps the scale of
                    // the prices.
                    totalPrice = totalPrice.add(goodsPrice.multiply(new BigDecimal(product.getGoodsCount())));
                }
            }
        }
        mTvAllsum.setText(totalPrice.toString());
    }

    @Override
    public void doDecrease(int storePosition, int goodsPosition, View showCountView, boolean isChecked) {
        StoreCartDetail product = (StoreCartDetail) mAdapter.getChild(storePosition, goodsPosition);
        int currentCount = product.getGoodsCount();
        // Count 1 is a floor: it returns before any request or UI change.
        if (currentCount == 1)
            return;
        currentCount--;
        product.setGoodsCount(currentCount);
        ((TextView) showCountView).setText("" + currentCount);
        Map<String, Object> map = HttpRequest.getRequestMap();
        map.put("goodsCount", currentCount);
        map.put("id", product.getId());
        // Sends the new absolute count, as doIncrease does.
        new UpdateStorePresenter(this).load(map, null, true);
        mAdapter.notifyDataSetChanged();
        calculate();
    }


    /**
     * 删除商品
     *
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void childDelete(int groupPosition, int childPosition) {
        // Sends the delete for this line's cart id, then removes the line locally and drops the
        // store once it has no lines.
        StoreCartList group = mSellerStore.get(groupPosition);
        List<StoreCartDetail> childs = msellerGoods.get(""+group.getStoreId());
        mSet.clear();
        mSet.add(String.valueOf(childs.get(childPosition).getId()));
        new DelStoreCartPresenter(this).loadForGet(mSet, true);
        // Looks up the same list as childs, so childs.size() below already reflects the removal.
        msellerGoods.get(""+mSellerStore.get(groupPosition).getStoreId()).remove(childPosition);
        if(childs.size()==0){
            mSellerStore.remove(groupPosition);
        }
        if (msellerGoods != null) {
            // Both caches are then emptied completely, so the list stays blank until a successful
            // DelStoreCartPresenter reply makes onBaseViewResult reload it.
            msellerGoods.clear();
        }
        if (mSellerStore != null) {
            mSellerStore.clear();
        }
        mAdapter.notifyDataSetChanged();
        calculate();
    }

    @Override
    public void groupEdit(int groupPosition) {
        // Puts only this one store into edit mode; the global edit flag and labels are untouched.
        mSellerStore.get(groupPosition).setEdtor(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSellerGoods(String result) {
        // The parsed goods are passed under "good_bean" to the goods page, and the raw reply is
        // logged.
        SellerGoods sellerGoods = new Gson().fromJson(result, SellerGoods.class);
        UIUtils.openActivity(getActivity(), GoodDetailActivity.class, "good_bean", sellerGoods);
        Log.e("bbbbbbbbbbbbbbbbbbbbb", result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter = null;
        // Clears the shared static list too, so the next instance of this fragment starts with
        // nothing checked.
        mSellerStore.clear();
        totalPrice = new BigDecimal("0.00");
        mCbAll.setChecked(false);
        msellerGoods.clear();
        mCheckedDatas.clear();
    }
}
