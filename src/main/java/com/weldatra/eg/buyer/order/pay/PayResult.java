/*
 * Splits a payment result string on ";" into its status and result values, skipping every other
 * part such as memo.
 */
package com.weldatra.eg.buyer.order.pay;

/**
 * 解析支付返回串 "resultStatus={9000};memo={...};result={...}"
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String param : rawResult.split(";")) {
            // resultStatus is tested first because "resultStatus" also starts with "result".
            if (param.startsWith("resultStatus")) {
                resultStatus = getValue(param, "resultStatus");
            } else if (param.startsWith("result")) {
                result = getValue(param, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text between the key's "={" and the last "}": "resultStatus={9000}" gives
        // substring(14, 18), which is "9000".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
