/*
 * Expandable list adapter for orders, with one group per order and one child per ordered item.
 * Group rows reuse an inflated header layout. Each group's children are split into three view
 * types: the second-to-last child is the last-item style, the final child is a spacer, and the
 * others are normal. So each group's child count must include one slot beyond its items, which the
 * addChildCount passed to the base class suggests. The cancel path builds a reason dialog that
 * records the chosen text in strReason, and requestCancelOrDelete dismisses that same dialog.
 */
package com.weldatra.eg.buyer.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseForExpandableListAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.vo.UserOrderVo;

import java.util.List;

public class BaseOrderAdapter extends BaseForExpandableListAdapter<UserOrderVo.UserOrderVoList, UserOrderVo.UserOrderVoItemList> {

    // 最后一条商品信息样式
    private static final int VIEWTYPE_LAST_CHILD = 0;
    // 普通商品信息样式
    private static final int VIEWTYPE_NORMAL_CHILD = 1;
    // ListView Item下面多余的空白区域
    private static final int VIEWTYPE_SPACE = 2;

    /**
     * Order status given at construction and kept for this adapter's lifetime.
     */
    private String orderStatus;

    public BaseOrderAdapter(Context mContext, List<UserOrderVo.UserOrderVoList> mGroupsData, List<List<UserOrderVo.UserOrderVoItemList>> mChildsData, int addChildCount, String orderStatus) {
        super(mContext, mGroupsData, mChildsData, addChildCount);
        this.orderStatus = orderStatus;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_head, parent, false);
        }
        TextView storeNameView = SuperViewHolder.get(convertView, R.id.item_order_store_name);
        TextView stateView = SuperViewHolder.get(convertView, R.id.item_order_state);
        TextView numberView = SuperViewHolder.get(convertView, R.id.item_order_number);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    private void rightBtnAction(UserOrderVo.UserOrderVoList userOrderVoList) {
    }

    private void leftBtnAction(UserOrderVo.UserOrderVoList userOrderVoList) {
    }

    /**
     * 付款
     */
    private void toPayAction(String totalprice, String orderId) {

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Example: a group reporting 4 children maps position 0 and 1 to normal, 2 to the last-item
     * style and 3 to the spacer; in a group reporting 1 child, that single child is the spacer.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // 最后一条
        if (childPosition == getChildrenCount(groupPosition) - 2) {
            return VIEWTYPE_LAST_CHILD;
        // ListView item下面的空余区域
        } else if (childPosition == getChildrenCount(groupPosition) - 1) {
            return VIEWTYPE_SPACE;
        // 普通订单商品信息
        } else {
            return VIEWTYPE_NORMAL_CHILD;
        }
    }

    @Override
    public int getChildTypeCount() {
        // Must equal the number of distinct values getChildType returns, and every returned type
        // must lie between 0 and this count minus one, so the list view can recycle rows by type.
        return 3;
    }

    public void checkOrderDetails(Long id) {
    }

    private void deleteOrderAction() {
    }

    private void cancelOrderAction() {
        // The dialog content is built fresh on each call, so a radio selection is never kept from
        // an earlier dialog.
        View contentView = View.inflate(mContext, R.layout.reason_dialog, null);
        TextView btnCommit = (TextView) contentView.findViewById(R.id.reason_commit);
        RadioGroup group = (RadioGroup) contentView.findViewById(R.id.reason_rg);
        // Replaces any earlier DialogUtils, so requestCancelOrDelete dismisses the dialog made by
        // the most recent call.
        dialogUtils = new DialogUtils(mContext);
        dialogUtils.createCustomViewDialog(contentView);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each checked button sets the field strReason, not a local; an id with no case
                // here resets it to an empty string.
                switch (checkedId) {
                    case R.id.reason_rb1:
                        strReason = "改买其他商品";
                        break;
                    case R.id.reason_rb2:
                        strReason = "从其他店铺购买";
                        break;
                    case R.id.reason_rb3:
                        strReason = "其他原因";
                        break;
                    default:
                        strReason = "";
                        break;
                }
            }
        });
    }

    /**
     * Set only in cancelOrderAction, so requestCancelOrDelete needs that method to have run first.
     */
    private DialogUtils dialogUtils;

    /**
     * Holds the last reason chosen in the cancel dialog and stays null until a button is checked.
     */
    private String strReason; //取消原因


    /**
     * The strReason parameter hides the field of the same name inside this method.
     */
    protected void requestCancelOrDelete(String api, String strReason) {
        dialogUtils.dialogDismiss();
    }

    /**
     * Caller-set order kept for later reads through getEditVo; the adapter itself never changes
     * it.
     */
    public void setEditVo(UserOrderVo.UserOrderVoList editVo) {
        this.editVo = editVo;
    }

    public UserOrderVo.UserOrderVoList getEditVo() {
        return editVo;
    }

    private UserOrderVo.UserOrderVoList editVo;

    /**
     * Order item set by callers through setEvaluateEditVo and read back unchanged through
     * getEvaluateEditVo.
     */
    private UserOrderVo.UserOrderVoItemList evaluateEditVo;

    public UserOrderVo.UserOrderVoItemList getEvaluateEditVo() {
        return evaluateEditVo;
    }

    public void setEvaluateEditVo(UserOrderVo.UserOrderVoItemList evaluateEditVo) {
        this.evaluateEditVo = evaluateEditVo;
    }
}
