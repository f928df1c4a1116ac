/*
 * Public-field profile of a WeChat user: location, id, nickname, avatar and gender string.
 */
package com.zenlenix.net.bean;

public class WechatBean {

    public String city;
    public String district;
    public int id;
    public String nickname;
    public String province;
    public String headimg;//头像
    public String gender;//性别： "MALE", "FEMALE", "UNKNOWN"
}
