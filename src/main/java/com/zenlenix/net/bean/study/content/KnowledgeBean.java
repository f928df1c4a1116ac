/*
 * Serializable knowledge item with id and context text; ContentBean's knowledgeList holds these.
 */
package com.zenlenix.net.bean.study.content;

import java.io.Serializable;

public class KnowledgeBean implements Serializable {
    public int id;
    public String context;
}
