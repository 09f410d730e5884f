/*
 * Drives the home tab: a banner, a package grid and a paged goods grid inside one pull-to-refresh
 * scroll view, plus shortcut buttons that open other screens. Loading runs as a chain. The banner
 * reply builds the banner and requests packages, and the package reply fills its grid and requests
 * the first goods page. Each goods reply then either checks the user's verification, when the
 * stored login flag is set, or closes the loading dialog. Pulling down reloads goods from index 0
 * and pulling up appends the next page; both go through requestGoodListData, where isRefresh
 * chooses the start index.
 */
package com.weldatra.eg.buyer.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.activity.IntegralMallActivity;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.base.common.BannerController;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.fragment.home.classify.HomePackageListPresenter;
import com.weldatra.eg.buyer.fragment.home.classify.IHomePackageListView;
import com.weldatra.eg.buyer.fragment.home.goodlist.HomeGoodsListAdapter;
import com.weldatra.eg.buyer.fragment.home.goodlist.HomeGoodsListPresenter;
import com.weldatra.eg.buyer.fragment.home.goodlist.IHomeGoodsListView;
import com.weldatra.eg.buyer.fragment.personalcenter.BannerPresenter;
import com.weldatra.eg.buyer.fragment.personalcenter.BannerUrl;
import com.weldatra.eg.buyer.fragment.personalcenter.OnbannerView;
import com.weldatra.eg.buyer.login.LoginActivity;
import com.weldatra.eg.buyer.nearby.NearBySellerActivity;
import com.weldatra.eg.buyer.search.SearchActivity;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.setting.address.SelectAddressActivity;
import com.weldatra.eg.buyer.setting.certification.CertificationActivity;
import com.weldatra.eg.buyer.setting.certification.GetVerifiedPresenter;
import com.weldatra.eg.buyer.setting.certification.IVerifiedView;
import com.weldatra.eg.buyer.setting.certification.UserVerified;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.ImageLoadHelper;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.BarUtils;
import com.weldatra.eg.buyer.view.GridInScrollView;
import com.weldatra.eg.buyer.web.WebViewConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.ViewInject;

public class HomeFragment extends BaseFragment implements View.OnClickListener,
        IHomeGoodsListView, PullToRefreshBase.OnRefreshListener2<ScrollView>, IHomePackageListView,
        IVerifiedView, OnbannerView {

    @ViewInject(R.id.fl_home_banner)
    private FrameLayout mPicContainer;

    private BannerController mBannerController;

    private List<SellerGoods> mDatas;

    @ViewInject(R.id.lv_home_list)
    private GridInScrollView mListView;

    @ViewInject(R.id.lv_homepackage_list)
    private GridInScrollView mPackageListView;

    @ViewInject(R.id.home_pulltorefresh_scrollview)
    private PullToRefreshScrollView mPtrView;

    @ViewInject(R.id.tv_nnhome_search)
    private TextView mIvSearch;

    @ViewInject(R.id.nnhome_location)
    private TextView mTvLocation;

    @ViewInject(R.id.nnhome_message)
    private TextView mTvMessage;

    @ViewInject(R.id.shangcheng)
    private TextView shangcheng;

    @ViewInject(R.id.bianlidian)
    private TextView bianlidian;

    @ViewInject(R.id.youka)
    private TextView youka;

    @ViewInject(R.id.shangjia)
    private TextView shangjia;

    @ViewInject(R.id.haiwai)
    private TextView haiwai;

    @ViewInject(R.id.gongsjianjie)
    private TextView gongsjianjie;

    @ViewInject(R.id.gonggao)
    private TextView gonggao;

    @ViewInject(R.id.hezuo)
    private TextView hezuo;

    @ViewInject(R.id.home_head)
    private RelativeLayout home_head;

    /**
     * Created in initSuccessView. It is closed after a goods reply when the user is not logged in,
     * or else after the verification reply.
     */
    private DialogUtils loading;

    /**
     * Set by a pull-down and cleared only when a non-empty goods reply replaces the list, so after
     * an empty reply the next request still starts at 0.
     */
    private boolean isRefresh = false;

    private HomeGoodsListAdapter mAdapter;

    private List<SellerGoods> mPackageDatas;

    private HomeGoodsListAdapter mPackageAdapter;

    private int mBannarHeight;

    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.tab_nnhome;
    }

    @Override
    public void initSuccessView() {
        // Made first so that any later reply in the chain has a dialog to close.
        loading = new DialogUtils(getActivity());
        loading.createLoadingDialog();
        initHomeEvent();
        initPullToRefreshView();
        initPullToRefreshGridView();

        BarUtils.setColorNoTranslucent(getActivity(), UIUtils.getColor(R.color.Yellow));
    }

    /**
     * Both grids get the same two-column layout, with 6 dp spacing and padding converted to
     * pixels, and both are made unfocusable inside the outer scroll view.
     */
    private void initPullToRefreshGridView() {
        mListView.setFocusable(false);
        mListView.setNumColumns(2);
        mListView.setHorizontalSpacing(UIUtils.dp2Px(6));
        mListView.setVerticalSpacing(UIUtils.dp2Px(6));
        mListView.setPadding(UIUtils.dp2Px(6), UIUtils.dp2Px(6), UIUtils.dp2Px(6),
                UIUtils.dp2Px(6));

        mDatas = new ArrayList<SellerGoods>();
        mAdapter = new HomeGoodsListAdapter(getActivity(), mDatas);
        mListView.setAdapter(mAdapter);
        mPackageListView.setFocusable(false);
        mPackageListView.setNumColumns(2);
        mPackageListView.setHorizontalSpacing(UIUtils.dp2Px(6));
        mPackageListView.setVerticalSpacing(UIUtils.dp2Px(6));
        mPackageListView.setPadding(UIUtils.dp2Px(6), UIUtils.dp2Px(6), UIUtils.dp2Px(6),
                UIUtils.dp2Px(6));
        mPackageDatas = new ArrayList<>();
        mPackageAdapter = new HomeGoodsListAdapter(getActivity(), mPackageDatas);
        mPackageListView.setAdapter(mPackageAdapter);
    }

    private void initHomeBanner() {
        ViewTreeObserver vto = mPicContainer.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mPicContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mBannarHeight = mPicContainer.getHeight();
            }
        });
    }

    private void initPullToRefreshView() {
        // BOTH enables pull-down refresh and pull-up loading, and scrolling stays allowed while a
        // refresh runs.
        mPtrView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrView.setOnRefreshListener(this);
        mPtrView.setScrollingWhileRefreshingEnabled(true);
        mPtrView.showFooterAutoLayout();
    }

    private void initHomeEvent() {
        mTvLocation.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);

        shangcheng.setOnClickListener(this);
        bianlidian.setOnClickListener(this);
        youka.setOnClickListener(this);
        shangjia.setOnClickListener(this);
        haiwai.setOnClickListener(this);
        gongsjianjie.setOnClickListener(this);
        gonggao.setOnClickListener(this);

        hezuo.setOnClickListener(this);
    }

    /**
     * Starts the load chain; the id 202 is added to the shared request set before the GET.
     */
    public void requestBanner() {
        Set<String> set = HttpRequest.getSet();
        set.add("202");
        new BannerPresenter(this).loadForGet(set, true);
    }

    public void requestPackage() {
        new HomePackageListPresenter(this).loadForGet(null, true);
    }

    private void requestGoodListData() {
        Map<String, Object> map = HttpRequest.getRequestMap();
        // Example: with 10 goods loaded a pull-up asks from index 10, while after a pull-down it
        // asks from 0.
        map.put("pageStartIndex", isRefresh ? 0 : mDatas.size());
        map.put("pageCounts", Constants.PAGE_SIZE);
        new HomeGoodsListPresenter(this).load(map, null, true);
    }

    @Override
    public void onClick(View v) {
        // Registered buttons without their own case, such as youka and haiwai, fall through to the
        // default toast.
        switch (v.getId()) {
            case R.id.tv_nnhome_search:
                UIUtils.openActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.nnhome_location:
                UIUtils.openActivity(getActivity(), SelectAddressActivity.class,
                        "request_from_home", true);
                break;
            case R.id.shangcheng:
                UIUtils.openActivity(getActivity(), IntegralMallActivity.class);
                break;
            case R.id.bianlidian: {
                Bundle bldBundle = new Bundle();
                bldBundle.putString("title", "便利店");
                UIUtils.openActivity(getActivity(), NearBySellerActivity.class, bldBundle);
                break;
            }
            case R.id.shangjia: {
                Bundle sjBundle = new Bundle();
                sjBundle.putString("title", "附近商家");
                UIUtils.openActivity(getActivity(), NearBySellerActivity.class, sjBundle);
                break;
            }

            case R.id.gongsjianjie: {
                WebViewConfig.openWebLoadActivity(getActivity(), "公司简介",
                        "http://www.shop.example/about/introduction.html", "", "");
                break;
            }
            // Opens the login screen for a result only when the stored login flag is false;
            // otherwise the tap does nothing.
            case R.id.gonggao:
                if (!SPUtils.getBoolean(getActivity(), "login_status")) {
                    UIUtils.openActivityForResult(getActivity(), LoginActivity.class, null, Constants.LOGIN_REQUEST_CODE);
                }
                break;
            // Opens certification for a result whatever the login state.
            case R.id.hezuo:
                UIUtils.openActivityForResult(getActivity(), CertificationActivity.class, null, Constants.UPDATE_VERIFY_REQUEST_CODE);
                break;
            default:
                ShowToast.show(getActivity(), "敬请期待");
                break;
        }
    }

    /**
     * Requests goods only after the package list is set, which keeps the chain in order; the
     * loading dialog stays open until the goods reply arrives.
     */
    @Override
    public void showPackageListResult(String result) {
        // Expects a JSON array. Each result replaces the package list rather than adding to it;
        // an empty reply, which Gson reads as null, leaves it empty.
        List<SellerGoods> data = new Gson().fromJson(result, new TypeToken<List<SellerGoods>>() {
        }.getType());
        mPackageDatas.clear();
        if (data != null) {
            mPackageDatas.addAll(data);
        }
        mPackageAdapter.notifyDataSetChanged();
        requestGoodListData();
    }

    /**
     * Stops the refresh indicator first. An empty reply, which parses to null or an empty list,
     * shows the no-more view and keeps the current list. Otherwise the items are appended, or they
     * replace the list after a pull-down.
     */
    @Override
    public void showHomeGoodsListResult(boolean rs, String result) {
        mPtrView.onRefreshComplete();
        List<SellerGoods> data = new Gson().fromJson(result, new TypeToken<List<SellerGoods>>() {
        }.getType());
        if (data == null || data.size() == 0) {
            ShowInfo("没有更多商品数据");
            mPtrView.showNoMoreView();
        } else {
            if (isRefresh) {
                mDatas.clear();
                mPtrView.resetAutoLoadingView();
                isRefresh = false;
            }
            mDatas.addAll(data);
            mAdapter.notifyDataSetChanged();
        }

        // Every goods reply runs this check, including replies to pulls, so a logged-in user sends
        // a verification request each time.
        if (SPUtils.getBoolean(getActivity(), "login_status")) {
            new GetVerifiedPresenter(this).loadForGet(null, true);
        } else {
            loading.dialogDismiss();
        }
    }

    /**
     * Builds one stretched image view per banner entry, loading each image from its path plus its
     * file name. It then adds the new banner's root view to the container and moves on to the
     * package request.
     */
    @Override
    public void onBannerResult(String result) {
        Type type = new TypeToken<List<BannerUrl>>() {
        }.getType();
        List<BannerUrl> list = GsonUtils.jsonToList(result, type);
        List<ImageView> mBannerDatas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BannerUrl mBanner = list.get(i);
            ImageView ivs = new ImageView(getActivity());
            ivs.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageLoadHelper.displayImage(mBanner.getImagePath() + mBanner.getImageName(), ivs);

            mBannerDatas.add(ivs);
        }

        mBannerController = new BannerController(getActivity(), mBannerDatas, true);
        mPicContainer.addView(mBannerController.getRootView());
        requestPackage();
    }

    @Override
    public void onVerified(UserVerified data) {
        // The dialog is closed first, so it closes even when the reply carries no status.
        loading.dialogDismiss();
        // A missing reply or a missing status leaves the stored verify_status unchanged.
        Integer verifyStatus = data == null ? null : data.getVerifyStatus();
        if (verifyStatus != null) {
            SPUtils.setInt(getActivity(), "verify_status", verifyStatus);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        isRefresh = true;
        requestGoodListData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        requestGoodListData();
    }

    /**
     * Does nothing before onBannerResult has run, because mBannerController is assigned only there.
     */
    public void stopBanner() {
        if (mBannerController != null && mBannerController.getmSwitchTask() != null) {
            mBannerController.setBannerStop();
        }
    }

    /**
     * Uses the same guard as stopBanner, so it does nothing until the banner exists.
     */
    public void startBanner() {
        if (mBannerController != null && mBannerController.getmSwitchTask() != null) {
            mBannerController.setBannerStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
