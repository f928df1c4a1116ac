/*
 * String codes for content types, grouped by the leading digits 11, 21, 22 and 33; no two
 * constants share a value. Because the codes are Strings, callers must compare with equals, as in
 * ContentType.MIX.equals(type). The == operator checks identity and can fail for a code built at
 * runtime. ContentBean.type is also a String, so it can be compared against these directly.
 */
package com.zenlenix.net.bean.study.content;

public class ContentType {
    /**
     * 看视频
     */
    public static final String VIDEO = "1101";
    /**
     * 听音频
     */
    public static final String AUDIO = "1102";

    /**
     * 看句子
     */
    public static final String SENTENCE_OVERVIEW = "1106";

    /**
     * WORD_OVERVIEW is "1105" yet is declared after SENTENCE_OVERVIEW at "1106", so declaration
     * order does not follow code order.
     */
    public static final String WORD_OVERVIEW = "1105";

    /**
     * 综合
     */
    public static final String MIX = "1103";

    /**
     * 普通题目
     */
    public static final String QUESTION = "1104";

    /**
     * 看绘本
     */
    public static final String BOOK_READING = "1107";

    /**
     * 看图读词
     */
    public static final String PICTURE_VOICE = "2101";

    /**
     * WORD_BLANK and SENTENCE_BLANK take the consecutive codes "2102" and "2103".
     */
    public static final String WORD_BLANK = "2102";

    public static final String SENTENCE_BLANK = "2103";

    public static final String VOICE_PICTURE = "2104";

    /**
     * VOICE_WORD is "2108" yet is declared before WORD_READING "2105" and SENTENCE_READING "2107",
     * so the 21 group is not in numeric order either.
     */
    public static final String VOICE_WORD = "2108";

    public static final String WORD_READING = "2105";

    public static final String SENTENCE_READING = "2107";

    /**
     * PICTURE_WORD is "2110", placed before READING_COMPREHENSION "2109" and CONVERSATION_PRACTICE
     * "2106".
     */
    public static final String PICTURE_WORD = "2110";
    /**
     * 短文阅读
     */
    public static final String READING_COMPREHENSION = "2109";
    /**
     * 对话练习
     */
    public static final String CONVERSATION_PRACTICE = "2106";
    /**
     * 汉语看图读字
     */
    public static final String CHINESE_READING = "2111";
    /**
     * 汉语语句朗读
     */
    public static final String CHINESE_SENTENCE_READING = "2112";

    /**
     * 汉语自然拼读
     */
    public static final String CHINESE_VOICE_WORD = "2113";
    /**
     * 汉语语句看读
     */
    public static final String CHINESE_DUB = "2114";
    /**
     * 汉语选图识词
     */
    public static final String CHINESE_PICTURE_WORD = "2115";
    /**
     * 读图编字
     */
    public static final String IMAGE_READING = "2116";

    /**
     * 直接选择题
     */
    public static final String DIRECT_CHOICE = "2201";
    /**
     * 直接记忆题
     */
    public static final String DIRECT_MEMORY_CHOICE = "2202";
    /**
     * 固定选区选择题
     */
    public static final String FIXED_REGION_CHOICE = "2203";
    /**
     * 固定选区记忆题
     */
    public static final String FIXED_REGION_MEMORY = "2204";
    /**
     * 连线题
     */
    public static final String LINE = "2205";
    /**
     * 拖入学习区
     */
    public static final String DRAG = "2206";
    /**
     * 剧情填色
     */
    public static final String COLOURING = "2207";
    /**
     * 抽象公式记忆
     */
    public static final String FORMULA = "2208";
    /**
     * 数学填空
     */
    public static final String NUMBER_BLANK = "2209";

    /**
     * 笔顺汉字软笔
     */
    public static final String WRITE_ALPHABET = "3302";
    /**
     * 3303 笔顺词语硬笔
     */
    public static final String WRITE_WORD = "3303";
    /**
     * 3304 笔顺句子软笔
     */
    public static final String WRITE_SENTENCE = "3304";
    /**
     * 3305 笔顺字母硬笔描摹
     */
    public static final String WRITE_ALPHABET_DICTATE = "3305";
    /**
     * 3306 笔顺字母软笔描摹
     */
    public static final String WRITE_WORD_DICTATE = "3306";
    /**
     * 3307 规范汉字按笔画填色
     */
    public static final String WRITE_CHINESE_RIGHT = "3307";
    /**
     * 3308 描摹汉字
     */
    public static final String WRITE_CHINESE_SMOOTH = "3308";
    /**
     * 3309　评测汉字
     */
    public static final String WRITE_CHINESE_GOOD = "3309";
    /**
     * 3310 听音写汉字
     */
    public static final String WRITE_CHINESE_DICTATE = "3310";
    /**
     * 3311 听音写儿歌汉字
     */
    public static final String WRITE_CHINESE_DICTATE2 = "3311";
    /**
     * 3312 听音写固定词汉字
     */
    public static final String WRITE_PHRASE1 = "3312";
    /**
     * 3313 听音写名词汉字
     */
    public static final String WRITE_PHRASE2 = "3313";
    /**
     * 3314 听音拼音识字
     */
    public static final String WRITE_PINYIN = "3314";
    /**
     * 3315 数学听音填空
     */
    public static final String WRITE_MATH = "3315";


}
