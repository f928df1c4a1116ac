/*
 * Request body of three strings: mobile number, country code and type.
 */
package com.zenlenix.net.request;

public class SmsCodeRequest1 {
    public String mobile;
    public String countryCode;
    public String type;
}
