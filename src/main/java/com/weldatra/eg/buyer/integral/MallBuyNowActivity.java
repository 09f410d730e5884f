/*
 * Checkout screen for exchanging mall goods, run in one of two modes chosen by the
 * "buy_good_status" extra. In one mode it shows a single goods item passed in the intent; in the
 * other it shows the checked cart items read from ShopFragment's static lists. A delivery address
 * must first be picked in AddressActivity and comes back through onActivityResult. Commit then
 * builds a MallCartDetail list and, after a confirm dialog, sends an order through
 * AddMallOrderPresenter. On a successful order callback, the returned order ids and the goodsName
 * title are sent to AddMallPayOrderPresenter, whose result shows a message and closes the screen.
 */
package com.weldatra.eg.buyer.integral;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;
import com.weldatra.eg.buyer.fragment.ShopFragment;
import com.weldatra.eg.buyer.integral.cart.MallCartDetail;
import com.weldatra.eg.buyer.integral.cart.MallGoodImageListAdapter;
import com.weldatra.eg.buyer.integral.order.AddMallOrderPresenter;
import com.weldatra.eg.buyer.integral.order.AddMallPayOrderPresenter;
import com.weldatra.eg.buyer.integral.order.IAddMallOrderView;
import com.weldatra.eg.buyer.setting.address.AddressActivity;
import com.weldatra.eg.buyer.setting.address.UserAddress;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class MallBuyNowActivity extends BaseActivity implements
		IAddMallOrderView, IMallPayView {

	@ViewInject(R.id.mall_ll_buynow_goodinfo)
	// 商品信息
	private LinearLayout mGoodInfoRoot;
	@ViewInject(R.id.buynow_goodpic)
	// 商品图片
	private ImageView mIvGoodPic;
	@ViewInject(R.id.buynow_shopname)
	// 商品的店铺名称
	private TextView mTvShopName;
	@ViewInject(R.id.buynow_goodname)
	// 商品名称
	private TextView mTvGoodName;
	@ViewInject(R.id.buynow_goodprice)
	// 商品单价
	private TextView mTvGoodPrice;
	@ViewInject(R.id.buynow_goodnumber)
	// 数量
	private TextView mTvGoodNumber;

	@ViewInject(R.id.ll_buynow_listview)
	// 商品信息
	private LinearLayout mListViewRoot;
	@ViewInject(R.id.mall_buynow_listview)
	// 商品信息列表
	private HorizontalListView mListView;

	@ViewInject(R.id.item_address_root)
	// 收货地址
	private LinearLayout addressRoot;
	@ViewInject(R.id.address_info_truename)
	// 收货人姓名
	private TextView mTvTrueName;
	@ViewInject(R.id.address_info_phone)
	// 收货人电话
	private TextView mTvPhone;
	@ViewInject(R.id.address_info_address)
	// 收货人地址
	private TextView mTvAddress;

	@ViewInject(R.id.mall_buynow_new_address)
	// 请填写收货地址
	private TextView mNewAddress;

	@ViewInject(R.id.ll_address_info_edit)
	private LinearLayout addressEditRoot;
	
	@ViewInject(R.id.mall_buynow_message)
	// 备注信息
	private EditText mEtMessage;

	@ViewInject(R.id.mall_buynow_sumprice)
	private TextView mTvSumPrice;//合计
	
	@ViewInject(R.id.mall_buynow_goodsum)
	private TextView mTvGoodSum;//商品件数
	
	@ViewInject(R.id.mall_buynow_commit)
	private Button commit;

	@ViewInject(R.id.line)
	private View line;
	
	private MallGoods goods;
	/**
	 * Quantity as a string, parsed with Integer.parseInt in setGoodData and createSingleOrder, so
	 * a non-numeric value throws NumberFormatException.
	 */
	private String goodsNum;
	/**
	 * Stays null until an address comes back from AddressActivity, and onCommit refuses to order
	 * while it is null.
	 */
	private UserAddress userAddress;
	/**
	 * Comma-joined goods names built during setup and later sent as the payment title.
	 */
	private StringBuilder goodsName = new StringBuilder();
	/**
	 * Holds the mode read at startup; onCommit branches on it again to build the matching order.
	 */
	private int goodStatus;

	private List<MallCartDetail> mDatas;
	private MallGoodImageListAdapter mAdapter;
	private String totalPrice;
 
	@Override
	public int successViewLayoutId() {
		return R.layout.activity_mall_buy_now;
	}

	@Override
	public void initSuccessView() {
		
		mTitle.setText("立即兑换");
		line.setVisibility(View.GONE);
		addressEditRoot.setVisibility(View.GONE);
		mTvGoodSum.setVisibility(View.GONE);
		
		Bundle bundle = getIntent().getExtras();
		
		// A missing extra gives -1; if that matches neither status constant, no data is loaded and
		// commit does nothing after the address check.
		goodStatus = bundle.getInt("buy_good_status", -1);
		
		if (goodStatus == Constants.STATUS_BUY){
			mGoodInfoRoot.setVisibility(View.VISIBLE);
			initBuyNowData(bundle);
		} else if (goodStatus == Constants.STATUS_PUT_CART){
			initGoodListData(bundle);
		}
		
	}

	/**
	 * 立即兑换
	 * @param bundle
	 */
	private void initBuyNowData(Bundle bundle) {
		
		mListViewRoot.setVisibility(View.GONE);

		// If "good_bean" is missing, goods stays null, setGoodData is skipped, and only a message
		// is shown.
		goods = (MallGoods) bundle.getSerializable("good_bean");
		goodsNum = bundle.getString("buy_good_num");
		
		if (goods == null) {//商品信息获取失败
			ShowInfo("商品信息获取失败");
		} else {
			setGoodData();
		}
	}

	/**
	 *购物车页面点击兑换 
	 * @param bundle
	 */
	private void initGoodListData(Bundle bundle) {
		
		// The count comes from ShopFragment.mCheckedDatas, while the listed items come from
		// mMallCheckedDatas.
		mTvGoodSum.setText(getString(R.string.buynow_goodsum, ShopFragment.mCheckedDatas.size()+""));
		
		mGoodInfoRoot.setVisibility(View.GONE);
		mListViewRoot.setVisibility(View.VISIBLE);
		
		// The list object is shared with ShopFragment, not copied, so changes made later in
		// createStoreCartOrder also reach the fragment's list.
		mDatas = ShopFragment.mMallCheckedDatas;
		mAdapter = new MallGoodImageListAdapter(MallBuyNowActivity.this, mDatas);
		mListView.setAdapter(mAdapter);
		
		// Only the first three names go into the title: with five items A to E this builds
		// "A,B,C", and with two items it builds "A,B".
		if (mDatas.size()>3) {
			for (int i=0; i<3; i++) {
				if (i!=2) {
					goodsName.append(mDatas.get(i).getGoodsName()).append(",");
				}else {
					goodsName.append(mDatas.get(i).getGoodsName());
				}
			}
		} else {
			for (int i = 0; i < mDatas.size(); i++) {
				if (i != mDatas.size() - 1) {
					goodsName.append(mDatas.get(i).getGoodsName()).append(",");
				} else {
					goodsName.append(mDatas.get(i).getGoodsName());
				}
			}
		}
		
		// The cart total arrives as a ready-made string from the intent and is not recomputed
		// here.
		totalPrice = bundle.getString("shopcart_sum");
		mTvSumPrice.setText(getString(R.string.price_integral, totalPrice));
	}

	/**
	 * 页面布局展示参数
	 */
	private void setGoodData() {
		
		mTvGoodName.setText(goods.getName());
		mTvGoodPrice.setText(getString(R.string.price_integral, StringFomatUtils.formatNumber(goods.getPrice())));
		mTvGoodNumber.setText("x" + goodsNum);

		ImageOptionsConfig.setImageSource(mIvGoodPic, goods.getImagePath() + goods.getImageName());
		
		// The total is the unit price times the quantity; for example, a price of 12.5 with
		// goodsNum "3" gives 37.5 before formatNumber turns it into text.
		double sum = goods.getPrice().doubleValue() * Integer.parseInt(goodsNum);
		goodsName.append(goods.getName());
		totalPrice = StringFomatUtils.formatNumber(sum);
		mTvSumPrice.setText(getString(R.string.price_integral, totalPrice));
	}

	/**
	 * 事件监听的处理
	 * @param btn
	 */
	@Event(value = { R.id.mall_buynow_new_address, R.id.item_address_root })
	private void onClick(View btn) {
		switch (btn.getId()) {
		case R.id.mall_buynow_new_address:
		case R.id.item_address_root:
			// The same request code is matched in onActivityResult, which is where the chosen
			// address is applied.
			Bundle bundle = new Bundle();
			bundle.putBoolean("boolean_key", true);
			UIUtils.openActivityForResult(this, AddressActivity.class, bundle, Constants.REPLACE_ADDRESS_REQUEST_CODE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 提交订单事件
	 * @param btn
	 */
	@Event(value = { R.id.mall_buynow_commit })
	private void onCommit(View btn) {
		// Ordering is blocked until an address has been returned from AddressActivity.
		if (userAddress == null) {
			ShowInfo("请添加收货地址");
		} else {
			
			if (goodStatus == Constants.STATUS_BUY) {
				createSingleOrder();
			} else if (goodStatus == Constants.STATUS_PUT_CART) {
				createStoreCartOrder();
			}
		}
	}

	/**
	 * 立即兑换
	 */
	private void createSingleOrder() {
		// Wraps the single item in a one-element list so both modes send the same mallCartDetails
		// structure.
		MallCartDetail cartDetail = new MallCartDetail();
		cartDetail.setGoodsId(goods.getId());
		cartDetail.setGoodsCount(Integer.parseInt(goodsNum));
		cartDetail.setGoodsName(goods.getName());
		cartDetail.setGoodsPrice(goods.getPrice());
		cartDetail.setImageUrl(goods.getImagePath() + goods.getImageName());
		cartDetail.setUserId(SPUtils.getLong(this, "user_id"));
		List<MallCartDetail> list = new ArrayList<MallCartDetail>();
		list.add(cartDetail);

		createDialog(list);
	}

	/**
	 * 从购物车下单
	 */
	private void createStoreCartOrder() {
		// This sets isCheck and isEdtor to null on the shared cart objects, so ShopFragment's list
		// sees the change as well.
		for (MallCartDetail temp : mDatas) {
			temp.setIsCheck(null);
			temp.setIsEdtor(null);
		}

		createDialog(mDatas);
	}

	/**
	 * 请求服务器下单
	 */
	private void createIntegralOrder(List<MallCartDetail> data) {
		
		Map<String, Object> map = HttpRequest.getRequestMap();
		
		// The three address fields come from the address chosen in onActivityResult; because
		// onCommit checks for null, userAddress is non-null here.
		map.put("addressInfo", userAddress.getAddressInfo());
		map.put("moblie", userAddress.getPhone());
		map.put("name", userAddress.getCallName());
		map.put("mallCartDetails", data);
		
		new AddMallOrderPresenter(this).load(map, null, true);
	}

	/**
	 * 弹出dialog
	 */
	private void createDialog(final List<MallCartDetail> data) {

		// No order is created until the user confirms; dismissing the dialog leaves nothing
		// pending here.
		DialogUtils dialogUtils = new DialogUtils(this);

		dialogUtils.createDialog("确认支付", "确认支付?");

		dialogUtils.setOnConfirmClickListener(new DialogUtils.OnConfirmListener() {

			@Override
			public void onConfirmClick(DialogInterface dialog, int which) {
				createIntegralOrder(data);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as backing out, leaves the current address and its views
		// unchanged.
		if (resultCode == RESULT_OK && requestCode == Constants.REPLACE_ADDRESS_REQUEST_CODE) {
			mNewAddress.setVisibility(View.GONE);
			addressRoot.setVisibility(View.VISIBLE);
			if (data != null) {
				userAddress = (UserAddress) data.getSerializableExtra("replace_address");
				setAddressData(userAddress);
			} else {
				userAddress = null;
				mNewAddress.setVisibility(View.VISIBLE);
				addressRoot.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置收货地址
	 */
	private void setAddressData(UserAddress uadress) {
		mTvTrueName.setText(getString(R.string.payorder_address_name,
				uadress.getCallName()));
		mTvPhone.setText(uadress.getPhone());
		mTvAddress.setText(getString(R.string.payorder_address_address,
				uadress.getAddressInfo()));
	}

	@Override
	public void onAddMallOrderResult(boolean rs, String[] orderId) {
		
		// The message is shown whatever the outcome, and on success the payment request is also
		// started.
		String msg = "下单失败";
		if (rs) {
			msg = "下单成功";
			
			Map<String, Object> map = HttpRequest.getRequestMap();

			List<Long> ordersIds = new ArrayList<Long>();
			// Empty entries are skipped and the rest are parsed as longs; for example,
			// ["12","","15"] gives [12, 15], while a non-numeric id would throw.
			for (int i=0; i<orderId.length; i++){
				if (!TextUtils.isEmpty(orderId[i])) {
					ordersIds.add(Long.parseLong(orderId[i]));
				}
			}
			
			map.put("orderIds", ordersIds);
			map.put("msgType", "mallGoods");
			map.put("payType", "integral");

			String nameDes = goodsName.toString();
			// The title is capped at its first 255 characters, so a 300-character name string is
			// sent as 255 characters.
			if (goodsName.length() > 255) {
				nameDes = goodsName.substring(0, 255);
			}

			map.put("goodsName", nameDes); //抬头

			new AddMallPayOrderPresenter(this).load(map, null, true);
			
		} 
		
		ShowInfo(msg);
	}

	/**
	 * The screen closes after every payment result, whether it succeeded or failed.
	 */
	@Override
	public void onMallPayResult(boolean rs, String msg) {
		
		ShowInfo(msg);
		finish();
		
	}
}
