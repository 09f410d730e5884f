/*
 * Keeps one checked RadioButton among all buttons in its subtree, however deeply nested, by
 * tracking the checked button's id. Each subtree added as a direct child is searched once for
 * RadioButtons, and each one gets a shared listener. Checking a button unchecks the previously
 * checked one, found by id, and then notifies the group's own listener.
 */
package com.weldatra.eg.buyer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可以嵌套布局的RadioGroup: 其下任意层级的RadioButton互斥选中
 */
public class MutilRadioGroup extends LinearLayout {
    private int mCheckedId = View.NO_ID;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * This is true while the previous button is being unchecked, so that change is not handled as
     * a new check.
     */
    private boolean mProtectFromCheckedChange;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 取消其他按钮时触发的回调不再处理
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            // The previous button is looked up by id in this subtree, so the buttons need distinct
            // ids.
            if (mCheckedId != View.NO_ID && mCheckedId != buttonView.getId()) {
                View old = findViewById(mCheckedId);
                if (old instanceof RadioButton) {
                    ((RadioButton) old).setChecked(false);
                }
            }
            mProtectFromCheckedChange = false;
            mCheckedId = buttonView.getId();
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(MutilRadioGroup.this, mCheckedId);
            }
        }
    };

    public MutilRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        bindRadioButtons(child);
    }

    // 布局加载时子布局已经完整, 找出其中所有的RadioButton
    private void bindRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // If several buttons start checked, the last one found in this depth-first walk
            // becomes the tracked one.
            if (button.isChecked()) {
                mCheckedId = button.getId();
            }
            // This replaces any checked-change listener that was set on the button before it was
            // added.
            button.setOnCheckedChangeListener(mChildListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindRadioButtons(group.getChildAt(i));
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MutilRadioGroup group, int checkedId);
    }
}
