package com.online.shopping.bean;

/**
 * 配送订单
 *
 */
public class Bill {

}
