/*
 * Integer codes for content kinds, referred to by their constant names; no two constants share a
 * value. The values run from -1 to 50 in no fixed order: WORD_OVERVIEW is 26 though it is declared
 * after SENTENCE_OVERVIEW at 27. Nothing here maps these to ContentType's string codes, and a name
 * such as VIDEO carries unrelated values in the two classes, 24 against "1101".
 */
package com.zenlenix.net.bean.study.content;

public class ContentId {


    /**
     * 看视频
     */
    public static final int VIDEO = 24;

    /**
     * 听音频
     */
    public static final int AUDIO = 25;

    /**
     * 看句子
     */
    public static final int SENTENCE_OVERVIEW = 27;

    /**
     * 看单词
     */
    public static final int WORD_OVERVIEW = 26;

    /**
     * 听音选图
     */
    public static final int VOICE_PICTURE = 28;

    /**
     * 看图听读
     */
    public static final int PICTURE_VOICE = 30;

    /**
     * 看图识词
     */
    public static final int PICTURE_WORD = 32;

    /**
     * 听音选词
     */
    public static final int VOICE_WORD = 33;

    /**
     * 选词填空
     */
    public static final int WORD_BLANK = 31;

    /**
     * WORD_READING takes 34, which lies in value between WORD_BLANK at 31 and
     * READING_COMPREHENSION at 35.
     */
    public static final int WORD_READING = 34;

    /**
     * 读句子
     */
    public static final int SENTENCE_READING = -1;

    /**
     * 看文章回答问题
     */
    public static final int READING_COMPREHENSION = 35;

    /**
     * 选句填空
     */
    public static final int SENTENCE_BLANK = 36;
    /**
     * 对话演练
     */
    public static final int CONVERSATION_PRACTICE = 50;

    /**
     * 读题选择
     */
    public static final int DIRECT_CHOICE = 40;

    /**
     * 数学填空
     */
    public static final int NUMBER_BLANK = 41;

    //表征记忆相关

    /**
     * 直接记忆选择
     */
    public static final int DIRECT_MEMORY_CHOICE = 15;

    /**
     * 固定选区记忆选择
     */
    public static final int FIXED_REGION_CHOICE = 16;

    /**
     * 固定选区记忆
     */
    public static final int FIXED_REGION_MEMORY_CHOICE = 17;

    /**
     * 连线
     */
    public static final int LINE = 18;

    /**
     * 拖入学习区
     */
    public static final int DRAG = 19;

    /**
     * 剧情填色
     */
    public static final int COLOURING = 20;

    /**
     * 抽象公式记忆
     */
    public static final int FORMULA = 21;

    //中文迁移至语文新增
    /**
     * 看图读字
     */
    public static final int CHINESE_PICTURE_VOICE = 2;
    /**
     * 听音选字
     */
    public static final int CHINESE_VOICE_WORD = 1;
    /**
     * 混合
     */
    public static final int MIX = 4;
}
