package com.ixteza.online.shopping;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
