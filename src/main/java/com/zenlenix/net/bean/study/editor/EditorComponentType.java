/*
 * String codes for component types. 101 to 107 cover the display and question maps, 201 and 301
 * the two audio kinds, 302 the countdown, and 303 to 306 the option kinds. Because they are
 * Strings, compare them with equals.
 */
package com.zenlenix.net.bean.study.editor;

/**
 * 题型
 */
public class EditorComponentType {
    /* 展示类型 */
    public static final String DISPLAY_MAP = "101";
    /* 题型组件 */
    public static final String OPTION_MAP = "102";                 // 选项题型
    public static final String LINE_MAP = "103";                    // 连线题型
    public static final String DRAG_TARGET_MAP = "104";            // 拖拽题型（指向目标）
    public static final String DRAG_MAP = "105";
    public static final String COLOURING_MAP = "106";
    public static final String NUMBER_MAP = "107";
    /* 音频组件 */
    public static final String AUDIO_NORMAL = "201";
    /**
     * AUDIO_QUESTION sits at 301 beside the countdown and options, outside the 2xx range of
     * AUDIO_NORMAL.
     */
    public static final String AUDIO_QUESTION = "301";
    /* 倒计时 */
    public static final String COUNT_DOWN = "302";
    /* 选项组件 */
    public static final String PICTURE_OPTION = "303";
    public static final String COLOR_OPTION = "304";
    public static final String FORMULA = "305";
    public static final String NUMBER_OPTION = "306";
}
