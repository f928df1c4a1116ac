/*
 * Room entity for content_option, one answer option of a content row with its text, media, sort
 * position and isRight flag. getAudioPath chooses between the local file and the remote audio, and
 * save() upserts through ContentOptionDao.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.ContentOptionDao;

import java.io.File;

/**
 * 内容选项
 */
@Entity(tableName = "content_option")
public class ContentOptionEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "content_id")
    public long contentId;
    public String image;
    public String avatar;
    public String text;
    public String audio;
    public int sort;//排序
    public boolean isRight;
    /**
     * Not a column, so a selection is lost once the option is saved and reloaded; it always loads
     * as false.
     */
    @Ignore
    public boolean isSelected; // 用户选中
    @ColumnInfo(name = "audio_path")
    public String audioPath;
    /**
     * The local audioPath wins only when it is non-empty and the file exists; for example, a path
     * to a removed file falls back to audio.
     */
    public String getAudioPath(){
        if(TextUtils.isEmpty(audioPath)){
            return audio;
        }else{
            File file = new File(audioPath);
            if(!file.exists()) {
                return audio;
            }
            return audioPath;
        }
    }

    @Override
    public long save() {
        ContentOptionDao dao = getDao(ContentOptionDao.class);
        if (dao.load(this.id) != null) {
            dao.update(this);
            return this.id;
        } else {
            return dao.insert(this);
        }
    }
}
