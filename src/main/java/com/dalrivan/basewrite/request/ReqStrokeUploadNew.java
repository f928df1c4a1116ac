/*
 * Uploads one batch of pen strokes to uploadWriting as JSON. The Params constructor compresses the
 * stroke data with GzipUtils and decides which field carries it. The reply is bound as plain
 * BaseData, so no reply fields beyond the base type are read here.
 */
package com.dalrivan.basewrite.request;

import android.app.Dialog;

import com.alibaba.fastjson.TypeReference;
import com.dalrivan.basewrite.request.core.BaseData;
import com.dalrivan.basewrite.request.core.BaseParams;
import com.dalrivan.basewrite.request.core.BaseRequest;
import com.dalrivan.basewrite.request.core.BaseResponse;
import com.dalrivan.basewrite.utils.GzipUtils;

public class ReqStrokeUploadNew extends BaseRequest<ReqStrokeUploadNew.Params, BaseData> {
    public ReqStrokeUploadNew(Params params) {
        this(params, null, null);
    }

    public ReqStrokeUploadNew(Params params, BaseResponse<BaseData> response, Dialog dialog) {
        super("uploadWriting", BodyType.JSON, params, response, dialog);
    }

    @Override
    protected TypeReference<BaseData> getType() {
        return new TypeReference<BaseData>() {
        };
    }

    public static class Params extends BaseParams {
        public int userId;
        public int componentsId; // 题目组件id
        public int pageId;    //页码
        public String handwriting;   // 笔迹数据
        public String handwritingC;   // 笔迹数据--压缩后
        public String sign;
        public int tableId; //学材id
        /**
         * Boxed, so a null timestamp is kept and sent as null.
         */
        public Long timestamp;

        public Params(int userId, int tableId,int componentsId, int pageId, String handwriting, Long timestamp, String sign) {
            this.userId = userId;
            this.componentsId = componentsId;
            this.pageId = pageId;
            // Cleared first, then set again in one of the two branches below.
            this.handwriting = "";
            // isEmpty is called on the result directly, so this relies on compress returning a
            // non-null string.
            String result = GzipUtils.compress(handwriting);
            // 压缩失败时退回未压缩的原始数据
            if (result.isEmpty()){
                this.handwriting = handwriting;
            }else {
                // On success only the compressed copy is sent and handwriting is blanked. In the
                // fallback branch, handwritingC stays null.
                this.handwriting = "";
                this.handwritingC = result;
            }
            this.sign = sign;
            this.tableId = tableId;
            this.timestamp = timestamp;
        }
    }
}
