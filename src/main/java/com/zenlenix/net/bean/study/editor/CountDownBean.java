/*
 * Countdown component data whose duration is held as a string.
 */
package com.zenlenix.net.bean.study.editor;

/**
 * 倒计时组件
 */
public class CountDownBean {
    public String duration;
}
