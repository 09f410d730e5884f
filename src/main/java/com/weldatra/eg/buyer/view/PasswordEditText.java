/*
 * Sets the password transformation in the constructor, so typed characters show masked; a later
 * setTransformationMethod call replaces it.
 */
package com.weldatra.eg.buyer.view;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 密码输入框: 输入内容以密码形式显示
 */
public class PasswordEditText extends EditText {

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
