/*
 * Shows the signed-in user's saved addresses and lets the user add one through EditAddressActivity
 * or delete one after a confirmation dialog. AddressListPresenter loads the list with the user id
 * from SPUtils, and the JSON reply is appended to mDatas, which the adapter renders. A delete goes
 * from onDelete to the dialog, then to onConfirmClick, DeleteAddressPresenter and
 * showDeleteAddressResult, with mPosition carrying the row through these calls. When started with
 * the boolean_key extra, the screen also works as a picker that returns the tapped address.
 */
package com.weldatra.eg.buyer.setting.address;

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
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.ViewInject;

public class AddressActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, IAddressListView, AddressListAdapter.OnDeleteListener, DialogUtils.OnConfirmListener, IDeleteAddressView {

    @ViewInject(R.id.lv_address_info)
    private ListView mLvAddress;
    @ViewInject(R.id.tv_address_add)
    private TextView mTvAdd;
    /**
     * The adapter was given this same list object, so rows are changed in place and followed by
     * notifyDataSetChanged rather than by reassigning the field.
     */
    private List<UserAddress> mDatas;
    private AddressListAdapter mAdapter;
    /**
     * Row chosen in onDelete and read later by onConfirmClick and showDeleteAddressResult, so it
     * must be set before the dialog is confirmed.
     */
    private int mPosition;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText("收货地址管理");
        mDatas = new ArrayList<>();
        mAdapter = new AddressListAdapter(this, mDatas, false);
        mLvAddress.setAdapter(mAdapter);
        mTvAdd.setOnClickListener(this);
        // Only in picker mode do item taps return an address, and the back button then ends with
        // RESULT_OK but no address extra.
        if(getIntent().hasExtra("boolean_key")){
            mLvAddress.setOnItemClickListener(this);
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
        //请求网络，获得用户地址列表
        requestAddressList();
    }

    /**
     * 请求用户地址列表
     * 请求服务器
     */
    private void requestAddressList() {

        Map<String, Object> map = new HashMap<>();
        // The stored user id is the only parameter; the reply arrives later in
        // showAddressListResult.
        map.put("userId", SPUtils.getLong(this, "user_id"));
        new AddressListPresenter(this).load(map, null, true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address_add:
                //增加地址
                UIUtils.openActivityForResult(this, EditAddressActivity.class, null, Constants.ADD_ADDRESS_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as a cancelled edit, leaves the list as it is.
        if(resultCode == RESULT_OK && requestCode == Constants.ADD_ADDRESS_REQUEST_CODE){
            //去服务器上重新请求数据
            //先清空集合
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            // Clearing first matters because showAddressListResult appends: a list of 3 would
            // otherwise show 3 + 4 = 7 rows after adding one address.
            requestAddressList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //如果是ListView的item点击事件,则必须是从其他页面打开此页面的
        Intent intent = getIntent();
        // Reuses the incoming intent as the result, so the caller gets back its own extras plus
        // replace_address.
        intent.putExtra("replace_address", mDatas.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 展示获取到的用户地址列表
     *
     */
    @Override
    public void showAddressListResult(String result) {
        Gson gson = new Gson();
        List<UserAddress> list = gson.fromJson(result, new TypeToken<List<UserAddress>>(){}.getType());
        // Appends rather than replaces, so a reload must clear mDatas first, as onActivityResult
        // does.
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
        // The delete listener is attached here, after a list response arrives, and set again on
        // each later response.
        mAdapter.setOnDeleteListener(this);
    }

    @Override
    public void onDelete(int position) {
        DialogUtils dialogUtils = new DialogUtils(this);
        dialogUtils.createDialog(getString(R.string.delete_address_title), getString(R.string.delete_address_des));
        dialogUtils.setOnConfirmClickListener(this);
        mPosition = position;
    }

    @Override
    public void onConfirmClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        //发送网络请求,删除用户地址
        Set<String> set = HttpRequest.getSet();
        // The id of the row saved in mPosition goes into the set passed to loadForGet.
        set.add(mDatas.get(mPosition).getId().toString());
        new DeleteAddressPresenter(this).loadForGet(set, true);
    }

    @Override
    public void showDeleteAddressResult(String result) {
        Gson gson = new Gson();
        BaseBean baseVo = gson.fromJson(result, BaseBean.class);
        // Code 0 only shows the server message; code 1 removes the row at mPosition and then shows
        // the message; any other code changes nothing.
        if(TextUtils.equals(baseVo.getCode().toString(), "0")){
            ShowInfo(baseVo.getResult());
        } else if(TextUtils.equals(baseVo.getCode().toString(), "1")){
            mDatas.remove(mPosition);
            mAdapter.notifyDataSetChanged();
            ShowInfo(baseVo.getResult());
        }
    }
}
