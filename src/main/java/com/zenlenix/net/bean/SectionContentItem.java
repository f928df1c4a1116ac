package com.zenlenix.net.bean;

import com.zenlenix.net.bean.study.content.ContentBean;

import java.io.Serializable;

/**
 * One content of a section; QuestionUtil saves contentRes by its type.
 */
public class SectionContentItem implements Serializable {
    public ContentBean contentRes;
}
