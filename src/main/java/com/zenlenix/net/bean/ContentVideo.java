/*
 * Holds one video's videoId and its playback URLs, MP4 and M3U8 each under fd, ld and sd prefixes.
 */
package com.zenlenix.net.bean;

import java.io.Serializable;

public class ContentVideo implements Serializable {
    public String fdM3u8;
    public String videoId;
    public String fdMp4;
    public String ldMp4;
    public String sdMp4;
    public String ldM3u8;
    public String sdM3u8;

    /**
     * Prints only the three MP4 URLs; videoId and the M3U8 fields are left out of the text.
     */
    @Override
    public String toString() {
        return "ContentVideo{" +
        ", fdMp4='" + fdMp4 + '\'' +
                ", ldMp4='" + ldMp4 + '\'' +
                ", sdMp4='" + sdMp4 + '\'' +
                '}';
    }
}
