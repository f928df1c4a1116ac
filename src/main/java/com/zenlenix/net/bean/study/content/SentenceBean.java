/*
 * Sentence group with image, cn and id, holding Sentence lines; Sentence is a non-static inner
 * class.
 */
package com.zenlenix.net.bean.study.content;

import java.util.List;

public class SentenceBean {
    public String image;
    public String cn;
    public String id;
    public List<Sentence> list;

    public class Sentence {
        public String audio;
        public String text;
        public String cn;
    }
}
