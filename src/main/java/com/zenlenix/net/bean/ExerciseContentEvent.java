/*
 * One component event: its trigger, the animation it controls, a target, and ActionData holding a
 * float duration.
 */
package com.zenlenix.net.bean;

import java.io.Serializable;

/**
 * Describe:动画事件
 */
public class ExerciseContentEvent implements Serializable {
    public String actionType;  // 事件调用方法 例如触发 button-trigger
    public String animationId; // 所控制的动画名称
    public String name; // 事件名字
    /**
     * target is a String here but an int in ExerciseEvent.
     */
    public String target;
    public String type; // button
    public ActionData actionData;

    public class ActionData implements Serializable {
        public float duration;
    }
}
