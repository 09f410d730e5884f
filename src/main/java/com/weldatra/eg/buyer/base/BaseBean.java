package com.weldatra.eg.buyer.base;

import java.io.Serializable;

/**
 * Common reply: code 1 success, 0 failure; result is the message or a single value.
 */
public class BaseBean implements Serializable {

    private Integer code;
    private String result;

    public Integer getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

}
