/*
 * Hosts the two tabs of the Campbell screen, withdrawal and transfer, and switches them with a
 * radio group and one underline view per tab. showFragment adds each fragment once on first use
 * and afterwards only hides and shows it, with lastIndex tracking the visible one. Results for
 * request 113, which the withdrawal fragment starts, are passed back to that fragment.
 */
package com.weldatra.eg.buyer.personalcenter.campbell;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;

/**
 *    我的康贝尔 - Activity
 */
public class MyCampbellActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @ViewInject(R.id.rg_proxy)
    private RadioGroup rg;
    @ViewInject(R.id.line_1)
    private View line_1;
    @ViewInject(R.id.line_2)
    private View line_2;

    /**
     * Index 0 is withdrawal and 1 is transfer; each entry stays null until its tab is first shown.
     */
    private Fragment[] fragments = new Fragment[2];
    /**
     * A value of -1 means nothing is shown yet, so the first call hides nothing.
     */
    private int lastIndex = -1;

    private CampbellWithdrawalsFragment withdrawalsFragment;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_my_campbell;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.title_personal_jb));
        rg.setOnCheckedChangeListener(this);

        // Shows the withdrawal tab first, which also creates withdrawalsFragment before any result
        // can arrive.
        showFragment(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId==R.id.rb1_campbell) {
            line_1.setVisibility(View.VISIBLE);
            line_2.setVisibility(View.INVISIBLE);
            showFragment(0);
        }
        if(checkedId==R.id.rb2_campbell) {
            line_2.setVisibility(View.VISIBLE);
            line_1.setVisibility(View.INVISIBLE);
            showFragment(1);
        }
    }

    private void showFragment(int currentIndex) {
        // Re-selecting the visible tab does nothing. For example, start-up adds 0; tab 2 then
        // hides 0 and adds 1; tab 1 again hides 1 and shows 0 without recreating it.
        if (lastIndex != currentIndex) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (lastIndex != -1) {
                ft.hide(fragments[lastIndex]);
            }
            if (fragments[currentIndex] == null) {

                switch (currentIndex){
                    case 0:
                        fragments[currentIndex] = new CampbellWithdrawalsFragment();
                        withdrawalsFragment = (CampbellWithdrawalsFragment) fragments[currentIndex];
                        break;
                    case 1:
                        fragments[currentIndex] = new CampbellTransferFragment();
                        break;
                }
                // Both fragments read "campbell_number" in initSuccessView, so the arguments must
                // be set before the add.
                Bundle bundle = new Bundle();
                bundle.putString("campbell_number","");
                fragments[currentIndex].setArguments(bundle);
                ft.add(R.id.campbell_container, fragments[currentIndex]);
            } else {
                ft.show(fragments[currentIndex]);
            }
            ft.commit();
            lastIndex = currentIndex;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==113){
            // Forwards the card pick to the withdrawal fragment, which launched it through
            // getActivity() with code 113.
            withdrawalsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
