/*
 * A ViewPager that decides, on each touch, whether its parent may take the gesture: it keeps
 * horizontal swipes for paging and hands vertical swipes to the parent.
 */
package com.weldatra.eg.buyer.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FocusViewPager extends ViewPager {

	private float downX, downY;

	public FocusViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FocusViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		int currentItem = getCurrentItem();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float moveX = ev.getX();
			float moveY = ev.getY();
			if(Math.abs(moveY - downY)<Math.abs(moveX - downX)){
				// Swiping right on page 0 or left on the last page cannot page any further, so the
				// parent gets the gesture; getAdapter() must be set by the time a move arrives.
				if(currentItem == 0 && moveX>downX){
					getParent().requestDisallowInterceptTouchEvent(false);
				}else if(currentItem == getAdapter().getCount()-1 && moveX<downX){
					getParent().requestDisallowInterceptTouchEvent(false);
				}else{
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}else{
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
	
}
