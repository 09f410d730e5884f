/*
 * Lists the user's bank cards and lets the user add or delete them; when opened with the
 * "boolean_key" extra, it also lets the user pick one. BankCardListPresenter fetches the list with
 * the user id passed in the set to loadForGet. showBankCardListResult appends the parsed cards to
 * mDatas, the list the adapter shows. Adding a card opens AddBankCardActivity with request code
 * 111 and, on RESULT_OK, clears the list and refetches it. Deleting runs from the adapter row, to
 * a confirmation dialog, to DeleteBankCardPresenter, with mCurPosition carrying the row index
 * through those steps until the server's reply removes the row.
 */
package com.weldatra.eg.buyer.bankcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.setting.address.IDeleteAddressView;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.xutils.view.annotation.ViewInject;

public class BankCardActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, IBankCardListView,
		BankCardListAdapter.OnDeleteListener, DialogUtils.OnConfirmListener, IDeleteAddressView {

	@ViewInject(R.id.tv_bankcard_add)
	private TextView mTvAdd;
	@ViewInject(R.id.lv_bankcard_info)
	private ListView mLvBankcard;

	private BankCardListAdapter mAdapter;
	private List<UserBankCardInfo> mDatas;
	/**
	 * Row chosen for deletion. It is set in onDelete, then read when the delete is sent and again
	 * when its reply removes the row.
	 */
	private int mCurPosition;

	@Override
	public int successViewLayoutId() {
		return R.layout.activity_bankcard;
	}

	@Override
	public void initSuccessView() {
		mTitle.setText("银行卡管理");
		mDatas = new ArrayList<UserBankCardInfo>();
		mAdapter = new BankCardListAdapter(this, mDatas);
		mLvBankcard.setAdapter(mAdapter);
		mTvAdd.setOnClickListener(this);
			
		// Picker mode. Only here do row taps return a card, and back returns RESULT_OK without
		// data.
		if (getIntent().hasExtra("boolean_key")) {
            mLvBankcard.setOnItemClickListener(this);
			mBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setResult(RESULT_OK);
					finish();
				}
			});
		}
		requestBankCardList();
	}

	// 请求银行卡列表
	private void requestBankCardList() {
		Set<String> set = HttpRequest.getSet();
		set.add(SPUtils.getLong(this, "user_id").toString());
		new BankCardListPresenter(this).loadForGet(set, true);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bankcard_add:
			// 添加银行卡
            UIUtils.openActivityForResult(this, AddBankCardActivity.class, null, 111);
			break;
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 111) {
            // Clearing first matters because showBankCardListResult appends; without it the
            // refetched cards would show twice.
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            requestBankCardList();
        }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reuses the launching intent, adds the tapped card under "replace_address", and returns
		// it to the caller.
		Intent intent = getIntent();
        intent.putExtra("replace_address", mDatas.get(position));
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void showBankCardListResult(String result) {
		List<UserBankCardInfo> list = new Gson().fromJson(result, new TypeToken<List<UserBankCardInfo>>(){}.getType());
		mDatas.addAll(list);
		mAdapter.notifyDataSetChanged();
		// Registers this activity for the adapter's delete taps; each list reply registers it
		// again.
		mAdapter.setOnDeleteListener(this);
	}

	@Override
	public void onDelete(int position) {

		DialogUtils dutils = new DialogUtils(this);
		dutils.createDialog(getString(R.string.delete_bankcard_title),
				getString(R.string.delete_bankcard_des));
		dutils.setOnConfirmClickListener(this);
		// Saved here because the dialog's confirm callback gets no row index of its own.
		mCurPosition = position;
	}

	@Override
	public void onConfirmClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Set<String> set = HttpRequest.getSet();
		// The chosen card's id is the only value sent with the delete.
		set.add(mDatas.get(mCurPosition).getId().toString());
		new DeleteBankCardPresenter(this).loadForGet(set, true);
	}

	@Override
	public void showDeleteAddressResult(String result) {
		BaseBean baseVo = new Gson().fromJson(result, BaseBean.class);
		if (TextUtils.equals(baseVo.getCode().toString(), "0")) {
			ShowInfo(baseVo.getResult());
		} else if (TextUtils.equals(baseVo.getCode().toString(), "1")) {
			// The row is removed only on code "1", at the index saved in onDelete; code "0" only
			// shows the message.
			mDatas.remove(mCurPosition);
			mAdapter.notifyDataSetChanged();
			ShowInfo(baseVo.getResult());
		}
	}

}
