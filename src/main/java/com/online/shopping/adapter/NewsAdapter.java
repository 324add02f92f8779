/*
 * Declares NewsAdapter as a public class whose body is empty.
 */
package com.online.shopping.adapter;

public class NewsAdapter {
}
