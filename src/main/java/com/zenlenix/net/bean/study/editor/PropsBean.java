/*
 * Props of one component, with every component kind sharing this single class. It holds a
 * right-answer flag, the targets, a colour, text, a countdown duration, an avatar, options of type
 * T, and the formula's number, operator and blank-index lists.
 */
package com.zenlenix.net.bean.study.editor;

import java.util.List;

public class PropsBean<T> {
    public int id;
    public String src;
    /**
     * The field is public and nullable; where a plain answer is needed, use isRight(), which maps
     * null to false.
     */
    public Boolean isRight;    // 选项的正确/错误

    //填空/连线/拖拽
    public String target;
    public List<String> targets;

    public String color;        // 涂色题
    public String text;         // 问答题
    public Integer duration;    // 倒计时
    public String avatar;

    public List<T> options;
    
    public List<String> numbers;        // 拼数
    public List<String> operators;      // 运算符号
    public List<Integer> emptyIndexList;

    public boolean isRight() {return isRight == null ? false : isRight;}

    @Override public String toString() {
        // Prints every field, including the nested lists through their own toString.
        return "PropsBean{" +
                "id=" + id +
                ", src='" + src + '\'' +
                ", isRight=" + isRight +
                ", target='" + target + '\'' +
                ", targets=" + targets +
                ", color='" + color + '\'' +
                ", text='" + text + '\'' +
                ", duration=" + duration +
                ", avatar='" + avatar + '\'' +
                ", options=" + options +
                ", numbers=" + numbers +
                ", operators=" + operators +
                ", emptyIndexList=" + emptyIndexList +
                '}';
    }
}
