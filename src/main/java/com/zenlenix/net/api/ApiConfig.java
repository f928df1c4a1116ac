package com.zenlenix.net.api;

import java.util.regex.Matcher;

/**
 * TERMINAL and PRODUCT are sent as headers by both interceptors.
 */
public class ApiConfig {
    public static final String BASE = "gateway";

    public static final String VERSION = "v2";

    public static final String PRODUCT = "supernova";

    public static final String TERMINAL = "android";

    public static final String TOKEN_TYPE = "5";

    /**
     * defaultUrl with its scheme and host replaced by the server that the system property
     * write.server names (e.g. http://127.0.0.1:8080/), its path kept; unset, defaultUrl itself.
     */
    public static String server(String defaultUrl) {
        String server = System.getProperty("write.server", "");
        if (server.isEmpty()) {
            return defaultUrl;
        }
        return defaultUrl.replaceFirst("^https?://[^/]+/?", Matcher.quoteReplacement(server.endsWith("/") ? server : server + "/"));
    }
}
