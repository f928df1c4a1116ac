/*
 * Response holding two private lists of CourseIndexBean, core courses and mini courses. Each
 * getter and setter passes the list reference straight through.
 */
package com.zenlenix.net.response;

import com.zenlenix.net.bean.CourseIndexBean;

import java.util.List;

public class CourseIndexTypeResponse {

    /**
     * Both lists are null until set, so callers must check before iterating.
     */
    private List<CourseIndexBean> coreCourseList;
    private List<CourseIndexBean> miniCourseList;

    public List<CourseIndexBean> getCoreCourseList() {
        return coreCourseList;
    }

    public void setCoreCourseList(List<CourseIndexBean> coreCourseList) {
        this.coreCourseList = coreCourseList;
    }

    public List<CourseIndexBean> getMiniCourseList() {
        return miniCourseList;
    }

    public void setMiniCourseList(List<CourseIndexBean> miniCourseList) {
        this.miniCourseList = miniCourseList;
    }
}
