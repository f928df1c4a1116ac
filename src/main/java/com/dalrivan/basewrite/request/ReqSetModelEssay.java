/*
 * Sends a user's answer for one component to the setModelEssay endpoint as JSON. The reply adds no
 * fields to BaseData and is returned unchanged.
 */
package com.dalrivan.basewrite.request;

import android.app.Dialog;

import com.alibaba.fastjson.TypeReference;
import com.dalrivan.basewrite.request.core.BaseData;
import com.dalrivan.basewrite.request.core.BaseParams;
import com.dalrivan.basewrite.request.core.BaseRequest;
import com.dalrivan.basewrite.request.core.BaseResponse;

public class ReqSetModelEssay extends BaseRequest<ReqSetModelEssay.Params, ReqSetModelEssay.Data> {
    /**
     * Passes null for both the response callback and the dialog.
     */
    public ReqSetModelEssay(Params params) {
        this(params, null, null);
    }

    public ReqSetModelEssay(Params params, BaseResponse<ReqSetModelEssay.Data> response, Dialog dialog) {
        super("setModelEssay", BodyType.JSON, params, response, dialog);
    }

    @Override
    protected TypeReference<ReqSetModelEssay.Data> getType() {
        // The anonymous subclass keeps the generic Data type for fastjson binding.
        return new TypeReference<Data>() {
        };
    }

    @Override
    protected ReqSetModelEssay.Data preProcessData(Params params, Data data) {
        return data;
    }

    public static class Params extends BaseParams {
        public int userId;
        public String mobile;
        public int componentsId;
        public String tableAnswer;
        public String sign;

        /**
         * Unlike ReqClearModelEssay, userId is an int here, and the call is keyed by componentsId
         * and tableAnswer rather than by tableId.
         */
        public Params(int userId,  String mobile, int componentsId, String tableAnswer, String sign) {
            this.userId = userId;
            this.mobile = mobile;
            this.componentsId = componentsId;
            this.tableAnswer = tableAnswer;
            this.sign = sign;
        }
    }

    public static class Data extends BaseData{

    }

}
