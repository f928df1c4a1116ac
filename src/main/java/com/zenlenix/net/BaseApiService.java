package com.zenlenix.net;

/**
 * The service ApiRetrofit.createBaseApi makes; the app's calls are declared in api/.
 */
public interface BaseApiService {
}
