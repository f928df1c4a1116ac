/*
 * One answer option with id, media, text, sort order, and selection and correctness flags.
 */
package com.zenlenix.net.bean.study.content;

public class ContentOptionBean {
    public String id;
    public String audio;//音频
    public String avatar;//头像
    public String image;//图片
    public String text;//文本
    public int sort;//顺序
    public Boolean isSelected = false;
    private Boolean isRight; //是否正确

    /**
     * Maps a null isRight to false, so an option without that value reads as wrong.
     */
    public boolean isRight() {
        return isRight == null ? false : isRight;
    }

    public void setRight(Boolean right) {
        isRight = right;
    }
}
