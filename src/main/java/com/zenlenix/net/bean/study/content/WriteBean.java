package com.zenlenix.net.bean.study.content;

public class WriteBean {

    public String text;  //英文
    public String audio; //音频
    /**
     * pageNum is a String; parse it before doing arithmetic with it.
     */
    public String pageNum;
    public String code;
    public String name;  //word  字母
    public String formName; //软笔 硬笔

}
