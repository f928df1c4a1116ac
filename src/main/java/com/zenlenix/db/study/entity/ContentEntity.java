/*
 * Room entity for the content table, the record that the other tables here point to through
 * content_id, with descriptive fields and a has_guide flag. Its knowledge list and guide are
 * @Ignore fields, and save() upserts by id through ContentDao.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.ContentDao;

import java.util.List;

/**
 * 内容
 */
@Entity(tableName = "content")
public class ContentEntity extends BaseTable {
    /**
     * Set by the caller, not generated.
     */
    @PrimaryKey
    public long id;

    public String name;

    public int duration;//时长

    public String code;

    public String picture;

    public String type;

    @ColumnInfo(name = "group_type")
    public String groupType;

    @ColumnInfo(name = "editor_type")
    public String editorType;

    public String status;

    public String detail;

    @ColumnInfo(name = "friendly_type")
    public String friendlyType;

    public String subjectId;

    public String guideType;

    @ColumnInfo(name = "has_guide")
    public boolean hasGuide;

    /**
     * Filled by the caller; neither this nor guide is stored by save(), and both are null on a
     * loaded object.
     */
    @Ignore
    public List<KnowledgeEntity> knowledgeList;

    @Ignore
    public GuideEntity guide;


    @Override
    public long save() {
        ContentDao dao = getDao(ContentDao.class);
        if (dao.load(this.id) != null) {
            dao.update(this);
            return this.id;
        } else {
            return dao.insert(this);
        }
    }
}
