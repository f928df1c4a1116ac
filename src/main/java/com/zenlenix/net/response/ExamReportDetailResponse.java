/*
 * Detailed exam report with header fields (id, comment, start and end times, subject, phase,
 * count, score) and three lists of nested records. The lists hold spoken items with customer and
 * example audio, failed items with knowledge text, and ability analyses with a score and
 * evaluation. The nested classes are static, so they can be created without an outer report.
 */
package com.zenlenix.net.response;

import java.util.List;

public class ExamReportDetailResponse {

    public int id;
    public String comment;

    /**
     * Boxed Long, so a missing time stays null rather than becoming 0.
     */
    public Long examStartTime;

    public Long examEndTime;

    public String subject;
    public int phase;
    public int count;

    public int score;

    public List<SpokenItem> examSpokenItemResList;
    public List<FailItem> examFailItemResList;
    public List<Ability> examAbilityAnalyzeList;

    public static class Ability {
        public String name;
        public int score;
        public String evaluate;
    }

    public static class FailItem {
        public int index;
        public String name;
        public String knowledgeName;
        public int id;

        public int contentId;

        public String knowledgeContext;
    }

    public static class SpokenItem {
        public int index;
        public String name;
        public int score;
        public String customerAudio;
        public String exampleAudio;
        public int contentId;
        public String knowledgeName;
        public String knowledgeContext;
    }
}
