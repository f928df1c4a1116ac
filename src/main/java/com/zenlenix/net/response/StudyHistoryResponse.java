/*
 * Study history for one date, holding a report id and URL plus two lists: StudyHistoryBean course
 * entries and StudyHistoryCustomBean custom entries. The fields are public but also have getters
 * and setters. These read and write the fields directly, without copying or validation.
 */
package com.zenlenix.net.response;

import java.util.List;

public class StudyHistoryResponse {
    public String date;

    /**
     * The report id is kept as a String, not as a number.
     */
    public String studyReportId;

    public String studyReportUrl;
    /**
     * Both lists stay null until assigned, so callers must check before iterating.
     */
    public List<StudyHistoryBean> courseVoList;

    public List<StudyHistoryCustomBean> customList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<StudyHistoryBean> getCourseVoList() {
        return courseVoList;
    }

    public void setCourseVoList(List<StudyHistoryBean> courseVoList) {
        this.courseVoList = courseVoList;
    }

    public String getStudyReportId() {
        return studyReportId;
    }

    public void setStudyReportId(String studyReportId) {
        this.studyReportId = studyReportId;
    }

    public String getStudyReportUrl() {
        return studyReportUrl;
    }

    public void setStudyReportUrl(String studyReportUrl) {
        this.studyReportUrl = studyReportUrl;
    }

    public List<StudyHistoryCustomBean> getCustomList() {
        return customList;
    }

    public void setCustomList(List<StudyHistoryCustomBean> customList) {
        this.customList = customList;
    }
}
