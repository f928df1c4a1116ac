/*
 * Handwriting record holding content, lesson and table ids, the handwriting, the recognition
 * result and a score string.
 */
package com.zenlenix.net.response;

public class WriteHistoryResponse {
    public int contentId;
    public String handWriting;
    public String identifyResult;
    public int lessonId;
    public int tableId;
    public String writingScore;

}
