/*
 * Request body pairing lesson and library ids with a scenes string.
 */
package com.zenlenix.net.request;

public class StudyLessonLogRequest {
    public int lessonId;
    public String scenes;

    public int libraryId;

}
