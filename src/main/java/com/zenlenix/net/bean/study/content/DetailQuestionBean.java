/*
 * Question detail pairing one image with its answer string.
 */
package com.zenlenix.net.bean.study.content;

public class DetailQuestionBean {
    public String image;
    public String answer;
}
