/*
 * Serializable record of one stored handwriting entry, tying its stroke data to a user, page,
 * table and component; the model-essay reply and the write-history reply both hold lists of it.
 */
package com.dalrivan.basewrite.request;

import java.io.Serializable;

public class ModelEssayStoke implements Serializable {

    public int componentsId;//组件id
    public String createTime;//创建时间
    public  String handwriting;//笔画数据
    public int hwId;//标准帖帖笔迹id
    public int modelEssay;//是临摹帖1还是笔迹帖0
    public int pageId;//教材页码ID
    public int tableId;//学材id
    public int userId;//用户id

    /**
     * Prints every field, including the full handwriting string, so a log line with many of these
     * can grow long.
     */
    @Override
    public String toString() {
        return "ModelEssayStoke{" +
                "componentsId=" + componentsId +
                ", createTime='" + createTime + '\'' +
                ", handwriting='" + handwriting + '\'' +
                ", hwId=" + hwId +
                ", modelEssay=" + modelEssay +
                ", pageId=" + pageId +
                ", tableId=" + tableId +
                ", userId=" + userId +
                '}';
    }
}
