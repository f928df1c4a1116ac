/*
 * Loads a user's handwriting history for one table from getTableHw. The reply is a list of lists
 * of ModelEssayStoke records, grouped as the server sends them. preProcessData returns the Data as
 * given, whether or not it is null.
 */
package com.dalrivan.basewrite.request;

import android.app.Dialog;

import com.alibaba.fastjson.TypeReference;
import com.dalrivan.basewrite.request.core.BaseData;
import com.dalrivan.basewrite.request.core.BaseParams;
import com.dalrivan.basewrite.request.core.BaseRequest;
import com.dalrivan.basewrite.request.core.BaseResponse;

import java.util.List;

public class ReqWriteHistory extends BaseRequest<ReqWriteHistory.Params, ReqWriteHistory.Data> {
    public ReqWriteHistory(Params params) {
        this(params, null, null);
    }

    public ReqWriteHistory(Params params, BaseResponse<Data> response, Dialog dialog) {
        super("getTableHw", BodyType.JSON, params, response, dialog);
    }

    @Override
    protected TypeReference<Data> getType() {
        return new TypeReference<Data>() {
        };
    }

    @Override
    protected ReqWriteHistory.Data preProcessData(Params params, Data data) {

        if (data == null)
            return data;

        return data;
    }

    public static class Params extends BaseParams {
        public int tableId;
        public String userId;
        public String sign;

        /**
         * Argument order is tableId, userId, sign, and userId is a string here.
         */
        public Params(int tableId, String userId, String sign) {
            this.sign = sign;
            this.tableId = tableId;
            this.userId = userId;
        }
    }

    public static class Data extends BaseData{
        public List<List<ModelEssayStoke>> data;

        @Override
        public String toString() {
            // Delegates to BaseData's toString, so data is not added to the output here.
            return super.toString();
        }
    }

}
