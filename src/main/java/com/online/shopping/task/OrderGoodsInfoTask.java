/*
 * Declares an empty class; it has no fields or methods.
 */
package com.online.shopping.task;

public class OrderGoodsInfoTask {
}
