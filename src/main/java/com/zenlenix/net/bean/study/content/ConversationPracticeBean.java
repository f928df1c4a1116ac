/*
 * Dialogue exercise: one image with a list of ContentUserBean turns.
 */
package com.zenlenix.net.bean.study.content;

import java.util.List;

public class ConversationPracticeBean {
    public String image;
    public List<ContentUserBean> list;
}
