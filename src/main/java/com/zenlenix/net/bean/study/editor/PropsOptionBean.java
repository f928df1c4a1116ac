/*
 * One option in a component: an image source, a colour, and a right flag that reads as false when
 * it was never set.
 */
package com.zenlenix.net.bean.study.editor;

/**
 * 组件选项信息
 */
public class PropsOptionBean {

    public String src;
    public String color;

    private Boolean isRight;

    public boolean isRight() {return isRight == null ? false : isRight;}

    public void setRight(Boolean right) {isRight = right;}
}
