/*
 * Requests the stored scores of one table for one user, returned as a list of Socket entries.
 */
package com.dalrivan.basewrite.request;

import android.app.Dialog;

import com.alibaba.fastjson.TypeReference;
import com.dalrivan.basewrite.request.core.BaseData;
import com.dalrivan.basewrite.request.core.BaseParams;
import com.dalrivan.basewrite.request.core.BaseRequest;
import com.dalrivan.basewrite.request.core.BaseResponse;

import java.util.List;

public class ReqScoreTable extends BaseRequest<ReqScoreTable.Params, ReqScoreTable.Data> {
    public ReqScoreTable(Params params) {
        this(params, null, null);
    }

    public ReqScoreTable(Params params, BaseResponse<Data> response, Dialog dialog) {
        // tableId and userId are appended to the path as query parameters, with BodyType.PARAM.
        // For example, tableId 12 and userId 5 give score/table?tableId=12&userId=5. params is
        // read here, so a null Params throws NullPointerException.
        super("score/table?tableId=" + params.tableId + "&userId=" + params.userId, BodyType.PARAM, params, response, dialog);
    }

    @Override
    protected TypeReference<Data> getType() {
        return new TypeReference<Data>() {
        };
    }

    @Override
    protected ReqScoreTable.Data preProcessData(Params params, Data data) {

        return data;
    }

    public static class Params extends BaseParams {
        public int tableId;
        public int userId;
        public int pageId;
        public String sign;
        /**
         * Argument order is tableId, userId, pageId, and sign is always fixed to "sign".
         */
        public Params(int tableId, int userId, int pageId) {
            this.userId = userId;
            this.tableId = tableId;
            this.pageId = pageId;
            this.sign = "sign";
        }
    }

    public static class Data extends BaseData {
        public List<Socket> data;
    }

}
