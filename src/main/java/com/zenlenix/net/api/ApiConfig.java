package com.zenlenix.net.api;

/**
 * TERMINAL and PRODUCT are sent as headers by both interceptors.
 */
public class ApiConfig {
    public static final String BASE = "gateway";

    public static final String VERSION = "v2";

    public static final String PRODUCT = "supernova";

    public static final String TERMINAL = "android";

    public static final String TOKEN_TYPE = "5";
}
