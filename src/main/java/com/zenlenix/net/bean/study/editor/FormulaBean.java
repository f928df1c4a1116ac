/*
 * Formula question data: the full text, the text split into pieces, and arrays of numbers and
 * operators.
 */
package com.zenlenix.net.bean.study.editor;

import java.util.List;

public class FormulaBean {

    public String text;
    public List<TextSplitBean> textSplit;
    public String[] numbers;
    public String[] operators;

    public static class TextSplitBean {
        /**
         * 0：填空项
         */
        public String type;
        public String text;

        /**
         * A null type is not blank.
         */
        public boolean isBlank() { return "0".equals(type);}
    }
}
