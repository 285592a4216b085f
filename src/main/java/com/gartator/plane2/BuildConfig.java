package com.gartator.plane2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.gartator.plane1";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app1";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.1.2";

  public static final String KS_appId="YOUR_KS_APP_ID";
  public static final String KS_appName="GartatorPlane1";

  public final static  int sourceId = 10001;
}
