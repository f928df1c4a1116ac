/*
 * Question audio component data: the audio fields plus text and an avatar.
 */
package com.zenlenix.net.bean.study.editor;

/**
 * 音频组件（问答）
 */
public class AudioQuestionBean {

    public String src;
    public String duration;

    public String text;
    public String avatar;
}
