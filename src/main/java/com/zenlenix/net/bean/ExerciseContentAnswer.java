/*
 * One answer option with id and src, plus boxed Boolean flags that start null, so null stays
 * distinct from false.
 */
package com.zenlenix.net.bean;

import java.io.Serializable;

/**
 * Describe: 答案
 */
public class ExerciseContentAnswer implements Serializable {
    public String id;
    public String src;

    // 用于多选题，判断是否与选项正确答案匹配
    public Boolean isSelected;
    // 是否已完成
    public Boolean isComplete;
    // 是否正确
    public Boolean isRight;
    public Boolean isAnswerRight;
}
