/*
 * Plain audio component data: a source and a duration kept as text.
 */
package com.zenlenix.net.bean.study.editor;

/**
 * 音频组件
 */
public class AudioNormalBean {
    public String src;
    public String duration;
}
