/*
 * Placeholder image data that carries only a source string.
 */
package com.zenlenix.net.bean.study.editor;

/**
 * 占位图
 */
public class PlaceHolderMapBean {
    public String src;
}
