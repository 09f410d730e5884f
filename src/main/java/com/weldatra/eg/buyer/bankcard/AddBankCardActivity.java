/*
 * Form for adding a bank card. The confirm view checks that the card number and branch fields are
 * filled in, then sends both, with the stored user id, through AddBankCardPresenter. The reply
 * comes back through showAddAddressResult, which it shares with the address view interface. Code
 * "1" returns RESULT_OK and closes the screen so the caller can reload its list; code "0" only
 * shows the server's message.
 */
package com.weldatra.eg.buyer.bankcard;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.setting.address.IAddAddressView;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class AddBankCardActivity extends BaseActivity implements
		View.OnClickListener, IAddAddressView {

	@ViewInject(R.id.et_bank_card_number)
	private EditText et_bank_card_number;
	@ViewInject(R.id.et_bankaddress)
	private EditText et_bankaddress;
	@ViewInject(R.id.confirm)
	private TextView mTvCommit;

	@Override
	public int successViewLayoutId() {
		return R.layout.activity_binding_bank;
	}

	@Override
	public void initSuccessView() {
		mTitle.setText("添加银行卡");
		mTvCommit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			addBankCardRequest();
			break;
		}
	}

	private void addBankCardRequest() {
		String bankId = et_bank_card_number.getText().toString();
		String bankAddress = et_bankaddress.getText().toString();
		// An empty field shows its own prompt, and no request is sent.
		if (TextUtils.isEmpty(bankId)) {
			ShowInfo("请填写银行卡号");
		} else if (TextUtils.isEmpty(bankAddress)) {
			ShowInfo("请填写开户行或支行");
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("bankId", bankId);
			map.put("bankAddress", bankAddress);
			map.put("userId", SPUtils.getLong(this, "user_id"));
			new AddBankCardPresenter(this).load(map, null, true);
		}
	}

	@Override
	public void showAddAddressResult(String result) {
		BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
		// The code is compared as text. Codes other than "0" and "1" do nothing, and the form
		// stays open.
		if (TextUtils.equals(baseBean.getCode().toString(), "0")) {
			ShowToast.show(UIUtils.getContext(), baseBean.getResult());
		} else if (TextUtils.equals(baseBean.getCode().toString(), "1")) {
			ShowInfo(baseBean.getResult().toString());
			// RESULT_OK makes BankCardActivity, which started this screen with request code 111,
			// clear and refetch its list.
			setResult(RESULT_OK);
			finish();
		}
	}
}
