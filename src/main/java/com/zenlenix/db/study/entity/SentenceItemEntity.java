/*
 * Room row for the sentence_item table with text, cn, audio and a content_id link.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.SentenceItemDao;

@Entity(tableName = "sentence_item")
public class SentenceItemEntity extends BaseTable {

    @PrimaryKey(autoGenerate = true)
    public long id;
    public String text;
    public String cn;
    public String audio;
    @ColumnInfo(name = "content_id")
    public long contentId;

    @Override
    public long save() {
        SentenceItemDao dao = getDao(SentenceItemDao.class);
        SentenceItemEntity entity = dao.load(this.id);
        // An existing row is replaced by deleting it and then inserting this entity. Insert always
        // runs, so its result is what save returns, whether or not a row existed.
        if (entity != null) {
            dao.delete(this);
        }
        return dao.insert(this);
    }
}
