/*
 * Picture item with audio, text, cn text and a list of ContentOptionBean options.
 */
package com.zenlenix.net.bean.study.content;

import java.util.List;

public class PictureVoiceBean {
    public String audio;
    public String image;
    public String text;
    public String cn;
    public List<ContentOptionBean> options;
}
