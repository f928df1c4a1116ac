/*
 * Fetches a page layout from the getTable endpoint and adds derived sizes to it before handing it
 * on. preProcessData walks from ModuleInfo to each Table and then to each TableComponent, writing
 * formWidth and formHeight and a RectF for every table and component it reaches. The raw x0..y1
 * and page size fields stay as received, and only the derived fields change.
 * TableComponentWithSerializable has the same fields as TableComponent except rectF.
 */
package com.dalrivan.basewrite.request;

import android.app.Dialog;
import android.graphics.RectF;

import com.alibaba.fastjson.TypeReference;
import com.dalrivan.basewrite.request.core.BaseData;
import com.dalrivan.basewrite.request.core.BaseParams;
import com.dalrivan.basewrite.request.core.BaseRequest;
import com.dalrivan.basewrite.request.core.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReqFromTable extends BaseRequest<ReqFromTable.Params, ReqFromTable.Data> {
    private static final String TAG = "ReqFromTable";

    public ReqFromTable(Params params) {
        this(params, null, null);
    }

    public ReqFromTable(Params params, BaseResponse<Data> response, Dialog dialog) {
        super("getTable", BaseRequest.BodyType.JSON, params, response, dialog);
    }

    /**
     * The anonymous subclass keeps the generic Data type, so fastjson can bind the reply.
     */
    @Override
    protected TypeReference<Data> getType() {
        return new TypeReference<Data>() {
        };
    }

    @Override
    protected Data preProcessData(Params params, Data data) {

        // A null Data, and a Data whose payload is null, both pass through with nothing changed.
        if (data == null)
            return data;

        if (data.data != null){
            // The page size from the server is only read here and is never overwritten.
            int expectedW = data.data.pageWidth;
            int expectedH = data.data.pageHeight;

            // Divides by 300, multiplies by 25.4 and truncates toward zero. For example, pageWidth
            // 2480 gives 2480/300 = 8.267, times 25.4 = 209.97, stored as 209.
            data.data.formWidth = (int) ((expectedW /300f) * 25.4);
            data.data.formHeight = (int) ((expectedH /300f) * 25.4);

            if (data.data.tableList != null){
                for (ReqFromTable.Table table : data.data.tableList){
                    // Corners use the same scale plus a further division by 1.524, then
                    // truncation. For example, x0 = 600 gives 600/300 = 2, times 25.4 = 50.8,
                    // divided by 1.524 = 33.33, stored as 33.
                    int x0 = (int) (table.x0 / 300f * 25.4 / 1.524f);
                    int y0 = (int) (table.y0 / 300f * 25.4 / 1.524f);
                    int x1 = (int) (table.x1 / 300f * 25.4 / 1.524f);
                    int y1 = (int) (table.y1 / 300f * 25.4 / 1.524f);
                    // Built from the already truncated ints, so every edge of the RectF is a whole
                    // number.
                    table.rectF = new RectF(x0,y0,x1,y1);

                    // A missing component list becomes an empty list, so after this pass every
                    // table in a non-null tableList has a non-null tableComponentsList. Components
                    // only get a rectF in the else branch.
                    if (table.tableComponentsList == null){
                        table.tableComponentsList = new ArrayList<>();
                    }else {
                        for (ReqFromTable.TableComponent tableComponent : table.tableComponentsList){
                            // Reuses the corner variables with the same formula, so component
                            // boxes and table boxes share one scale and can be compared directly.
                            x0 = (int) (tableComponent.x0 / 300f * 25.4 / 1.524f);
                            y0 = (int) (tableComponent.y0 / 300f * 25.4 / 1.524f);
                            x1 = (int) (tableComponent.x1 / 300f * 25.4 / 1.524f);
                            y1 = (int) (tableComponent.y1 / 300f * 25.4 / 1.524f);
                            tableComponent.rectF = new RectF(x0,y0,x1,y1);
                        }
                    }
                }
            }
        }

        return data;
    }

    /**
     * Only the table id and sign go into the body.
     */
    public static class Params extends BaseParams {
        public int tableId;
        public String sign;

        public Params(int tableId, String sign) {
            this.tableId = tableId;
            this.sign = sign;
        }
    }

    /**
     * Same fields as TableComponent except rectF, and it is marked Serializable.
     */
    public static class  TableComponentWithSerializable implements Serializable {
        public int componentsId;
        public int tableId;
        public int componentsType;
        public String contentPath;
        public int x0;
        public int y0;
        public int x1;
        public int y1;
        String createTime;
        public List<List<String>> coordinateList;//笔顺坐标



        @Override
        public String toString() {
            return "TableComponent{" +
                    "componentsId=" + componentsId +
                    ", tableId=" + tableId +
                    ", componentsType=" + componentsType +
                    ", contentPath='" + contentPath + '\'' +
                    ", x0=" + x0 +
                    ", y0=" + y0 +
                    ", x1=" + x1 +
                    ", y1=" + y1 +
                    ", createTime='" + createTime + '\'' +
                    ", coordinateList=" + coordinateList +
                    '}';
        }
    }


    /**
     * Component box inside a table. x0..y1 keep the server values, and rectF is filled only by
     * preProcessData.
     */
    public static class TableComponent {
        public int componentsId;
        public int tableId;
        public int componentsType;
        public String contentPath;
        public int x0;
        public int y0;
        public int x1;
        public int y1;
        String createTime;
        /**
         * Stays null until preProcessData converts the raw corners.
         */
        public RectF rectF;

        public List<List<String>> coordinateList;//笔顺坐标


        @Override
        public String toString() {
            return "TableComponent{" +
                    "componentsId=" + componentsId +
                    ", tableId=" + tableId +
                    ", componentsType=" + componentsType +
                    ", contentPath='" + contentPath + '\'' +
                    ", x0=" + x0 +
                    ", y0=" + y0 +
                    ", x1=" + x1 +
                    ", y1=" + y1 +
                    ", createTime='" + createTime + '\'' +
                    ", rectF=" + rectF +
                    ", coordinateList=" + coordinateList +
                    '}';
        }
    }

    /**
     * Page description. formWidth and formHeight are overwritten by preProcessData from pageWidth
     * and pageHeight, and tableList may be null.
     */
    public static class ModuleInfo {
        public int formPageId;
        public int formId;
        public int pageNumber;
        public int pageWidth;
        public int pageHeight;
        //以mm为单位
        public int formWidth;
        public int formHeight;

        public int pageNum;
        public String pageImgPath;
        public int codeS;
        public int codeO;
        public int codeN;
        public int codeP;
        public String createTime;
        public String lastModifiedTime;
        public String formName;
        public String formCover;
        public List<Table> tableList;

        @Override
        public String toString() {
            return "ModuleInfo{" +
                    "formPageId=" + formPageId +
                    ", formId=" + formId +
                    ", pageNumber=" + pageNumber +
                    ", pageWidth=" + pageWidth +
                    ", pageHeight=" + pageHeight +
                    ", formWidth=" + formWidth +
                    ", formHeight=" + formHeight +
                    ", pageImgPath='" + pageImgPath + '\'' +
                    ", codeS=" + codeS +
                    ", codeO=" + codeO +
                    ", codeN=" + codeN +
                    ", codeP=" + codeP +
                    ", createTime='" + createTime + '\'' +
                    ", lastModifiedTime='" + lastModifiedTime + '\'' +
                    ", formName='" + formName + '\'' +
                    ", formCover='" + formCover + '\'' +
                    ", tableList=" + tableList +
                    '}';
        }
    }

    /**
     * Region on a page. Its rectF is set by preProcessData but, unlike in TableComponent, is left
     * out of toString.
     */
    public static class Table {
        public int tableId;
        public int pageId;
        public int formId;
        public String tableName;
        public int x0;
        public int y0;
        public int x1;
        public int y1;
        public String createTime;
        public RectF rectF;
        public String tableAnswer;
        /**
         * Replaced by an empty list in preProcessData when the server sends none.
         */
        public List<TableComponent> tableComponentsList;

        @Override
        public String toString() {
            return "Table{" +
                    "tableId=" + tableId +
                    ", pageId=" + pageId +
                    ", formId=" + formId +
                    ", tableName='" + tableName + '\'' +
                    ", x0=" + x0 +
                    ", y0=" + y0 +
                    ", x1=" + x1 +
                    ", y1=" + y1 +
                    ", createTime='" + createTime + '\'' +
                    ", tableComponentsList=" + tableComponentsList +
                    '}';
        }
    }

    /**
     * Response wrapper; data is null-checked before any conversion runs.
     */
    public static class Data extends BaseData {
        public int code;
        public String message;
        public ModuleInfo data;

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
