/*
 * Login request body of four strings (mobile, SMS code, type and device info) with no country
 * code.
 */
package com.zenlenix.net.request;

public class LoginRequest {
    public String mobile;
    public String smsCode;
    public String type;
    public String deviceInfo;
}
