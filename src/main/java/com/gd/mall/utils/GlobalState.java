/*
 * Holds the latest order id and the payment request, response and exception texts in public static
 * fields that any code can set or read, until clear resets all ten to null.
 */
package com.gd.mall.utils;

/**
 * 订单支付流程的诊断记录：最近一次下单、显示支付方式、支付请求的内容、返回与异常。
 */
public class GlobalState {

    /**
     * These fields are static and unsynchronized, so each holds whatever the last writer stored,
     * shared across threads and screens.
     */
    public static String orderId;
    public static String confirmPayInfo;

    public static String orderPayRequest;
    public static String orderPayResponse;

    public static String showPaymentRequest;
    public static String showPaymentResponse;
    public static String showPaymentException;

    public static String createOrderPayRequest;
    public static String createOrderPayResponse;
    public static String createOrderPayException;

    /**
     * 支付完成后清空全部记录
     */
    public static void clear() {
        orderId = null;
        confirmPayInfo = null;
        orderPayRequest = null;
        orderPayResponse = null;
        showPaymentRequest = null;
        showPaymentResponse = null;
        showPaymentException = null;
        createOrderPayRequest = null;
        createOrderPayResponse = null;
        createOrderPayException = null;
    }
}
