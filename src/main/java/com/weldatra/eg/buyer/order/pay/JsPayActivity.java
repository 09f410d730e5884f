package com.weldatra.eg.buyer.order.pay;

/**
 * Hosts the Ysepay page whose URL arrives in the "url" extra, as YeePayActivity hosts Yeepay's.
 */
public class JsPayActivity extends YeePayActivity {
}
