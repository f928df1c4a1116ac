/*
 * A choice item with an image source and a right-answer flag.
 */
package com.zenlenix.net.bean.study.editor;

public class DirectChoiceBean {
    public String src;

    private Boolean isRight;
    /**
     * A flag that was never set counts as wrong.
     */
    public boolean isRight() {return isRight == null ? false : isRight;}
    public void setRight(Boolean right) {isRight = right;}
}
