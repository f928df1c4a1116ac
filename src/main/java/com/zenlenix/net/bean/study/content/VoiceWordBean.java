/*
 * Listening word question with rightAudio, audio, image, text and ContentOptionBean options.
 */
package com.zenlenix.net.bean.study.content;

import java.util.List;

public class VoiceWordBean {

    public String rightAudio;
    public String audio;//音频
    public String image;//图片
    public String text;//题目
    public List<ContentOptionBean> options;
}
