/*
 * String codes "1" and "2" for editor kinds, compared with equals.
 */
package com.zenlenix.net.bean.study.content;

public class EditorType {
    /**
     * 表单
     */
    public static final String FORM = "1";

    /**
     * 编辑器
     */
    public static final String EDITOR = "2";
}
