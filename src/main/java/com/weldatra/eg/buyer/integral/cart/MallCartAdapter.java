/*
 * Binds each cart entry into an item row and keeps a running selection state: which entries are
 * checked, how many there are, and their summed points total. A row checkbox click goes through
 * caculatePrice, which updates that state step by step, and judgeCheckAllAndChange then pushes the
 * all-checked flag, the total and the checked list to the MallCartListener. Quantity buttons, item
 * taps and confirmed deletions are handed to the IMallCartOperate host. After the host removes an
 * entry it calls deleteRefresh, which depends on the editPosition set by the last delete click.
 * onSelectAll and resetState rebuild the whole state at once.
 */
package com.weldatra.eg.buyer.integral.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.activity.IntegralMallActivity;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;
import com.weldatra.eg.buyer.interfaces.MallCartListener;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.UIUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MallCartAdapter extends BaseBaseAdapter<MallCartDetail> implements View.OnClickListener {
    /**
     * Host that carries out quantity changes, item opening and deletion; the adapter only forwards
     * positions to it.
     */
    private IMallCartOperate cartOperate;
    private MallCartListener shopCartListener;
    private int tag = -1;
    /**
     * Number of checked entries, moved by one per checkbox click and compared with mDatas.size()
     * to decide the all-checked flag.
     */
    private int checkCount = 0;
    /**
     * Running sum of price times count over the checked entries; BigDecimal keeps point values
     * exact, with no float rounding.
     */
    private BigDecimal totalPrice = new BigDecimal("0.00");
    private boolean haveCheckAll = false;
    /**
     * Position of the row whose edit or delete control was clicked last; deleteRefresh reads it
     * and then sets it to -1.
     */
    private int editPosition;
    /**
     * Entries currently checked; this same list object is handed to the listener on every change.
     */
    private List<MallCartDetail> checkedDatas;
    /**
     * Reassigned on every bind, so it only ever holds the quantity layout of the row bound most
     * recently.
     */
    private LinearLayout mLayout;


    public MallCartAdapter(Context context, List<MallCartDetail> datas, IMallCartOperate bindView, MallCartListener listener) {
        super(context, datas);
        cartOperate = bindView;
        shopCartListener = listener;
        checkedDatas = new ArrayList<>();
    }

    @Override
    protected View initConvertView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so every view below must be reset from the entry at this
        // position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_cart, parent, false);
        }
        TextView mStoreName = SuperViewHolder.get(convertView, R.id.item_cart_storeName);
        ImageView mGoodsImg = SuperViewHolder.get(convertView, R.id.item_cart_goodsImg);
        TextView mGoodsName = SuperViewHolder.get(convertView, R.id.item_cart_goodsName);
        TextView mGoodsPrice = SuperViewHolder.get(convertView, R.id.item_cart_goodsPrice);
        ImageView mIvAdd = SuperViewHolder.get(convertView, R.id.goodtype_add);
        final TextView mCount = SuperViewHolder.get(convertView, R.id.goodtype_number);
        ImageView mIvSub = SuperViewHolder.get(convertView, R.id.goodtype_sub);
        TextView mTvGoodsCount = SuperViewHolder.get(convertView, R.id.tv_goodsCount);
        Button mDelete = SuperViewHolder.get(convertView, R.id.item_cart_delete);
        RelativeLayout mBianji = SuperViewHolder.get(convertView, R.id.ll_bianji);
        mLayout = SuperViewHolder.get(convertView, R.id.item_cart_goodsCount);
        TextView mTvDelete = SuperViewHolder.get(convertView, R.id.tv_mDelete);
        final CheckBox mCb = SuperViewHolder.get(convertView, R.id.item_cart_check);
        LinearLayout mLlStoreItem = SuperViewHolder.get(convertView, R.id.ll_store_item);
        LinearLayout mLlGoodsItem = SuperViewHolder.get(convertView, R.id.ll_goods_items);
        // Captured as final so the click listeners below act on this row's entry even after the
        // row is rebound.
        final MallCartDetail data = mDatas.get(position);
        // 商品图片
        ImageOptionsConfig.setImageSource(mGoodsImg, data.getImageUrl());
        // 店铺名称设置
        mStoreName.setText("示例商店");
        // 商品名称
        mGoodsName.setText(data.getGoodsName());
        // 单位商品价格
        mGoodsPrice.setText(data.getGoodsPrice().toString() + "积分");
        // 商品数量
        mTvGoodsCount.setText("x" + data.getGoodsCount());
        mCount.setText(String.valueOf(data.getGoodsCount()));
        // 选中还是不选中根据数据设定
        mCb.setChecked(data.getIsCheck());
        //删除商品所需要标志
        mDelete.setTag(position);
        mTvDelete.setTag(position);
        mDelete.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mLlGoodsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartOperate.mallGoodsItem(position);
            }
        });
        // In edit mode the quantity controls are shown and the "x" count label is hidden; outside
        // edit mode it is the other way round.
        if (data.isEdtor()) {
            mDelete.setText("完成");
            mBianji.setVisibility(View.VISIBLE);
            mTvGoodsCount.setVisibility(View.GONE);
        } else {
            mDelete.setText("编辑");
            mBianji.setVisibility(View.GONE);
            mTvGoodsCount.setVisibility(View.VISIBLE);
        }
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the quantity TextView and the current checkbox state; the adapter leaves
                // the count itself to the host.
                cartOperate.addMall(position, mCount, mCb.isChecked());
            }
        });
        mIvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartOperate.subMall(position, mCount, mCb.isChecked());
            }
        });
        mLlStoreItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.openActivity(mContext, IntegralMallActivity.class);
            }
        });
        mCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time this listener runs the click has already toggled the box, so
                // isChecked() is the new state.
                caculatePrice(data, mCb.isChecked());
            }
        });
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Both row buttons share this listener; the view id tells them apart and the tag holds the
        // row position.
        switch (v.getId()) {
            case R.id.tv_mDelete://删除选项
                //标记删除的编辑条目item
                editPosition = (int) v.getTag();
                deleteFormCart();
                break;
            case R.id.item_cart_delete://编辑商品数量
                editPosition = (int) v.getTag();
                MallCartDetail mallCartDetail = mDatas.get(editPosition);
                // Flips only this entry's edit flag; the full notify rebinds every row so the
                // button text and layouts follow it.
                mallCartDetail.setIsEdtor(!mallCartDetail.isEdtor());
                notifyDataSetChanged();
                break;
        }
    }

    //删除界面
    private void deleteFormCart() {
        // Nothing is removed here; deletion is only requested from the host once the dialog is
        // confirmed, using editPosition as it stands at that moment.
        DialogUtils utils = new DialogUtils(mContext);
        utils.createDialog("删除商品", "确认删除？");
        utils.setOnConfirmClickListener(new DialogUtils.OnConfirmListener() {
            @Override
            public void onConfirmClick(DialogInterface dialog, int which) {
                cartOperate.onMallDeleteAction(editPosition);
            }
        });
    }

    /**
     * Example: price 12.50 and count 3 give 37.50, which is added when checking and, after negate,
     * subtracted when unchecking.
     */
    private void caculatePrice(MallCartDetail data, boolean isChecked) {
        data.setIsCheck(isChecked);
        notifyDataSetChanged();
        BigDecimal goodsPrice = data.getGoodsPrice();
        BigDecimal goodsCount = new BigDecimal(String.valueOf(data.getGoodsCount()));
        BigDecimal unitTotalPrice = goodsPrice.multiply(goodsCount);
        if (isChecked) {
            // The contains check keeps checkedDatas free of duplicates; checkCount changes either
            // way.
            if (!checkedDatas.contains(data)) {
                checkedDatas.add(data);
            }
            checkCount++;
        } else {
            if (checkedDatas.contains(data)) {
                checkedDatas.remove(data);
            }
            checkCount--;
            unitTotalPrice = unitTotalPrice.negate();
        }
        totalPrice = totalPrice.add(unitTotalPrice);
        judgeCheckAllAndChange();
    }

    private void judgeCheckAllAndChange() {
        // The non-zero test means an empty cart, where 0 == 0, is not reported as all checked.
        if (checkCount != 0 && checkCount == mDatas.size()) {
            haveCheckAll = true;
        } else {
            haveCheckAll = false;
        }
        // With no listener the state still updates, but nothing is reported.
        if (shopCartListener != null) {
            shopCartListener.checkBoxStateChange(haveCheckAll);
            shopCartListener.changeTotalPrice(totalPrice);
            shopCartListener.showMallCheckedGoodsList(checkedDatas);
        }
    }

    /**
     * Expects editPosition to still index the entry that the confirmed delete referred to; after
     * the -1 reset a second call would fail on mDatas.get(-1). Example: a checked entry priced 5
     * with count 4 lowers totalPrice by 20 and checkCount by one before it is removed.
     */
    public void deleteRefresh() {
        MallCartDetail edit = mDatas.get(editPosition);
        //删除编辑商品后，重新判断选中条目
        checkedDatas.remove(edit);
        if (edit.getIsCheck()) {
            BigDecimal goodsPrice = edit.getGoodsPrice();
            BigDecimal goodsCount = new BigDecimal(String.valueOf(edit.getGoodsCount()));
            BigDecimal unitTotalPrice = goodsPrice.multiply(goodsCount);
            checkCount--;
            totalPrice = totalPrice.add(unitTotalPrice.negate());
        }
        //删除，刷新
        mDatas.remove(editPosition);
        notifyDataSetChanged();
        //判断单选全选不被选中或者选中逻辑
        judgeCheckAllAndChange();
        //置为无用标签
        editPosition = -1;
    }

    //平台商品全选
    public void onSelectAll(boolean isCheckAll) {
        // Selecting all rebuilds the total from scratch, e.g. entries 10×1 and 3×2 give 16.00.
        if (isCheckAll) {
            totalPrice = new BigDecimal("0.00");
            checkCount = mDatas.size();
            checkedDatas.clear();
            checkedDatas.addAll(mDatas);
        } else {
            // Deselecting clears all state through resetState; the loop below then only clears
            // each entry's flag.
            resetState();
        }
        for (int i = 0; i < mDatas.size(); i++) {
            MallCartDetail temp = mDatas.get(i);
            temp.setIsCheck(isCheckAll);
            if (isCheckAll) {
                BigDecimal goodsPrice = temp.getGoodsPrice();
                totalPrice = totalPrice.add(goodsPrice.multiply(new BigDecimal(String.valueOf(temp.getGoodsCount()))));
            }
        }
        notifyDataSetChanged();
        judgeCheckAllAndChange();
    }

    //复位元素
    public void resetState() {
        checkCount = 0;
        totalPrice = new BigDecimal("0.00");
        haveCheckAll = false;
        checkedDatas.clear();
    }

    /**
     * Callbacks the host implements; addMall and subMall receive the row's quantity TextView as v.
     */
    public interface IMallCartOperate {
        public void sumMall(int position, String text, boolean isCheck);

        public void addMall(int position, View v, boolean state);

        public void subMall(int position, View v, boolean state);

        public void mallGoodsItem(int pos);

        public void onMallDeleteAction(int pos);
    }
}
