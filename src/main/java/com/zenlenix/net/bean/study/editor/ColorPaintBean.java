/*
 * Colour painting data linking a target and an id to a colour.
 */
package com.zenlenix.net.bean.study.editor;

public class ColorPaintBean {
    public String target;
    public String color;
    public String id;
}
