/*
 * Picture question with rightAudio, audio, text, image and ContentOptionBean options.
 */
package com.zenlenix.net.bean.study.content;

import java.util.List;

public class PictureWordBean {
    public String rightAudio;
    public String audio;
    public String text;
    public String image;
    public List<ContentOptionBean> options;
}
