/*
 * Delay event data holding a float duration.
 */
package com.zenlenix.net.bean.study.editor;

public class EventDelayBean {
    public float duration;
}
