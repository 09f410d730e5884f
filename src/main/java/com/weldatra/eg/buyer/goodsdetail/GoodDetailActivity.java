/*
 * Shows one goods item passed in the intent as "good_bean": its name, price, sales, main image and
 * a WebView of detail images built as HTML. On start it asks ShopNamePresenter for the item's
 * store. The reply in showShopNameResult fills sellerStore, which chooseType requires before any
 * cart or buy-now popup opens, and which the store page and the cart request also use. Add-to-cart
 * opens a quantity popup whose confirm button sends the cart request and then finishes the
 * activity. Buy-now opens a second quantity popup, or, for goods with an oil product package id,
 * asks JudgeBuyYoukaPresenter first and opens BuyNowActivity from onGetJudgeBuy. Every click from
 * the page and from both popups goes through the single onClick switch on view ids.
 */
package com.weldatra.eg.buyer.goodsdetail;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.cart.AddGoodsToCartPresenter;
import com.weldatra.eg.buyer.cart.IAddGoodsToCartView;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;
import com.weldatra.eg.buyer.goodsdetail.shopname.IShopNameView;
import com.weldatra.eg.buyer.goodsdetail.shopname.ShopNamePresenter;
import com.weldatra.eg.buyer.login.LoginActivity;
import com.weldatra.eg.buyer.order.create.BuyNowActivity;
import com.weldatra.eg.buyer.personalcenter.youka.JudgeBuyYoukaPresenter;
import com.weldatra.eg.buyer.personalcenter.youka.JudgeBuyYoukaView;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.store.StoreDetailActivity;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.MemberItemView;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GoodDetailActivity extends BaseActivity implements View.OnClickListener, IShopNameView, IAddGoodsToCartView, JudgeBuyYoukaView {
    @ViewInject(R.id.nngooddetail_mainpic)
    private ImageView mIvMainPic;
    @ViewInject(R.id.nngooddetail_goodname)
    private TextView mTvGoodName;
    @ViewInject(R.id.nngooddetail_gooddes)
    private TextView mDes;
    @ViewInject(R.id.nngooddetail_goodprice)
    private TextView mTvGoodPrice;
    @ViewInject(R.id.nngooddetail_goodsurplus)
    private TextView mTvSurplus;
    @ViewInject(R.id.nngooddetail_goodsales)
    private TextView mTvGoodSales;
    @ViewInject(R.id.nngooddetail_shopprofit)
    private TextView mShopProfit;
    @ViewInject(R.id.nngooddetail_goodfright)
    private TextView mTvFright;
    @ViewInject(R.id.nngooddetail_shop)
    private TextView shop;
    @ViewInject(R.id.nngooddetail_guarantee)
    private TextView guarantee;
    @ViewInject(R.id.nngooddetail_enterprise)
    private TextView enterprise;
    @ViewInject(R.id.nngooddetail_offline)
    private TextView offline;
    @ViewInject(R.id.nngooddetail_shopname_root)
    private RelativeLayout shopnameRoot;
    @ViewInject(R.id.nngooddetail_shopname)
    private TextView shopName;
    @ViewInject(R.id.nngooddetail_collection)
    private CheckBox collection;
    @ViewInject(R.id.nngooddetail_shoplocation_root)
    private RelativeLayout shoplocationRoot;
    @ViewInject(R.id.nngooddetail_goodinfo)
    private MemberItemView goodDetail;
    @ViewInject(R.id.nngooddetail_goodevaluate)
    private MemberItemView goodEvaluate;
    @ViewInject(R.id.nngooddetail_container)
    private LinearLayout container;
    private DialogUtils loading;
    @ViewInject(R.id.nngooddetail_putcart)
    private Button putCart;
    @ViewInject(R.id.nngooddetail_buy)
    private Button buy;

    /**
     * Cart popup and its content view; both are replaced on every initPopupWindow call.
     */
    private PopupWindow mPopupWindow;
    private View mPopupView;

    /**
     * The cart popup views below are bound when initPopupWindow injects the popup layout into this
     * activity, and each new popup rebinds them.
     */
    @ViewInject(R.id.tv_goodtype_button)
    private TextView mTvButton;
    @ViewInject(R.id.iv_goodtype_add)
    private ImageView mIvAdd;
    @ViewInject(R.id.tv_goodtype_number)
    private TextView mTvNumber;
    @ViewInject(R.id.iv_goodtype_sub)
    private ImageView mIvSub;
    @ViewInject(R.id.tv_goodtype_price)
    private TextView mTvPrice;
    @ViewInject(R.id.iv_goodtype_img)
    private ImageView mIvPic;
    @ViewInject(R.id.tv_goodtype_des)
    private TextView mTvDes;

    /**
     * Buy-now popup and its content view; initBPopupWindow replaces them and rebinds the buy-now
     * views below on each call.
     */
    private PopupWindow mmPopupWindow;
    private View mmPopupView;
    @ViewInject(R.id.buynow_tv_goodtype_button)
    private TextView mBTvButton;
    @ViewInject(R.id.buynow_iv_goodtype_add)
    private ImageView mBIvAdd;
    @ViewInject(R.id.buynow_tv_goodtype_number)
    private TextView mBTvNumber;
    @ViewInject(R.id.buynow_iv_goodtype_sub)
    private ImageView mBIvSub;
    @ViewInject(R.id.buynow_tv_goodtype_price)
    private TextView mBTvPrice;
    @ViewInject(R.id.buynow_iv_goodtype_img)
    private ImageView mBIvPic;
    @ViewInject(R.id.buynow_tv_goodtype_des)
    private TextView mBTvDes;

    /**
     * Read from the intent in initData; every other method relies on it being set there.
     */
    private SellerGoods sellerGoods;

    /**
     * Stays null until showShopNameResult parses the store JSON, and chooseType blocks both popups
     * while it is null.
     */
    private SellerStore sellerStore;

    /**
     * The buy-now quantity as text. Each buy-now popup starts it at the count it shows, and its
     * buttons change it.
     */
    private String goodNumber = "1";

    /**
     * Bound from the activity_webview layout that setGoodDetail injects, so it always points at
     * the most recently inflated WebView.
     */
    @ViewInject(R.id.webview)
    private WebView mWebView;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_nngooddetail;
    }

    @Override
    public void initSuccessView() {
        // The loading dialog shown here is dismissed in showShopNameResult once the store reply
        // arrives.
        loading = new DialogUtils(this);
        loading.createLoadingDialog();

        initData();
    }

    private void initData() {
        goodDetail.setTvName("商品详情");
        goodEvaluate.setTvName("销量和评价");

        // The intent must carry a SellerGoods under "good_bean"; the next line calls getName on it
        // without a null check.
        sellerGoods = (SellerGoods) getIntent().getSerializableExtra("good_bean");
        mTitle.setText(sellerGoods.getName());
        mDes.setText(sellerGoods.getDescription());
        // Goods with an oil product package id cannot go to the cart, and onClick sends their
        // buy-now through JudgeBuyYoukaPresenter.
        if (sellerGoods.getOilProductPackageId() != null) {
            putCart.setVisibility(View.GONE);
        }
        initMemberItemView();

        shopnameRoot.setOnClickListener(this);
        shoplocationRoot.setOnClickListener(this);
        putCart.setOnClickListener(this);
        buy.setOnClickListener(this);

        goodDetail.setRootViewIsSelected();
        // The store id is sent as text in a one-element set, for example 42 becomes "42", and the
        // reply comes back through showShopNameResult.
        Set<String> set = new HashSet<>();
        set.add(sellerGoods.getStoreId() + "");

        new ShopNamePresenter(this).loadForGet(set, true);

        setGoodInfo();
    }

    private void setGoodInfo() {
        mTvGoodName.setText(sellerGoods.getName());
        mTvGoodPrice.setText(UIUtils.getString(R.string.price_money, StringFomatUtils.formatNumber(sellerGoods.getPrice())));
        mTvGoodSales.setText(getString(R.string.gooddetail_goodsales, sellerGoods.getSaleCount() + ""));
        // The image URL is the goods' image path and image name joined with no separator.
        ImageOptionsConfig.setImageSource(mIvMainPic, sellerGoods.getImagePath() + sellerGoods.getImageName());
    }

    private void initMemberItemView() {
        // One params object, 48dp high with zero margins, is applied to both tab views, so they
        // get identical sizing.
        LinearLayout.LayoutParams rootViewParams = goodDetail.getDesViewParams();
        rootViewParams.height = UIUtils.dp2Px(48);
        rootViewParams.setMargins(0, 0, 0, 0);
        goodDetail.setDesViewParam(rootViewParams);
        goodEvaluate.setDesViewParam(rootViewParams);

        goodEvaluate.setNameTextColor(UIUtils.getResources().getColor(R.color.text_normal_color_other));
        goodDetail.setNameTextColor(UIUtils.getResources().getColor(R.color.orange_color));

        goodDetail.setOnClickListener(this);
        goodEvaluate.setOnClickListener(this);

        shop.setOnClickListener(this);

        setGoodDetail();
    }

    private void setGoodDetail() {
        // Each call inflates a fresh WebView layout and adds it to the container, so juniorAction
        // clears the container before calling this again to avoid stacking copies.
        View view = View.inflate(this, R.layout.activity_webview, null);
        x.view().inject(this, view);
        container.addView(view);
        StringBuilder sb = new StringBuilder();
        // detailImageUrls is comma-separated, and each part becomes one img tag prefixed with
        // HttpRequest.IMAGE_URL. For example "a.jpg,b.jpg" gives two tags, while a null list gives
        // an empty body.
        if (sellerGoods.getDetailImageUrls() != null) {
            String[] imgs = sellerGoods.getDetailImageUrls().split(",");
            for (int i = 0; i < imgs.length; i++) {
                sb.append("<img src='" + HttpRequest.IMAGE_URL + imgs[i] + "'/>");
            }
        }
        // The img width rule of 100% stretches every image to the WebView width, and the viewport
        // allows pinch zoom from 1x up to 2x.
        String html = "<html>" +
                "<head>" +
                "<meta charset='utf-8'>" +
                "<meta name='viewport' content='width=device-width, initial-scale=1.0, user-scalable=yes, minimum-scale=1, maximum-scale=2.0'>" +
                "<meta content='telephone=no' name='format-detection' />" +
                "<meta content='email=no' name='format-detection' />" +
                "</head>" +
                "<style type='text/css'>img{width: 100%;}</style>" +
                "<body style='padding:0;margin:0;'> " + sb.toString() + "</body>" +
                "</html> ";
        mWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    @Override
    public void onClick(View v) {
        // The popup ids reach this switch only after initPopupWindow or initBPopupWindow has set
        // this activity as their listener.
        switch (v.getId()) {
            case R.id.iv_goodtype_sub:
                subAction();
                break;
            case R.id.iv_goodtype_add:
                addAction();
                break;
            // Confirm in the cart popup sends the cart request and then closes this screen.
            case R.id.tv_goodtype_button:
                addGoodsToCart();
                finish();
                break;
            case R.id.nngooddetail_shopname_root: // 进入商家
            // Opens the store page only after the store has loaded. It passes the store id from
            // the goods, the name shown in the label and the parsed store.
            case R.id.nngooddetail_shop:
                if (sellerStore != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("store_id", sellerGoods.getStoreId());
                    bundle.putString("store_name", shopName.getText().toString());
                    bundle.putSerializable("store_bean", sellerStore);
                    UIUtils.openActivity(this, StoreDetailActivity.class, bundle);
                }
                break;
            case R.id.nngooddetail_shoplocation_root: // 线下门店
                ShowInfo("线下门店");
                break;
            case R.id.nngooddetail_goodinfo: // 商品详情
                juniorAction();
                break;
            case R.id.nngooddetail_goodevaluate: // 销量和评价
                seniorAction();
                break;
            case R.id.nngooddetail_putcart: // 加入购物车
                // chooseType handles login and missing data, so the popup opens only when it
                // returns true.
                if (chooseType()) {
                    initPopupWindow();
                }
                break;
            case R.id.nngooddetail_buy: // 立即购买
                if (!chooseType()) {
                    break;
                }
                // For oil package goods no quantity popup opens. goodNumber keeps its initial "1"
                // because initBPopupWindow is never called for these goods, and BuyNowActivity is
                // opened later from onGetJudgeBuy.
                if (sellerGoods.getOilProductPackageId() != null) {
                    String userId = String.valueOf(SPUtils.getLong(this, "user_id"));
                    Set<String> set = new LinkedHashSet<String>();
                    set.add(userId);
                    new JudgeBuyYoukaPresenter(this).loadForGet(set, true);
                } else {
                    initBPopupWindow();
                }
                break;
            case R.id.buynow_iv_goodtype_sub:
                subBAction();
                break;
            case R.id.buynow_iv_goodtype_add:
                addBAction();
                break;
            case R.id.buynow_tv_goodtype_button:
                // The popup is dismissed first, and BuyNowActivity then gets the chosen quantity,
                // STATUS_BUY, the goods and the store, but only when the "isnewversion" preference
                // is true.
                mmPopupWindow.dismiss();
                if (SPUtils.getBoolean(this,"isnewversion")&&SPUtils.getBoolean(this,"isnewversion")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("buy_good_num", goodNumber);
                    bundle.putInt("buy_good_status", Constants.STATUS_BUY);
                    bundle.putSerializable("good_bean", sellerGoods);
                    bundle.putSerializable("store", sellerStore);
                    UIUtils.openActivity(this, BuyNowActivity.class, bundle);
                }
                break;
        }
    }

    private void addGoodsToCart() {
        // Without a login the user is sent to LoginActivity and no request is made.
        boolean status = SPUtils.getBoolean(this, "login_status");
        if (!status) {
            UIUtils.openActivity(this, LoginActivity.class);
            return;
        }

        Map<String, Object> requestMap = HttpRequest.getRequestMap();
        requestMap.put("userId", SPUtils.getLong(this, "user_id"));
        requestMap.put("storeGoodsId", sellerGoods.getId());
        requestMap.put("goodsPrice", sellerGoods.getPrice());
        // The count is parsed from the cart popup label, which subAction and addAction only ever
        // set to whole numbers of 1 or more.
        requestMap.put("goodsCount", Integer.parseInt(mTvNumber.getText().toString()));
        requestMap.put("goodsName", sellerGoods.getName());
        requestMap.put("goodsRate", sellerGoods.getRate());
        requestMap.put("storeId", sellerStore.getId());
        requestMap.put("storeName", sellerStore.getName());
        requestMap.put("imageUrl", sellerGoods.getImagePath()+sellerGoods.getImageName());
        requestMap.put("isShopGoods",sellerGoods.getIsShopGoods());

        // The outcome arrives in onAddGoodsToCartResult.
        new AddGoodsToCartPresenter(this).load(requestMap, null, true);
    }

    private void initPopupWindow() {
        mPopupView = LayoutInflater.from(this).inflate(R.layout.shop_popuwindow, null);
        x.view().inject(this, mPopupView);
        // Calling findViewById on a view with that same id returns the view itself, so each
        // listener lands on the injected view.
        mIvAdd.findViewById(R.id.iv_goodtype_add).setOnClickListener(this);
        mIvSub.findViewById(R.id.iv_goodtype_sub).setOnClickListener(this);
        mTvButton.findViewById(R.id.tv_goodtype_button).setOnClickListener(this);
        // For oil package goods the plus and minus buttons are hidden, so the quantity stays at
        // the layout's starting value.
        if (sellerGoods.getOilProductPackageId() != null) {
            mIvAdd.setVisibility(View.GONE);
            mIvSub.setVisibility(View.GONE);
        }

        initDataPopup();


        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setAnimationStyle(R.style.popupAnimation);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // A background drawable lets outside touches dismiss the popup on older Android versions,
        // and this one is transparent, so nothing is drawn.
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        mPopupWindow.setBackgroundDrawable(bgdrawable);
        mPopupWindow.showAtLocation(mTvButton, Gravity.BOTTOM, 0, 0);
    }

    private void initBPopupWindow() {
        mmPopupView = LayoutInflater.from(this).inflate(R.layout.buynow_popupwindow, null);
        x.view().inject(this, mmPopupView);
        goodNumber = mBTvNumber.getText().toString();
        if (sellerGoods.getOilProductPackageId() != null) {
            mBIvAdd.setVisibility(View.GONE);
            mBIvSub.setVisibility(View.GONE);
        }
        // The listeners are set after the visibility change, so hidden buttons still carry a
        // listener but cannot be tapped.
        mBIvAdd.findViewById(R.id.buynow_iv_goodtype_add).setOnClickListener(this);
        mBIvSub.findViewById(R.id.buynow_iv_goodtype_sub).setOnClickListener(this);
        mBTvButton.findViewById(R.id.buynow_tv_goodtype_button).setOnClickListener(this);
        initBDataPopup();

        mmPopupWindow = new PopupWindow(mmPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mmPopupWindow.setAnimationStyle(R.style.popupAnimation);
        mmPopupWindow.setOutsideTouchable(true);
        mmPopupWindow.setFocusable(true);
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        mmPopupWindow.setBackgroundDrawable(bgdrawable);
        mmPopupWindow.showAtLocation(mBTvButton, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Fills the cart popup with the goods name, formatted price and main image, and does nothing
     * when sellerGoods is null.
     */
    private void initDataPopup() {
        if (sellerGoods != null) {
            mTvDes.setText(sellerGoods.getName());
            mTvPrice.setText(UIUtils.getString(R.string.price_money, StringFomatUtils.formatNumber(sellerGoods.getPrice())));
            ImageOptionsConfig.setImageSource(mIvPic, sellerGoods.getImagePath() + sellerGoods.getImageName());
        }


    }

    /**
     * Fills the buy-now popup the same way initDataPopup fills the cart popup, using the buy-now
     * views.
     */
    private void initBDataPopup() {
        if (sellerGoods != null) {
            mBTvDes.setText(sellerGoods.getName());
            mBTvPrice.setText(UIUtils.getString(R.string.price_money, StringFomatUtils.formatNumber(sellerGoods.getPrice())));
            ImageOptionsConfig.setImageSource(mBIvPic, sellerGoods.getImagePath() + sellerGoods.getImageName());
        }
    }

    /**
     * Quantity never drops below 1: for example 3 becomes 2, and 1 stays 1.
     */
    private void subAction() {
        int subNum = Integer.parseInt(mTvNumber.getText().toString());
        if (subNum > 1) {
            subNum--;
            mTvNumber.setText(String.valueOf(subNum));
        }

    }

    /**
     * There is no upper limit, so each tap adds one to the shown number.
     */
    private void addAction() {
        int addNum = Integer.parseInt(mTvNumber.getText().toString());
        addNum++;
        mTvNumber.setText(String.valueOf(addNum));

    }

    /**
     * Same floor of 1 as subAction, and goodNumber is also updated so the buy-now confirm sends
     * the shown count.
     */
    private void subBAction() {
        int subNum = Integer.parseInt(mBTvNumber.getText().toString());
        if (subNum > 1) {
            subNum--;
            mBTvNumber.setText(String.valueOf(subNum));
            goodNumber = subNum + "";
        }
    }

    /**
     * Increments the buy-now count and keeps goodNumber equal to the label, for example "2"
     * becomes "3".
     */
    private void addBAction() {
        int addNum = Integer.parseInt(mBTvNumber.getText().toString());
        addNum++;
        mBTvNumber.setText(String.valueOf(addNum));
        goodNumber = addNum + "";
    }

    /**
     * Sends the user to login when not logged in. Otherwise it reports missing goods or store data
     * through ShowInfo. Returns whether the caller may go on.
     */
    private boolean chooseType() {
        // Checks run in a fixed order: login first, then the goods, then the store, and the first
        // failure stops the rest.
        boolean status = SPUtils.getBoolean(this, "login_status");
        if (!status) {
            UIUtils.openActivity(this, LoginActivity.class);
            return false;
        }
        if (sellerGoods == null) {
            ShowInfo("商品信息获取失败");
            return false;
        }
        if (sellerStore == null) {
            ShowInfo("店铺信息获取失败");
            return false;
        }
        return true;
    }

    /**
     * Selects the detail tab, swaps the tab colours and rebuilds the detail WebView from
     * sellerGoods.
     */
    private void juniorAction() { // 商品详情
        goodDetail.setRootViewIsSelected();
        goodEvaluate.setRootViewNoSelected();

        goodDetail.setNameTextColor(UIUtils.getResources().getColor(R.color.orange_color));
        goodEvaluate.setNameTextColor(UIUtils.getResources().getColor(R.color.text_normal_color_other));

        container.removeAllViews();
        setGoodDetail();
    }

    /**
     * Selects the sales-and-evaluation tab and empties the container, adding no content in its
     * place.
     */
    private void seniorAction() { // 销量和评价
        goodDetail.setRootViewNoSelected();
        goodEvaluate.setRootViewIsSelected();

        goodDetail.setNameTextColor(UIUtils.getResources().getColor(R.color.text_normal_color_other));
        goodEvaluate.setNameTextColor(UIUtils.getResources().getColor(R.color.orange_color));

        container.removeAllViews();
    }

    @Override  // 商家信息返回
    public void showShopNameResult(String result) {
        // The reply is JSON for one SellerStore. Once it is parsed, chooseType passes its store
        // check and the cart and buy actions are enabled.
        sellerStore = new Gson().fromJson(result, SellerStore.class);
        shopName.setText(sellerStore.getName());
        loading.dialogDismiss();
    }

    @Override
    public void onAddGoodsToCartResult(boolean rs) {
        // On success a centred toast is shown with the success image placed before its text when
        // the toast has a view.
        if (rs) {
            Toast toast = Toast.makeText(this, "已加入购物车!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            LinearLayout toastview = (LinearLayout) toast.getView();
            ImageView image = new ImageView(UIUtils.getContext());
            image.setImageResource(R.drawable.cart_img_addsuccess);
            // Index 0 puts the success image before the toast's message text; text toasts have no
            // view from Android 11 on.
            if (toastview != null) {
                toastview.addView(image, 0);
            }
            toast.show();
        } else {
            ShowInfo("加入购物车失败");
        }
    }

    @Override
    public void onGetJudgeBuy(String data) {
        // The content of data is not read. The reply alone leads to the same BuyNowActivity launch
        // as the buy-now confirm, using goodNumber.
        if (SPUtils.getBoolean(this,"isnewversion")&&SPUtils.getBoolean(this,"isnewversion")) {
            Bundle bundle = new Bundle();
            bundle.putString("buy_good_num", goodNumber);
            bundle.putInt("buy_good_status", Constants.STATUS_BUY);
            bundle.putSerializable("good_bean", sellerGoods);
            bundle.putSerializable("store", sellerStore);
            UIUtils.openActivity(this, BuyNowActivity.class, bundle);
        }
    }


}
