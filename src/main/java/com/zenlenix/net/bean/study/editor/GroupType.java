/*
 * Names for component groups, held as lowercase strings: audio, image and fixed-position.
 */
package com.zenlenix.net.bean.study.editor;

public class GroupType {
    /**
     * 音频组件
     */
    public static final String AUDIO = "audio";
    /**
     * 图片组件
     */
    public static final String IMAGE = "image";
    /**
     * 固定位置组件
     */
    public static final String FIXED = "fixed";
}
