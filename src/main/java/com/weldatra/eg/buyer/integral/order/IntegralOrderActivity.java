/*
 * Shows a tabbed list of points-mall orders. Each radio button in the order_type group maps to a
 * status code (10, 20, 30, 0, 40). onCheckedChanged hides the current fragment, adds one for the
 * picked status if none exists yet, shows it and asks it to reload. The status codes double as
 * fragment tags, which lets initSuccessView pick up restored fragments before the first tab is
 * checked.
 */
package com.weldatra.eg.buyer.integral.order;

import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;

/**
 * Hosts one order-list fragment per status tab. Each fragment is created the first time its tab is
 * picked, then hidden and shown again; after a recreation the restored ones are found by tag.
 */
public class IntegralOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @ViewInject(R.id.order_type)
    private RadioGroup mOrderType;


    @ViewInject(R.id.order_type_to_be_paid)
    private RadioButton mOrderToBePaid;
    @ViewInject(R.id.order_type_to_be_pending)
    private RadioButton mOrderToBeShip;
    @ViewInject(R.id.order_type_to_be_confirm)
    private RadioButton mOrderToBeConfirm;
    @ViewInject(R.id.order_type_cancel_order)
    private RadioButton mCancelOrder;
    @ViewInject(R.id.order_type_completed)
    private RadioButton mCompleted;

    @ViewInject(R.id.order_containt)
    private FrameLayout mOrderContaint;

    /**
     * Each field stays null until its tab is first picked or a fragment with the matching tag is
     * found. The pairs are fToPaid 10, fToShip 20, fToConfirm 30, fCancle 0 and fCompleted 40.
     */
    private IntegralOrderFragment fToPaid;
    private IntegralOrderFragment fToShip;
    private IntegralOrderFragment fToConfirm;
    private IntegralOrderFragment fCancle;
    private IntegralOrderFragment fCompleted;

    /**
     * The fragment now on screen, hidden at the start of the next tab switch; it is null before
     * the first switch.
     */
    private IntegralOrderFragment currentFragment;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initSuccessView() {
        mOrderToBeShip.setText("待发货");
        mOrderToBeConfirm.setText("待收货");
        mOrderType.setOnCheckedChangeListener(this);
        // These tags must match the ones passed to add in onCheckedChanged, or a restored fragment
        // is missed and a second one is added for the same status.
        fToPaid = (IntegralOrderFragment) getSupportFragmentManager().findFragmentByTag("10");
        fToShip = (IntegralOrderFragment) getSupportFragmentManager().findFragmentByTag("20");
        fToConfirm = (IntegralOrderFragment) getSupportFragmentManager().findFragmentByTag("30");
        fCancle = (IntegralOrderFragment) getSupportFragmentManager().findFragmentByTag("0");
        fCompleted = (IntegralOrderFragment) getSupportFragmentManager().findFragmentByTag("40");
        mTitle.setText(getString(R.string.title_personal_integral_order));
        // Checking the first tab fires onCheckedChanged, which creates or shows the to-be-paid
        // list. This only works because the listener is set above this line.
        mOrderToBePaid.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();

        if (currentFragment != null) {
            beginTransaction.hide(currentFragment);
        }

        switch (checkedId) {
            case R.id.order_type_to_be_paid:
                //待付款
                if(fToPaid == null){
                     fToPaid = new IntegralOrderFragment(10);
                    beginTransaction.add(R.id.order_containt, fToPaid, "10");
                }
                currentFragment = fToPaid;
                break;
            case R.id.order_type_to_be_pending:
                if(fToShip == null){
                    fToShip = new IntegralOrderFragment(20);
                    beginTransaction.add(R.id.order_containt, fToShip, "20");
                }
                currentFragment = fToShip;
                break;
            case R.id.order_type_to_be_confirm:
                if(fToConfirm == null){
                    fToConfirm = new IntegralOrderFragment(30);
                    beginTransaction.add(R.id.order_containt, fToConfirm, "30");
                }
                currentFragment = fToConfirm;
                break;
            case R.id.order_type_cancel_order:
                if(fCancle == null){
                    fCancle = new IntegralOrderFragment(0);
                    beginTransaction.add(R.id.order_containt, fCancle, "0");
                }
                currentFragment = fCancle;
                break;
            case R.id.order_type_completed:
                if(fCompleted == null){
                    fCompleted = new IntegralOrderFragment(40);
                    beginTransaction.add(R.id.order_containt, fCompleted, "40");
                }
                currentFragment = fCompleted;
                break;
        }

        beginTransaction.show(currentFragment);

        beginTransaction.commit();

        // Every switch reloads the shown list. A fragment added in this transaction also requests
        // once more from its own onActivityCreated, because commit is carried out later.
        currentFragment.requestData(true);
    }
}
