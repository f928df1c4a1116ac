/*
 * Carries one course's descriptive texts, lesson counters, status and a single
 * CourseKnowledgeBean. Every field is private, so all reads and writes go through the accessors.
 * The two counters are boxed Integers, so an absent value stays null in the object, while their
 * getters turn that null into 0 for callers.
 */
package com.zenlenix.net.bean;

public class CourseBean extends BaseBean {

    private String name;
    private String image;
    //匹配宝宝年龄
    private String fitBaby;
    //学习目标
    private String learningTarget;
    //学习成果
    private String learningResult;
    //内容介绍
    private String introduction;
    //已学习多少个小节
    private Integer lessonNum;
    //总共多少个小节
    private Integer learningLessonNum;
    //是否有课程上线
    private String status;

    /**
     * Despite the list-like name, this holds one CourseKnowledgeBean. It is read back through
     * getCourseKnowledge but written through setCourseKnowledgesVoList.
     */
    private CourseKnowledgeBean courseKnowledgesVoList;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFitBaby() {
        return fitBaby;
    }

    public void setFitBaby(String fitBaby) {
        this.fitBaby = fitBaby;
    }

    public String getLearningTarget() {
        return learningTarget;
    }

    public void setLearningTarget(String learningTarget) {
        this.learningTarget = learningTarget;
    }

    public String getLearningResult() {
        return learningResult;
    }

    public void setLearningResult(String learningResult) {
        this.learningResult = learningResult;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Unboxes behind a null check, so a missing count reads as 0 instead of throwing
     * NullPointerException; a stored 12 returns 12.
     */
    public int getLessonNum() {
        return lessonNum == null ? 0 : lessonNum;
    }

    public void setLessonNum(Integer lessonNum) {
        this.lessonNum = lessonNum;
    }

    /**
     * Follows the same null-to-0 rule as getLessonNum.
     */
    public int getLearningLessonNum() {
        return learningLessonNum == null ? 0 : learningLessonNum;
    }

    public void setLearningLessonNum(Integer learningLessonNum) {
        this.learningLessonNum = learningLessonNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CourseKnowledgeBean getCourseKnowledge() {
        return courseKnowledgesVoList;
    }

    public void setCourseKnowledgesVoList(CourseKnowledgeBean courseKnowledgesVoList) {
        this.courseKnowledgesVoList = courseKnowledgesVoList;
    }

    /**
     * Reads the raw fields, not the getters, so an unset lessonNum prints as "lessonNum=null" even
     * though getLessonNum() returns 0 for it.
     */
    @Override
    public String toString() {
        return "CourseBean{" +
                "name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", fitBaby='" + fitBaby + '\'' +
                ", learningTarget='" + learningTarget + '\'' +
                ", learningResult='" + learningResult + '\'' +
                ", introduction='" + introduction + '\'' +
                ", lessonNum=" + lessonNum +
                ", learningLessonNum=" + learningLessonNum +
                ", status='" + status + '\'' +
                ", courseKnowledgesVoList=" + courseKnowledgesVoList +
                '}';
    }
}
