/*
 * Room entity for the background table, holding an image and a color for the content row named by
 * content_id; save() updates or inserts through BackgroundDao.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.BackgroundDao;

/**
 * 背景
 */
@Entity(tableName = "background")
public class BackgroundEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "content_id")
    public long contentId;

    public String image;

    public String color;

    /**
     * On the insert path, the value returned is the key to keep, since this.id is not updated.
     */
    @Override
    public long save() {
        BackgroundDao dao = getDao(BackgroundDao.class);
        if (dao.load(this.id) != null) {
            dao.update(this);
            return this.id;
        } else {
            return dao.insert(this);
        }
    }
}
