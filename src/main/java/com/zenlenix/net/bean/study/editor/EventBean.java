/*
 * One editor event: an action type with untyped data, aimed at a long target, with an animation id
 * and a delete flag.
 */
package com.zenlenix.net.bean.study.editor;

/**
 * 事件
 */
public class EventBean {

    public String name;
    public Object actionData;
    public String actionType;
    public long target;
    public long animationId;                              // 动画效果
    private Boolean deletable;                             // 删除标记

    /**
     * A flag that was never set means not deletable.
     */
    public boolean canDelete() {return deletable == null ? false : deletable;}

    public void setDeletable(Boolean deletable) {this.deletable = deletable;}
}
