package com.zenlenix.net;

import io.reactivex.functions.Function;

/**
 * Passes a successful reply on and turns any other code into an ApiException. A success without
 * data gives code -200, which BaseModel reports as onSuccess(null).
 */
public class ApiResponseFunc<T extends HttpResponse> implements Function<T, T> {
    public static final int SUCCESS = 0;

    @Override
    public T apply(T response) {
        if (response.code != SUCCESS) {
            throw new ApiException(response.msg, response.code);
        }
        if (response.data == null) {
            throw new ApiException(response.msg, -200);
        }
        return response;
    }
}
