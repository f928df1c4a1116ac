/*
 * Minimal login result holding an id, a mobile number and a token.
 */
package com.zenlenix.net.response;

public class LoginExamResponse {

    public int id;
    public String mobile;
    public String token;

}
