/*
 * Collects a contact name, phone, area and street address and submits them as a new address. The
 * area comes from SelectAddressActivity through onActivityResult, which fills returnArea and the
 * city text. editRequest then checks the fields, builds a UserAddress and a request map from the
 * same values, and starts AddAddressPresenter. The reply reaches showAddAddressResult, which on
 * success hands the UserAddress back to the caller and closes the screen.
 */
package com.weldatra.eg.buyer.setting.address;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener, IAddAddressView {

    @ViewInject(R.id.ll_editaddress_city)
    private LinearLayout mLlCity;
    @ViewInject(R.id.et_editaddress_contact)
    private EditText mEtContact;
    @ViewInject(R.id.et_editaddress_phonenum)
    private EditText mEtPhoneNum;
    @ViewInject(R.id.tv_editaddress_city)
    private TextView mTvCity;
    @ViewInject(R.id.et_editaddress_detailaddress)
    private EditText mEtDetail;
    @ViewInject(R.id.tv_editaddress_commit)
    private TextView mTvCommit;
    /**
     * Built in editRequest before the request is sent, so showAddAddressResult can return it once
     * the server accepts.
     */
    private UserAddress userAddress;
    /**
     * Set only in onActivityResult from the area picker's "area" extra; editRequest reads its id.
     */
    private Area returnArea;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_editaddress;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText("地址编辑");
        mLlCity.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_editaddress_city:
                //跳转到选择市区
                UIUtils.openActivityForResult(this, SelectAddressActivity.class, null,
                        Constants.AREA_REQUEST_CODE);
                break;
            case R.id.tv_editaddress_commit:
                //提交数据请求
                editRequest();
                break;
        }
    }

    /**
     * 请求接口
     * areaId : 地区ID
     * callName : 收货人
     * phone : 电话
     * addressInfo : 地址
     * userId : 用户ID
     */
    private void editRequest() {
        String name = mEtContact.getText().toString().trim();
        String phone = mEtPhoneNum.getText().toString().trim();
        String detailAddress = mEtDetail.getText().toString().trim();
        String city = mTvCity.getText().toString().trim();
        // Checks run in order: name, then area text, then detail address. Only the first failing
        // check shows its message, and nothing is sent.
        if(TextUtils.isEmpty(name)){
            ShowInfo("请填写联系人");
        } else if(TextUtils.isEmpty(city)){
            ShowInfo("请选择地区");
        } else if(TextUtils.isEmpty(detailAddress)){
            ShowInfo("请填写详细地址");
        } else {
            //走接口
            userAddress = new UserAddress();
            userAddress.setCallName(name);
            userAddress.setPhone(phone);
            userAddress.setAreaId(returnArea.getId());
            // The city text already ends with a space after each name, so "North East " plus "Room
            // 5" gives "North East Room 5".
            userAddress.setAddressInfo(city + detailAddress);
            userAddress.setUserId(SPUtils.getLong(this, "user_id"));

            Map<String, Object> map = new HashMap<>();
            map.put("callName", name);
            map.put("phone", phone);
            // The same values go into the map as into userAddress, so the returned object matches
            // what the server received.
            map.put("areaId", returnArea.getId());
            map.put("addressInfo", city + detailAddress);
            map.put("userId", SPUtils.getLong(this, "user_id"));
            new AddAddressPresenter(this).load(map, null, true);
        }
    }

    /**
     * 新增地址返回的刷新数据
     *
     */
    @Override
    public void showAddAddressResult(String result) {
        Gson gson = new Gson();
        BaseBean baseBean = gson.fromJson(result, BaseBean.class);
        // Code 0 shows the server message and keeps the form open; code 1 returns userAddress
        // under add_area with RESULT_OK; other codes do nothing. AddressActivity reacts to
        // RESULT_OK by reloading its list.
        if(TextUtils.equals(baseBean.getCode().toString(), "0")){
            ShowToast.show(UIUtils.getContext(), baseBean.getResult());
        } else if(TextUtils.equals(baseBean.getCode().toString(), "1")){
            Intent intent = getIntent();
            intent.putExtra("add_area", userAddress);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == Constants.AREA_REQUEST_CODE){
            // Both extras are written by SelectAddressActivity.returnAreaData: the Area object and
            // its space-separated path text.
            returnArea = (Area) data.getSerializableExtra("area");
            String addressStr = data.getStringExtra("edit_address");
            mTvCity.setText(addressStr);
        }
    }
}
