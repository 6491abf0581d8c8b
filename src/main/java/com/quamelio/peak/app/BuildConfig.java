package com.quamelio.peak.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quamelio.peak.app";
  public static final String BUILD_TYPE = "release";
  public static final boolean STAGING = false;
}
