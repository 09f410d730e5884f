package com.weldatra.eg.buyer.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an amount field from starting with 0: a leading 0 is removed as it is typed.
 */
public class FirstNotZeroWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0 && s.charAt(0) == '0') {
            s.delete(0, 1);
        }
    }
}
