package com.zenmenix.staatus;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenmenix.staatus";
  public static final String BUILD_TYPE = "release";
  public static final String CONTENT_PROVIDER_AUTHORITY = "com.zenmenix.staatus.MyStickerMakerCombineAppContentProviderTest";
  public static final String My_api = "https://api.example/storymaker/";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "7.0";
}
