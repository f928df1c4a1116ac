/*
 * Same shape as SentenceBlankBean: text, split pieces, option strings and checkedArr Integer ids.
 */
package com.zenlenix.net.bean.study.content;

import java.io.Serializable;
import java.util.List;

public class WordBlankBean implements Serializable {
    public String image;//图片
    public String text;
    public String audio;//音频
    public List<String> textSplit;
    public List<String> options;
    public List<Integer> checkedArr;//用户答案 id
}
