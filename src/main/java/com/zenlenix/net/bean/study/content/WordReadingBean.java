/*
 * Word to read aloud: text, image, audio and pinyin strings.
 */
package com.zenlenix.net.bean.study.content;

public class WordReadingBean {

    public String text;
    public String image;
    public String audio;
    public String pinyin;
}
