/*
 * Image and audio with a list of Option entries. Option is package-private and non-static, so code
 * outside this package cannot name it.
 */
package com.zenlenix.net.bean.study.content;

import java.util.List;

public class CommonDownloadContentDetailBean {
    public String image;
    public String audio;
    public List<Option> options;

    class Option {
        public String avatar;
        public String audio;
    }

}
