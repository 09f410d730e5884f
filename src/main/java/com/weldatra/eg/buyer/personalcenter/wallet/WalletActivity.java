/*
 * Shows the user's points wallet and starts withdrawals. Each onResume fetches the wallet through
 * WalletUserInfoPresenter. onWalletData fills in the balances, keeps the withdrawable amount and
 * enables the withdraw button, then fetches the recharge balance, whose reply arrives in
 * showQueryMoneyResult. Tapping withdraw queries real-name verification, and onVerified either
 * opens WithdrawalsActivity with the chosen cash code and withdrawable amount or tells the user
 * why not. The radio group only records the cash code for that later step.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.cash.CashCode;
import com.weldatra.eg.buyer.cash.CashHistoryActivity;
import com.weldatra.eg.buyer.order.pay.IQueryMoneyView;
import com.weldatra.eg.buyer.order.pay.OilOfflineUserWallet;
import com.weldatra.eg.buyer.order.pay.QueryRechargeMoneyPresenter;
import com.weldatra.eg.buyer.setting.certification.CertificationActivity;
import com.weldatra.eg.buyer.setting.certification.GetVerifiedPresenter;
import com.weldatra.eg.buyer.setting.certification.IVerifiedView;
import com.weldatra.eg.buyer.setting.certification.UserVerified;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.UIUtils;

import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Set;

import org.xutils.view.annotation.ViewInject;

/**
 * 积分钱包
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, IWalletView, IVerifiedView, IQueryMoneyView {

	@ViewInject(R.id.wallet_my_nngold)
	private TextView mNnGold;
	@ViewInject(R.id.wallet_consumption_points)
	private TextView mConsumptionPoints;
	@ViewInject(R.id.wallet_withdrawals_points)
	private TextView mAvailableCashPoints;
	@ViewInject(R.id.wallet_freezing)
	private TextView mFreezing;
	@ViewInject(R.id.wallet_consumption_reward)
	private TextView mConsumptionReward;
	@ViewInject(R.id.wallet_go_withdraw)
	private TextView mGoWithdraw;
	@ViewInject(R.id.reason_rg)
	private RadioGroup mWithDrawStyle;
	@ViewInject(R.id.reason_commit)
	private TextView mCommit;
	@ViewInject(R.id.reason_rb1)
	private RadioButton rb1;
	@ViewInject(R.id.reason_rb3)
	private RadioButton rb3;
	@ViewInject(R.id.reason_rb2)
	private RadioButton rb2;
	@ViewInject(R.id.reason_rb4)
	private RadioButton rb4;
	@ViewInject(R.id.linearlayout_recharge)
	private LinearLayout linearlayout_recharge;
	@ViewInject(R.id.wallet_recharge_price)
	private TextView wallet_recharge_price;
	/*
	 * 用户钱包
	 */
	private WalletUser mWalletUser;
	private DialogUtils loading;
	/**
	 * Cash code taken from the selected radio button. It stays 0 until the user picks one and is
	 * passed as-is to WithdrawalsActivity.
	 */
	private int cashCode;
	/**
	 * Withdrawable amount from the last wallet reply. onVerified reads it, and that path only
	 * becomes reachable after onWalletData gives the withdraw button its listener.
	 */
	private BigDecimal currentRebatePrice;
	@ViewInject(R.id.roundProgressBar)
	private ImageView ring;
	private String verifyName;
	private String verifyNumber;

	@Override
	protected void onResume() {
		super.onResume();
		// Refetched on every resume, so the balances are refreshed after returning from any screen
		// opened from here.
		requestWalltData();
	}
	
	@Override
	public int successViewLayoutId() {
		return R.layout.activity_wallet;
	}

	@Override
	public void initSuccessView() {
		loading=new DialogUtils(this);
		// Dismissed by onWalletData once the wallet reply arrives.
		loading.createLoadingDialog();
		initViews();
	}

	private void initViews() {
		mTitle.setText(this.getString(R.string.title_personal_wallet));
		mNnGold.setText("0.00");
		mRight.setText("提现记录");
		mRight.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(this);
		mRight.setOnClickListener(this);
		linearlayout_recharge.setOnClickListener(this);
		mWithDrawStyle.setOnCheckedChangeListener(this);
	}

	private void requestWalltData(){
        Set<String> set = HttpRequest.getSet();
        set.add(SPUtils.getLong(this, "user_id")+"");
		new WalletUserInfoPresenter(this).loadForGet(set, true);
	}

	/**
	 * 请求充值余额
	 */
	private void requestRechargeMoney() {
		Set<String> set = new LinkedHashSet<>();
		set.add(SPUtils.getLong(WalletActivity.this, "user_id")+"");

		// Chained after the wallet reply instead of being sent alongside it.
		new QueryRechargeMoneyPresenter(this).loadForGet(set, true);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.linearlayout_recharge:// 代充值历史记录
			UIUtils.openActivity(WalletActivity.this, RechargeHistoryActivity.class);
			break;
		case R.id.wallet_go_withdraw:
			//先查询实名认证状态
			loading.createLoadingDialog();
			new GetVerifiedPresenter(this).loadForGet(null,true);
			
			
			break;
		case R.id.head_left:
			this.finish();
			break;
		case R.id.head_right:
				bundle=new Bundle();
				// The title-bar withdrawal-records button opens cash history with the is_user_cash
				// flag set.
				bundle.putBoolean("is_user_cash", true);
				UIUtils.openActivity(WalletActivity.this, CashHistoryActivity.class, bundle);
			break;
		default:
			this.ShowInfo("功能暂未开放");
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 提现方式
		switch (checkedId) {
		case R.id.reason_rb1:
			cashCode=CashCode.CASH_USER_RETURN;
			break;
		case R.id.reason_rb2:
			cashCode=CashCode.CASH_USER_FEE;
			break;
		case R.id.reason_rb3:
			cashCode=CashCode.CASH_USER_PROMOTER_STORE;
			break;
		case R.id.reason_rb4:
			cashCode=CashCode.CASH_PAY_BACK_FEE;
			break;
		default:
			break;
		}
	}

	@Override
	public void onWalletData(WalletUser data) {
		loading.dialogDismiss();
		if(data != null){
			mWalletUser = data; // 用户钱包
			// The total shown is consumption points plus withdrawable points; for example, 12.50 +
			// 3.20 gives "15.70".
			mNnGold.setText(mWalletUser.getCurrentIntegral().add(mWalletUser.getCurrentRebatePrice()).toString());
			mConsumptionPoints.setText(mWalletUser.getCurrentIntegral().toString());
			currentRebatePrice = mWalletUser.getCurrentRebatePrice();
			mAvailableCashPoints.setText(currentRebatePrice.toString());
			mFreezing.setText(mWalletUser.getLockIntegral().toString());
			mConsumptionReward.setText(mWalletUser.getSpentIntegral().toString());
			// The withdraw button only becomes clickable once wallet data has arrived, which
			// ensures currentRebatePrice is set before onVerified uses it.
			mGoWithdraw.setOnClickListener(this);
		}

		// Runs even when data is null, so the recharge balance is still fetched.
		requestRechargeMoney();
	}

	@Override
	public void showQueryMoneyResult(String result) {
		// An empty reply leaves the recharge balance shown earlier unchanged.
		if(!TextUtils.isEmpty(result)){
			OilOfflineUserWallet rechargeWallet = GsonUtils.jsonToObject(result, OilOfflineUserWallet.class);
			wallet_recharge_price.setText(rechargeWallet.getCurrentFee().toString());
		}
	}

	@Override
	public void onVerified(UserVerified data) {
		if(data!=null){
			verifyName = data.getVerifyName();
			verifyNumber = data.getVerifyNumber();
			Integer verifyStatus = data.getVerifyStatus();
			// Withdrawal proceeds only when the record has an id, a non-null status and a status
			// of 1. Any other non-null status shows the in-review notice, and a missing id or
			// status prompts the user to get verified.
			if(data.getId() != null && verifyStatus != null){
				if(verifyStatus == 1){
					Bundle bundle = new Bundle();
					bundle.putString("verifyName", verifyName);
					bundle.putString("verifyNumber", verifyNumber);
					bundle.putInt("cashCode", cashCode);
					bundle.putBoolean("isproxy", false);
					// Passed as a string under the key cashAllowed, for example "3.20".
					bundle.putString("cashAllowed", currentRebatePrice.toString());
					UIUtils.openActivity(this, WithdrawalsActivity.class, bundle);
				}else{
					loading.dialogDismiss();
					ShowInfo("认证审核中");
				}
			}else{
				loading.dialogDismiss();
				createCertificationDialog("还未实名认证，是否现在认证?");
			}
		}else{
			loading.dialogDismiss();
		}
	}

	/**
	 * Confirming opens CertificationActivity; the other button gets no handler here.
	 */
	private void createCertificationDialog(String message){
		DialogUtils dialogUtils = new DialogUtils(this);
		dialogUtils.createDialog("现在认证", "以后再说", "温馨提示", message, null);
		dialogUtils.setOnConfirmClickListener(new DialogUtils.OnConfirmListener() {
			@Override
			public void onConfirmClick(DialogInterface dialog, int which) {
				UIUtils.openActivity(WalletActivity.this, CertificationActivity.class);
			}
		});
	}

}
