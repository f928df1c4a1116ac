/*
 * Calls the clearModelEssay endpoint with a JSON body built from Params. The reply type adds no
 * fields to BaseData, and preProcessData hands it back unchanged.
 */
package com.dalrivan.basewrite.request;

import android.app.Dialog;

import com.alibaba.fastjson.TypeReference;
import com.dalrivan.basewrite.request.core.BaseData;
import com.dalrivan.basewrite.request.core.BaseParams;
import com.dalrivan.basewrite.request.core.BaseRequest;
import com.dalrivan.basewrite.request.core.BaseResponse;

public class ReqClearModelEssay extends BaseRequest<ReqClearModelEssay.Params, ReqClearModelEssay.Data> {
    /**
     * Passes null for both the response callback and the dialog.
     */
    public ReqClearModelEssay(Params params) {
        this(params, null, null);
    }

    public ReqClearModelEssay(Params params, BaseResponse<ReqClearModelEssay.Data> response, Dialog dialog) {
        super("clearModelEssay", BodyType.JSON, params, response, dialog);
    }

    /**
     * The anonymous TypeReference subclass keeps the generic Data type, so fastjson can bind the
     * reply to it.
     */
    @Override
    protected TypeReference<ReqClearModelEssay.Data> getType() {
        return new TypeReference<Data>() {
        };
    }

    @Override
    protected ReqClearModelEssay.Data preProcessData(Params params, Data data) {
        return data;
    }

    public static class Params extends BaseParams {
        public String userId;
        public String mobile;
        public int tableId;
        public String sign;

        /**
         * userId and mobile are strings here, while ReqSetModelEssay takes userId as an int.
         */
        public Params(String userId,  String mobile, int tableId, String sign) {
            this.userId = userId;
            this.mobile = mobile;
            this.tableId = tableId;
            this.sign = sign;
        }
    }

    public static class Data extends BaseData{

    }

}
