/*
 * Posts handwriting uploads and recognition results to score/doScore as JSON and receives a list
 * of Socket results. Only the one-argument constructor is public, so callers cannot attach a
 * response callback or a dialog; both are passed as null. preProcessData returns the reply
 * untouched.
 */
package com.dalrivan.basewrite.request;

import android.app.Dialog;

import com.alibaba.fastjson.TypeReference;
import com.dalrivan.basewrite.request.core.BaseData;
import com.dalrivan.basewrite.request.core.BaseParams;
import com.dalrivan.basewrite.request.core.BaseRequest;
import com.dalrivan.basewrite.request.core.BaseResponse;

import java.util.List;

public class ReqScore extends BaseRequest<ReqScore.Params, ReqScore.Data> {
    public ReqScore(Params params) {
        this(params, null, null);
    }

    /**
     * Private, so it can only be reached through the public constructor above.
     */
    private ReqScore(Params params, BaseResponse<Data> response, Dialog dialog) {
        super("score/doScore", BodyType.JSON, params, response, dialog);
    }

    @Override
    protected TypeReference<Data> getType() {
        return new TypeReference<Data>() {
        };
    }

    @Override
    protected ReqScore.Data preProcessData(Params params, Data data) {

        return data;
    }

    public static class Params extends BaseParams {
        public String scoreType;
        public int userId;
        public int tableId;
        public int componentsId;
        public int contentId;
        public int lessonId;
        public int pageId;//页面id
        public String text;
        public List<HandWritingUpload> handWritingUploadVoList;
        public List<RecognitionVo> recognitionVoList;
        /**
         * A boxed Boolean, so a null argument stays null rather than becoming false.
         */
        public Boolean doCommit;
        public String sign;

        /**
         * Argument order differs from field order: contentId comes before lessonId, then
         * componentsId, the two lists, text, pageId and doCommit. Swapping two int arguments still
         * compiles, so check call sites carefully.
         */
        public Params(String scoreType, int userId, int tableId, int contentId, int lessonId, int componentsId, List<RecognitionVo> recognitionVoList, List<HandWritingUpload> handWritingUploadVoList,String text,int pageId,Boolean doCommit) {
            this.scoreType = scoreType;
            this.userId = userId;
            this.tableId = tableId;
            this.lessonId = lessonId;
            this.contentId = contentId;
            this.componentsId = componentsId;
            this.recognitionVoList = recognitionVoList;
            this.handWritingUploadVoList = handWritingUploadVoList;
            this.pageId = pageId;
            this.text = text;
            // sign is always the fixed string "sign"; there is no argument for it.
            this.sign = "sign";
            this.doCommit = doCommit;
        }
    }

    public static class Data extends BaseData {
        /**
         * Score entries bound by fastjson through getType.
         */
        public List<Socket> data;
    }

}
