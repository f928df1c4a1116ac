/*
 * Sentence overview detail holding a list of SentenceBean entries.
 */
package com.zenlenix.net.bean.study.content;

import java.util.List;

public class DetailSentenceOverviewBean {
    public List<SentenceBean> sentenceList;
}
