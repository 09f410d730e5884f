/*
 * Withdrawal tab of MyCampbellActivity: it lets the user pick a bank card and shows the card
 * number and bank branch. Tapping either the add-card row or the card row opens BankCardActivity
 * with request code 113. The host activity forwards that result to onActivityResult here. That
 * method swaps the add-card row for the filled card row, or restores the add row when no data came
 * back.
 */
package com.weldatra.eg.buyer.personalcenter.campbell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.bankcard.BankCardActivity;
import com.weldatra.eg.buyer.bankcard.UserBankCardInfo;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.utils.UIUtils;

import org.xutils.view.annotation.ViewInject;

public class CampbellWithdrawalsFragment extends BaseFragment implements View.OnClickListener{
    private String campbellCount;

    @ViewInject(R.id.select_bankcard)
    private LinearLayout selectbankcard;//添加银行卡

    @ViewInject(R.id.item_address_root)
    private LinearLayout addressRoot;//银行卡

    @ViewInject(R.id.address_info_truename)
    private TextView mTvTrueName;//银行卡号

    @ViewInject(R.id.ll_address_info_edit)
    private LinearLayout addressEditRoot;

    @ViewInject(R.id.address_info_address)
    private TextView mTvAddress;//开户行(支行)

    /**
     * Card from the last pick; it is replaced on every result that carries data.
     */
    private UserBankCardInfo userBankCardInfo;

    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.fragment_campbell_withdrawals;
    }

    @Override
    public void initSuccessView() {
        campbellCount = getArguments().getString("campbell_number");
        initEvent();
    }

    private void initEvent() {
        selectbankcard.setOnClickListener(this);
        addressRoot.setOnClickListener(this);
    }

    private void setBankCardData(UserBankCardInfo bankCardInfo){
        // The edit row of the item layout is hidden, so the item shows only the card number and
        // branch lines.
        addressEditRoot.setVisibility( View.GONE);
        mTvTrueName.setText("银行卡号："+bankCardInfo.getBankId());
        mTvAddress.setText("开户行或支行："+bankCardInfo.getBankAddress());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.select_bankcard:
            case R.id.item_address_root:
                Bundle bundle = new Bundle();
                // BankCardActivity receives "boolean_key" set to true. The request code 113 must
                // match the checks in MyCampbellActivity and in onActivityResult here.
                bundle.putBoolean("boolean_key",true);
                UIUtils.openActivityForResult(getActivity(), BankCardActivity.class, bundle, 113);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 113) {
            // The filled view is shown first and undone below if data is null. resultCode is not
            // read, so any result with data counts as a pick.
            selectbankcard.setVisibility(View.GONE);
            addressRoot.setVisibility(View.VISIBLE);
            if (data != null) {
                userBankCardInfo = (UserBankCardInfo) data.getSerializableExtra("replace_address");
                setBankCardData(userBankCardInfo);
            } else {
                selectbankcard.setVisibility(View.VISIBLE);
                addressRoot.setVisibility(View.GONE);
            }
        }
    }

}
