package com.calsator.android;

/**
 * Stands in for the class the Android build generates; only the build type is read (utils/BuildUtils.kt).
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}
