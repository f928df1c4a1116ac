package com.zenlenix.net;

/**
 * The gateway envelope {code, msg, data}. ApiResponseFunc checks code; callers read data.
 */
public class HttpResponse<T> {
    public int code;
    public String msg;
    public T data;
}
