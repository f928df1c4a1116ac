/*
 * Line-matching data that pairs a source string with its target.
 */
package com.zenlenix.net.bean.study.editor;

/**
 * 连线题
 */
public class LineMapBean {
    public String target;
    public String src;
}
