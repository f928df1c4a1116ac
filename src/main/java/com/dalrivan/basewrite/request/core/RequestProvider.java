/*
 * Hands out one shared OkHttpClient, created on the first get() call under a class lock.
 * BaseRequest derives each request's client from it with newBuilder.
 */
package com.dalrivan.basewrite.request.core;

import okhttp3.OkHttpClient;

/**
 * ref: RequestProvider
 * description:
 * <pre>
 *   OkHttpClient请求管理器
 * </pre>
 */

public class RequestProvider {

  private static OkHttpClient instance;

  public static OkHttpClient get() {
    if (instance == null) {
      synchronized (RequestProvider.class) {
        if (instance == null) {
          instance = new OkHttpClient();
        }
      }
    }

    return instance;
  }
}
