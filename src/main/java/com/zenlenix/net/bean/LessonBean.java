package com.zenlenix.net.bean;

import java.io.Serializable;

/**
 * A lesson of a course, as LessonDbModel stores it.
 */
public class LessonBean implements Serializable {
    public int id;
    public String name;
    public String code;
    public String image;
    public String status;
    public String introduction;
    public int courseId;
    public int contentNum;
    public boolean isPurchase;
    public boolean isFree;
}
