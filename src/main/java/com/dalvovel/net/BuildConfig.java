package com.dalvovel.net;

public final class BuildConfig {
  public static final String EIDS_URL = "https://eids.sdk.example";

  public static final String MFTC_URL = "https://mftc.sdk.example";

  public static final String TRACKER_URL = "https://tracker.sdk.example";

  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = "com.dalvovel.net";

  public static final String BUILD_TYPE = "release";

  public static final String ERROR_REPORT_URL = "https://errors.sdk.example";

  public static final String OS = "android";

  public static final String SDK_VERSION = "5.0.4";

  public static final String SDK_VERSION_CODE = "29";
}
