/*
 * Room entity for the guide table, pairing a content_id with a video id and a video address;
 * ContentEntity carries one in its ignored guide field. save() upserts through GuideDao.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.GuideDao;

/**
 * 引导视频
 */
@Entity(tableName = "guide")
public class GuideEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "content_id")
    public long contentId;
    public String videoId;
    public String video;

    /**
     * The insert path returns the key from the DAO; this.id stays as it was.
     */
    @Override
    public long save() {
        GuideDao dao = getDao(GuideDao.class);
        if (dao.load(this.id) != null) {
            dao.update(this);
            return this.id;
        } else {
            return dao.insert(this);
        }
    }
}
