/*
 * Weekly plan response with a credit flag string and a list of days. Each day holds its lessons
 * with star, level, status and a study-finish flag. creditReceived turns the flag string into a
 * Boolean.
 */
package com.zenlenix.net.response;

import java.util.List;

public class PlanWeekLessonResponse {

    public String isObtainCredit;
    public List<PlanWeekLesson> dayList;

    /**
     * Returns true only for "1". isObtainCredit must be non-null here, because equals is called on
     * the field itself.
     */
    public Boolean creditReceived() {
        return (isObtainCredit.equals("1")) ;
    }

    public static class PlanWeekLesson {
        public int week;
        public int day;
        public String dayDescription;
        public int index;
        public List<PlanLesson> planLessonList;

    }

    public static class PlanLesson {
        public int id;
        public int planId;
        public int lessonId;
        public String lessonName;
        public String lessonImage;
        public int star;
        public int week;
        public int day;
        public int levelId;
        public int level;
        public String status;

        public int courseId;

        public int cardId;

        public String isStudyFinish;

        public String courseName;

        public String levelName;
    }
}
