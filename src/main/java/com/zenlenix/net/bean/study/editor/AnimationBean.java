/*
 * Holds one component animation: id, names, type, and a boxed iteration count and duration.
 */
package com.zenlenix.net.bean.study.editor;

/**
 * 组件动画
 */
public class AnimationBean {

    public long id;
    public String name;                 // 名称
    public String displayName;
    public String type;

    private Integer iterationCount;
    private Integer duration;

    public void setIterationCount(Integer iterationCount) {
        this.iterationCount = iterationCount;
    }

    /**
     * Unboxes the Integer, so it throws NullPointerException if no count was set; getDuration
     * behaves the same.
     */
    public int getIterationCount() {
        return iterationCount;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

}
