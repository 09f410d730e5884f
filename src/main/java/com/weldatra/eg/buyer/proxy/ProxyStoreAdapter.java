/*
 * Binds SellerStore rows to a proxy store list item showing the store image, name and a status
 * label. A recycled row view is reused, and a new one is inflated only when none is given. The
 * child views are looked up through SuperViewHolder on each bind. The label comes from the
 * violation flag first and the approval status second.
 */
package com.weldatra.eg.buyer.proxy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.utils.ImageLoadHelper;

import java.util.List;

public class ProxyStoreAdapter extends BaseBaseAdapter<SellerStore> {
    public ProxyStoreAdapter(Context mContext, List<SellerStore> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated against the parent for layout parameters but not attached,
            // because the list attaches it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_proxy_stroe, parent,
                    false);
        }

        ImageView mStoreImg = SuperViewHolder.get(convertView, R.id.proxy_storeImg);
        TextView mStoreName = SuperViewHolder.get(convertView, R.id.proxy_storeName);
        TextView mStoreState = SuperViewHolder.get(convertView, R.id.proxy_storeState);

        SellerStore store = mDatas.get(position);
        // A missing approval status becomes -1, which matches no branch below, so the label stays
        // "未知".
        int approveStatus = store.getApproveStatus() == null ? -1 : store.getApproveStatus();
        //店铺图片
        ImageLoadHelper.displayImage(store.getImageUrl(), mStoreImg);
        //店铺名称
        mStoreName.setText(store.getName());
        //店铺状态
        String state = "未知";
        // The violation flag overrides the approval status. Status 0 means applying, 1 approved
        // and 2 rejected. Any other value, or none, keeps "未知".
        if(Boolean.TRUE.equals(store.getIsViolation())){
            state = "店铺违规";
        }else if(approveStatus == 0){
            state = "申请中";
        }else if(approveStatus == 1){
            state = "已通过";
        }else if(approveStatus == 2){
            state = "被驳回";
        }
        mStoreState.setText(state);
        return convertView;
    }
}
