/*
 * Fill-in sentence: the text, its split pieces, option strings, and checkedArr as boxed Integers,
 * so an element may be null.
 */
package com.zenlenix.net.bean.study.content;

import java.io.Serializable;
import java.util.List;

public class SentenceBlankBean implements Serializable {
    public String image;//图片
    public String text;
    public String audio;//音频
    public List<String> textSplit;
    public List<String> options;
    public List<Integer> checkedArr;//用户答案 id
}
