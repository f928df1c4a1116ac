/*
 * Login request body of five public strings, including country code, mobile number and SMS code.
 */
package com.zenlenix.net.request;

public class LoginBasicRequest {

    public String countryCode;
    public String mobile;
    public String smsCode;
    public String type;
    public String deviceInfo;
}
