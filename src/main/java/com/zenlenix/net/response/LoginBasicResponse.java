/*
 * Serializable login result holding profile fields and a token, with a gender check.
 */
package com.zenlenix.net.response;

import java.io.Serializable;

public class LoginBasicResponse implements Serializable {


    public int id;
    public String customerNo;
    public String mobile;
    public String name;
    public String gender;
    public String dateCreated;
    public String token;
    public String headimg;
    public Long birthday;
    public String province;

    /**
     * Returns true only when gender is exactly "1". Because equals is called on the literal, a
     * null gender gives false instead of throwing.
     */
    public Boolean isBoy() {
        return ("1").equals(gender);
    }

}
