package com.dalrivan.write;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalrivan.write";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10006;
  public static final String VERSION_NAME = "1.0.6";
  public static final String SERVICE_URL = "https://api.example/";
  public static final String BUILD_TYPE_NAME = "release";
  public static final boolean ENABLE_LOG = false;
  public static final String OSS_BUCKET = "supernova-pub-prod";
  public static final String OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
  public static final String CDN_URL = "http://cdn.example/";
  public static final String CDN_BASE_URL = "http://cdn.example/";
  public static final String API_URL_TEMPLATE = "https://pen-api.example/api/v1.0/app/%s";
  public static final String WEB_URL = "https://m.example";
}
