/*
 * One speaker turn with avatar, text, audio, image, sort, id, and user name and type.
 */
package com.zenlenix.net.bean.study.content;

public class ContentUserBean {
    public String avatar;
    public String text;
    public String audio;
    public String image; //本地
    public int sort;
    public int id;
    public String userName;
    public String userType;
}
