/*
 * Serializable group of SectionContentItem entries with id, level, lessonId and coverTitle. Only
 * id, list and coverTitle have accessors, so level and lessonId are reached as public fields.
 */
package com.zenlenix.net.bean;

import java.io.Serializable;
import java.util.List;

public class WriteContentList implements Serializable {
    public int id;
    public int level;
    public List<SectionContentItem> list;
    public int lessonId;
    public String coverTitle;



    public String getCoverTitle() {
        return coverTitle;
    }

    public void setCoverTitle(String coverTitle) {
        this.coverTitle = coverTitle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored list reference itself, so changes made through it affect this object.
     */
    public List<SectionContentItem> getList() {
        return list;
    }

    public void setList(List<SectionContentItem> list) {
        this.list = list;
    }
}
