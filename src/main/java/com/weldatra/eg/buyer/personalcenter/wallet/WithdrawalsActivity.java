/*
 * Screen where the user requests a withdrawal to a bank card. Launch extras supply the verified
 * name, ID number, allowed amount and mode flags. The user picks a card through BankCardActivity,
 * asks for an SMS code and submits. commitVerification checks input in a fixed order, then adds
 * minimum and multiple rules chosen by cashCode and isProxy. applyCash then sends the request
 * through one of three presenters. SMS replies come back through getSmsIntervalResult and
 * showSmsCodeResult, and the submit outcome through onBaseViewResult, which saves the card and
 * name and closes the screen on success.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.bankcard.BankCardActivity;
import com.weldatra.eg.buyer.bankcard.UserBankCardInfo;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.IBaseView;
import com.weldatra.eg.buyer.cash.CashApplyPresenter;
import com.weldatra.eg.buyer.cash.CashCode;
import com.weldatra.eg.buyer.cash.CashProxyPresenter;
import com.weldatra.eg.buyer.cash.CashProxyRechargePresenter;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.register.sms.CashSmsPresenter;
import com.weldatra.eg.buyer.register.sms.ISmsCodeView;
import com.weldatra.eg.buyer.register.sms.ISmsIntervalView;
import com.weldatra.eg.buyer.register.sms.SmsIntervalPresenter;
import com.weldatra.eg.buyer.setting.address.SelectAddressActivity;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.FirstNotZeroWatcher;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.PayStyleView;
import com.weldatra.eg.buyer.view.TimeCount;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class WithdrawalsActivity extends BaseActivity implements View.OnClickListener,
        ISmsIntervalView, ISmsCodeView, IBaseView {

	@ViewInject(R.id.psv_withdrawals_unionpay)
	private PayStyleView mUnionpay;
	@ViewInject(R.id.tv_withdrawals_getcode)
	private TextView mTvGetCode;
	@ViewInject(R.id.et_withdrawals_money)
	private EditText mEtMoney;
	@ViewInject(R.id.bt_withdrawals_commit)
	private Button mBtCommit;
	@ViewInject(R.id.et_withdrawals_messcode)
	private EditText mEtCode;

	@ViewInject(R.id.et_withdrawals_phone)
	private TextView mTvPhone;
	@ViewInject(R.id.tv_withdrawals_availmoney)
	private TextView mTvAvailMoney;
	@ViewInject(R.id.et_withdrawals_name)
	private TextView mEtName;
	@ViewInject(R.id.et_withdrawals_idCard)
	private TextView mIdCard;

	// 银行卡信息
	@ViewInject(R.id.ll_address_info_edit)

	private LinearLayout addressEditRoot;

	@ViewInject(R.id.address_info_address)
	private TextView mTvAddress;
	@ViewInject(R.id.address_info_truename)
	private TextView mTvTrueName;

	@ViewInject(R.id.select_bankcard)
	private LinearLayout selectbankcard;

	@ViewInject(R.id.item_address_root)
	private LinearLayout addressRoot;
	/**
	 * Read at submit time and sent by applyCash as the code field.
	 */
	private String etSmsCode;

	private DialogUtils dialogUtils;

	/**
	 * Card returned by the picker; null until one arrives, and submit is refused while null.
	 */
	private UserBankCardInfo userBankCardInfo;

	/**
	 * Upper bound for the amount, parsed from the cashAllowed extra.
	 */
	private BigDecimal cashAllowed;

	/**
	 * Chooses the amount rules in commitVerification; -1 when the Intent carries no cashCode.
	 */
	private int cashCode;

	/**
	 * Consulted only when isProxy is true, to choose between the two proxy presenters.
	 */
	private boolean isProxyRecharge;

	private String verifyName;

	/**
	 * Amount text captured at submit and parsed again by applyCash.
	 */
	private String cashMoney;

	/**
	 * Captured with bankCardId at submit so onBaseViewResult saves the card that was actually
	 * sent.
	 */
	private String bankAddress;

	private String bankCardId;

	/**
	 * Adds a 500 minimum to the amount rules and routes the request to a proxy presenter.
	 */
	private Boolean isProxy=false;

	@Override
	public int successViewLayoutId() {
		return R.layout.activity_withdrawals;
	}

	@Override
	public void initSuccessView() {
		dialogUtils = new DialogUtils(this);
		mTitle.setText(getString(R.string.title_withdrawals));
		mEtMoney.addTextChangedListener(new FirstNotZeroWatcher());
		initData();
		initEvent();

	}

	private void initEvent() {
		mUnionpay.setRootViewOnClickListener(this);
		mTvGetCode.setOnClickListener(this);
		mBtCommit.setOnClickListener(this);
		selectbankcard.setOnClickListener(this);
		addressRoot.setOnClickListener(this);
	}

	/**
	 * @Title 读取传入的实名信息与可提现金额
	 */
	private void initData() {
		Intent intent = getIntent();
		cashCode = intent.getIntExtra("cashCode", -1);
		isProxy = intent.getBooleanExtra("isproxy",false);
		isProxyRecharge = intent.getBooleanExtra("isrecharge", false);
		verifyName = intent.getStringExtra("verifyName");
		// The cashAllowed extra must hold a decimal string; new BigDecimal throws on a missing or
		// malformed value.
		cashAllowed =new BigDecimal(intent.getStringExtra("cashAllowed"));
		String verifyNumber = getIntent().getStringExtra("verifyNumber");
		mIdCard.setText(verifyNumber);
		mTvAvailMoney.setText(cashAllowed.toString());
		mUnionpay.setImageRource(R.drawable.onlinepay_img_06);
		mUnionpay.setTvDes("支持全球多家商业银行");
		mUnionpay.setTvName("银联支付");
		// Union pay is the only payout method and is preselected.
		mUnionpay.setChecked(true);
		mEtName.setText(verifyName);
		// The phone shown is the stored username passed through the mobile formatter.
		mTvPhone.setText(StringFomatUtils.formatMobileStr(SPUtils.getString(
				this, "username")));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_editaddress_city:
				UIUtils.openActivityForResult(this,
						SelectAddressActivity.class, null, Constants.AREA_REQUEST_CODE);
				break;
			case R.id.psv_withdrawals_unionpay:
				mUnionpay.setChecked(true);
				break;
			// The empty-card prompt and the filled card row both open the picker with request code
			// 113, which onActivityResult matches.
			case R.id.item_address_root:
			case R.id.select_bankcard:
				Bundle bundle = new Bundle();
				bundle.putBoolean("boolean_key", true);
				UIUtils.openActivityForResult(this,
						BankCardActivity.class, bundle, 113);
				break;

			// 获取验证码的周期
			case R.id.tv_withdrawals_getcode:
				// First asks the server whether a code may be requested; getSmsIntervalResult
				// handles the answer, starting the countdown and sending the code.
				SmsIntervalPresenter presenter = new SmsIntervalPresenter(this);
				presenter.loadForGet(null, true);
				break;
			case R.id.bt_withdrawals_commit:
				commitVerification();
				break;
			default:
				break;
		}
	}

	/**
	 * @Title 提交验证
	 */
	private void commitVerification() {

			cashMoney = mEtMoney.getText().toString();
			// Card fields are copied now so a successful result saves what applyCash sent.
			bankAddress = userBankCardInfo == null ? null : userBankCardInfo.getBankAddress();
		bankCardId = userBankCardInfo == null ? null : userBankCardInfo.getBankId();


		etSmsCode = mEtCode.getText().toString();
		// Checks run in this order and only the first failure is shown.
		if(TextUtils.isEmpty(cashMoney)){
			ShowInfo("请输入提现金额");
		}else if(new BigDecimal(cashMoney).compareTo(cashAllowed)==1){
			ShowInfo("输入金额超过可提现金额");
		}else if(userBankCardInfo == null || selectbankcard.getVisibility()==View.VISIBLE){
			ShowInfo("请选择银行卡");
		}else if(TextUtils.isEmpty(mEtName.getText().toString().trim())){
			ShowInfo("姓名获取失败");
		}else if(TextUtils.isEmpty(mIdCard.getText().toString().trim())){
			ShowInfo("证件号码获取失败");
		}
		else if(TextUtils.isEmpty(etSmsCode)){
				ShowInfo("请输入验证码");
			}else{

				// User return and fee withdrawals need at least 100 in whole hundreds: 300 passes,
				// 250 fails the multiple check, and 50 fails the minimum.
				if (cashCode == CashCode.CASH_USER_RETURN || cashCode == CashCode.CASH_USER_FEE) {

					if (new BigDecimal("100").compareTo(new BigDecimal(cashMoney)) == 1) {
						ShowInfo("提现金额至少100元");
						return;
					}

					// The remainder's signum is 0 only for exact multiples; 300.00 % 100 is 0.00,
					// giving 0, while 250 % 100 is 50, giving 1.
					int mouidi = new BigDecimal(cashMoney).remainder(new BigDecimal("100")).signum();
					if (mouidi != 0) {
						ShowInfo("提现金额必须是100的整数倍");
						return;
					}

				}
				// Pay-back fee withdrawals need whole amounts of at least 1, so 12.50 is refused
				// by the remainder check.
				if(cashCode == CashCode.CASH_PAY_BACK_FEE){
					if (new BigDecimal("1").compareTo(new BigDecimal(cashMoney)) == 1) {
						ShowInfo("提现金额至少1元");
						return;
					}
					int mouidi = new BigDecimal(cashMoney).remainder(new BigDecimal("1")).signum();
					if (mouidi != 0) {
						ShowInfo("提现金额必须是1的整数倍");
						return;
					}
				}
				// Promoter store withdrawals need at least 500 in steps of 500, e.g. 1000 passes
				// and 750 fails.
				if (cashCode == CashCode.CASH_USER_PROMOTER_STORE) {
					if (new BigDecimal("500").compareTo(new BigDecimal(cashMoney)) == 1) {
						ShowInfo("提现金额至少500元");
						return;
					}

					int mouidi = new BigDecimal(cashMoney).remainder(new BigDecimal("500")).signum();
					if (mouidi != 0) {
						ShowInfo("提现金额必须是500的整数倍");
						return;
					}
				}
				if(cashCode==CashCode.CASH_PROXY_FEE){
					if (new BigDecimal("100").compareTo(new BigDecimal(cashMoney)) == 1) {
						ShowInfo("提现金额至少100元");
						return;
					}
					int mouidi = new BigDecimal(cashMoney).remainder(new BigDecimal("100")).signum();
					if (mouidi != 0) {
						ShowInfo("提现金额必须是100的整数倍");
						return;
					}
				}
				// Proxy mode adds a 500 minimum after any cashCode rule, with no multiple rule;
				// e.g. 300 passes the CASH_PROXY_FEE checks but is refused here.
				if(isProxy){
					if (new BigDecimal("500").compareTo(new BigDecimal(cashMoney)) == 1) {
						ShowInfo("提现金额至少500元");
						return;
					}
				}
				// The loading dialog opened here is dismissed in onBaseViewResult.
				dialogUtils.createLoadingDialog();
				applyCash();
			}


	}

	/**
	 * @Title 提现
	 */
	private void applyCash() {
		// Relies on commitVerification having ensured userBankCardInfo is set and cashMoney
		// parses.
		Map<String, Object> requestMap = HttpRequest.getRequestMap();
		requestMap.put("bankName", userBankCardInfo.getBankAddress());
		// User id and name come from stored preferences, not from the on-screen name field.
		requestMap.put("userId", SPUtils.getLong(this, "user_id"));
		requestMap.put("name", SPUtils.getString(this, "real_name"));
		requestMap.put("bankId", userBankCardInfo.getBankId());
		requestMap.put("code", etSmsCode);
		requestMap.put("cashFee", new BigDecimal(cashMoney));

		// isProxy selects the proxy presenters and only then does isProxyRecharge choose recharge
		// or plain proxy; otherwise the ordinary cash presenter is used, each with this activity
		// as its view.
		if(isProxy){
			if (isProxyRecharge) {
				CashProxyRechargePresenter presenter = new CashProxyRechargePresenter(this);
				presenter.load(requestMap, null, false);
			}else{
				CashProxyPresenter presenter = new CashProxyPresenter(this);
				presenter.load(requestMap, null, false);
			}
		}
		else {
			CashApplyPresenter presenter = new CashApplyPresenter(this);
			presenter.load(requestMap, null, false);
		}

	}

	@Override
	public void getSmsIntervalResult(String result) {

		BaseBean baseVo = new Gson().fromJson(result, BaseBean.class);
		// If parsing yields null, any dialog is closed and a failure is shown.
		if (baseVo == null) {
			dialogUtils.dialogDismiss();
			ShowInfo("获取失败");
		} else {
			// getCode is compared as text: 0 shows the server's result text, 1 means result holds
			// a wait in seconds, e.g. 60 gives a 60000 ms countdown ticking each second on the
			// get-code button, and other codes do nothing.
			if (TextUtils.equals(baseVo.getCode().toString(), "0")) {
				dialogUtils.dialogDismiss();
				ShowToast.show(UIUtils.getContext(), baseVo.getResult());

			} else if (TextUtils.equals(baseVo.getCode().toString(), "1")) {

				// 开启倒计时
				new TimeCount(Long.parseLong(baseVo.getResult()) * 1000, 1000,
						mTvGetCode).start();
				// 发送验证码
				Map<String, Object> map = new HashMap<String, Object>();
				// Sends the code request with the stored user id; the reply arrives in
				// showSmsCodeResult.
				map.put("id", SPUtils.getLong(this, "user_id"));
				CashSmsPresenter presenter = new CashSmsPresenter(this);
				presenter.load(map, null, true);
			}
		}
	}

	@Override
	public void showSmsCodeResult(String result) {

		// An empty reply counts as a send failure; otherwise code 1 confirms the send and any
		// other code shows the server message.
		if (TextUtils.isEmpty(result)) {
			dialogUtils.dialogDismiss();
			ShowInfo("发送失败");
		} else {
			BaseBean bean = GsonUtils.jsonToObject(result, BaseBean.class);
			if (bean.getCode() == 1) {
				ShowInfo("发送成功");
			} else {
				dialogUtils.dialogDismiss();
				ShowInfo(bean.getResult());
			}
		}

	}

	@Override
	public void onBaseViewResult(String tag, boolean rs) {
		// tag is shown whatever the outcome; only on success are the card and verified name saved
		// before the screen closes.
		dialogUtils.dialogDismiss();
		ShowInfo(tag);
		if (rs) {
			SPUtils.setString(this,"bankAddress",bankAddress);
			SPUtils.setString(this,"bankId",bankCardId);
			SPUtils.setString(this, "real_name", verifyName);
			finish();
		}
	}

	//设置银行卡数据
	private void setBankCardData(UserBankCardInfo userBankCardInfo) {
		// Hides the edit area and fills the card row with number and bank.
		addressEditRoot.setVisibility(View.GONE);
		mTvTrueName.setText("银行卡号："+userBankCardInfo.getBankId());
		mTvAddress.setText("开户行或支行：" + userBankCardInfo.getBankAddress());

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 113 matches the picker request. The card row is shown first and the prompt restored
			// if no data came back; any earlier card is then kept, but the visible prompt still
			// blocks submit.
			if (requestCode == 113) {
				selectbankcard.setVisibility(View.GONE);
				addressRoot.setVisibility(View.VISIBLE);

				if (data!=null){
					// The picker returns the card under the replace_address key.
					userBankCardInfo = (UserBankCardInfo) data.getSerializableExtra("replace_address");
					setBankCardData(userBankCardInfo);
				}
				else {
					selectbankcard.setVisibility(View.VISIBLE);
					addressRoot.setVisibility(View.GONE);
				}
			}

		}
	}
}
