/*
 * Word overview detail holding WordBean entries in the wordlist field.
 */
package com.zenlenix.net.bean.study.content;

import java.util.List;

public class DetailWordOverviewBean {

    public List<WordBean> wordlist;

}
