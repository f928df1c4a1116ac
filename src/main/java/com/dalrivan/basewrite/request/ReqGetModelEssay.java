/*
 * Queries the getModelEssay endpoint for stored stroke records and the related component. The
 * Params constructor picks which of the two query forms is sent. The reply's ModelEssay holds two
 * stroke lists and one component. preProcessData only logs it and returns the Data unchanged.
 */
package com.dalrivan.basewrite.request;

import android.app.Dialog;
import android.util.Log;

import com.alibaba.fastjson.TypeReference;
import com.dalrivan.basewrite.request.core.BaseData;
import com.dalrivan.basewrite.request.core.BaseParams;
import com.dalrivan.basewrite.request.core.BaseRequest;
import com.dalrivan.basewrite.request.core.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ReqGetModelEssay extends BaseRequest<ReqGetModelEssay.Params, ReqGetModelEssay.Data> {
    public ReqGetModelEssay(Params params) {
        this(params, null, null);
    }

    public ReqGetModelEssay(Params params, BaseResponse<Data> response, Dialog dialog) {
        super("getModelEssay", BodyType.JSON, params, response, dialog);
    }

    @Override
    protected TypeReference<Data> getType() {
        return new TypeReference<Data>() {
        };
    }

    @Override
    protected ReqGetModelEssay.Data preProcessData(Params params, Data data) {
        // Null input comes back as is; when the payload is null nothing is logged.
        if (data == null)
            return data;

        if (data.data != null) {
            ModelEssay modelEssay = data.data;
            // Logging the whole ModelEssay runs every ModelEssayStoke toString, so this line
            // includes all the handwriting strings.
            Log.i("tag", "preProcessData  modelEssay: " + modelEssay);
            // Logs the size of hwList, or 0 when it is null; userHwList is not counted.
            Log.i("tag", "preProcessData hwList: " + (modelEssay.hwList == null ? 0 : modelEssay.hwList.size()));
        }
        return data;
    }

    public static class Params extends BaseParams {
        //查标准帖 需要tableId 和sign
        //查用户帖  需要userId tableId ComponentsId sign
        public String userId;
        public int componentsId;
        public int tableId;
        public String sign;

        /**
         * Leaves userId null and componentsId 0, so those fields are sent at their defaults.
         */
        public Params(int tableId, String sign) {
            this.tableId = tableId;
            this.sign = sign;
        }

        /**
         * Argument order is userId, tableId, componentsId, sign, which differs from the field
         * order.
         */
        public Params(String userId, int tableId, int componentsId, String sign) {
            this.userId = userId;
            this.tableId = tableId;
            this.componentsId = componentsId;
            this.sign = sign;
        }
    }

    public static class Data extends BaseData {
        public ModelEssay data;

        @Override
        public String toString() {
            return "Data{" +
                    "data=" + data +
                    '}';
        }
    }

    public static class ModelEssay implements Serializable {
        /**
         * Either list may be null; the log in preProcessData only guards hwList.
         */
        public List<ModelEssayStoke> hwList;
        public ModelEssayComponents components;
        public List<ModelEssayStoke> userHwList;

        @Override
        public String toString() {
            return "ModelEssay{" +
                    "hwList=" + hwList +
                    ", components=" + components +
                    ", userHwList=" + userHwList +
                    '}';
        }
    }

    /**
     * Component geometry stays as raw integers here; no RectF conversion is applied, unlike in
     * ReqFromTable.
     */
    public static class ModelEssayComponents implements Serializable {
        public int componentsId;
        public int componentsType;
        public String contentPath;
        public String createTime;
        public int formId;
        public int pageId;
        public int tableId;
        public int x0;
        public int x1;
        public int y0;
        public int y1;


        @Override
        public String toString() {
            return "ModelEssayComponets{" +
                    "componentsId=" + componentsId +
                    ", componentsType=" + componentsType +
                    ", contentPath='" + contentPath + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", formId=" + formId +
                    ", pageId=" + pageId +
                    ", tableId=" + tableId +
                    ", x0=" + x0 +
                    ", y0=" + y0 +
                    ", x1=" + x1 +
                    ", y1=" + y1 +
                    '}';
        }
    }



}
