/*
 * Lets the user pick one of two exchange options in a multi-row radio group and keeps the choice
 * as an integer code in mExchangeType. Tapping a surrounding row checks that row's radio button.
 * onCheckedChanged maps the checked id to an ExchangeType code, and the exchange button reads the
 * field. The field starts at 1, equal to PROFIT, so pressing exchange before any selection yields
 * 1.
 */
package com.weldatra.eg.buyer.personalcenter.integral2campbell;

import android.view.View;
import android.widget.RadioButton;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.view.MutilRadioGroup;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class Integral2CampbellActivity extends BaseActivity implements MutilRadioGroup.OnCheckedChangeListener{

    @ViewInject(R.id.rg_inter2camp) MutilRadioGroup mInter2camp;
    @ViewInject(R.id.rb_profit) RadioButton mProfi;
    @ViewInject(R.id.rb_promotion) RadioButton mPromotion;

    int mExchangeType = 1;
    @Override
    public int successViewLayoutId() {
        return R.layout.activity_interager2campbell;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.title_personal_jf));

        // This listener is the only place mExchangeType changes; without it, row taps check
        // buttons but the code stays at its initial 1.
        mInter2camp.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(MutilRadioGroup group, int checkedId) {
        // Ids other than the two radio buttons match no case and leave the current code unchanged.
        switch (checkedId) {
            case R.id.rb_profit: mExchangeType = ExchangeType.PROFIT; break;
            case R.id.rb_promotion: mExchangeType = ExchangeType.PROMOTION; break;
        }
    }

    @Event({R.id.profit_layout, R.id.promotion_layout, R.id.btn_exchange})
    private void onClick(View view) {
        switch (view.getId()) {
            // A row tap checks the radio button rather than setting mExchangeType directly, so the
            // field changes only if the group reports that check to onCheckedChanged.
            case R.id.profit_layout: mProfi.setChecked(true); break;
            case R.id.promotion_layout: mPromotion.setChecked(true); break;
            case R.id.btn_exchange: System.out.println(mExchangeType); break;

        }
    }

    private class ExchangeType {
        public static final int PROFIT = 1;
        public static final int PROMOTION = 2;
    }
}
