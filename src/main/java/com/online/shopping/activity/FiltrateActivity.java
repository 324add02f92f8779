/*
 * Empty class declaration; it extends nothing and has no members.
 */
package com.online.shopping.activity;

public class FiltrateActivity {

}
