/*
 * Room entity for the knowledge table: one text entry, held in context, for the content row named
 * by content_id.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.KnowledgeDao;

@Entity(tableName = "knowledge")
public class KnowledgeEntity extends BaseTable {
    /**
     * Supplied by the caller, not generated; when a row with this id exists, save() updates it.
     */
    @PrimaryKey
    public long id;

    @ColumnInfo(name = "content_id")
    public long contentId;

    public String context;

    @Override
    public long save() {
        KnowledgeDao dao = getDao(KnowledgeDao.class);
        if (dao.load(this.id) != null) {
            dao.update(this);
            return this.id;
        } else {
            return dao.insert(this);
        }
    }
}
