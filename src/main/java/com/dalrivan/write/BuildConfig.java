package com.dalrivan.write;

import com.zenlenix.net.api.ApiConfig;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalrivan.write";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10006;
  public static final String VERSION_NAME = "1.0.6";
  public static final String SERVICE_URL = ApiConfig.server("https://api.example/");
  public static final String BUILD_TYPE_NAME = "release";
  public static final boolean ENABLE_LOG = false;
  public static final String OSS_BUCKET = "supernova-pub-prod";
  public static final String OSS_ENDPOINT = ApiConfig.server("https://oss-cn-hangzhou.aliyuncs.com");
  public static final String CDN_URL = ApiConfig.server("http://cdn.example/");
  public static final String CDN_BASE_URL = ApiConfig.server("http://cdn.example/");
  public static final String API_URL_TEMPLATE = ApiConfig.server("https://pen-api.example/api/v1.0/app/%s");
  public static final String WEB_URL = "https://m.example";
}
