/*
 * Content item pairing an id with image and audio strings.
 */
package com.zenlenix.net.bean.study.content;

public class AudioBean {
    public String id;
    public String image;
    public String audio;
}
