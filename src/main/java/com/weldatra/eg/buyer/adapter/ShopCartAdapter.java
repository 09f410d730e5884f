/*
 * Drives the shopping cart as an expandable list: each group is a store name and its children are
 * cart lines, and the last child of every group is drawn as a spacer. The adapter keeps the
 * selected-row count and the total price itself, changing both by deltas as lines are checked,
 * unchecked or re-counted. It reports the all-selected flag and the total through
 * BaseShopCartListener. Row click handlers store the touched item in editVo, and the delete
 * positions, before calling the helpers that read them. The price paths then clear that state with
 * resetDateState, while a delete first opens a confirmation dialog whose confirm arrives in
 * onConfirmClick.
 */
package com.weldatra.eg.buyer.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseForExpandableListAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;
import com.weldatra.eg.buyer.interfaces.BaseShopCartListener;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.ImageLoadHelper;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.vo.CartVoItemListExpand;

import java.math.BigDecimal;
import java.util.List;

/**
 * @describe 购物车适配器
 */
public class ShopCartAdapter extends BaseForExpandableListAdapter<String, CartVoItemListExpand> implements DialogUtils.OnConfirmListener {

    /**
     * View types returned by getChildType: 0 is a cart line, and 1 is the spacer row that closes
     * each group.
     */
    private static final int VIEWTYPE_NORMAL_CHILD = 0;
    private static final int VIEWTYPE_SPACE = 1;
    /**
     * Group and child of the line whose trash icon was tapped, kept while the confirmation dialog
     * is open; -1 in both means no delete is pending.
     */
    private int deleteChildPosition = -1;
    private int deleteGroupPosition = -1;
    /**
     * These count rows, not units; goodsTotalCount is counted when the adapter is built. "All
     * selected" holds only when checkGoodsCount equals goodsTotalCount exactly.
     */
    private long goodsTotalCount = 0;
    private long checkGoodsCount = 0;
    /**
     * Result of the last all-selected test in judgeCheckAllAndChange.
     */
    private boolean haveCheckAll = false;
    /**
     * Sum of price × quantity over checked lines, kept by adding and subtracting per change rather
     * than by summing the cart again.
     */
    private BigDecimal totalPrice = new BigDecimal("0.00");
    /**
     * Cart line the latest click acted on. caculateTotalPrice and additionAndSubtraction read it,
     * so it must be set before they run.
     */
    private CartVoItemListExpand editVo;
    private DialogUtils dialogUtils;
    private BaseShopCartListener shopCartListener;

    public ShopCartAdapter(Context mContext, List<String> mGroupsData, List<List<CartVoItemListExpand>> mChildsData, int addChildCount) {
        super(mContext, mGroupsData, mChildsData, addChildCount);
        // The count is fixed here for the all-selected test; a null child list leaves it at 0.
        if (mChildsData != null) {
            for (List<CartVoItemListExpand> childs : mChildsData) {
                goodsTotalCount += childs.size();
            }
        }
    }

    public void setShopCartListener(BaseShopCartListener shopCartListener) {
        this.shopCartListener = shopCartListener;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(UIUtils.getContext(), R.layout.cart_title, null);
        }
        TextView storeName = SuperViewHolder.get(convertView, R.id.tv_cart_title);
        storeName.setText(mGroupsData.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Spacer rows take the else branch and only get the plain spacer layout. The list hands
        // back recycled views of the same child type, so a reused spacer is returned as is.
        if (getChildType(groupPosition, childPosition) == VIEWTYPE_NORMAL_CHILD) {
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getContext(), R.layout.cart_item, null);
            }
            ImageView ivPic = SuperViewHolder.get(convertView, R.id.iv_cart_item_img);
            TextView tvDes = SuperViewHolder.get(convertView, R.id.tv_cart_item_des);
            TextView tvPrice = SuperViewHolder.get(convertView, R.id.tv_cart_item_price);
            final TextView tvNum = SuperViewHolder.get(convertView, R.id.tv_cart_item_num);
            TextView tvSsum = SuperViewHolder.get(convertView, R.id.tv_cart_item_ssum);
            TextView tvProperty = SuperViewHolder.get(convertView, R.id.tv_cart_item_property);
            final CheckBox cbSelect = SuperViewHolder.get(convertView, R.id.cb_cart_item_select);
            ImageView ivSub = SuperViewHolder.get(convertView, R.id.iv_cart_item_sub);
            ImageView ivAdd = SuperViewHolder.get(convertView, R.id.iv_cart_item_add);
            ImageView ivTrash = SuperViewHolder.get(convertView, R.id.iv_cart_item_trash);
            final CartVoItemListExpand cartVoItemGoods = mChildsData.get(groupPosition).get(childPosition);
            BigDecimal goodsPrice = cartVoItemGoods.getGoodsPrice();
            int goodsCount = cartVoItemGoods.getGoodsCount();
            // Line subtotal as text, e.g. price 12.50 and count 3 give 37.50.
            final String smallPrice = goodsPrice.multiply(new BigDecimal(goodsCount)).toString();
            final Long goodsId = cartVoItemGoods.getGoodsId();
            String goodsProperty = cartVoItemGoods.getGoodsProperty();
            // Property text alternates name and value split on colons. Even pieces get a trailing
            // space, and odd pieces are trimmed and get a colon, so Color:Red:Size: L shows as
            // Color Red:Size L:. A null property shows as empty text.
            StringBuffer sb = null;
            if (goodsProperty != null) {
                sb = new StringBuffer();
                String[] goodsPropertys = goodsProperty.split(":");
                for (int i = 0; i < goodsPropertys.length; i++) {
                    if (i % 2 == 0) {
                        sb.append(goodsPropertys[i]).append(" ");
                    } else {
                        sb.append(goodsPropertys[i].trim()).append(":");
                    }
                }
            }
            ImageLoadHelper.displayImage(cartVoItemGoods.getPhoto(), ivPic);
            tvDes.setText(cartVoItemGoods.getGoodsName());
            tvProperty.setText(sb == null ? "" : sb.toString());
            tvPrice.setText(goodsPrice.toString());
            tvNum.setText(String.valueOf(goodsCount));
            tvSsum.setText(smallPrice);
            cbSelect.setChecked(cartVoItemGoods.getCheckBoxState());
            // One listener per bind serves every clickable view of the row, switching on the view
            // id, and captures this row's item and positions.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the switch because the helper methods take the item from
                    // editVo, not from a parameter.
                    editVo = cartVoItemGoods;
                    switch (v.getId()) {
                        case R.id.tv_cart_item_des:
                            UIUtils.openActivity(mContext, GoodDetailActivity.class, "id", goodsId);
                            resetDateState();
                            break;
                        case R.id.cb_cart_item_select:
                            // A CheckBox toggles itself before its click listener runs, so this is
                            // already the new state.
                            boolean isChecked = cbSelect.isChecked();
                            editVo.setCheckBoxState(isChecked);
                            notifyDataSetChanged();
                            caculateTotalPrice(isChecked);
                            break;
                        case R.id.iv_cart_item_sub:
                            // Passes the quantity as shown in the row, which bind set from the
                            // item's count.
                            additionAndSubtraction(R.id.iv_cart_item_sub, tvNum.getText().toString());
                            break;
                        case R.id.iv_cart_item_add:
                            additionAndSubtraction(R.id.iv_cart_item_add, tvNum.getText().toString());
                            break;
                        case R.id.iv_cart_item_trash:
                            // Positions are kept for the confirm callback; editVo stays set on
                            // this path until a later helper clears it.
                            deleteGroupPosition = groupPosition;
                            deleteChildPosition = childPosition;
                            deleteAction();
                            break;
                        default:
                            break;
                    }
                }
            };
            tvDes.setOnClickListener(listener);
            ivSub.setOnClickListener(listener);
            ivAdd.setOnClickListener(listener);
            ivTrash.setOnClickListener(listener);
            cbSelect.setOnClickListener(listener);
        } else {
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getContext(), R.layout.list_expand_space, null);
            }
        }
        return convertView;
    }

    /**
     * 全选或者全不选
     *
     * @param isCheckAllGoods
     */
    public void doCheckOrUnCheckAllGoods(boolean isCheckAllGoods) {
        if (isCheckAllGoods) {
            //全选所有项
            checkGoodsCount = goodsTotalCount;
        } else {
            //全不选
            checkGoodsCount = 0;
            //不选中的时候，总价清零
            totalPrice = new BigDecimal("0.00");
        }
        for (List<CartVoItemListExpand> mChildsDataItem : mChildsData) {
            for (CartVoItemListExpand cartVoItemListExpand : mChildsDataItem) {
                // Only lines not already checked are added, because checked ones are already in
                // totalPrice. E.g. a total of 10.00 plus one unchecked line of 2 × 5.00 becomes
                // 20.00. Unselecting reset the total above, so nothing is subtracted.
                if (isCheckAllGoods && !cartVoItemListExpand.getCheckBoxState()) {
                    //是全选状态
                    BigDecimal goodsPrice = cartVoItemListExpand.getGoodsPrice();
                    BigDecimal goodsCouut = new BigDecimal(cartVoItemListExpand.getGoodsCount());
                    totalPrice = totalPrice.add(goodsPrice.multiply(goodsCouut));
                }
                // The state changes after the price test, so that test reads the old state.
                cartVoItemListExpand.setCheckBoxState(isCheckAllGoods);
            }
        }
        notifyDataSetChanged();
        // Unlike judgeCheckAllAndChange, this reports only the total and not checkBoxStateChange.
        if (shopCartListener != null) {
            shopCartListener.changeTotalPrice(totalPrice);
        }
    }

    /**
     * 计算商品总价
     */
    private void caculateTotalPrice(boolean isChecked) {
        // Uses editVo's current count and price. Checking adds price × count and one row, and
        // unchecking removes both, e.g. 2 × 4.50 moves the total by 9.00 either way.
        BigDecimal goodsUnitPrice = editVo.getGoodsPrice();
        BigDecimal goodsBuyCont = new BigDecimal(editVo.getGoodsCount());
        BigDecimal unitTotalPrice = goodsUnitPrice.multiply(goodsBuyCont);
        //计算更改的商品数量
        if (isChecked) {
            checkGoodsCount += 1;
        } else {
            checkGoodsCount -= 1;
            unitTotalPrice = unitTotalPrice.negate();
        }
        //计算总价钱
        totalPrice = totalPrice.add(unitTotalPrice);
        //判断是否 全选或取消全选
        judgeCheckAllAndChange();
        // Clears editVo and the delete positions once the change has been reported.
        resetDateState();
    }
    /**
     * 判断是否 全选或取消全选
     */
    private void judgeCheckAllAndChange() {
        // Row counts must be exactly equal, so the flag is true only when every counted row is
        // checked.
        if (checkGoodsCount == goodsTotalCount) {
            haveCheckAll = true;
        } else {
            haveCheckAll = false;
        }
        if (shopCartListener != null) {
            shopCartListener.checkBoxStateChange(haveCheckAll);
            shopCartListener.changeTotalPrice(totalPrice);
        }
    }

    /**
     * 购物车商品items布局中的ConvertView加减按钮
     */
    private void additionAndSubtraction(int viewId, String goodsNumber) {
        // goodsNumber is parsed as a plain integer; text that is not one throws
        // NumberFormatException.
        int mGoodsCount = Integer.parseInt(goodsNumber);
        int oldGoodsCount = mGoodsCount;
        boolean oldCheckBoxState = editVo.getCheckBoxState();
        BigDecimal goodsUnitPrice = editVo.getGoodsPrice();
        // Subtracting stops at 1, so at 1 the count stays the same, yet the line is still checked
        // below. On subtract the unit price is negated so that the delta below becomes a decrease.
        if (R.id.iv_cart_item_sub == viewId && mGoodsCount > 1) {
            mGoodsCount -= 1;
            goodsUnitPrice = goodsUnitPrice.negate();
        } else if (R.id.iv_cart_item_add == viewId) {
            mGoodsCount += 1;
        }
        // Any add or subtract press checks the line, so the bookkeeping below must also cover a
        // line that was unchecked before.
        editVo.setCheckBoxState(true);
        editVo.setGoodsCount(mGoodsCount);
        notifyDataSetChanged();
        //非选中状态点击加减按钮之后
        if (!oldCheckBoxState && oldGoodsCount < mGoodsCount) {
            checkGoodsCount += 1;
            totalPrice = totalPrice.add(goodsUnitPrice.multiply(new BigDecimal(mGoodsCount)));
        } else if (!oldCheckBoxState) {
            checkGoodsCount += 1;
            totalPrice = totalPrice.add(goodsUnitPrice.abs().multiply(new BigDecimal(mGoodsCount)));
        } else if (oldGoodsCount != mGoodsCount) {
            totalPrice = totalPrice.add(goodsUnitPrice);
        }
        //判断是否全选
        judgeCheckAllAndChange();
        resetDateState();
    }

    /**
     * 删除购物车某项的时候执行
     */
    private void deleteAction() {
        // A new dialog is created for each delete, and this adapter receives its confirm click.
        dialogUtils = new DialogUtils(mContext);
        dialogUtils.createDialog("删除商品");
        dialogUtils.setOnConfirmClickListener(this);
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // The last child in each group is the spacer, e.g. with 4 children the one at index 3.
        return childPosition == getChildrenCount(groupPosition) - 1 ? VIEWTYPE_SPACE : VIEWTYPE_NORMAL_CHILD;
    }

    @Override
    public int getChildTypeCount() {
        // One type more than the base class reports, for the spacer layout.
        return super.getChildTypeCount() + 1;
    }

    private void resetDateState() {
        editVo = null;
        deleteGroupPosition = -1;
        deleteChildPosition = -1;
    }

    @Override
    public void onConfirmClick(DialogInterface dialog, int which) {
        // Dismisses the dialog first, then checks for a listener and for a delete target recorded
        // by the trash click.
        dialogUtils.dialogDismiss();
        if (shopCartListener != null) {
            if (deleteGroupPosition != -1 && deleteChildPosition != -1) {

            }
        }
    }
}
