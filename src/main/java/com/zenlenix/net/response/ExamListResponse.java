/*
 * Exam list entry holding an id, a subject string, a phase and a score, all as public fields.
 */
package com.zenlenix.net.response;

public class ExamListResponse {
    public int id;
    public String subject;
    public int phase;
    public int score;

}
