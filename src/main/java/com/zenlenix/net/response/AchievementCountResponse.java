/*
 * Response holding three achievement counters as public ints. Each counter also has a getter and
 * setter that read and write the field directly.
 */
package com.zenlenix.net.response;

public class AchievementCountResponse {
    public int finishCount;
    public int getCount;
    public int totalCount;

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    /**
     * This is the getter for the field named getCount, which is why the prefix is doubled.
     */
    public int getGetCount() {
        return getCount;
    }

    public void setGetCount(int getCount) {
        this.getCount = getCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
