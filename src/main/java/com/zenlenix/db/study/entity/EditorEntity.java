/*
 * Room entity for the editor table, storing only content_id and a version number. The background,
 * components and events are carried in @Ignore fields.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.EditorDao;

import java.util.List;

/**
 * 编辑
 */
@Entity(tableName = "editor")
public class EditorEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "content_id")
    public long contentId;

    public long version;

    /**
     * None of the three ignored fields is written by save() or filled when Room loads the row.
     */
    @Ignore
    public BackgroundEntity background;

    @Ignore
    public List<ComponentEntity> components;

    @Ignore
    public List<EventEntity> events;

    /**
     * Upsert by id; the insert path returns the key without writing it into id.
     */
    @Override
    public long save() {
        EditorDao dao = getDao(EditorDao.class);
        if (dao.load(this.id) != null) {
            dao.update(this);
            return this.id;
        } else {
            return dao.insert(this);
        }
    }
}
