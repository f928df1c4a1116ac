/*
 * Video reference with videoId, a video string and a ContentVideo of format URLs.
 */
package com.zenlenix.net.bean.study.content;

import com.zenlenix.net.bean.ContentVideo;

public class VideoBean {

    public String videoId;
    public String video;

    //视频格式集合， 点播使用
    public ContentVideo formatVideoList;
}
