/*
 * Renders each cart item row, switches rows between display and edit mode, and keeps a running
 * selection state: how many items are checked, their summed price, and the list of checked items.
 * Row clicks forward quantity changes, image and store taps, and confirmed deletions to an
 * ICartOperate. Every selection change is pushed to a NormalShopCartListener through
 * judgeCheckAllAndChange. The state is adjusted step by step in caculatePrice and deleteRefresh
 * and rebuilt in onSelectAll and resetState, so these must stay in step with each item's check
 * flag.
 */
package com.weldatra.eg.buyer.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;
import com.weldatra.eg.buyer.fragment.ShopCartFragment;
import com.weldatra.eg.buyer.interfaces.NormalShopCartListener;
import com.weldatra.eg.buyer.utils.DialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsCartAdapter extends BaseBaseAdapter<StoreCartDetail> implements View.OnClickListener {
    /**
     * Row index of the last delete or edit click; deleteRefresh reads it after the caller confirms
     * a deletion, then sets it to -1.
     */
    private int editPosition;
    private ICartOperate cartOperate;//购物车操作监听
    private int tag = -1;//标示符
    /**
     * Moved up or down on each checkbox click rather than recounted from the data.
     */
    private int checkCount = 0;//选中了多少商品
    /**
     * Running sum of price times quantity over checked rows; BigDecimal keeps cents exact, e.g.
     * 12.50 x 3 adds 37.50.
     */
    private BigDecimal totalPrice = new BigDecimal("0.00");//商品总价
    private NormalShopCartListener shopCartListener;
    private boolean haveCheckAll = false;//初始化没有选中商品
    private List<StoreCartDetail> checkedDatas;
    public GoodsCartAdapter(Context context,
                            List<StoreCartDetail> datas,
                            ICartOperate cartOperate,
                            NormalShopCartListener shopCartListener) {
        super(context, datas);
        this.cartOperate = cartOperate;
        this.shopCartListener = shopCartListener;
        checkedDatas = new ArrayList<>();
    }

    @Override
    protected View initConvertView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row view is reused; only a null convertView is inflated.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_cart, parent, false);
        }
        LinearLayout layout = SuperViewHolder.get(convertView, R.id.ll_store_item);
        LinearLayout goodsItemsLayout = SuperViewHolder.get(convertView, R.id.ll_goods_items);
        TextView mStoreName = SuperViewHolder.get(convertView, R.id.item_cart_storeName);
        ImageView mGoodsImg = SuperViewHolder.get(convertView, R.id.item_cart_goodsImg);
        TextView mGoodsName = SuperViewHolder.get(convertView, R.id.item_cart_goodsName);
        TextView mGoodsPrice = SuperViewHolder.get(convertView, R.id.item_cart_goodsPrice);
        ImageView mIvAdd = SuperViewHolder.get(convertView, R.id.goodtype_add);
        final TextView mCount = SuperViewHolder.get(convertView, R.id.goodtype_number);
        ImageView mIvSub = SuperViewHolder.get(convertView, R.id.goodtype_sub);
        final TextView mTvGoodsCount = SuperViewHolder.get(convertView, R.id.tv_goodsCount);
        Button mDelete = SuperViewHolder.get(convertView, R.id.item_cart_delete);
        RelativeLayout mBianji = SuperViewHolder.get(convertView, R.id.ll_bianji);
        LinearLayout goodsCountLayout = SuperViewHolder.get(convertView, R.id.item_cart_goodsCount);
        TextView mTvDelete = SuperViewHolder.get(convertView, R.id.tv_mDelete);
        final CheckBox mCb = SuperViewHolder.get(convertView, R.id.item_cart_check);
        // Every view is rebound from this item on each call, since a recycled row still shows its
        // previous item.
        final StoreCartDetail data = mDatas.get(position);
        ImageOptionsConfig.setImageSource(mGoodsImg, data.getImageUrl());
        mStoreName.setText(data.getStoreName());
        mGoodsName.setText(data.getGoodsName());

        mGoodsPrice.setText("￥"+data.getGoodsPrice().toString());
        //商品总数量
        mTvGoodsCount.setText("x"+data.getGoodsCount());
        //编辑框数量
        mCount.setText(String.valueOf(data.getGoodsCount()));
        mCb.setChecked(data.isCheck());
        // The position is stored as a tag because the shared onClick handler reads it back from
        // the clicked view.
        mDelete.setTag(position);
        mTvDelete.setTag(position);
        mTvDelete.setOnClickListener(this);
        mDelete.setOnClickListener(this);

        mGoodsImg.setOnClickListener(new View.OnClickListener() {//商品图片点击事件
            @Override
            public void onClick(View view) {
                cartOperate.goodsItem(position);
            }
        });
        // Selection changes are handled by the click listener below, so the setChecked call during
        // binding does not change the totals.
        mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
        // Edit mode shows the quantity editor and hides the count label; the toggle button text
        // switches between done and edit.
        if (data.isEdtor()) {
            mDelete.setText("完成");
            mBianji.setVisibility(View.VISIBLE);
            mTvGoodsCount.setVisibility(View.GONE);
        } else {
            mDelete.setText("编辑");
            mBianji.setVisibility(View.GONE);
            mTvGoodsCount.setVisibility(View.VISIBLE);
        }
        mIvAdd.setOnClickListener(new View.OnClickListener() {//加
            @Override
            public void onClick(View view) {
                cartOperate.add(position, mCount, mCb.isChecked());
            }
        });
        mIvSub.setOnClickListener(new View.OnClickListener() {//减
            @Override
            public void onClick(View view) {
                cartOperate.sub(position, mCount, mCb.isChecked());
            }
        });
        mStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartOperate.storeItem(position);
            }
        });
        mCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click listener runs after the box has toggled, so isChecked is already the new
                // state.
                caculatePrice(data,mCb.isChecked());
            }
        });

        return convertView;
    }

    @Override
    public void onClick(View v) {
        StoreCartDetail storeCartDetail;
        switch (v.getId()) {
            case R.id.tv_mDelete:
                editPosition = (int) v.getTag();
                // Only asks for confirmation here; nothing is removed yet.
                deleteFormCart();
                break;
            case R.id.item_cart_delete:
                editPosition = (int) v.getTag();
                storeCartDetail = mDatas.get(editPosition);
                // Flips only this row's edit flag, so several rows can be in edit mode at once.
                storeCartDetail.setIsEdtor(!storeCartDetail.isEdtor());
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * 从购物车删除
     */
    private void deleteFormCart() {
        DialogUtils utils = new DialogUtils(mContext);
        utils.createDialog("删除商品", "确认删除？");
        utils.setOnConfirmClickListener(new DialogUtils.OnConfirmListener() {
            @Override
            public void onConfirmClick(DialogInterface dialog, int which) {
                // Confirming only notifies the operator; the row and totals stay until
                // deleteRefresh is called.
                cartOperate.onDeleteAction(editPosition);
            }
        });
    }
    /**
     * 计算选中商品的总价
     */
    private void caculatePrice(StoreCartDetail data,boolean isChecked) {
        data.setCheck(isChecked);
                // The list redraws before the totals change; the new totals reach the listener at
                // the end through judgeCheckAllAndChange.
                notifyDataSetChanged();
        BigDecimal goodsPrice = data.getGoodsPrice();
        // The quantity goes through its string form into BigDecimal so the product stays exact,
        // e.g. price 9.90 and count 2 give 19.80.
        BigDecimal goodsCount = new BigDecimal(String.valueOf(data.getGoodsCount()));
        BigDecimal unitTotalPrice = goodsPrice.multiply(goodsCount);
        if (isChecked) {//选中
            if (!checkedDatas.contains(data)) {
                checkedDatas.add(data);
            }
            checkCount++;
        } else {
            if (checkedDatas.contains(data)) {
                checkedDatas.remove(data);
            }
            checkCount--;
            // Unchecking subtracts the same price times count, so the total returns to its earlier
            // value if the quantity did not change in between.
            unitTotalPrice=unitTotalPrice.negate();
        }
        totalPrice = totalPrice.add(unitTotalPrice);
        judgeCheckAllAndChange();
    }
    /**
     * 判断是否全选并更新全选按钮状态
     */
    private void judgeCheckAllAndChange() {
        // All-selected needs at least one checked item and a count equal to the row total, so an
        // empty list is never all-selected.
        if (checkCount != 0 && checkCount == mDatas.size()) {//全选
            haveCheckAll = true;
        } else {
            haveCheckAll = false;
        }
        // With no listener the state still updates, but nothing is shown.
        if (shopCartListener != null) {
            shopCartListener.checkBoxStateChange(haveCheckAll);//更改全选按钮的状态
            shopCartListener.changeTotalPrice(totalPrice);//设置商品总价
            shopCartListener.showNormalCheckedGoodsList(checkedDatas);
        }
    }
    /**
     * 删除商品后刷新价格
     */
    public void deleteRefresh() {
        StoreCartDetail edit = mDatas.get(editPosition);
        // The item is also removed from the fragment's static checked list, which lives outside
        // this adapter.
        ShopCartFragment.mCheckedDatas.remove(edit);
        // Only a checked item was counted and priced, so only then are the count and total
        // reduced.
        if (edit.isCheck()) {
            BigDecimal goodsPrice = edit.getGoodsPrice();
            BigDecimal goodsCount = new BigDecimal(String.valueOf(edit.getGoodsCount()));
            BigDecimal unitTotalPrice = goodsPrice.multiply(goodsCount);
            checkCount--;
            totalPrice = totalPrice.add(unitTotalPrice.negate());
        }
        // The item is read before removal by index, since later rows shift down.
        mDatas.remove(editPosition);
        notifyDataSetChanged();
        judgeCheckAllAndChange();//更改全选按钮，购物车总价信息
        editPosition = -1;
    }
    /**
     * 设置全选
     */
    public void onSelectAll(boolean isCheckAll) {
        //如果是选择全部
        if (isCheckAll) {//全选
            //重置数据
            totalPrice = new BigDecimal("0.00");
            // The totals are rebuilt rather than adjusted, e.g. rows 5.00 x 2 and 3.00 x 1 give
            // 13.00 with a count of 2.
            checkCount = mDatas.size();
            checkedDatas.clear();
            checkedDatas.addAll(mDatas);
        } else {//全不选
            // The loop below then clears each item's check flag.
            resetState();//重置原来的状态变量
        }
        for (int i = 0; i < mDatas.size(); i++) {
            StoreCartDetail temp = mDatas.get(i);
            temp.setCheck(isCheckAll);
            if (isCheckAll) {
                BigDecimal goodsPrice = temp.getGoodsPrice();
                totalPrice = totalPrice.add(goodsPrice.multiply(new BigDecimal(String.valueOf(temp.getGoodsCount()))));
            }
        }
        notifyDataSetChanged();
        judgeCheckAllAndChange();
    }

    /**
     * 将初始化状态改为未选确状态
     */
    public void resetState() {
        // Clears only the selection totals; the check flags on the items stay as they are.
        checkCount = 0;//初始化商品为0
        totalPrice = new BigDecimal("0.00");
        haveCheckAll = false;
        checkedDatas.clear();
    }

    /**
     * Receives the row actions; each position indexes the adapter's current data list.
     */
    public interface ICartOperate {
        void sub(int position, View view, boolean isCheck);

        void add(int position, View view, boolean isCheck);

        void storeItem(int position);

        void goodsItem(int position);

        void onDeleteAction(int position);

        void sum(int position,String num,boolean isCheck);
    }
}
