package com.zenlenix.net.bean;

/**
 * A section of a lesson, as SectionDbModel stores it.
 */
public class SectionBean {
    public int id;
    public int courseId;
    public int courseProductId;
    public int lessonId;
    public int dayOfTheWeek;
    public String code;
    public String name;
    public String image;
}
