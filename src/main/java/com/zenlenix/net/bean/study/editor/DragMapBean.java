/*
 * Drag item data that pairs a source string with its target.
 */
package com.zenlenix.net.bean.study.editor;

public class DragMapBean {
    public String target;
    public String src;
}
