/*
 * String group codes, STUDY "1" and PRACTICE "2", compared with equals.
 */
package com.zenlenix.net.bean.study.content;

public class GroupType {
    public static final String STUDY = "1";
    public static final String PRACTICE = "2";
}
