/*
 * Shows an agent's earnings and recharge balance on two tabs, and opens withdrawal, recharge and
 * cash-history screens. Each onResume starts a chain of requests: proxy info, then recharge
 * balance, then the first page of recharge history. More history pages follow as the last row
 * comes into view. The amounts from these replies are kept in fields. isRecharge picks which
 * amount the header shows and which limit a withdrawal receives. Withdrawal first fetches the
 * real-name verification state and goes on only when it is approved.
 */
package com.weldatra.eg.buyer.proxy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.cash.CashCode;
import com.weldatra.eg.buyer.cash.CashHistoryActivity;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.personalcenter.wallet.WithdrawalsActivity;
import com.weldatra.eg.buyer.proxy.mygains.IProxyUserInfoView;
import com.weldatra.eg.buyer.proxy.mygains.ProxyInfo;
import com.weldatra.eg.buyer.proxy.mygains.ProxyUserInfoListAdapter;
import com.weldatra.eg.buyer.proxy.mygains.ProxyUserInfoPresenter;
import com.weldatra.eg.buyer.proxy.rechargemanagement.AgentRechargeHistory;
import com.weldatra.eg.buyer.proxy.rechargemanagement.AgentRechargeHistoryPresenter;
import com.weldatra.eg.buyer.proxy.rechargemanagement.IRechargeBalanceView;
import com.weldatra.eg.buyer.proxy.rechargemanagement.IRechargeHistoryView;
import com.weldatra.eg.buyer.proxy.rechargemanagement.OilOfflineAgentWallet;
import com.weldatra.eg.buyer.proxy.rechargemanagement.ProxyRechargeHistoryAdapter;
import com.weldatra.eg.buyer.proxy.rechargemanagement.RechargeBalancePresenter;
import com.weldatra.eg.buyer.proxy.rechargemanagement.ReplaseRechargeActivity;
import com.weldatra.eg.buyer.setting.certification.CertificationActivity;
import com.weldatra.eg.buyer.setting.certification.GetVerifiedPresenter;
import com.weldatra.eg.buyer.setting.certification.IVerifiedView;
import com.weldatra.eg.buyer.setting.certification.UserVerified;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.ScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ProxyInfoActivity extends BaseActivity implements IVerifiedView, IProxyUserInfoView,
        RadioGroup.OnCheckedChangeListener, IRechargeBalanceView, IRechargeHistoryView {

    @ViewInject(R.id.tv_proxy_title)
    private TextView tv_proxy_title;
    @ViewInject(R.id.tv_proxy_gains)
    private TextView tv_proxy_gains;
    @ViewInject(R.id.rg_proxy)
    private RadioGroup rg_proxy;
    @ViewInject(R.id.rb_myincome)
    private RadioButton rb_myincome;
    @ViewInject(R.id.lv_proxy_packageinfo)
    private ScrollListView mIncomeList;//我的收益

    //代理充值管理
    @ViewInject(R.id.list_replace_recharge)
    private PullToRefreshListView mRechargeHistoryList;

    @ViewInject(R.id.layout_root1)
    private ScrollView layout_root1;
    @ViewInject(R.id.layout_root2)
    private LinearLayout layout_root2;
    @ViewInject(R.id.currentPrice)
    private TextView currentPrice;
    @ViewInject(R.id.totalCash)
    private TextView totalCash;
    @ViewInject(R.id.agentCount)
    private TextView agentCount;
    @ViewInject(R.id.oilCount)
    private TextView oilCount;

    /**
     * Earnings shown on the income tab. It starts at zero and is replaced only when a proxy info
     * reply carries a total.
     */
    private BigDecimal my_gains = new BigDecimal(0);//收益
    /**
     * Recharge balance shown on the recharge tab, and the withdrawal limit while that tab is
     * selected. It keeps its last value when a reply has none.
     */
    private BigDecimal rechargeFee = new BigDecimal(0);//余额
    /**
     * Withdrawal limit on the income tab, taken from the proxy info's current price.
     */
    private BigDecimal canCashFee = new BigDecimal(0);//可提现余额

    private DialogUtils loading;
    /**
     * True while the recharge tab is checked. It goes to the cash-history and withdrawal screens
     * so they know which account is meant.
     */
    private boolean isRecharge = false;
    /**
     * Null until proxy info arrives, or when the reply has none. While it is null, click ignores
     * every button.
     */
    private ProxyInfo mProxyInfo;

    private ProxyUserInfoListAdapter mIncomeAdapter;
    private ProxyRechargeHistoryAdapter mRechargeHistoryAdapter;
    /**
     * Rows of recharge history shared with the adapter. Its size is the start index of the next
     * page.
     */
    private List<AgentRechargeHistory> agentRechargeHistories = new ArrayList<>();
    // True while a history page asked for has not answered.
    private boolean isLoading = false;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_proxy_info;
    }

    @Override
    public void initSuccessView() {
        // This dialog is dismissed when the first history reply arrives, at the end of the
        // onResume request chain.
        loading = new DialogUtils(this);
        loading.createLoadingDialog();
        mRight.setVisibility(View.VISIBLE);
        // The right header button opens the cash history, handled by the head_right case in click.
        mRight.setText("提现记录");

        mRechargeHistoryAdapter = new ProxyRechargeHistoryAdapter(this, agentRechargeHistories);
        mRechargeHistoryList.setMode(PullToRefreshBase.Mode.END_AUTO_ONLY);
        mRechargeHistoryList.setAdapter(mRechargeHistoryAdapter);

        mRechargeHistoryList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // The last row can become visible again before the page asked for has answered.
                if (!isLoading) {
                    requestRechargeHistory();
                }
            }
        });


        rg_proxy.setOnCheckedChangeListener(this);
    }

    private void requestData() {
        //请求代理店铺信息
        Set<String> set = new LinkedHashSet<>();
        // The user id from preferences is passed as a path value for the GET request. The reply
        // arrives in onProxyUserInfo.
        set.add("" + SPUtils.getLong(this, "user_id"));
        new ProxyUserInfoPresenter(this).loadForGet(set, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
        // The income tab is selected on each resume. The RadioGroup listener runs only if the
        // checked button changes.
        rb_myincome.setChecked(true);
        // History is cleared before the chain refills it, so the page request after the balance
        // reply starts at index 0 and rows are not repeated.
        agentRechargeHistories.clear();
        mRechargeHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_myincome:
                isRecharge = false;
                tv_proxy_title.setText("我的收益：");
                // The header shows the stored value from the last reply. Switching tabs sends no
                // request.
                tv_proxy_gains.setText(my_gains.toString());
                layout_root1.setVisibility(View.VISIBLE);
                layout_root2.setVisibility(View.GONE);
                break;
            case R.id.rb_recharge_management:
                isRecharge = true;
                tv_proxy_title.setText("我的余额：");
                tv_proxy_gains.setText(rechargeFee.toString());
                layout_root1.setVisibility(View.GONE);
                layout_root2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Event({R.id.head_right, R.id.proxy_info_go_withdraw, R.id.bt_go_recharge, R.id.bt_recharge_cashout})
    private void click(View v) {
        if (mProxyInfo != null) {
            switch (v.getId()) {
                // Both withdrawal buttons fall through to the same verification request, and its
                // reply goes to onVerified.
                case R.id.proxy_info_go_withdraw:
                    //提现
                case R.id.bt_recharge_cashout:
                    //请求提现
                    new GetVerifiedPresenter(this).loadForGet(null, true);
                    break;
                case R.id.bt_go_recharge:
                    UIUtils.openActivity(this, ReplaseRechargeActivity.class);
                    break;
                case R.id.head_right:
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_user_cash", false);
                    bundle.putBoolean("isrecharge", isRecharge);
                    UIUtils.openActivity(this, CashHistoryActivity.class, bundle);
                    break;
                default:
                    ShowInfo("敬请期待");
                    break;
            }
        }
    }

    @Override
    public void onVerified(UserVerified userVerified) {
        //是否认证
        if (userVerified != null) {
            Integer verifyStatus = userVerified.getVerifyStatus();
            // A missing record id or status means the user has never verified, so a prompt offers
            // to start. A status other than 1 means review is pending. Status 1 opens withdrawal.
            if (userVerified.getId() == null || verifyStatus == null) {
                //没有实名认证
                createCertificationDialog("还未实名认证，是否现在认证?");
            } else {
                if (verifyStatus != 1) {
                    //审核中
                    ShowInfo("认证审核中");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("verifyName", userVerified.getVerifyName());
                    bundle.putString("verifyNumber", userVerified.getVerifyNumber());
                    bundle.putInt("cashCode", CashCode.CASH_PROXY_FEE);
                    // The limit follows the selected tab. For example, on the recharge tab with
                    // rechargeFee 120.50 the screen receives "120.50". On the income tab it
                    // receives canCashFee.
                    bundle.putString("cashAllowed", isRecharge ? rechargeFee.toString() : canCashFee.toString());
                    bundle.putBoolean("isproxy", true);
                    bundle.putBoolean("isrecharge", isRecharge);
                    UIUtils.openActivity(this, WithdrawalsActivity.class, bundle);
                }
            }
        }
    }

    private void createCertificationDialog(String message) {
        DialogUtils dialog = new DialogUtils(this);
        dialog.createDialog("现在认证", "以后再说", "温馨提示", message, null);
        dialog.setOnConfirmClickListener(new DialogUtils.OnConfirmListener() {
            @Override
            public void onConfirmClick(DialogInterface dialog, int which) {
                // Only the confirm button navigates. The other button is given no handler here.
                UIUtils.openActivity(ProxyInfoActivity.this, CertificationActivity.class);
            }
        });
    }

    @Override
    public void onProxyUserInfo(ProxyInfo proxyInfo) {
        // Stored even when null, which keeps click from acting.
        mProxyInfo = proxyInfo;
        if (proxyInfo != null) {
            if (proxyInfo.getTotalRebate() != null) {
                my_gains = proxyInfo.getTotalRebate();
                tv_proxy_gains.setText(my_gains.toString());
            }

            if (!TextUtils.isEmpty(proxyInfo.getAgentCode())) {
                mTitle.setText("代理编码：" + proxyInfo.getAgentCode());
            }
            if (proxyInfo.getCurrentPrice() != null) {
                canCashFee = proxyInfo.getCurrentPrice();
                currentPrice.setText(canCashFee.toString() + "元");
            }
            if (proxyInfo.getTotalCash() != null) {
                totalCash.setText(proxyInfo.getTotalCash() + "元");
            }
            if (proxyInfo.getAgentCount() != null) {
                agentCount.setText(proxyInfo.getAgentCount() + "人");
            }
            if (proxyInfo.getOilCount() != null) {
                oilCount.setText(proxyInfo.getOilCount() + "张");
            }
            //展示收益列表
            mIncomeAdapter = new ProxyUserInfoListAdapter(this, proxyInfo);
            mIncomeList.setAdapter(mIncomeAdapter);
            mIncomeAdapter.notifyDataSetChanged();

        } else {
            ShowInfo("暂无代理商信息");
        }

        //请求代理充值余额
        Set<String> set = new LinkedHashSet<>();
        set.add(String.valueOf(SPUtils.getLong(this, "user_id")));
        new RechargeBalancePresenter(this).loadForGet(set, true);

    }

    @Override
    public void onGetBalance(OilOfflineAgentWallet oilOfflineAgentWallet) {
        // The header is not rewritten here. The new balance appears the next time the recharge tab
        // is selected.
        if (oilOfflineAgentWallet != null && oilOfflineAgentWallet.getCurrentFee() != null) {
            rechargeFee = oilOfflineAgentWallet.getCurrentFee();
        }

        // The first history page is requested only after the balance has answered.
        requestRechargeHistory();

    }

    private void requestRechargeHistory() {
        Map<String, Object> params = HttpRequest.getRequestMap();
        params.put("agentUserId", "" + SPUtils.getLong(this, "user_id"));
        // Paging is offset-based. For example, with 20 rows loaded the next request starts at
        // index 20 and asks for PAGE_SIZE rows.
        params.put("pageStartIndex", agentRechargeHistories.size());
        params.put("pageCounts", Constants.PAGE_SIZE);
        // Set before the request goes out, so the last-row listener cannot start a second request
        // for the same page.
        isLoading = true;
        new AgentRechargeHistoryPresenter(this).load(params, null, true);
    }

    @Override
    public void onGetRechargeHistory(String json) {
        // Cleared for every reply, empty or failed too, so scrolling can ask again. The loading
        // dialog and the footer are reset as well.
        isLoading = false;
        loading.dialogDismiss();
        mRechargeHistoryList.onRefreshComplete();

        List<AgentRechargeHistory> agentRechargeHistorylist = GsonUtils.jsonToList(json, AgentRechargeHistory.class);

        // A failed request (null) or an empty page shows the no-more footer and leaves the list as
        // it is.
        if (agentRechargeHistorylist == null || agentRechargeHistorylist.size() == 0) {

            mRechargeHistoryList.showNoMoreView();
        } else {
            // New rows are appended after the ones already shown, which keeps the next start index
            // equal to the row count.
            agentRechargeHistories.addAll(agentRechargeHistorylist);
            mRechargeHistoryAdapter.notifyDataSetChanged();
        }

    }
}
