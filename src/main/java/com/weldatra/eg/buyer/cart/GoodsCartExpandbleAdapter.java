/*
 * Shows the shopping cart as a two-level expandable list. Each group is a store from sellerStores,
 * and its children are the goods in sellergoods, looked up by the store id turned into a string.
 * The rows only report taps: checkbox, add, subtract, delete and row clicks are passed with store
 * and goods positions to CheckInterface, ModifyCountInterface and ICartOperate, so those listeners
 * must be set before the list is shown. The select-all path keeps checkCount, totalPrice and
 * checkedDatas in step with each item's check flag, and judgeCheckAllAndChange passes the result
 * to NormalShopCartListener. The per-store edit flag, toggled by the group button, decides whether
 * children show the count editor or the plain count.
 */
package com.weldatra.eg.buyer.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;
import com.weldatra.eg.buyer.interfaces.NormalShopCartListener;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.UIUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

/**
 * 购物车 ExpandableListView Adapter
 */

public class GoodsCartExpandbleAdapter extends BaseExpandableListAdapter implements View.OnClickListener {



    /**
     * Overwritten with each child row's count layout on every bind, so it refers only to the most
     * recently bound child.
     */
    private LinearLayout mLayout;
    private Context context;
    private List<StoreCartList> sellerStores; //门店集合数据
    private Map<String, List<StoreCartDetail>> sellergoods; //门店购物项数据  key-门店id，value-某门店对应购物车中的商品集合
    private ModifyCountInterface modifyCountInterface; //修改数量  删除子项接口
    private CheckInterface checkInterface; //选择子项

    private NormalShopCartListener shopCartListener; //普通商品结算监听



    /**
     * Recomputed by judgeCheckAllAndChange; true only when checkCount is nonzero and equals the
     * number of goods across all stores.
     */
    private boolean haveCheckAll; //标识商品是否全选


    int totalCount = 0;
    private int checkCount = 0; //选择商品的数量
    private BigDecimal totalPrice = new BigDecimal("0.00"); //总价格=》 总价
    private List<StoreCartDetail> checkedDatas = new ArrayList<>();// 保存用户勾选的商品
    private int editPosition;

    /**
     * Replaces only the reference and does not redraw, so the caller must call
     * notifyDataSetChanged; sellergoods must hold an entry for every store id in the new list.
     */
    public void setSellerStores(List<StoreCartList> sellerStores) {
        this.sellerStores = sellerStores;
    }

    /**
     * getChildrenCount and getChild read this map directly, so it must be replaced together with
     * the store list it matches.
     */
    public void setSellergoods(Map<String, List<StoreCartDetail>> sellergoods) {
        this.sellergoods = sellergoods;
    }



    /**
     * Both collections are kept by reference, so changes the caller makes to them show up on the
     * next redraw.
     */
    public GoodsCartExpandbleAdapter(List<StoreCartList> sellerStores, Map<String, List<StoreCartDetail>> sellergoods,
            Context context) {

        this.sellerStores = sellerStores;
        this.sellergoods = sellergoods;
        this.context = context;

    }

    public void setShopCartListener(NormalShopCartListener shopCartListener) {
        this.shopCartListener = shopCartListener;
    }

    //选择监听
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    /**
     * Called without a null check when a store header is tapped, so it must be set before the list
     * is shown.
     */
    ICartOperate cartOperate;
    public void setICartOperate(ICartOperate cartOperate) {
        this.cartOperate =cartOperate;
    }

    public interface ICartOperate{
        void storeItem(int storePosition);
        void goodsItem(int storePosition);
    }

    private GroupEdtorListener mListener;

    public void setmListener(GroupEdtorListener mListener) {
        this.mListener = mListener;
    }

    // 商家操作编辑的监听器(接口)
    public interface GroupEdtorListener {
        public void groupEdit(int groupPosition);
    }


    @Override
    public int getGroupCount() {
        // A null store list gives zero groups, so the list shows empty.
        return sellerStores == null ? 0 : sellerStores.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Keys are String.valueOf(storeId), so store 12L looks up "12"; every store needs an
        // entry, because the size of the looked-up list is read directly.
        String storeId = String.valueOf(sellerStores.get(groupPosition).getStoreId());
        return  sellergoods == null  ? 0 : sellergoods.get(storeId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sellerStores.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Concatenating with "" yields the same key string as String.valueOf in getChildrenCount,
        // so both methods reach the same map entry.
        String g_id = ""+sellerStores.get(groupPosition).getStoreId();
        List<StoreCartDetail> storeCartDetailList =  sellergoods.get(g_id);
        return  storeCartDetailList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0 and hasStableIds is false, so rows are bound by position only.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int storePosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view; a reused view keeps its old listeners and
        // text until they are reset below.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.goodscart_p_item, parent,false);
        }
        // 商品店名
        TextView mStoreName = SuperViewHolder.get(convertView, R.id.item_cart_storeName);
        // 门店复选框
        CheckBox mStoreCb = SuperViewHolder.get(convertView, R.id.item_store_check);

        // 商店编辑按钮
        Button mDelete = SuperViewHolder.get(convertView, R.id.item_cart_delete);
        final StoreCartList data = (StoreCartList)getGroup(storePosition);
        LogUtil.e(data+"");
        // The icons come from the store's own detail list, not from sellergoods. Each pass
        // replaces the compound drawables, so the goods type of the last item decides the left
        // icon: type 93 and type 90 each get their own icon, and any other type gets the default
        // store icon.
        ArrayList<StoreCartDetail> storeCartDetails = data.getStoreCartDetails();
        for (int i = 0;i<storeCartDetails.size();i++){
            Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.icon_dianpu);
            Drawable drawable_huaben = UIUtils.getResources().getDrawable(R.drawable.icon_shangcheng);
            Drawable drawable_bianlidian = UIUtils.getResources().getDrawable(R.drawable.icon_bianlidian);
            Drawable drawable_right = UIUtils.getResources().getDrawable(R.drawable.skip_back);
            // setCompoundDrawables draws with bounds that are already set, so every drawable needs
            // setBounds; all four use the default store icon's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawable_huaben.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawable_bianlidian.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawable_right.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (storeCartDetails.get(i).getGoodsType() == 93l){
                mStoreName.setCompoundDrawables(drawable_huaben, null,drawable_right, null);
            }
            else if (storeCartDetails.get(i).getGoodsType() == 90l){
                mStoreName.setCompoundDrawables(drawable_bianlidian, null,drawable_right, null);
            }
            else {
                mStoreName.setCompoundDrawables(drawable, null,drawable_right, null);
            }
        }

        mStoreName.setText(data.getStoreName());
        // Set on every bind so that a recycled header reports the group position it currently
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartOperate.storeItem(storePosition);
            }
        });

        // An OnClickListener, not a checked-change listener, so the setChecked at the next step
        // during rebinding does not fire the callback.
        mStoreCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store flag is updated before checkGroup runs, so the callback sees the new
                // state.
                data.setChoosed(((CheckBox) v).isChecked());
                checkInterface.checkGroup(storePosition, ((CheckBox) v).isChecked());
            }
        });
        mStoreCb.setChecked(data.isChoosed());
        // The button reads 完成 while the store is in edit mode and 编辑 otherwise.
        if(data.isEdtor()){
            mDelete.setText("完成");
        }else {
            mDelete.setText("编辑");
        }

        // A new GroupViewClick per bind captures the current store and button, so a recycled
        // header toggles the right store.
        mDelete.setOnClickListener(new GroupViewClick(storePosition,mDelete,data));
        return convertView;
    }

    /**
     *  商品子项的事件点击处理
     * @param storePosition 门店索引
     * @param goodsPosition 商品索引
     */
    @Override
    public View getChildView(final int storePosition, final int goodsPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goodscart_c_item, parent, false);
        }

        // 商品图片
        ImageView mGoodsImg = SuperViewHolder.get(convertView, R.id.item_cart_goodsImg);  //加入购物车中的商品图片
        // 商品名称
        TextView mGoodsName = SuperViewHolder.get(convertView, R.id.item_cart_goodsName);
        // 商品单价
        TextView mGoodsPrice = SuperViewHolder.get(convertView, R.id.item_cart_goodsPrice);

        TextView mGoodsTvCount = SuperViewHolder.get(convertView, R.id.tv_goodsCount);

        RelativeLayout mBianji = SuperViewHolder.get(convertView, R.id.ll_bianji);
        TextView mTvDelete = SuperViewHolder.get(convertView, R.id.tv_mDelete);
        // 加
        ImageView mIvAdd = SuperViewHolder.get(convertView, R.id.goodtype_add);
        // 货品数量
        final TextView mCount = SuperViewHolder.get(convertView, R.id.goodtype_number);
        // 减
        ImageView mIvSub = SuperViewHolder.get(convertView, R.id.goodtype_sub);
        // 商品布局
        mLayout = SuperViewHolder.get(convertView, R.id.item_cart_goodsCount);
        // 商品Item复选
        final CheckBox mCb = SuperViewHolder.get(convertView, R.id.item_cart_check);

        // The store's edit flag picks between the add/subtract/delete panel and the plain "x"
        // count text.
        if (sellerStores.get(storePosition).isEdtor()){
            mBianji.setVisibility(View.VISIBLE);
            mGoodsTvCount.setVisibility(View.GONE);
        }else {
            mBianji.setVisibility(View.GONE);
            mGoodsTvCount.setVisibility(View.VISIBLE);
        }

        final StoreCartDetail goodsData = (StoreCartDetail) getChild(storePosition, goodsPosition);
        // Text, image and all child listeners are bound only for a non-null item.
        if (goodsData != null){
            mGoodsName.setText(goodsData.getGoodsName());
            // Uses BigDecimal.toString, so the price keeps its scale: 12.50 shows as ￥12.50.
            mGoodsPrice.setText( "￥" + goodsData.getGoodsPrice().toString());
            mGoodsTvCount.setText("x" + goodsData.getGoodsCount());

            ImageOptionsConfig.setImageSource(mGoodsImg, goodsData.getImageUrl());

            mCount.setText(String.valueOf(goodsData.getGoodsCount()));
            // Set before the click listener, which is itself an OnClickListener, so restoring the
            // state on a recycled row triggers no callback.
            mCb.setChecked(goodsData.isCheck());

            mCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the item flag and checkbox change here; checkCount, totalPrice and
                    // checkedDatas are left to the CheckInterface callback.
                    goodsData.setCheck( ((CheckBox) v).isChecked());
                    mCb.setChecked(((CheckBox) v).isChecked());
                    checkInterface.checkChild(storePosition, goodsPosition, ((CheckBox) v).isChecked());
                }
            });

            // 点击商品项
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyCountInterface.doChildMane(storePosition,goodsPosition);
                }
            });

            mIvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the count TextView and the current checkbox state; the adapter itself
                    // changes neither the count nor any totals.
                    modifyCountInterface.doIncrease(storePosition, goodsPosition, mCount, mCb.isChecked());
                }
            });

            mIvSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    modifyCountInterface.doDecrease(storePosition, goodsPosition, mCount, mCb.isChecked());
                }
            });

            mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion needs confirmation; childDelete runs only from the dialog's confirm
                    // button.
                    DialogUtils utils = new DialogUtils(context);
                    utils.createDialog("删除商品","确认删除？");
                    utils.setOnConfirmClickListener(new DialogUtils.OnConfirmListener() {
                        @Override
                        public void onConfirmClick(DialogInterface dialog, int which) {
                            modifyCountInterface.childDelete(storePosition, goodsPosition);
                        }
                    });
                }
            });

        }



        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    //商家的按钮操作
    class GroupViewClick implements View.OnClickListener{
        private int storePosition;
        private Button edtor;
        private StoreCartList data;
        public GroupViewClick(int storePosition, Button edtor, StoreCartList data) {

            this.storePosition = storePosition;
            this.edtor = edtor;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // Acts only when the clicked view has the id of the button this listener was built
            // for.
            int id = v.getId();
            if(id==edtor.getId()){
                if(data.isEdtor()){
                    data.setEdtor(false);
                }else{
                    data.setEdtor(true);
                }
                // Redraws every row, so both the header label and that store's child rows switch
                // between edit and display mode.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The adapter's own click handler does nothing; clicks are handled by the per-view listeners
     * set during binding.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     *  商品item的点击复选框
     * @param goodsData 商品
     * @param isChecked 是否选中
     */
    private void caculatePrice(StoreCartDetail goodsData,boolean isChecked){
        // Sets the flag and redraws, then moves totalPrice by price × count: price 12.50 with
        // count 3 adds 37.50 when checked and subtracts 37.50 when unchecked.
        goodsData.setCheck(isChecked);
        notifyDataSetChanged();

        BigDecimal goodsPrice = goodsData.getGoodsPrice();
        // The count goes through String.valueOf so the BigDecimal is exact, for example 3 becomes
        // 3.
        BigDecimal gCount = new BigDecimal(String.valueOf(goodsData.getGoodsCount()));
        BigDecimal temp = goodsPrice.multiply(gCount);//单项商品的总价
        if(isChecked) {
            // The contains guard keeps duplicates out of checkedDatas, but checkCount changes on
            // every call, whether or not the item was already listed.
            if(!checkedDatas.contains(goodsData)) {
                checkedDatas.add(goodsData);
            }
            checkCount++;
        }else{
            if(checkedDatas.contains(goodsData)) {
                checkedDatas.remove(goodsData);
            }
            checkCount--;
            temp = temp.negate();
        }


        totalPrice = totalPrice.add(temp);
        judgeCheckAllAndChange();
    }

    /**
     * 判断所有商品是否全选
     */
    private void judgeCheckAllAndChange(){
        //判断所有项是否全选，然后修改 “全选”CheckBox状态
        int goodsCount = 0; // every store's items
        // Counts goods over all stores in sellergoods, for comparison with checkCount.
        for (List<StoreCartDetail> storeGoods : sellergoods.values()) {
            goodsCount += storeGoods.size();
        }
        // The nonzero test stops an empty cart (0 == 0) from being reported as all selected.
        if(checkCount !=0 && checkCount== goodsCount){
            haveCheckAll =true;
        }else{
            haveCheckAll =false;
        }

        //将结果返回出去
        if(shopCartListener !=null){
            shopCartListener.checkBoxStateChange(haveCheckAll);
            shopCartListener.changeTotalPrice(totalPrice);
            //展示选中的普通商品的数据
            shopCartListener.showNormalCheckedGoodsList(checkedDatas);

        }

    }

    /**
     * 全选按钮点击后事件处理
     * @param isCheckAll true 全选 否则 反选
     */
    public void onSelectAll(boolean isCheckAll){
        // Flattens every store's goods into one list, so select-all covers the whole cart and not
        // a single store.
        List<StoreCartDetail> goods = new ArrayList<>(); // every store's items
        for (List<StoreCartDetail> storeGoods : sellergoods.values()) {
            goods.addAll(storeGoods);
        }
        if(isCheckAll){
            // Resetting to zero before summing stops repeated select-all from adding totals twice:
            // items 10.00 × 2 and 5.50 × 1 give 25.50 each time.
            totalPrice = new BigDecimal("0.00"); //将总价置为零
            checkCount = goods.size();//改变商品全选数量
            //给已选择的数据的集合也要进行更新
            checkedDatas.clear();
            checkedDatas.addAll(goods);
        }else{
            //恢复全局状态
            resetState();
        }

        //遍历，并更新已选择商品的状态与商品的价格
        for (int i = 0; i < goods.size(); i++) {
            StoreCartDetail temp = goods.get(i);
            //项状态更改
            temp.setCheck(isCheckAll);

            if(isCheckAll){
                BigDecimal goodsPrice = temp.getGoodsPrice();
                // Each item adds price × count; when unselecting, resetState has already left the
                // total at 0.00.
                totalPrice = totalPrice.add(goodsPrice.multiply(new BigDecimal(String.valueOf(temp.getGoodsCount()))));
            }
        }
        //刷新列表
        notifyDataSetChanged();
        // After a select-all on a non-empty cart, checkCount equals the goods count, so the
        // listener receives haveCheckAll true along with the new total and list.
        judgeCheckAllAndChange();
    }

    /**
     * 缓存状态初始化
     */
    public void resetState(){
        // Clears only the running totals; the items' own check flags and the redraw are handled by
        // the caller, as onSelectAll does.
        checkCount = 0;
        totalPrice = new BigDecimal("0.00");
        haveCheckAll =false;  //商品全选不选中
        checkedDatas.clear();  //已选择的商品为空
    }

    /**
     * 单选接口
     */
    public interface CheckInterface {
        /**
         * 判断门店是否选中
         *
         * @param storePosition 商店位置
         * @param isChecked     true选中  false为反选
         */
        void checkGroup(int storePosition, boolean isChecked);

        /**
         * 判断商品是否选中
         *
         * @param storePosition 商店的位置
         * @param goodsPosition 商品位置
         * @param isChecked     true选中  false为反选
         */
        void checkChild(int storePosition, int goodsPosition, boolean isChecked);
    }

    /**
     * 数量修改与删除接口回调
     */
    public interface ModifyCountInterface {
        /**
         * 增加商品数量
         *
         * @param storePosition  门店位置
         * @param prePosition 商品位置
         * @param countView  增减的view
         * @param isCheck    是否选中
         */
        void doIncrease(int storePosition, int prePosition, View countView, boolean isCheck);

        /**
         * 减少商品数量
         *
         * @param storePosition 门店位置
         * @param prePosition 商品位置
         * @param countView 减少的view
         * @param isCheck   是否被选择
         */
        void doDecrease(int storePosition, int prePosition, View countView, boolean isCheck);

        /**
         * 修改商品数量
         */
        void doSum(int storePosition, int prePosition, String countView, boolean isCheck);

        /**
         * 删除子项
         *
         * @param storePosition 门店位置
         * @param prePosition 商品位置
         */
        void childDelete(int storePosition, int prePosition);
        /**
         * Called when a goods row itself is tapped, with the store and goods positions.
         */
        void  doChildMane(int storePosition, int prePosition);
    }


}
