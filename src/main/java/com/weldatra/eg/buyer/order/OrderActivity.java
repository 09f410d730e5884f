/*
 * Hosts five order tabs, each a BaseOrderFragment for one order state, switched by a radio group.
 * Fragments are created only when their tab is first checked, and are added under a fixed tag. On
 * recreation, the fragments are found again by those tags. Checking a tab hides the current
 * fragment, shows the chosen one and refreshes it. The tab checked at start comes from the
 * "orderKey" intent extra. onResumeFragments refreshes the current fragment as well.
 */
package com.weldatra.eg.buyer.order;

import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;

public class OrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	@ViewInject(R.id.order_type)
	private RadioGroup mOrderType;
	@ViewInject(R.id.order_type_to_be_paid)
	private RadioButton mOrderToBePaid;
	@ViewInject(R.id.order_type_to_be_confirm)
	private RadioButton mOrderToBeConfirm;
	@ViewInject(R.id.order_type_to_be_pending)
	private RadioButton mOrderToBePending;
	@ViewInject(R.id.order_type_completed)
	private RadioButton mCompleted;
	@ViewInject(R.id.order_type_cancel_order)
	private RadioButton mCancelOrder;
	

	/**
	 * Each field is null until its tab is first checked or restored by tag, and is reused after
	 * that.
	 */
	private BaseOrderFragment fToPaid;//待付款
	private BaseOrderFragment fToPending;//待处理
	private BaseOrderFragment fToConfirm;//确认收货
	private BaseOrderFragment fCompleted;//已完成
	private BaseOrderFragment fCancle;//已取消

	@ViewInject(R.id.order_containt)
	private FrameLayout mOrderContaint;
	/**
	 * Set only in onCheckedChanged, so it stays null until a tab is checked.
	 */
	private BaseOrderFragment currentFragment;
	private int orderstate;


	@Override
	public int successViewLayoutId() {
		return R.layout.activity_order;
	}

	@Override
	public void initSuccessView() {
		initView();
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		// Needs currentFragment to be set, which happens only when initView has checked a tab for
		// the incoming order state.
		currentFragment.refresh();
	}

	private void initView(){
		// Tabs the system restored on recreation are taken back by their tags, not added again.
		fToPaid = (BaseOrderFragment) getSupportFragmentManager().findFragmentByTag("10");
		fToPending = (BaseOrderFragment) getSupportFragmentManager().findFragmentByTag("20");
		fToConfirm = (BaseOrderFragment) getSupportFragmentManager().findFragmentByTag("30");
		fCompleted = (BaseOrderFragment) getSupportFragmentManager().findFragmentByTag("40");
		fCancle = (BaseOrderFragment) getSupportFragmentManager().findFragmentByTag("0");
		// The listener is attached before setChecked below, so checking the start tab runs
		// onCheckedChanged and creates and shows that tab's fragment.
		mOrderType.setOnCheckedChangeListener(this);
		// When no extra is given, the cancelled-orders tab is selected.
		orderstate=getIntent().getIntExtra("orderKey", OrderStates.Cancel_Order);
		if(OrderStates.Wait_Paid==orderstate){
			mOrderToBePaid.setChecked(true);
		}else if(OrderStates.Pay_Order_Success==orderstate){
			mOrderToBePending.setChecked(true);
			}else  if(OrderStates.Seller_Accept_Order==orderstate){
				mOrderToBeConfirm.setChecked(true);
			}else if (orderstate==OrderStates.Cancel_Order) {
				mCancelOrder.setChecked(true);
			}else if(OrderStates.Confirm_Receipt==orderstate){
				mCompleted.setChecked(true);
			}
		mTitle.setText(getString(R.string.title_my_order));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// One transaction hides the previous tab and adds or shows the new one, so a single commit
		// switches tabs.
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		if(currentFragment != null) {
			beginTransaction.hide(currentFragment);
		}
			
		switch (checkedId) {
		case R.id.order_type_to_be_paid:
			if(fToPaid == null) {
				fToPaid = new BaseOrderFragment(OrderStates.Wait_Paid);
				// The tag must match the one looked up in initView, or a recreated activity adds a
				// second copy instead of reusing the first.
				beginTransaction.add(R.id.order_containt, fToPaid, "10");
			}
			currentFragment = fToPaid;
			break;
			
		case R.id.order_type_to_be_pending:
			if(fToPending == null) {
				fToPending = new BaseOrderFragment(OrderStates.Pay_Order_Success);
				beginTransaction.add(R.id.order_containt, fToPending, "20");
			}
			currentFragment = fToPending;
			break;
			
		case R.id.order_type_to_be_confirm:
			if(fToConfirm == null) {
				fToConfirm = new BaseOrderFragment(OrderStates.Seller_Accept_Order);
				beginTransaction.add(R.id.order_containt, fToConfirm, "30");
			}
			currentFragment = fToConfirm;
			break;
			
			case R.id.order_type_cancel_order:
				if (fCancle == null) {
					fCancle = new BaseOrderFragment(OrderStates.Cancel_Order);
					beginTransaction.add(R.id.order_containt, fCancle, "0");
				}
				currentFragment = fCancle;
				break;
			case R.id.order_type_completed:	
				if(   fCompleted== null) {
				fCompleted = new BaseOrderFragment(OrderStates.Confirm_Receipt);
				beginTransaction.add(R.id.order_containt, fCompleted, "40");
			}
			currentFragment = fCompleted;
			break;
		}
		// Shows whichever fragment was chosen; an id matched by no case leaves the previous
		// fragment and shows it again.
		beginTransaction.show(currentFragment);
		beginTransaction.commit();
		// Every tab switch reloads that tab's list from the server, even when the fragment already
		// existed.
		currentFragment.refresh();
	}
}
