/*
 * One study content record: identity and display fields, timestamps, type and group codes,
 * duration, knowledge items, guide data, subject, status and a detail string. Because it is
 * Serializable, its KnowledgeBean elements must be serializable too, and they are.
 */
package com.zenlenix.net.bean.study.content;

import java.io.Serializable;
import java.util.List;

public class ContentBean implements Serializable {
    public int id;
    public String picture;
    public String name;
    public String code;
    public Long dateCreated; //创建时间
    public Long lastUpdated; //更新时间
    public String type; //类形
    public String friendlyType; //类型，（考)格式如：XX形式
    public String groupType; //内容组别 1学习2训练
    public String editorType; //编辑器类型 1-表单  2-编辑器编辑
    public Integer duration; //总时长
    public List<KnowledgeBean> knowledgeList;
    public String hasGuide; //是否有学前指导  1是  2否
    public String guideType; //学前指导类型 VIDEO:视频，TEXT:文字
    /**
     * guide is typed Object, so its runtime type depends on whatever filled it.
     */
    public Object guide;
    public String subject; //科目
    public String status; //STOP:停用 ACTIVE：激活 FROZEN：冻结
    public String detail; //内容详情json格式
    public int tableId;

    /**
     * Compares from the constant side, so a null hasGuide yields false instead of throwing. Only
     * exactly "1" gives true; "2" or " 1" give false.
     */
    public boolean hasGuide() {
        return "1".equals(hasGuide);
    }

    @Override
    public String toString() {
        return "ContentBean{" +
                "id=" + id +
                ", picture='" + picture + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", dateCreated=" + dateCreated +
                ", lastUpdated=" + lastUpdated +
                ", type='" + type + '\'' +
                ", friendlyType='" + friendlyType + '\'' +
                ", groupType='" + groupType + '\'' +
                ", editorType='" + editorType + '\'' +
                ", duration=" + duration +
                ", knowledgeList=" + knowledgeList +
                ", hasGuide='" + hasGuide + '\'' +
                ", guideType='" + guideType + '\'' +
                ", guide=" + guide +
                ", subject='" + subject + '\'' +
                ", status='" + status + '\'' +
                ", detail='" + detail + '\'' +
                ", tableId='" + tableId + '\'' +
                '}';
    }
}
