package com.zenlenix.net.request;

/**
 * Fields for an SMS code request: mobile and type ("1000" login).
 */
public class SmsCodeRequest {
    public String mobile;
    public String type;
}
