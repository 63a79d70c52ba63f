package com.jalrinor.radiocoaster;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalrinor.eurocast";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "eurocast";
  public static final int VERSION_CODE = 276;
  public static final String VERSION_NAME = "1.0.1.276";
}
