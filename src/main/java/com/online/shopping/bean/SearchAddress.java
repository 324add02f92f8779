package com.online.shopping.bean;

/**
 * 地址搜索结果. Has no fields: SearchAddressParser returns null and nothing reads one.
 */
public class SearchAddress {
}
