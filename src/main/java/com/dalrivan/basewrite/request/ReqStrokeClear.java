/*
 * Calls the clearHandWriting endpoint for one user and table, sending userId, tableId and sign as
 * JSON. No preProcessData override appears here, so handling of the reply is whatever BaseRequest
 * defines.
 */
package com.dalrivan.basewrite.request;

import android.app.Dialog;

import com.alibaba.fastjson.TypeReference;
import com.dalrivan.basewrite.request.core.BaseData;
import com.dalrivan.basewrite.request.core.BaseParams;
import com.dalrivan.basewrite.request.core.BaseRequest;
import com.dalrivan.basewrite.request.core.BaseResponse;

public class ReqStrokeClear extends BaseRequest<ReqStrokeClear.Params, ReqStrokeClear.Data> {
    public ReqStrokeClear(Params params) {
        this(params, null, null);
    }

    public ReqStrokeClear(Params params, BaseResponse<ReqStrokeClear.Data> response, Dialog dialog) {
        super("clearHandWriting", BodyType.JSON, params, response, dialog);
    }

    @Override
    protected TypeReference<ReqStrokeClear.Data> getType() {
        // The anonymous subclass keeps the generic Data type, so fastjson can bind code, message
        // and data.
        return new TypeReference<Data>() {
        };
    }

    public static class Params extends BaseParams {
        public int userId;
        public int tableId;
        public String sign;

        public Params(int userId, int tableId, int pageId, String sign) {
            this.userId = userId;
            this.tableId = tableId;
            this.sign = sign;
        }
    }

    /**
     * Reply with a status code, a message and a plain string payload. Its toString puts quotes
     * around both strings.
     */
    public static class Data extends BaseData{
        public int code;
        public String message;
        public String data;

        @Override
        public String toString() {
            return "Data{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    ", data='" + data + '\'' +
                    '}';
        }
    }

}
