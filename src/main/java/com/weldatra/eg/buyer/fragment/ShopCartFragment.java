/*
 * Shows the signed-in user's cart in one ListView that switches between a store-goods cart and a
 * mall cart, picked by a radio group. refreshCart asks the list presenter for the checked tab,
 * keyed by the stored user id, and the result comes back through onCartList or onMallCartListData,
 * which refill the backing lists and clear every selection. The adapters call back into this
 * fragment with the checked items, the total price and the select-all state, and their quantity
 * and item events start presenters whose results come back through onBaseViewResult and the show*
 * methods. The settle button's label also holds the mode: with one label it starts checkout, with
 * the other it deletes the selected items in a batch.
 */
package com.weldatra.eg.buyer.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.base.mvp.IBaseView;
import com.weldatra.eg.buyer.cart.DelMallCartPresenter;
import com.weldatra.eg.buyer.cart.DelStoreCartPresenter;
import com.weldatra.eg.buyer.cart.DeleteCartGoodsPresenter;
import com.weldatra.eg.buyer.cart.GoodsCartAdapter;
import com.weldatra.eg.buyer.cart.ICartListView;
import com.weldatra.eg.buyer.cart.SellerGoodsPresenter;
import com.weldatra.eg.buyer.cart.ShopCartListPresenter;
import com.weldatra.eg.buyer.cart.ShowSellerGoodsResult;
import com.weldatra.eg.buyer.cart.StoreCartDetail;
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
import com.weldatra.eg.buyer.interfaces.NormalShopCartListener;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.ViewInject;

/**
 * 购物车
 */

public class ShopCartFragment extends BaseFragment implements View.OnClickListener,
        ICartListView, GoodsCartAdapter.ICartOperate, IBaseView, NormalShopCartListener,
        MallCartListener, MallCartAdapter.IMallCartOperate,RadioGroup.OnCheckedChangeListener
        ,IMallCartListView,ShowSellerGoodsResult,IShopNameView,ShowMallGoodsResultView {

    /**
     * The xUtils annotation binds each of these fields to the view with the given id in the
     * inflated layout.
     */
    @ViewInject(R.id.cart_rb_root)
    private RadioGroup mCartRg;
    @ViewInject(R.id.normal_cart)
    private RadioButton mNormalCart;
    @ViewInject(R.id.integral_cart)
    private RadioButton mIntegralCart;
    @ViewInject(R.id.shopCartList)
    private ListView mShopCartList;
    @ViewInject(R.id.tv_setting)
    private Button mSetting;
    @ViewInject(R.id.cb_cart_all)
    private CheckBox mCbAll;
    @ViewInject(R.id.tv_cart_sumdes)
    private TextView mSumdes;
    @ViewInject(R.id.tv_cart_allsum)
    private TextView mTvAllsum;
    @ViewInject(R.id.tv_cart_settlement)
    private TextView mTvSettle;
    /**
     * Built over mDatas, so mDatas must keep the same list object for the adapter to see changes.
     */
    private GoodsCartAdapter mAdapter;
    private List<Long> mList;
    private List<StoreCartDetail> mDatas;
    private List<MallCartDetail> mMallCartData;
    /**
     * Public and static, so one list is shared by every instance of this fragment.
     * showNormalCheckedGoodsList swaps the reference for the list the adapter reports, and the
     * checkout and batch-delete branches read it.
     */
    public static List<StoreCartDetail> mCheckedDatas = new ArrayList<>();
    public static List<MallCartDetail>mMallCheckedDatas = new ArrayList<>();
    /**
     * Edit mode flag: the settings button toggles it, and a confirmed batch delete clears it.
     */
    private boolean isDelete = false;
    /**
     * Created in initSuccessView. Only onCartList dismisses it; the mall list callback does not.
     */
    private DialogUtils loading;
    private MallCartAdapter mMallCartAdapter;
    private String ids;


    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.tab_shop_cart;
    }

    /**
     * Wires both carts, but only the store adapter goes on the list at first. The mall adapter
     * waits until the user picks the mall tab. Each adapter gets this fragment for both of its
     * callback interfaces.
     */
    @Override
    public void initSuccessView() {
        loading = new DialogUtils(getActivity());
        loading.createLoadingDialog();
        // The tab is checked before the change listener is registered, so onCheckedChanged does
        // not run for this first selection and the store adapter is attached by hand below.
        mNormalCart.setChecked(true);
        mCartRg.setOnCheckedChangeListener(this);
        mTvSettle.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mCbAll.setOnClickListener(this);
        mDatas = new ArrayList<>();
        mAdapter = new GoodsCartAdapter(getActivity(), mDatas,this,this);
        mShopCartList.setAdapter(mAdapter);
        mMallCartData = new ArrayList<>();
        mMallCartAdapter = new MallCartAdapter(getActivity(),mMallCartData,this,this);
    }

    /**
     * Reloads the current tab each time the fragment comes back to the foreground, so the list
     * follows cart changes made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshCart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles edit mode. It swaps the button labels, hides or shows the total, and clears
            // the selection in both adapters so no checkout selection carries into a delete. Only
            // store cart items get the edit flag; mall items are not touched here.
            case R.id.tv_setting:
                if (!isDelete) {
                    isDelete = true;
                    mSetting.setText("完成");
                    mTvSettle.setText("多选删除");
                    mSumdes.setVisibility(View.GONE);
                    mTvAllsum.setVisibility(View.GONE);
                    mAdapter.onSelectAll(false);
                    mMallCartAdapter.onSelectAll(false);
                    for (int i = 0;i<mDatas.size();i++){
                        StoreCartDetail storeCartDetail = mDatas.get(i);
                        storeCartDetail.setIsEdtor(true);
                    }
                } else {
                    isDelete = false;
                    mSetting.setText("编辑");
                    mTvSettle.setText("结算");
                    mTvAllsum.setVisibility(View.VISIBLE);
                    mSumdes.setVisibility(View.VISIBLE);
                    mAdapter.onSelectAll(false);
                    mMallCartAdapter.onSelectAll(false);
                    for (int i = 0;i<mDatas.size();i++){
                        StoreCartDetail storeCartDetail = mDatas.get(i);
                        storeCartDetail.setIsEdtor(false);
                    }
                }
                break;
            // Select-all goes to the adapter of the checked tab, and the checkbox's new state is
            // passed on as the value.
            case R.id.cb_cart_all:
                if (mNormalCart.isChecked()) {
                    mAdapter.onSelectAll(mCbAll.isChecked());
                } else {
                    mMallCartAdapter.onSelectAll(mCbAll.isChecked());
                }
                break;
            case R.id.tv_cart_settlement:
                // The settle button's label is the only mode switch here: the settle text means
                // checkout, the multi-delete text means batch delete. If either label string
                // changes, these comparisons must change with it.
                if (mTvSettle.getText().toString().equals("结算")) {

                    // A signed-out user is sent to the login screen and nothing else happens.
                    if (!SPUtils.getBoolean(getActivity(), "login_status")) {
                        UIUtils.openActivity(getActivity(), LoginActivity.class);
                    } else {
                        // Checkout goes on only when the "isnewversion" preference is true;
                        // otherwise the click does nothing.
                        if (SPUtils.getBoolean(getActivity(),"isnewversion")) {
                            if (mNormalCart.isChecked()) {
                                if (mCheckedDatas.size() == 0) {
                                    ShowInfo("请选择要购买的商品");
                                }else {
                                    // Two flags record whether the selection holds goods of type
                                    // 90 and goods of any other type. For example, items of types
                                    // 90 and 10 set both flags, show a message and block checkout,
                                    // while an all-90 or a no-90 selection goes through.
                                    boolean isShopGoods = false;
                                    boolean noIsGoodsShop = false;
                                    for (int i = 0;i<mCheckedDatas.size();i++){
                                        if (mCheckedDatas.get(i).getGoodsType()==90L){
                                            isShopGoods = true;
                                        }else {
                                            noIsGoodsShop = true;
                                        }
                                    }
                                    if (isShopGoods&&noIsGoodsShop){
                                        ShowInfo("便利店商品单独结算");
                                    }else {
                                        // Only the displayed total string and the cart status
                                        // constant go in the bundle; the selected items are not
                                        // put in it.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("shopcart_sum", mTvAllsum.getText().toString());
                                        bundle.putInt("buy_good_status", Constants.STATUS_PUT_CART);
                                        UIUtils.openActivity(getActivity(), BuyNowActivity.class,bundle);
                                    }
                                }
                            }else {
                                // The mall cart checks only that something is selected; it applies
                                // no goods-type rule.
                                if (mMallCheckedDatas.isEmpty()) {
                                    ShowInfo("请选择要购买的商品");
                                }else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("shopcart_sum", mTvAllsum.getText().toString());
                                    bundle.putInt("buy_good_status", Constants.STATUS_PUT_CART);
                                    UIUtils.openActivity(getActivity(), MallBuyNowActivity.class,bundle);
                                }
                            }
                        }
                    }
                } else if (mTvSettle.getText().toString().equals("多选删除")) {
                    if (!SPUtils.getBoolean(getActivity(), "login_status")) {
                        UIUtils.openActivity(getActivity(), LoginActivity.class);
                    } else {
                        if (mNormalCart.isChecked()) {
                            if (mCheckedDatas.size() == 0) {
                                ShowInfo("请选择要删除的商品");
                            } else {
                                // Deletion runs only from the confirm callback. Cancelling the
                                // dialog leaves the selection and edit mode as they are.
                                final DialogUtils utils = new DialogUtils(getActivity());
                                utils.createDialog("删除商品", "确认删除？");
                                utils.setOnConfirmClickListener(new DialogUtils.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(DialogInterface dialog, int which) {
                                        // Joins the selected ids with commas and no trailing
                                        // comma, because the last index appends without one. For
                                        // example, ids 12, 34 and 56 give "12,34,56".
                                        StringBuffer sb = new StringBuffer();
                                        for (int i = 0; i < mCheckedDatas.size(); i++) {
                                            if (i == mCheckedDatas.size() - 1) {
                                                sb.append("" + mCheckedDatas.get(i).getId());
                                            } else {
                                                sb.append("" + mCheckedDatas.get(i).getId()).append(",");
                                            }
                                        }
                                        // The whole joined string is added as a single element, so
                                        // the presenter gets one value holding all the ids.
                                        Set<String> set = HttpRequest.getSet();
                                        set.add(String.valueOf(sb.toString()));
                                        new DeleteCartGoodsPresenter(ShopCartFragment.this)
                                                .loadForGet(set, true);
                                        // The screen leaves edit mode at once, before the server
                                        // answers. The list reloads only when onBaseViewResult
                                        // sees this presenter succeed.
                                        isDelete = false;
                                        mSetting.setText("编辑");
                                        mTvSettle.setText("结算");
                                        mTvAllsum.setVisibility(View.VISIBLE);
                                        mSumdes.setVisibility(View.VISIBLE);
                                        mAdapter.onSelectAll(false);
                                    }
                                });
                            }
                        } else {
                            if (mMallCheckedDatas.isEmpty()) {
                                ShowInfo("请选择要删除的商品");
                            } else {
                                final DialogUtils utils = new DialogUtils(getActivity());
                                utils.createDialog("删除商品", "确认删除？");
                                utils.setOnConfirmClickListener(new DialogUtils
                                        .OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(DialogInterface dialog, int which) {
                                        // Same comma join as the store branch, built from the mall
                                        // selection. Here only the mall adapter's selection is
                                        // cleared afterwards.
                                        StringBuffer sb = new StringBuffer();
                                        for (int i = 0; i < mMallCheckedDatas.size(); i++) {
                                            if (i == mMallCheckedDatas.size() - 1) {
                                                sb.append("" + mMallCheckedDatas.get(i).getId());
                                            } else {
                                                sb.append("" + mMallCheckedDatas.get(i).getId()).append(",");
                                            }
                                        }
                                        Set<String> set = HttpRequest.getSet();
                                        set.add(String.valueOf(sb.toString()));
                                        new DelMallCartPresenter(ShopCartFragment.this)
                                                .loadForGet(set, true);
                                        Log.e("aaaaaaaaaaaaaaaaaaaaa",sb.toString());
                                        isDelete = false;
                                        mSetting.setText("编辑");
                                        mTvSettle.setText("结算");
                                        mTvAllsum.setVisibility(View.VISIBLE);
                                        mSumdes.setVisibility(View.VISIBLE);
                                        mMallCartAdapter.onSelectAll(false);
                                    }
                                });
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Moves the single ListView to the other adapter, then reloads. refreshCart reads the radio
     * buttons, which already show the new tab at this point. reset then clears any selection and
     * total left from the previous tab. Edit mode is not changed by switching tabs.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.normal_cart:
                mShopCartList.setAdapter(mAdapter);
                break;
            case R.id.integral_cart:
                mShopCartList.setAdapter(mMallCartAdapter);
                break;
        }

        refreshCart();
        reset();


    }

    /**
     * Clears the selection state in both adapters, unchecks select-all and sets the total to
     * "0.00". It runs after every list load and tab switch, so no selection survives a reload.
     */
    private void reset(){
        mAdapter.resetState();
        mMallCartAdapter.resetState();
        mCbAll.setChecked(false);
        mTvAllsum.setText("0.00");
    }

    /**
     * Empties and refills the list in place rather than assigning a new one, because the adapter
     * keeps a reference to mDatas. An empty result leaves the cart empty.
     */
    @Override
    public void onCartList(List<StoreCartDetail> cartList) {
        //刷新页面
        if (!mDatas.isEmpty()) {
            mDatas.clear();
        }
        loading.dialogDismiss();
        mDatas.addAll(cartList);
        mAdapter.notifyDataSetChanged();
        reset();
    }

    /**
     * Mall counterpart of onCartList. It refills mMallCartData in place for the same reason, but
     * does not dismiss the loading dialog.
     */
    @Override
    public void onMallCartListData(List<MallCartDetail> data) {
        if (!mMallCartData.isEmpty()) {
            mMallCartData.clear();
        }
        mMallCartData.addAll(data);
        mMallCartAdapter.notifyDataSetChanged();
        reset();
    }

    /**
     * Deletes the single store item at this row by its cart id. On success onBaseViewResult calls
     * the adapter's deleteRefresh.
     */
    @Override
    public void onDeleteAction(int position) {
        Set<String> set = HttpRequest.getSet();
        set.add(String.valueOf(mDatas.get(position).getId()));
        new DelStoreCartPresenter(this).loadForGet(set, true);
    }

    /**
     * Acts only when the adapter passes isChecked as false. The new count is sent to the server
     * and written to the row right away, without waiting for the request's result. For example, a
     * count of 3 sends goodsCount 4 and the row shows 4.
     */
    @Override
    public void add(int position, View showCountView, boolean isChecked) {
        if (!isChecked) {
            int addNum = mDatas.get(position).getGoodsCount();
            addNum++;
            //进行网络请求修改数量
            Map<String, Object> map = HttpRequest.getRequestMap();
            map.put("id", mDatas.get(position).getId());
            map.put("userId", mDatas.get(position).getUserId());
            map.put("goodsCount", addNum);
            new UpdateStorePresenter(this).load(map, null, true);
            //将数据放到数据的相应的列，并且刷新页面
            mDatas.get(position).setGoodsCount(addNum);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The count never drops below 1: at 1 nothing is sent and nothing changes. At 2, goodsCount 1
     * is sent and shown.
     */
    @Override
    public void sub(int position, View showCountView, boolean isChecked) {
        if (!isChecked) {
            int subNum = mDatas.get(position).getGoodsCount();
            if (subNum > 1) {
                subNum--;
                // 进行网络请求
                Map<String, Object> map = HttpRequest.getRequestMap();
                map.put("id", mDatas.get(position).getId());
                map.put("userId", mDatas.get(position).getUserId());
                map.put("goodsCount", subNum);
                new UpdateStorePresenter(this).load(map, null, true);
                //将数据放到数据的相应的列，并且刷新页面
                mDatas.get(position).setGoodsCount(subNum);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets the count to whatever number was typed. Empty text is ignored. Text that is not a
     * decimal integer makes Integer.parseInt throw NumberFormatException. The value is parsed once
     * for the request and again for the row.
     */
    @Override
    public void sum(int position, String text, boolean isChecked) {
        if (!isChecked) {
            if (!TextUtils.isEmpty(text)) {
                // 进行网络请求
                Map<String, Object> map = HttpRequest.getRequestMap();
                map.put("id", mDatas.get(position).getId());
                map.put("userId", mDatas.get(position).getUserId());
                map.put("goodsCount", Integer.parseInt(text));
                new UpdateStorePresenter(this).load(map, null, true);
                //将数据放到数据的相应的列，并且刷新页面
                mDatas.get(position).setGoodsCount(Integer.parseInt(text));
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fetches the seller's goods record by its store goods id. showSellerGoods then opens the
     * goods detail screen with it.
     */
    @Override
    public void goodsItem(int position) {
        Set<String> set = HttpRequest.getSet();
        set.add(String.valueOf(mDatas.get(position).getStoreGoodsId()));
        new SellerGoodsPresenter(this).loadForGet(set, true);
    }

    /**
     * Fetches the store by its id. showShopNameResult then opens the store page.
     */
    @Override
    public void storeItem(int position) {
        Set<String> set = HttpRequest.getSet();
        set.add(String.valueOf(mDatas.get(position).getStoreId()));

        new ShopNamePresenter(this).loadForGet(set, true);
    }

    /**
     * Deletes the single mall item at this row. On success onBaseViewResult calls the mall
     * adapter's deleteRefresh.
     */
    @Override
    public void onMallDeleteAction(int position) {
        Set<String> set = HttpRequest.getSet();
        set.add(String.valueOf(mMallCartData.get(position).getId()));
        new DeleteMallCartGoods(this).loadForGet(set, true);
    }

    /**
     * Mall version of add, with the same isChecked guard. It sends the increased count through
     * UpdateMallCartPresenter and writes it to the row at once.
     */
    @Override
    public void addMall(int position, View showCountView, boolean isChecked) {
        if (!isChecked) {
            int addNum = mMallCartData.get(position).getGoodsCount();
            addNum++;
            //进行网络请求修改数量
            Map<String, Object> map = HttpRequest.getRequestMap();
            map.put("id", mMallCartData.get(position).getId());
            map.put("userId", mMallCartData.get(position).getUserId());
            map.put("goodsCount", addNum);
            new UpdateMallCartPresenter(this).load(map, null, true);
            //将数据放到数据的相应的列，并且刷新页面
            mMallCartData.get(position).setGoodsCount(addNum);
            mMallCartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mall version of sub. The count stays at least 1, so a row at 1 sends nothing.
     */
    @Override
    public void subMall(int position, View showCountView, boolean isChecked) {
        if (!isChecked) {
            int subNum = mMallCartData.get(position).getGoodsCount();
            if (subNum > 1) {
                subNum--;
                // 进行网络请求
                Map<String, Object> map = HttpRequest.getRequestMap();
                map.put("id", mMallCartData.get(position).getId());
                map.put("userId", mMallCartData.get(position).getUserId());
                map.put("goodsCount", subNum);
                new UpdateMallCartPresenter(this).load(map, null, true);
                //将数据放到数据的相应的列，并且刷新页面
                mMallCartData.get(position).setGoodsCount(subNum);
                mMallCartAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Mall version of sum. Empty text is skipped, and non-numeric text makes Integer.parseInt
     * throw.
     */
    @Override
    public void sumMall(int position, String text, boolean isChecked) {
        if (!isChecked) {
            if (!TextUtils.isEmpty(text)) {
                // 进行网络请求
                Map<String, Object> map = HttpRequest.getRequestMap();
                map.put("id", mMallCartData.get(position).getId());
                map.put("userId", mMallCartData.get(position).getUserId());
                map.put("goodsCount", Integer.parseInt(text));
                new UpdateMallCartPresenter(this).load(map, null, true);
                //将数据放到数据的相应的列，并且刷新页面
                mMallCartData.get(position).setGoodsCount(Integer.parseInt(text));
                mMallCartAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fetches the mall goods by goods id. showMallGoods then opens the mall goods detail screen.
     */
    @Override
    public void mallGoodsItem(int position) {
        Set<String> set = HttpRequest.getSet();
        set.add(String.valueOf(mMallCartData.get(position).getGoodsId()));
        new MallGoodsPresenter(this).loadForGet(set, true);
    }

    /**
     * Sends the stored user id as the only element of a new insertion-ordered set. The checked
     * radio button at call time decides which list presenter runs. It reads mNormalCart, so it
     * must not run before view injection.
     */
    public void refreshCart() {
        Set<String> set = new LinkedHashSet<>();
        set.add(String.valueOf(SPUtils.getLong(UIUtils.getContext(),"user_id")));
        if (mNormalCart.isChecked()){
            new ShopCartListPresenter(this).loadForGet(set, true);
        }else{
            new MallCartListPresenter(this).loadForGet(set, true);
        }

    }

    /**
     * The tag is the simple class name of the presenter that finished, and a false result is
     * ignored. Single-item deletes let the matching adapter update its rows, while batch deletes
     * reload the whole current tab. Tags other than these four, such as quantity updates, cause no
     * action.
     */
    @Override
    public void onBaseViewResult(String tag, boolean rs) {
        if (rs) {
            if (DelStoreCartPresenter.class.getSimpleName().equals(tag)) {
                mAdapter.deleteRefresh();
            }else if (DeleteMallCartGoods.class.getSimpleName().equals(tag)){
                mMallCartAdapter.deleteRefresh();
            }
            if (DeleteCartGoodsPresenter.class.getSimpleName().equals(tag)) {
                refreshCart();
            }else if (DelMallCartPresenter.class.getSimpleName().equals(tag)){
                refreshCart();
            }

        }
    }

    /**
     * Lets the adapter keep the select-all checkbox in step when single rows are checked or
     * unchecked.
     */
    @Override
    public void checkBoxStateChange(boolean checkAll) {
        mCbAll.setChecked(checkAll);
    }

    /**
     * Shows the total through BigDecimal.toString, so the scale the adapter chose is kept: 12.50
     * shows as "12.50". Any value shown here is replaced by "0.00" on the next reset.
     */
    @Override
    public void changeTotalPrice(BigDecimal totalPrice) {
        mTvAllsum.setText(totalPrice.toString());

    }

    /**
     * Stores the adapter's list reference itself into the shared static field; no copy is made
     * here.
     */
    @Override
    public void showNormalCheckedGoodsList(List<StoreCartDetail> datas) {
        mCheckedDatas = datas;
    }

    /**
     * Same as the store version, for the shared mall selection used by mall checkout and batch
     * delete.
     */
    @Override
    public void showMallCheckedGoodsList(List<MallCartDetail> datas) {
        mMallCheckedDatas = datas;
    }

    /**
     * Parses the store JSON with Gson and passes its id, its name and the whole object to the
     * store page. The object goes in as Serializable, so SellerStore must implement Serializable.
     */
    @Override
    public void showShopNameResult(String result) {
        SellerStore sellerStore =
                new Gson().fromJson(result, SellerStore.class);
        Log.e("ccccccccccccc",result);
        Bundle bundle = new Bundle();
        bundle.putLong("store_id",sellerStore.getId());
        bundle.putString("store_name",sellerStore.getName());
        bundle.putSerializable("store_bean",sellerStore);
        UIUtils.openActivity(getActivity(), StoreDetailActivity.class,bundle);
    }

    /**
     * Parses the goods JSON into SellerGoods and opens the goods detail screen with it under the
     * "good_bean" key.
     */
    @Override
    public void showSellerGoods(String result) {
        SellerGoods sellerGoods =
                new Gson().fromJson(result, SellerGoods.class);
        UIUtils.openActivity(getActivity(), GoodDetailActivity.class,"good_bean",sellerGoods);
    }

    /**
     * Parses the mall goods JSON and opens the mall goods detail screen with it under the same
     * "good_bean" key as the store goods path.
     */
    @Override
    public void showMallGoods(String result) {
        MallGoods mallGoods =
                new Gson().fromJson(result, MallGoods.class);
        UIUtils.openActivity(getActivity(), MallGoodsDetailsActivity.class,"good_bean",mallGoods);
        Log.e("cccccccccccccccccccc",result);
    }
}
