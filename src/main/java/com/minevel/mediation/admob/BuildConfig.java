package com.minevel.mediation.admob;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.minevel.mediation.admob";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.3.0";
  public static final String MINEVEL_ADVERTISER_NAME = "Minevel";
  public static final String FLAVOR = "remote";
}
