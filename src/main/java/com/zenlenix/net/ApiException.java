package com.zenlenix.net;

/**
 * A gateway reply that is not a success, or an upload step that failed. tag is the same value as
 * code, under the name the upload managers read.
 */
public class ApiException extends RuntimeException {
    public int code;
    public int tag;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
        this.tag = code;
    }
}
