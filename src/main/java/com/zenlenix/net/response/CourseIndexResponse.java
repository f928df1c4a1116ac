/*
 * Response wrapper holding one private CourseIndexTypeResponse, reached only through its getter
 * and setter. The field stays null until it is set.
 */
package com.zenlenix.net.response;

public class CourseIndexResponse {

    private CourseIndexTypeResponse courseIndexTypeRes;

    public CourseIndexTypeResponse getCourseIndexTypeRes() {
        return courseIndexTypeRes;
    }

    public void setCourseIndexTypeRes(CourseIndexTypeResponse courseIndexTypeRes) {
        this.courseIndexTypeRes = courseIndexTypeRes;
    }
}
