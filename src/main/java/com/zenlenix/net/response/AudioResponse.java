package com.zenlenix.net.response;

/**
 * One track of gateway/audio, as MusicDbModel stores it.
 */
public class AudioResponse {
    public int id;
    public String name;
    public String audio;
    public String image;
    public String lessonName;
    public String levelName;
}
