/*
 * Position and size of a component as ints, plus a rotation.
 */
package com.zenlenix.net.bean.study.editor;

/**
 * 样式
 */
public class StyleBean {
    public int height;
    public int left;
    public int rotate;
    public int top;
    public int width;
}
