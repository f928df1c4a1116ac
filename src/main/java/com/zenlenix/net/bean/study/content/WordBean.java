/*
 * One word entry with image, audio, id and text.
 */
package com.zenlenix.net.bean.study.content;

public class WordBean {
    public String image;
    public String audio;
    public String id;
    public String text;
}
