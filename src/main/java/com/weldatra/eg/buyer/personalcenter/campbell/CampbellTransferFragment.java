/*
 * Transfer tab of MyCampbellActivity. It inflates its layout and keeps the "campbell_number"
 * argument, which the activity always sets before adding it.
 */
package com.weldatra.eg.buyer.personalcenter.campbell;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;

public class CampbellTransferFragment extends BaseFragment {

    private String campbellCount;

    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.fragment_campbell_transfer;
    }

    @Override
    public void initSuccessView() {
        campbellCount = getArguments().getString("campbell_number");
    }
}
