/*
 * Declares an empty class that has no members and no superclass.
 */
package com.online.shopping.adapter;

public class EnterpriseAdapter {
}
