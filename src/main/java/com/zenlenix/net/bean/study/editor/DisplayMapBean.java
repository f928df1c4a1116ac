/*
 * Display-type component data that carries only a source string.
 */
package com.zenlenix.net.bean.study.editor;

/**
 * 展示类型
 */
public class DisplayMapBean {
    public String src;
}
