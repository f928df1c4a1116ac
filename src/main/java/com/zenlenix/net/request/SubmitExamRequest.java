/*
 * Exam submission body holding the subject, total score, start and end timestamps, and a list of
 * per-item records. Each RecordList entry nests an ItemInfoVo with example and customer audio
 * strings.
 */
package com.zenlenix.net.request;

import java.util.List;

public class SubmitExamRequest {
    public String subject;
    public int score;
    /**
     * Boxed Long, so the timestamps can stay null, whereas the int fields default to 0.
     */
    public Long examStartTimestamp;
    public Long examEndTimestamp;
    public List<RecordList> examItemRecordAddReqList;

    public static class RecordList{
        public int examItemId;
        public String contentType;
        public int contentId;
        public int score;
        public String itemType;
        public ItemInfoVo examItemInfoVo;

    }

    public static class ItemInfoVo {
        public String exampleAudio;
        public String customerAudio;
    }
}
