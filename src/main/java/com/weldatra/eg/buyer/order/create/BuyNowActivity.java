/*
 * Builds the order-confirmation screen for either one item bought directly or the items checked in
 * the cart, then submits the order. initSuccessView reads the intent extras, requests the user's
 * addresses and fills either the single-item summary or the cart summary. showAddressListResult
 * then starts the wallet request, and onWalletData sets how many points may be deducted. Fields
 * such as totalPrice, goodsTotalPrice, userAddress, userYouka, isPackage and isEnableIntegral are
 * written by these callbacks, by the checkbox and by picker results. pay reads them once the
 * commit button passes the address, pickup-name, oil-card and verification checks. On success the
 * order ids and amounts go on to the payment screen.
 */
package com.weldatra.eg.buyer.order.create;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.activity.ShopCartOrderListActivity;
import com.weldatra.eg.buyer.adapter.GoodImageListAdapter;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.cart.StoreCartDetail;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;
import com.weldatra.eg.buyer.fragment.ShopFragment;
import com.weldatra.eg.buyer.order.pay.OrderPayActivity;
import com.weldatra.eg.buyer.personalcenter.wallet.IWalletRateView;
import com.weldatra.eg.buyer.personalcenter.wallet.WalletPresenter;
import com.weldatra.eg.buyer.personalcenter.wallet.WelletRate;
import com.weldatra.eg.buyer.personalcenter.youka.SelectYoukaActivity;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.setting.address.AddressActivity;
import com.weldatra.eg.buyer.setting.address.AddressListPresenter;
import com.weldatra.eg.buyer.setting.address.IAddressListView;
import com.weldatra.eg.buyer.setting.address.UserAddress;
import com.weldatra.eg.buyer.setting.certification.CertificationActivity;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.HorizontalListView;
import com.weldatra.eg.buyer.view.OrderPayView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.ViewInject;

/**
 * 订单创建/预售卡
 */
public class BuyNowActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, IAddressListView, ICreateOrderView, IWalletRateView, CompoundButton.OnCheckedChangeListener {

    @ViewInject(R.id.buynow_goodpic)
    private ImageView mIvGoodPic;

    @ViewInject(R.id.line)
    private View line;

    @ViewInject(R.id.buynow_shopname)
    private TextView mTvShopName;

    @ViewInject(R.id.buynow_goodname)
    private TextView mTvGoodName;

    @ViewInject(R.id.buynow_goodprice)
    private TextView mTvGoodPrice;

    @ViewInject(R.id.buynow_goodnumber)
    private TextView mTvGoodNumber;

    @ViewInject(R.id.buynow_goodsum)
    private TextView mTvGoodSum;

    @ViewInject(R.id.buynow_listview)
    private HorizontalListView mListView;  //ListView_购物车

    @ViewInject(R.id.ll_buynow_goodinfo)
    private LinearLayout mGoodInfoRoot;

    @ViewInject(R.id.ll_buynow_listview)
    private LinearLayout mListViewRoot;

    @ViewInject(R.id.buynow_sumprice)
    private TextView mTvSumPrice;

    @ViewInject(R.id.buynow_rg)
    private RadioGroup mRadioGroup;

    @ViewInject(R.id.buynow_rb_express)
    private RadioButton mRbExpress;

    @ViewInject(R.id.buynow_rb_doorbuster)
    private RadioButton mRbDoorbuster;

    @ViewInject(R.id.item_address_root)
    private LinearLayout addressRoot;

    @ViewInject(R.id.buynow_new_address)
    private LinearLayout mNewAddress;

    @ViewInject(R.id.address_info_raw)
    private ImageView mIvRightRaw;

    @ViewInject(R.id.address_info_truename)
    private TextView mTvTrueName;

    @ViewInject(R.id.address_info_phone)
    private TextView mTvPhone;

    @ViewInject(R.id.address_info_address)
    private TextView mTvAddress;

    @ViewInject(R.id.buynow_doorbuster_root)
    private LinearLayout doorbusterRoot;   //预售相关view

    @ViewInject(R.id.buynow_doorbuster_address)
    private TextView mDoorbusterAddress;  //自提地址

    @ViewInject(R.id.buynow_doorbuster_user)
    private EditText mDoorbusterUser;     //自提人

    @ViewInject(R.id.buynow_doorbuster_phonenum)
    private EditText mDoorbusterNum;      //自提人电话

    @ViewInject(R.id.buynow_doorbuster_time)
    private TextView mDoorbusterTime;     //自提时间

    @ViewInject(R.id.buynow_message)
    private EditText mEtMessage;  //买家附言

    @ViewInject(R.id.buynow_commit)
    private Button commit;

    @ViewInject(R.id.ll_buynow_doorbuster_time)
    private LinearLayout mDoorbusterTimeRoot;


    @ViewInject(R.id.ll_address_info_edit)
    private LinearLayout addressEditRoot;

    @ViewInject(R.id.tv_buynow_subsidy)
    private TextView mAdvanceMoney;  //获油补贴

    @ViewInject(R.id.tv_buynow_subsidy2)
    private TextView mAdvanceMoney2;  //获油补贴

    @ViewInject(R.id.cb_profit_consume)
    private CheckBox mCbAdvance;  //是否获油补贴

    @ViewInject(R.id.rl_payorder_subsidy)
    private RelativeLayout mAdvanceRoot;  //获油补贴

    @ViewInject(R.id.tv_profit_consume)
    private EditText mProfitMoney; //获利消费的金额

    @ViewInject(R.id.rl_profit_consume)
    private RelativeLayout mProfitRoot;    //获利消费布局


    @ViewInject(R.id.tv_youka_company)
    private TextView tv_youka_company;  //油卡所属公司

    @ViewInject(R.id.tv_youka_id)
    private TextView tv_youka_id;   //油卡的id

    @ViewInject(R.id.youka_info_raw)
    private ImageView mYoukaIvRightRaw;   //点击时的箭头

    @ViewInject(R.id.buynow_new_youka)
    private LinearLayout mNewYouka;

    @ViewInject(R.id.youka_linearlayout)
    private LinearLayout youkaRoot;

    /**
     * Holds the loading dialog created in pay; showCreateOrderResult dismisses it when the
     * create-order result arrives.
     */
    private DialogUtils dialogUtils;

    private boolean isEnableIntegral = false; //是否使用获利消费标志,默认是false;


    private boolean is_GouWuChe;  //是否是购物车下单标识

    /**
     * Intent extras read in initSuccessView. showCreateOrderResult adds the order details to this
     * same Bundle and hands it to OrderPayActivity, so the original extras travel along with them.
     */
    private Bundle bundle;

    /**
     * Constants.STATUS_BUY selects the single-item path and Constants.STATUS_PUT_CART the cart
     * path. When the extra is missing the value is -1, so neither path is filled and
     * createOrderRequest sends nothing.
     */
    private int goodStatus;

    private SellerStore store;
    private SellerGoods good;
    /**
     * Quantity kept as text; Integer.parseInt reads it both for the line total in setGoodData and
     * for the count in createSingleOrder.
     */
    private String goodNum;
    private GoodImageListAdapter mAdapter;
    /**
     * Refers to the same list object as ShopFragment.mCheckedDatas, so clearing that list after a
     * successful order also empties this one.
     */
    private List<StoreCartDetail> mDatas;
    private double goodsTotalPrice;  // 获取totalPrice转化的double
    /**
     * Set in pay from the points field, or "0.0" when the field is empty. For packages pay never
     * sets it, so it is forwarded as null.
     */
    private String usedIntegral;  //使用的积分
    /**
     * Set in onWalletData as the smaller of the account points and the order total times the
     * wallet rate. The points text watcher and the checkbox handler compare the entered amount
     * against it.
     */
    private BigDecimal canUseIntegral;  //可以使用的积分

    //以逗号分隔，作为自定义的商品描述
    private StringBuilder goodsName = new StringBuilder();
    /**
     * Payable amount as formatted text, shown in the sum and forwarded as total_order. It is
     * recomputed whenever the points checkbox or the points amount changes, while goodsTotalPrice
     * keeps the undiscounted total.
     */
    private String totalPrice;
    private UserAddress userAddress; //收货地址
    /**
     * Reuses UserAddress to carry the oil card's company and card id; it is set only by the card
     * picker result.
     */
    private UserAddress userYouka; //油卡

    @ViewInject(R.id.psv_pay_unionpay)
    private OrderPayView mUnionpay;  //银联
    @ViewInject(R.id.psv_recharge_yeepay)
    private OrderPayView myeepay;  //易宝
    @ViewInject(R.id.psv_pay_balancepay)
    private OrderPayView mBalancepay;  //积分支付


    private boolean isyouka = false;  //是否是油卡预售
    private boolean isPackage = false;  //是否是套票


    @Override
    public int successViewLayoutId() {
        return R.layout.activity_buynow;
    }


    @Override
    public void initSuccessView() {
        mUnionpay.setTvName("银联支付");
        myeepay.setTvName("易宝支付");

        mBalancepay.setTvName("积分支付");
        mUnionpay.setImageRource(R.drawable.order_onlinepay_img);
        mBalancepay.setImageRource(R.drawable.order_niuniu);
        myeepay.setImageRource(R.drawable.order_yeepay_img);

        mUnionpay.setOnClickListener(this);
        mBalancepay.setOnClickListener(this);
        myeepay.setOnClickListener(this);


        // getExtras is used without a null check, so callers must pass extras; buy_good_status
        // picks the flow and boolean_isyouka marks an oil-card presale.
        bundle = getIntent().getExtras();
        goodStatus = bundle.getInt("buy_good_status", -1);
        isyouka = bundle.getBoolean("boolean_isyouka");

        // The address result callback starts the wallet request, and onWalletData needs
        // goodsTotalPrice, which the branch below sets.
        requestAddressData();
        if (goodStatus == Constants.STATUS_BUY) {
            is_GouWuChe = false;
            mGoodInfoRoot.setVisibility(View.VISIBLE);
            initBuyNowData(bundle);
        } else if (goodStatus == Constants.STATUS_PUT_CART) {
            is_GouWuChe = true;
            initGoodListData(bundle);
        }

        // This check runs before the listener is registered further down, so onCheckedChanged is
        // not called for the default and the colors are set by hand here.
        mRadioGroup.check(R.id.buynow_rb_express);//默认选中 快递
        mRbExpress.setTextColor(UIUtils.getColor(R.color.text_red_color));
        mRbDoorbuster.setTextColor(UIUtils.getColor(R.color.text_normal_color));

        mTitle.setText(getString(R.string.gooddetail_buy_str));
        mIvRightRaw.setVisibility(View.VISIBLE);
        mYoukaIvRightRaw.setVisibility(View.VISIBLE);

        line.setVisibility(View.GONE);

        addressEditRoot.setVisibility(View.GONE);

        commit.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);

        mDoorbusterTimeRoot.setOnClickListener(this);
        addressRoot.setOnClickListener(this);
        youkaRoot.setOnClickListener(this);
        mNewAddress.setOnClickListener(this);

        mNewYouka.setOnClickListener(this);

        mDoorbusterUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps only characters in the range U+4E00 to U+9FFF: any other character is
                // deleted from the Editable in place during the scan. The name prompt is shown
                // when the text is shorter than two characters at a step of the scan.
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        if (!(c >= '\u4e00' && c <= '\u9fff')) {
                            s.delete(i, i + 1);
                        }
                        if (s.length() < 2) {
                            ShowInfo("请输出正确的姓名");
                        }
                    }
                }
            }
        });

    }

    /*需要下载图片*/
    private void initBuyNowData(Bundle bundle) {
        // Direct purchase: the cart image strip stays hidden, and the item, store and quantity
        // come from the extras.
        mListViewRoot.setVisibility(View.GONE);
        good = (SellerGoods) bundle.getSerializable("good_bean");
        store = (SellerStore) bundle.getSerializable("store");
        goodNum = bundle.getString("buy_good_num");

        //如果 是套票 套票不能用获利消费 和 获利消费 预售中也不能快递 只能自提
        if (good.getOilProductPackageId() != null) {
            mRadioGroup.setVisibility(View.GONE);
            mProfitRoot.setVisibility(View.GONE);
            mAdvanceRoot.setVisibility(View.GONE);
            mRadioGroup.setVisibility(View.GONE);
            // isPackage later stops point deduction in pay and onWalletData, and is forwarded to
            // the payment screen as boolean_ispacgage.
            isPackage = true;
        }
        mDoorbusterAddress.setText(store.getAddress());  //显示预售店的地址
        setGoodData();
    }

    /*购物车下单*/
    private void initGoodListData(Bundle bundle) {
        // The count shown is the number of checked cart entries, not the sum of their quantities.
        mTvGoodSum.setText(getString(R.string.buynow_goodsum, "" + ShopFragment.mCheckedDatas.size()));
        mGoodInfoRoot.setVisibility(View.GONE);
        mListViewRoot.setVisibility(View.VISIBLE);
        mListViewRoot.setOnClickListener(this);

        mDatas = ShopFragment.mCheckedDatas;  //选中的数据 等于从购物车界面获取的
        mAdapter = new GoodImageListAdapter(this, mDatas);
        mListView.setAdapter(mAdapter);

        // Builds the comma-joined description. With more than three entries only the first three
        // names are used, so A,B,C,D gives "A,B,C"; otherwise all names are joined, so A,B gives
        // "A,B".
        if (mDatas.size() > 3) {
            for (int i = 0; i < 3; i++) {
                if (i == 2) {
                    goodsName.append(mDatas.get(i).getGoodsName());
                } else {
                    goodsName.append(mDatas.get(i).getGoodsName()).append(",");
                }
            }
        } else {
            for (int i = 0; i < mDatas.size(); i++) {
                //套票商品没有获利消费
                if (mDatas.get(i).getGoodsType() == 93) {
                    mProfitRoot.setVisibility(View.GONE);
                } else {
                    mProfitRoot.setVisibility(View.VISIBLE);
                }
                if (i == mDatas.size() - 1) {
                    goodsName.append(mDatas.get(i).getGoodsName());
                } else {
                    goodsName.append(mDatas.get(i).getGoodsName()).append(",");
                }
            }
        }

        totalPrice = bundle.getString("shopcart_sum");
        // shopcart_sum is parsed with Double.valueOf, so a missing or non-numeric extra throws
        // here.
        goodsTotalPrice = Double.valueOf(totalPrice);
        mTvSumPrice.setText(getString(R.string.price_money, totalPrice));
    }

    private void setGoodData() {
        mTvShopName.setText(store.getName()); //店的名字
        mTvGoodName.setText(good.getName()); //商品的名字
        mTvGoodPrice.setText(getString(R.string.price_money,
                StringFomatUtils.formatNumber(good.getPrice())));  //商品的原价
        mTvGoodNumber.setText("x" + goodNum);
        ImageOptionsConfig.setImageSource(mIvGoodPic, good.getImagePath() + good.getImageName());
        // Line total equals unit price times quantity, for example 12.50 times 3 gives 37.5. The
        // value is formatted and then parsed back, so goodsTotalPrice matches the displayed text.
        double temp = good.getPrice().doubleValue() * Integer.parseInt(goodNum);
        goodsName.append(good.getName());

        totalPrice = StringFomatUtils.formatNumber(temp);
        goodsTotalPrice = Double.valueOf(totalPrice);
        mTvSumPrice.setText(getString(R.string.price_money, totalPrice));
    }

    /**
     * Requests the addresses of the stored user_id; the list arrives in showAddressListResult.
     */
    private void requestAddressData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", SPUtils.getLong(this, "user_id"));
        new AddressListPresenter(this).load(map, null, true);
    }

    private void setAddressData(UserAddress address) {
        mTvTrueName.setText(getString(R.string.payorder_address_name, address.getCallName()));
        mTvPhone.setText(address.getPhone());
        mTvAddress.setText(getString(R.string.payorder_address_address, address.getAddressInfo()));
    }

    /**
     * The oil card travels in a UserAddress, whose company and card id fill the card row.
     */
    private void setYoukaData(UserAddress address) {
        tv_youka_company.setText(getString(R.string.payorder_youka_name, address.getOilCompany()));
        tv_youka_id.setText(address.getOilCardId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buynow_new_youka: //添加油卡
            case R.id.youka_linearlayout: //点击油卡边框
                // Opens the card picker in selection mode (boolean_key) and passes isyouka; the
                // choice returns to onActivityResult under REPLACE_YOUKA_REQUEST_CODE.
                Bundle bundle = new Bundle();
                bundle.putBoolean("boolean_key", true);
                bundle.putBoolean("boolean_isyouka", isyouka);
                UIUtils.openActivityForResult(this, SelectYoukaActivity.class, bundle, Constants.REPLACE_YOUKA_REQUEST_CODE);
                break;
            case R.id.buynow_new_address:
            case R.id.item_address_root:
                // Same pattern for addresses; the choice returns under
                // REPLACE_ADDRESS_REQUEST_CODE.
                Bundle addressBundle = new Bundle();
                addressBundle.putBoolean("boolean_key", true);
                addressBundle.putBoolean("boolean_isyouka", isyouka);
                UIUtils.openActivityForResult(this, AddressActivity.class, addressBundle, Constants.REPLACE_ADDRESS_REQUEST_CODE);
                break;
            case R.id.ll_buynow_listview:
                UIUtils.openActivity(this, ShopCartOrderListActivity.class);
                break;
            case R.id.psv_pay_unionpay: //选择银联
                setAllNotChecked();
                mUnionpay.setChecked(mUnionpay.isChecked() ? false : true);
                break;
            case R.id.psv_recharge_yeepay: //选择 易宝
                setAllNotChecked();
                myeepay.setChecked(!myeepay.isChecked() ? true : false);
                break;
            case R.id.psv_pay_balancepay: //选择积分支付
                setAllNotChecked();
                mBalancepay.setChecked(!mBalancepay.isChecked() ? true : false);
                break;
            case R.id.buynow_commit:
                // The checks run in this order: a visible add-address prompt means no address is
                // picked. In pickup mode a pickup name is then required. Pickup mode hides the
                // prompt, so this first check passes there without an express address.
                if (mNewAddress.getVisibility() == View.VISIBLE) {
                    ShowInfo("请添加收货地址");
                } else {  //如果地址有数据
                    if (doorbusterRoot.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(mDoorbusterUser.getText().toString())) {
                            ShowInfo("请填写提货人姓名");
                            // break leaves the switch, so nothing is submitted until a name is
                            // entered.
                            break;
                        }
                    }
                    // A visible add-card prompt means no oil card was picked; confirming the
                    // dialog continues with the same step as the else branch.
                    if (mNewYouka.getVisibility() == View.VISIBLE) {
                        DialogUtils dialogUtils = new DialogUtils(BuyNowActivity.this);
                        dialogUtils.createDialog("提示", "未选择油卡，确定提交订单？");
                        dialogUtils.setOnConfirmClickListener(new DialogUtils.OnConfirmListener() {
                            @Override
                            public void onConfirmClick(DialogInterface dialog, int which) {
                                beforeCreatOrderTodo();
                            }
                        });
                    } else {
                        beforeCreatOrderTodo();
                    }


                }

                break;
        }
    }

    /**
     * Gates ordering on the stored verify_status. 2 offers to verify again, 0 and 3 report that
     * review is in progress, and 100, the fallback passed to SPUtils.getInt, offers first
     * verification. Any other value creates the order.
     */
    private void beforeCreatOrderTodo() {
        int verifyStatus = SPUtils.getInt(BuyNowActivity.this, "verify_status", 100);
        switch (verifyStatus) {
            case 2:
                createCertificationDialog("审核失败,是否重新认证");
                break;
            case 0:
            case 3:
                ShowInfo("实名认证正在审核");
                break;
            case 100:
                createCertificationDialog("还未实名认证，是否现在认证?");
                break;
            default:
                createOrderRequest(); //创建订单的方法
                break;
        }
    }

    private void setAllNotChecked() {
        mUnionpay.setChecked(false);
        myeepay.setChecked(false);
        mBalancepay.setChecked(false);
    }

    /**
     * Routes by goodStatus; a status that matches neither constant sends nothing.
     */
    private void createOrderRequest() {
        if (goodStatus == Constants.STATUS_BUY) {  //直接购买
            createSingleOrder();
        } else if (goodStatus == Constants.STATUS_PUT_CART) {  //在购物车购买付款购买时
            createStoreCartOrder();
        }
    }

    /**
     * Only the confirm button gets a listener here, and it opens CertificationActivity.
     */
    private void createCertificationDialog(String message) {
        DialogUtils dialogUtils = new DialogUtils(BuyNowActivity.this);
        dialogUtils.createDialog("现在认证", "以后再说", "温馨提示", message, null);
        dialogUtils.setOnConfirmClickListener(new DialogUtils.OnConfirmListener() {
            @Override
            public void onConfirmClick(DialogInterface dialog, int which) {
                UIUtils.openActivity(BuyNowActivity.this, CertificationActivity.class);
            }
        });
    }

    /**
     * Clears check and isEdtor on each cart line before sending. These objects are the shared
     * checked-cart entries, so the cleared fields also show in ShopFragment.mCheckedDatas.
     */
    private void createStoreCartOrder() {
        for (StoreCartDetail storeCartDetail : mDatas) {
            storeCartDetail.setCheck(null);
            storeCartDetail.setIsEdtor(null);
        }
        pay(mDatas);
    }

    /**
     * Wraps the single purchase in a one-line StoreCartDetail list so both flows share pay;
     * goodNum is parsed again for the count.
     */
    private void createSingleOrder() {
        StoreCartDetail cartDetail = new StoreCartDetail();
        cartDetail.setStoreGoodsId(good.getId());
        cartDetail.setAddTime(good.getAddTime());
        cartDetail.setGoodsCount(Integer.parseInt(goodNum));
        cartDetail.setGoodsName(good.getName());
        cartDetail.setGoodsPrice(good.getPrice());
        cartDetail.setGoodsRate(good.getRate());
        cartDetail.setImageUrl(good.getImagePath() + good.getImageName());
        cartDetail.setUserId(SPUtils.getLong(this, "user_id"));
        cartDetail.setStoreName(store.getName());
        cartDetail.setStoreId(store.getId());
        List<StoreCartDetail> list = new ArrayList<StoreCartDetail>();
        list.add(cartDetail);
        pay(list);
    }

    private void pay(List<StoreCartDetail> list) {

        Map<String, Object> map = HttpRequest.getRequestMap();
        //套票标识
        map.put("isPackage", isPackage);
        //油卡预售标志
        map.put("isOilCardPackage", isyouka);
        //油卡预售传递油卡id  格式->公司:卡号
        if (isyouka && youkaRoot.getVisibility() == View.VISIBLE) {
            // Sent as company:cardId only for an oil-card presale whose card row is visible, which
            // is when userYouka has been set by the picker.
            map.put("oilCardId", userYouka.getOilCompany() + ":" + userYouka.getOilCardId());
        }

        // Packages send no integralFee and force isEnableIntegral to false. Otherwise the field
        // text, or "0.0" when empty, is sent as a BigDecimal even with the checkbox off, and
        // isEnableIntegral says whether it applies. Non-numeric text would make the BigDecimal
        // constructor throw.
        if(!isPackage){
            usedIntegral = TextUtils.isEmpty(mProfitMoney.getText()) ?
                    "0.0" : mProfitMoney.getText().toString();

            //使用的积分
            BigDecimal bigDecimal = new BigDecimal(usedIntegral);
            map.put("integralFee", bigDecimal);
        }else {
            isEnableIntegral=false;
        }

        map.put("isEnableIntegral", isEnableIntegral);

        //下单时 传递地址信息; 自提时为提货人和门店地址
        if (doorbusterRoot.getVisibility() == View.VISIBLE) {
            userAddress = new UserAddress();
            userAddress.setCallName(mDoorbusterUser.getText().toString());
            userAddress.setPhone(mDoorbusterNum.getText().toString());
            userAddress.setAddressInfo(mDoorbusterAddress.getText().toString());
        }
        map.put("addressInfo", userAddress.getAddressInfo());
        map.put("moblie", userAddress.getPhone());
        map.put("name", userAddress.getCallName());


        map.put("storeCartDetails", list);

        // Sends the order; the result comes back in showCreateOrderResult, which dismisses the
        // loading dialog created right after.
        new CreateOrderPresenter(this).load(map, null, true);
        dialogUtils = new DialogUtils(this);
        dialogUtils.createLoadingDialog();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Selecting express always shows the add-address prompt, which the commit check treats as
        // no address picked. Pickup hides both address views and shows the pickup form instead.
        switch (checkedId) {
            case R.id.buynow_rb_express:
                mRbExpress.setTextColor(UIUtils.getColor(R.color.text_red_color));
                mRbDoorbuster.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                mNewAddress.setVisibility(View.VISIBLE);
                doorbusterRoot.setVisibility(View.GONE);
                break;
            case R.id.buynow_rb_doorbuster:
                mRbExpress.setTextColor(UIUtils.getColor(R.color.text_normal_color));
                mRbDoorbuster.setTextColor(UIUtils.getColor(R.color.text_red_color));
                mNewAddress.setVisibility(View.GONE);
                addressRoot.setVisibility(View.GONE);
                doorbusterRoot.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing. Both pickers return their
        // choice under "replace_address", and a null Intent puts the matching "add" prompt back.
        if (resultCode == RESULT_OK) {

            if (requestCode == Constants.REPLACE_ADDRESS_REQUEST_CODE) {
                mNewAddress.setVisibility(View.GONE);
                addressRoot.setVisibility(View.VISIBLE);
                if (data != null) {
                    // The picked address replaces userAddress, which pay sends for express orders.
                    userAddress = (UserAddress) data.getSerializableExtra("replace_address");
                    setAddressData(userAddress);
                } else {
                    mNewAddress.setVisibility(View.VISIBLE);
                    addressRoot.setVisibility(View.GONE);
                }
            }

            if (requestCode == Constants.REPLACE_YOUKA_REQUEST_CODE) {
                mNewYouka.setVisibility(View.GONE);
                youkaRoot.setVisibility(View.VISIBLE);
                if (data != null) {
                    // The card picker uses the same extra key; its result goes to userYouka, which
                    // pay reads for oil-card presales.
                    userYouka = (UserAddress) data.getSerializableExtra("replace_address");
                    setYoukaData(userYouka);
                } else {
                    mNewYouka.setVisibility(View.VISIBLE);
                    youkaRoot.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showAddressListResult(String result) {
        List<UserAddress> list = new Gson().fromJson(result, new TypeToken<List<UserAddress>>() {}.getType());
        //如果用户没有收货地址，加载出请添加收货地址的view
        if (list == null || list.isEmpty()) {
            mNewAddress.setVisibility(View.VISIBLE);
            addressRoot.setVisibility(View.GONE);
        } else {  //否则填入第一个(默认)地址
            // The first entry is taken without checking any default flag in the list.
            userAddress = list.get(0);
            setAddressData(userAddress);
            mNewAddress.setVisibility(View.GONE);
            addressRoot.setVisibility(View.VISIBLE);
        }

        // The wallet request starts only after the address list arrives, so onWalletData always
        // follows this callback. Its only parameter is the user id added to HttpRequest's set.
        Set<String> set = HttpRequest.getSet();
        set.add("" + SPUtils.getLong(this, "user_id"));
        new WalletPresenter(this).loadForGet(set, true);
    }

    /**
     * 购物车 积分计算：
     * 1，操作获利消费cb，默认将可用积分填入et中，
     * 2，cb打勾后，et可编辑，若用户编辑后，实时计算 支付金额
     * 3，计算支付金额的同时，保持可用积分不变。
     */
    @Override
    public void onWalletData(WelletRate data) {
        if (data != null) {

            BigDecimal advanceFee = data.getIntegral();  //他的积分

            mAdvanceMoney.setText("" + advanceFee);  //账户积分

            //用账户积分计算和比例对比（积分可能不够用）
            if (BigDecimal.valueOf(goodsTotalPrice).multiply(data.getRate()).compareTo(advanceFee) == 1) {
                canUseIntegral = advanceFee;
            } else {
                canUseIntegral = BigDecimal.valueOf(goodsTotalPrice).multiply(data.getRate());
            }
            //如果是套票 就是不可以用获利消费的
            if (isPackage) {
                mCbAdvance.setChecked(false);
            } else {  //可能有为0的情况，为0的话 不可勾选获利消费
                mAdvanceMoney2.setText("" + canUseIntegral);

                // intValue truncates, so a usable amount below 1, such as 0.5, also disables the
                // checkbox.
                if (canUseIntegral.intValue() == 0) {  //如果可以使用的是0，
                    mCbAdvance.setChecked(false);
                    mCbAdvance.setClickable(false);
                } else {
                    // The listener is registered before setChecked(true). If the box was
                    // unchecked, that call reaches onCheckedChanged, which sets isEnableIntegral
                    // and shows the reduced total for the prefilled amount.
                    mCbAdvance.setOnCheckedChangeListener(this);
                    mProfitMoney.setText("" + canUseIntegral);
                    mCbAdvance.setChecked(true);  //初始化可使用的积分并且选中
                    // Recomputes the total live while the box is checked. An amount above
                    // canUseIntegral clears the field and unchecks the box; otherwise the total is
                    // goodsTotalPrice minus the amount, for example 100 minus 8 gives 92. An empty
                    // field leaves the last total shown.
                    mProfitMoney.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (mCbAdvance.isChecked() && !TextUtils.isEmpty(mProfitMoney.getText().toString())) {
                                double temp = Double.parseDouble(mProfitMoney.getText().toString());
                                if (BigDecimal.valueOf(temp).compareTo(canUseIntegral) == 1) {
                                    ShowInfo("输入的积分超过能使用的");
                                    mProfitMoney.setText("");
                                    mCbAdvance.setChecked(false);
                                } else {
                                    totalPrice = StringFomatUtils.formatNumber(goodsTotalPrice - temp);
                                    mTvSumPrice.setText(getString(R.string.price_money, totalPrice));
                                }
                            }
                        }
                    });

                }
            }
        }
    }


    @Override
    public void showCreateOrderResult(String result) {
        dialogUtils.dialogDismiss();
        BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
        // Code 0 shows the server's message. Code 1 means the order was created, and result then
        // holds the order ids separated by commas.
        if (baseBean.getCode() == 0) {
            ShowInfo(baseBean.getResult());
        } else if (baseBean.getCode() == 1) {
            // Empties the shared checked-cart list, which is also mDatas on the cart path.
            ShopFragment.mCheckedDatas.clear();
            String[] orderids = baseBean.getResult().split(",");
            String goodsName = this.goodsName.toString();
            // The description is capped at its first 255 characters.
            if (goodsName.length() > 255) {
                goodsName = goodsName.substring(0, 255);
            }
            bundle.putString("goods_name", goodsName);
            bundle.putStringArray("orderids", orderids);
            bundle.putString("total_order", totalPrice);
            bundle.putString("used_integral", usedIntegral);
            bundle.putBoolean("boolean_ispacgage", isPackage);

            // The payment screen opens and this screen finishes only when the stored isnewversion
            // flag is true; otherwise the screen stays open with the cart selection already
            // cleared.
            if (SPUtils.getBoolean(BuyNowActivity.this, "isnewversion") && SPUtils.getBoolean(BuyNowActivity.this, "isnewversion")) {
                UIUtils.openActivity(this, OrderPayActivity.class, bundle);
                finish();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_profit_consume:
                // 选中时按输入的积分重新计算总价
                if (isChecked) {
                    mProfitMoney.setVisibility(View.VISIBLE);
                    isEnableIntegral = true;
                    // The entered amount is deducted only when it is non-empty and not above
                    // canUseIntegral. Otherwise the full price is shown.
                    if (!TextUtils.isEmpty(mProfitMoney.getText())
                            && canUseIntegral.compareTo(new BigDecimal(mProfitMoney.getText().toString())) != -1) {
                        // Worked example: with a total of 100 and 8 usable points, entering 8
                        // shows 92, while entering 12 shows the full 100.
                        double temp = Double.parseDouble(mProfitMoney.getText().toString());
                        totalPrice = StringFomatUtils.formatNumber(goodsTotalPrice - temp);
                        mTvSumPrice.setText(getString(R.string.price_money, totalPrice));
                    } else {
                        totalPrice = StringFomatUtils.formatNumber(goodsTotalPrice);
                        mTvSumPrice.setText(getString(R.string.price_money, totalPrice));
                    }

                } else {
                    // Unchecking hides the field but keeps its text; pay still sends that text as
                    // integralFee, with isEnableIntegral false.
                    mProfitMoney.setVisibility(View.INVISIBLE);
                    isEnableIntegral = false;
                    totalPrice = StringFomatUtils.formatNumber(goodsTotalPrice);
                    mTvSumPrice.setText(getString(R.string.price_money, totalPrice));
                }
                break;
        }
    }
}
