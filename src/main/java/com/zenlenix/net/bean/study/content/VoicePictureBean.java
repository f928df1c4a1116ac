/*
 * Listening question with rightAudio, audio, text and ContentOptionBean options.
 */
package com.zenlenix.net.bean.study.content;

import java.util.List;

public class VoicePictureBean {
    public String rightAudio;
    public String audio; //音频
    public String text;
    public List<ContentOptionBean> options;

}
