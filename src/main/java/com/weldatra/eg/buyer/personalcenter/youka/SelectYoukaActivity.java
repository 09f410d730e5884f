/*
 * Manages the user's oil cards using the address list layout, AddressListAdapter and UserAddress
 * items. The list loads through YoukaListPresenter with the stored user id, and the parsed JSON is
 * appended to it. Cards are added through AddYoukaActivity and deleted through a confirm dialog
 * and DeleteYoukaPresenter. mCurPosition carries the chosen row from onDelete to the server's
 * reply. Started with a "boolean_key" extra, the screen also works as a picker: tapping a row
 * returns that card, and back returns RESULT_OK without one.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.adapter.AddressListAdapter;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.setting.address.IAddressListView;
import com.weldatra.eg.buyer.setting.address.IDeleteAddressView;
import com.weldatra.eg.buyer.setting.address.UserAddress;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.xutils.view.annotation.ViewInject;

public class SelectYoukaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        IAddressListView, AddressListAdapter.OnDeleteListener, DialogUtils.OnConfirmListener, IDeleteAddressView {

    @ViewInject(R.id.lv_address_info)
    private ListView mLvAddress;

    @ViewInject(R.id.tv_address_add)
    private TextView mTvAdd;

    private AddressListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; every change to it needs notifyDataSetChanged to show.
     */
    private List<UserAddress> mDatas;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initSuccessView() {
        // 初始化UI
        mTitle.setText("油卡管理");
        mTvAdd.setText("+添加新油卡");

        mDatas = new ArrayList<>();

        mAdapter = new AddressListAdapter(this, mDatas, true);
        mLvAddress.setAdapter(mAdapter);

        mTvAdd.setOnClickListener(this);

        // Only picker mode listens for row taps and replaces the back handler; otherwise rows
        // cannot be selected.
        if (getIntent().hasExtra("boolean_key")) {
            mLvAddress.setOnItemClickListener(this);
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
        // 请求数据
        requestYoukaList();

    }

    private void requestYoukaList() {
        Set<String> set = new HashSet<>();
        // The only parameter is the user id from SPUtils, sent as text.
        set.add(SPUtils.getLong(this, "user_id") + "");
        new YoukaListPresenter(SelectYoukaActivity.this).loadForGet(set, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address_add: // 添加油卡
                UIUtils.openActivityForResult(this, AddYoukaActivity.class, null, 111);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 111) {
            // The reply is appended to mDatas, so clearing first keeps the reload from duplicating
            // rows.
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            requestYoukaList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The launching intent is reused as the result, so its extras go back along with the
        // chosen card under "replace_address".
        Intent intent = getIntent();
        intent.putExtra("replace_address", mDatas.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showAddressListResult(String result) {
        // 显示油卡列表
        List<UserAddress> list = new Gson().fromJson(result, new TypeToken<List<UserAddress>>() {
        }.getType());
        mDatas.addAll(list);

        mAdapter.notifyDataSetChanged();
        // The delete listener is attached only once a list has arrived.
        mAdapter.setOnDeleteListener(this);
    }

    @Override
    public void onDelete(int position) {
        DialogUtils dialogUtils = new DialogUtils(this);
        dialogUtils.createDialog(getString(R.string.delete_youka_title), getString(R.string.delete_youka_des));
        dialogUtils.setOnConfirmClickListener(this);

        mCurPosition = position;
    }

    /**
     * Set in onDelete and read by the confirm click and the delete reply. Both index mDatas with
     * it, so the list must not change in between.
     */
    private int mCurPosition;

    @Override
    public void onConfirmClick(DialogInterface dialog, int which) {
        // 删除选中的油卡
        dialog.dismiss();
        Set<String> param = new LinkedHashSet<>();
        // The card is deleted by its id, not by its position.
        param.add(mDatas.get(mCurPosition).getId().toString());
        new DeleteYoukaPresenter(this).loadForGet(param, true);
    }

    @Override
    public void showDeleteAddressResult(String result) {
        // A refusal (code "0") shows the server's message and keeps the row.
        BaseBean baseVo = new Gson().fromJson(result, BaseBean.class);
        if (!TextUtils.equals(baseVo.getCode().toString(), "1")) {
            ShowToast.show(this, baseVo.getResult());
            return;
        }
        ShowToast.show(this, "删除油卡成功！");

        // The row is removed only after the server confirms, using the stored position.
        mDatas.remove(mCurPosition);
        mAdapter.notifyDataSetChanged();
    }
}
