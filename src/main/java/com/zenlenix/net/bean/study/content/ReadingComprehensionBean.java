/*
 * Serializable reading passage with text, audio, rightAudio and a list of ContentOptionBean answer
 * options.
 */
package com.zenlenix.net.bean.study.content;

import java.io.Serializable;
import java.util.List;

public class ReadingComprehensionBean implements Serializable {

    public String text;
    public String audio;
    public String rightAudio;
    public List<ContentOptionBean> options;

}
