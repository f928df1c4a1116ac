/*
 * One split text piece with id, text, innerText and an isEmpty flag.
 */
package com.zenlenix.net.bean.study.content;

public class TextSplitBean {
    public int id;
    public String text;
    public String innerText = ""; //测试编辑用户答案
    private Boolean isEmpty;   //是否为空

    /**
     * Maps a null isEmpty to false, so unset pieces count as not empty.
     */
    public boolean isEmpty() {
        return isEmpty == null ? false : isEmpty;
    }

    public void setEmpty(Boolean empty) {
        isEmpty = empty;
    }
}
