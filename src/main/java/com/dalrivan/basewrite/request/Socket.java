/*
 * Score result for one component, holding totalScore, regScore, modelScore, a status code and
 * message, and several stroke comparison lists. ReqScore and ReqScoreTable both return lists of
 * it.
 */
package com.dalrivan.basewrite.request;

import java.io.Serializable;
import java.util.List;

public class Socket implements Serializable {

    public int componentsId;
    public int num;
    public float totalScore;
    public float regScore;
    public float modelScore;
    public String msg;
    public int code;
    public int strokeUserCount;
    public int strokeCountDiff;
    public List<Float> strokeLengthDiff;
    public List<Boolean> strokeLengthDiffResult;
    public Boolean strokeOrderDiff;
    public List<Boolean> strokeOffsetResult;
    public List<Float> strokeOffset;
    public boolean isRight;// 代表有没有出错的标记

    @Override
    public String toString() {
        // Prints only componentsId and totalScore, with totalScore labelled "score"; the stroke
        // lists and isRight are left out.
        return "Socket{" +
                "componentsId=" + componentsId +
                ", score=" + totalScore +
                '}';
    }
}
