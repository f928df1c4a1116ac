/*
 * Request body with a customer id, mobile number and SMS code.
 */
package com.zenlenix.net.request;

public class BindPhoneRequest {
    public int customerId;
    public String mobile;
    public String smsCode;
}
