package com.weldatra.eg.buyer.base;

import java.io.Serializable;

/**
 * Common reply: code 1 success, 0 failure; result is the message or a single value.
 */
public class BaseBean implements Serializable {

    private Integer code;
    private String result;
    private String content;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
