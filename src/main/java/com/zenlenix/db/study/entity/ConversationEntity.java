/*
 * Room entity for the conversation table: an image for the content row named by content_id, plus
 * an ignored list of ContentUserEntity speakers. save() upserts through ConversationDao.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.ConversationDao;

import java.util.List;

/**
 * 对话框
 */
@Entity(tableName = "conversation")
public class ConversationEntity extends BaseTable {

    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "content_id")
    public long contentId;

    public String image;

    /**
     * Not stored by save(); each ContentUserEntity has its own save().
     */
    @Ignore
    public List<ContentUserEntity> list;

    @Override
    public long save() {
        ConversationDao dao = getDao(ConversationDao.class);
        if (dao.load(this.id) != null) {
            dao.update(this);
            return this.id;
        } else {
            return dao.insert(this);
        }
    }
}
