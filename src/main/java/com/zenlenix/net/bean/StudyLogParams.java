/*
 * Bundles the identifiers of a study session (card, day, lesson, level, subject, course, library)
 * with scene and cover data and a completion flag. Every field is public and also has a getter and
 * setter, so both routes read and write the same value. Unset ints read 0, the flag reads false
 * and strings read null.
 */
package com.zenlenix.net.bean;

import java.io.Serializable;

/**
 * Describe:学堂程序 记录日志使用
 */
public class StudyLogParams implements Serializable {
    public int cardId;
    public int day;
    public int lessonId;
    public int levelId;
    public int subject;
    public int level;
    public boolean isStudyFinish;  //是否学习完成了
    public int courseId;
    public String scenes;
    public String cover;
    public String coverTitle;
    public int libraryId;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Boolean accessor naming makes this the property studyFinish. The method may share the
     * field's name because Java keeps fields and methods in separate namespaces.
     */
    public boolean isStudyFinish() {
        return isStudyFinish;
    }

    public void setStudyFinish(boolean studyFinish) {
        isStudyFinish = studyFinish;
    }

    public int getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(int libraryId) {
        this.libraryId = libraryId;
    }

    public String getCoverTitle() {
        return coverTitle;
    }

    public void setCoverTitle(String coverTitle) {
        this.coverTitle = coverTitle;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getScenes() {
        return scenes;
    }

    public void setScenes(String scenes) {
        this.scenes = scenes;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    /**
     * Prints only part of the state: level, isStudyFinish and libraryId are left out. Two objects
     * that differ only in level, say 1 and 3, therefore print identically.
     */
    @Override
    public String toString() {
        return "StudyLogParams{" +
                "cardId=" + cardId +
                ", day=" + day +
                ", lessonId=" + lessonId +
                ", levelId=" + levelId +
                ", subject=" + subject +
                ", courseId=" + courseId +
                ", scenes='" + scenes + '\'' +
                ", cover='" + cover + '\'' +
                ", coverTitle='" + coverTitle + '\'' +
                '}';
    }
}
