/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.ixteza.online.shopping;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.ixteza.online.shopping.permission.JPUSH_MESSAGE";
  }
}
