/*
 * Mixed content item with id, audio, image and text.
 */
package com.zenlenix.net.bean.study.content;

public class MixBean {
    public int id;
    public String audio;
    public String image;
    public String text;
}
