package com.talteto.online_bc_kunjkheda;

/**
 * Build settings that the Android Gradle plugin would generate; this build is a debug build.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "com.talteto.online_bc_kunjkheda";

  private BuildConfig() {
  }
}
