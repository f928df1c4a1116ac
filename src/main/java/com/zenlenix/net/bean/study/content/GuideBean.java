/*
 * Guide video reference: a video string and its videoId.
 */
package com.zenlenix.net.bean.study.content;

public class GuideBean {
    public String video;
    public String videoId;
}
