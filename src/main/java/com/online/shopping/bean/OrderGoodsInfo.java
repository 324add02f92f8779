package com.online.shopping.bean;

/**
 * 订单商品
 *
 */
public class OrderGoodsInfo {

}
