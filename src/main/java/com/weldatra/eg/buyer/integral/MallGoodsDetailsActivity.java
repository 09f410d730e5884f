/*
 * Shows one points-mall item passed in through the "good_bean" intent extra, with a two-tab area:
 * the detail tab renders the item's detail images in a WebView, and the sales-and-evaluation tab
 * only clears that area. The put-cart and buy buttons first pass a login and item check, then
 * inflate a bottom popup whose views xUtils injects into this activity's fields, so each popup's
 * field group is usable only after that popup has been built. The cart popup sends an add-to-cart
 * request through AddMallGoodsToCartPresenter and waits for onBaseViewResult, while the buy popup
 * hands the count and item to MallBuyNowActivity. Both popups route their taps through onClick,
 * and each quantity exists only as the text of its popup's number view.
 */
package com.weldatra.eg.buyer.integral;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.weldatra.eg.buyer.base.mvp.IBaseView;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;
import com.weldatra.eg.buyer.integral.cart.AddMallGoodsToCartPresenter;
import com.weldatra.eg.buyer.login.LoginActivity;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.ImageLoadHelper;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.MemberItemView;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MallGoodsDetailsActivity extends BaseActivity implements IBaseView,View.OnClickListener {

    @ViewInject(R.id.nngooddetail_goodinfo)
    private MemberItemView goodDetail;
    @ViewInject(R.id.nngooddetail_goodevaluate)
    private MemberItemView goodEvaluate;
    @ViewInject(R.id.nngooddetail_container)
    private LinearLayout container;
    /**
     * Read from the intent in initGoodsInfo and null when the extra is missing; the methods that
     * use it either check it first or run only after chooseType has confirmed it.
     */
    private MallGoods mGoods;
    /**
     * Root view and window of the put-cart popup, replaced by a new pair on every put-cart tap
     * that passes chooseType.
     */
    private View mPopupView;
    private PopupWindow mPopupWindow;
    /**
     * The buy-now popup's counterparts of the two fields above; onClick dismisses mmPopupWindow
     * when its confirm button is tapped.
     */
    private View mmPopupView;
    private PopupWindow mmPopupWindow;
    /**
     * Filled when initPopupWindow injects the cart popup layout; addGoodsToCart later reads the
     * chosen count from mTvNumber.
     */
    @ViewInject(R.id.iv_goodtype_img)
    private ImageView mIvPic;
    @ViewInject(R.id.tv_goodtype_des)
    private TextView mTvDes;
    @ViewInject(R.id.tv_goodtype_price)
    private TextView mTvPrice;
    @ViewInject(R.id.tv_goodtype_number)
    private TextView mTvNumber;
    @ViewInject(R.id.tv_goodtype_button)
    private TextView mTvButton;
    @ViewInject(R.id.iv_goodtype_add)
    private ImageView mIvAdd;
    @ViewInject(R.id.iv_goodtype_sub)
    private ImageView mIvSub;
    /**
     * Injected from the activity_webview layout each time setGoodDetail inflates it, so it points
     * at the WebView currently inside container.
     */
    @ViewInject(R.id.webview)
    private WebView mWebView;
    /**
     * Filled when initBPopupWindow injects the buy-now popup layout; the buy-now confirm tap sends
     * mBTvNumber's text on as the count.
     */
    @ViewInject(R.id.buynow_iv_goodtype_img)
    private ImageView mBIvPic;
    @ViewInject(R.id.buynow_tv_goodtype_des)
    private TextView mBTvDes;
    @ViewInject(R.id.buynow_tv_goodtype_price)
    private TextView mBTvPrice;
    @ViewInject(R.id.buynow_tv_goodtype_number)
    private TextView mBTvNumber;
    @ViewInject(R.id.buynow_tv_goodtype_button)
    private TextView mBTvButton;
    @ViewInject(R.id.buynow_iv_goodtype_add)
    private ImageView mBIvAdd;
    @ViewInject(R.id.buynow_iv_goodtype_sub)
    private ImageView mBIvSub;
    @ViewInject(R.id.nngooddetail_shopname_root)
    private RelativeLayout mShopnameRoot;
    @ViewInject(R.id.nngooddetail_shop)
    private TextView shop;
    @ViewInject(R.id.nngooddetail_guarantee_root)
    private LinearLayout mGuaranteeRoot;
    @ViewInject(R.id.nngooddetail_gooddes)
    private TextView mdes;
    @ViewInject(R.id.nngooddetail_shopprofit_root)
    private RelativeLayout mShopProfitRoot;
    @ViewInject(R.id.nngooddetail_collection)
    private CheckBox collection;
    @ViewInject(R.id.nngooddetail_goodname)
    private TextView mTvGoodName;
    @ViewInject(R.id.nngooddetail_goodprice)
    private TextView mTvGoodPrice;
    @ViewInject(R.id.nngooddetail_goodsales)
    private TextView mTvGoodSales;
    @ViewInject(R.id.nngooddetail_goodfright)
    private TextView mTvFright;
    @ViewInject(R.id.nngooddetail_goodsurplus)
    private TextView mTvSurplus;
    @ViewInject(R.id.nngooddetail_putcart)
    private Button putCart;
    @ViewInject(R.id.nngooddetail_buy)
    private Button buy;
    @ViewInject(R.id.nngooddetail_mainpic)
    private ImageView mIvMainPic;


    @Override
    public int successViewLayoutId() {
        return R.layout.activity_nngooddetail;
    }

    @Override
    public void initSuccessView() {
        // Hides the shop, guarantee, profit and description parts of the layout; INVISIBLE on the
        // shop name and collection box keeps the space they take up.
        mGuaranteeRoot.setVisibility(View.GONE);//保证
        mShopnameRoot.setVisibility(View.GONE);//店名
        mdes.setVisibility(View.GONE);
        mShopProfitRoot.setVisibility(View.GONE);//店铺利润
        shop.setVisibility(View.INVISIBLE);//店
        collection.setVisibility(View.INVISIBLE);//收藏
        // Must run before initMemberItemView, whose juniorAction builds the detail tab from
        // mGoods.
        initGoodsInfo();
        initMemberItemView();


    }

    private void initMemberItemView() {
        goodDetail.setTvName("商品详情");
        goodEvaluate.setTvName("销量和评价");
        // The same params object goes to both tab items, so both get a 48 dp height and no
        // margins.
        LinearLayout.LayoutParams rootViewParams = goodDetail.getDesViewParams();
        rootViewParams.height = UIUtils.dp2Px(48);
        rootViewParams.setMargins(0, 0, 0, 0);
        goodDetail.setDesViewParam(rootViewParams);
        goodEvaluate.setDesViewParam(rootViewParams);
        // Opens the screen with the detail tab selected and filled.
        juniorAction();

    }

    private void initGoodsInfo() {
        // When the extra is missing, mGoods stays null, a message is shown and the views keep
        // their layout defaults.
        mGoods = (MallGoods) getIntent().getSerializableExtra("good_bean");
        if (mGoods == null) {
            ShowInfo("商品信息获取失败");
        } else {
            mTitle.setText(mGoods.getName());
            mTvGoodName.setText(mGoods.getName());
            mTvGoodPrice.setText(UIUtils.getString(R.string.price_integral, StringFomatUtils.formatNumber(mGoods.getPrice()))); //金额
            mTvGoodSales.setText(getString(R.string.gooddetail_goodsales,mGoods.getSaleCount()));
            // The full image address is the image path and file name joined; the popups and the
            // cart request build it the same way.
            ImageLoadHelper.displayImage(mGoods.getImagePath() + mGoods.getImageName(),mIvMainPic);
        }
    }

    /**
     * xUtils binds this method to four views of the activity layout; the popup views are handled
     * by onClick instead.
     */
    @Event(value = {R.id.nngooddetail_goodinfo, R.id.nngooddetail_goodevaluate, R.id.nngooddetail_putcart, R.id.nngooddetail_buy})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.nngooddetail_goodinfo://商品详情点击处理
                juniorAction();
                break;
            case R.id.nngooddetail_goodevaluate:
                seniorAction();
                break;
            case R.id.nngooddetail_putcart:
                // A false result from chooseType means the user was sent to login or shown an
                // error, so no popup opens.
                if (chooseType()) {
                    initPopupWindow();
                }
                break;
            case R.id.nngooddetail_buy:
                if (chooseType()) {
                    initBPopupWindow();
                }
                break;
            default:
                ShowInfo("功能暂未开放");
                break;

        }
    }

    /**
     * Lowers the buy-now count but never below 1: 3 becomes 2, 1 stays 1.
     */
    private void subBAction() {
        int subNum = Integer.parseInt(mBTvNumber.getText().toString());
        if (subNum > 1) {
            subNum--;
            mBTvNumber.setText(String.valueOf(subNum));
        }
    }

    /**
     * Raises the buy-now count with no upper limit.
     */
    private void addBAction() {
        int addNum = Integer.parseInt(mBTvNumber.getText().toString());
        addNum++;
        mBTvNumber.setText(String.valueOf(addNum));
    }

    /**
     * Returns true only when the saved login flag is set and mGoods is non-null; login is checked
     * first, so a logged-out user is sent to LoginActivity even when the item is missing.
     */
    private boolean chooseType() {
        if (!SPUtils.getBoolean(this, "login_status")) {
            UIUtils.openActivity(this, LoginActivity.class);
        } else if (mGoods == null) {
            ShowInfo("商品信息获取失败");
        } else {
            return true;
        }
        return false;
    }


    private void initPopupWindow() {
        // A new view is inflated on each tap, so a count from an earlier popup is not carried
        // over, and the cart field group is rebound to the new views.
        mPopupView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shop_popuwindow, null);
        // Injection must come before the listener lines below, which dereference the freshly bound
        // fields.
        x.view().inject(this, mPopupView);
        // findViewById on a view whose own id matches returns that view, so each of these lines
        // sets the listener on the injected field itself.
        mIvAdd.findViewById(R.id.iv_goodtype_add).setOnClickListener(this);
        mIvSub.findViewById(R.id.iv_goodtype_sub).setOnClickListener(this);
        mTvButton.findViewById(R.id.tv_goodtype_button).setOnClickListener(this);
        initDataPopup();
        // The final true makes the window focusable.
        mPopupWindow = new PopupWindow(mPopupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setAnimationStyle(R.style.popupAnimation);

        // mTvButton only supplies the window token; Gravity.BOTTOM with zero offsets places the
        // popup at the bottom of the screen.
        mPopupWindow.showAtLocation(mTvButton, Gravity.BOTTOM, 0, 0);
    }

    private void initBPopupWindow() {
        mmPopupView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.buynow_popupwindow, null);
        x.view().inject(this, mmPopupView);
        mBIvAdd.findViewById(R.id.buynow_iv_goodtype_add).setOnClickListener(this);
        mBIvSub.findViewById(R.id.buynow_iv_goodtype_sub).setOnClickListener(this);
        mBTvButton.findViewById(R.id.buynow_tv_goodtype_button).setOnClickListener(this);
        initBDataPopup();
        mmPopupWindow = new PopupWindow(mmPopupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mmPopupWindow.setAnimationStyle(R.style.popupAnimation);
        mmPopupWindow.showAtLocation(mBTvButton, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fills the buy-now popup's name, price and picture, and does nothing when mGoods is null.
     */
    private void initBDataPopup() {
        if (mGoods != null) {
            mBTvDes.setText(mGoods.getName());
            mBTvPrice.setText(UIUtils.getString(R.string.price_integral, StringFomatUtils.formatNumber(mGoods.getPrice())));
            ImageOptionsConfig.setImageSource(mBIvPic, mGoods.getImagePath() + mGoods.getImageName());
        }
    }

    private void initDataPopup() {
        if (mGoods != null) {
            mTvDes.setText(mGoods.getName());
            mTvPrice.setText(UIUtils.getString(R.string.price_integral, StringFomatUtils.formatNumber(mGoods.getPrice())));
            ImageOptionsConfig.setImageSource(mIvPic, mGoods.getImagePath() + mGoods.getImageName());

        }
    }


    /**
     * Repeats the item and login checks, builds the request and leaves the outcome to
     * onBaseViewResult.
     */
    private void addGoodsToCart() {
        if (mGoods == null) {
            ShowInfo("商品信息获取失败");
        } else if (!SPUtils.getBoolean(this, "login_status")) {
            UIUtils.openActivity(this, LoginActivity.class);
        } else {
            Map<String, Object> requestMap = HttpRequest.getRequestMap();
            requestMap.put("userId",SPUtils.getLong(this, "user_id"));
            requestMap.put("goodsId",mGoods.getId());
            requestMap.put("goodsPrice",mGoods.getPrice());
            // The count is parsed from the cart popup's number text, so it reflects any plus and
            // minus taps made before confirming.
            requestMap.put("goodsCount",Integer.parseInt(mTvNumber.getText().toString()));
            requestMap.put("goodsName",mGoods.getName());
            requestMap.put("imageUrl",mGoods.getImagePath()+mGoods.getImageName());
            new AddMallGoodsToCartPresenter(this).load(requestMap, null, true);
        }
    }



    /**
     * Lowers the cart count but never below 1: 2 becomes 1, 1 stays 1.
     */
    private void subAction() {
        int subNum = Integer.parseInt(mTvNumber.getText().toString());
        if (subNum > 1) {
            subNum--;
            mTvNumber.setText(String.valueOf(subNum));
        }
    }

    private void addAction() {
        int addNum = Integer.parseInt(mTvNumber.getText().toString());
        addNum++;
        mTvNumber.setText(String.valueOf(addNum));
    }

    /**
     * Marks the detail tab as selected and in orange, and the evaluation tab as unselected, then
     * rebuilds the content area.
     */
    private void juniorAction() {
        goodDetail.setRootViewIsSelected();
        goodEvaluate.setRootViewNoSelected();
        goodDetail.setNameTextColor(UIUtils.getResources().getColor(R.color.orange_color));
        goodEvaluate.setNameTextColor(UIUtils.getResources().getColor(R.color.text_normal_color_other));
        // Clearing first leaves only one content view, so repeated taps on the detail tab don't
        // stack WebViews.
        container.removeAllViews();
        setGoodDetail();
    }

    private void setGoodDetail() {
        if (mGoods != null) {

            View view = View.inflate(this, R.layout.activity_webview, null);
            x.view().inject(this,view);
            container.addView(view);
            StringBuilder sb = new StringBuilder();
            // For example, "a.jpg,,b.jpg" splits into three entries; the empty one is skipped,
            // giving two img tags, each prefixed with HttpRequest.IMAGE_URL. An empty string
            // yields one empty entry and an empty body.
            String[] imgs = mGoods.getDetailImageUrls().split(",");
            for (int i = 0; i < imgs.length; i++) {
                if (!TextUtils.isEmpty(imgs[i])) {
                    sb.append("<img src='" + HttpRequest.IMAGE_URL + imgs[i] + "'/>");
                }
            }
            // The viewport allows zooming up to twice the width, img width 100% fits each picture
            // to the screen width, and the format-detection metas stop phone numbers and email
            // addresses from turning into links.
            String html = "<html><head><meta charset='utf-8'>" +
                    "<meta name='viewport' content='width=device-width, initial-scale=1.0, user-scalable=yes, minimum-scale=1, maximum-scale=2.0'>" +
                    "<meta content='telephone=no' name='format-detection' />" +
                    "<meta content='email=no' name='format-detection' />" +
                    "</head>" +
                    "<style type='text/css'>img{width: 100%;}</style>" +
                    "<body style='padding:0;margin:0;'> " + sb.toString()
                    + "</body></html> ";
            // No base URL is given, so each image source has to resolve on its own from the
            // IMAGE_URL prefix.
            mWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        }
    }

    /**
     * Marks the evaluation tab as selected and leaves the content area empty, since nothing is
     * added after clearing it.
     */
    private void seniorAction() {
        goodDetail.setRootViewNoSelected();
        goodEvaluate.setRootViewIsSelected();
        goodDetail.setNameTextColor(UIUtils.getResources().getColor(R.color.text_normal_color_other));
        goodEvaluate.setNameTextColor(UIUtils.getResources().getColor(R.color.orange_color));
        container.removeAllViews();
    }

    /**
     * On success, an image is added before the text of the toast's own layout when it has one (text
     * toasts have no view from Android 11 on). The screen then closes.
     */
    @Override
    public void onBaseViewResult(String tag, boolean rs) {
        if (rs) {
            Toast toast = Toast.makeText(this, "已加入购物车!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            LinearLayout linearLayout = (LinearLayout) toast.getView();
            ImageView iv = new ImageView(UIUtils.getContext());
            iv.setImageResource(R.drawable.cart_img_addsuccess);
            if (linearLayout != null) {
                linearLayout.addView(iv, 0);
            }
            toast.setDuration(500);
            toast.show();
            finish();
        } else {
            ShowInfo("加入购物车失败");
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves both popups, and the view id tells apart the cart popup's controls
        // from the buy-now popup's controls.
        switch (v.getId()) {
            case R.id.iv_goodtype_sub:
                subAction();
                break;
            case R.id.iv_goodtype_add:
                addAction();
                break;
            case R.id.tv_goodtype_button:
                // The activity finishes in onBaseViewResult once the request has succeeded.
                addGoodsToCart();
                break;


            case R.id.buynow_iv_goodtype_sub:
                subBAction();
                break;
            case R.id.buynow_iv_goodtype_add:
                addBAction();
                break;
            case R.id.buynow_tv_goodtype_button:
                // The popup is always dismissed, but MallBuyNowActivity opens only when the
                // "isnewversion" flag is set; otherwise the tap just closes the popup.
                mmPopupWindow.dismiss();
                if (SPUtils.getBoolean(this, "isnewversion")) {
                    Bundle bundle = new Bundle();
                    // The count travels as the raw text string, next to the STATUS_BUY status and
                    // the item, under the same keys that MallGoodsTypeActivity uses.
                    bundle.putString("buy_good_num", mBTvNumber.getText().toString());
                    bundle.putInt("buy_good_status", Constants.STATUS_BUY);
                    bundle.putSerializable("good_bean", mGoods);
                    UIUtils.openActivity(this, MallBuyNowActivity.class, bundle);
                }
                break;
            default:
                ShowInfo("功能暂未开放");
                break;

        }


    }
}
