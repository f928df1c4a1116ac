/*
 * Lowercase action names for actionType strings. Matching against them with equals is
 * case-sensitive.
 */
package com.zenlenix.net.bean.study.editor;

/**
 * 事件动作
 */
public class EventActionType {
    public static final String HIDE = "hide";
    public static final String SHOW = "show";

    public static final String START = "start";
    public static final String DELAY = "delay";        // 延时
    public static final String PLAY = "play";

    public static final String EMPHASIZE = "emphasize";     // 高亮显示
}
