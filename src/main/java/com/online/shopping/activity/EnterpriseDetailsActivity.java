/*
 * An empty class with no members that extends only Object.
 */
package com.online.shopping.activity;

public class EnterpriseDetailsActivity  {

}
