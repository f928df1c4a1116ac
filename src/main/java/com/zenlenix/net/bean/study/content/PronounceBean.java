/*
 * Pronunciation item made of audio, text and image strings.
 */
package com.zenlenix.net.bean.study.content;

public class PronounceBean {
    public String audio;
    public String text; //英文
    public String image;
}
