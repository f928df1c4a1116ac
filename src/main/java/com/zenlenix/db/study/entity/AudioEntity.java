/*
 * Room entity for the audio table, holding a voice-over's remote address, an image and an optional
 * local copy of the audio for the content row named by content_id. getAudioPath prefers the local
 * copy, and save() upserts through AudioDao.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.AudioDao;

import java.io.File;

/**
 * 配音
 */
@Entity(tableName = "audio")
public class AudioEntity extends BaseTable {
    /**
     * With autoGenerate, an id of 0 leaves the key to the database on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "content_id")
    public long contentId;//内容id
    public String audio;//配音地址
    public String image;
    @ColumnInfo(name = "audio_path")
    public String audioPath;//本地文件地址

    /**
     * Not a column, so save() does not store it and it is null after Room loads a row.
     */
    @Ignore
    public ContentEntity content;//关联的练习内容

    /**
     * Returns audioPath only when it is non-empty and the file exists, otherwise audio; for
     * example, a null path or a deleted file both give audio. The existence check reads the file
     * system on every call.
     */
    public String getAudioPath() {
        if (TextUtils.isEmpty(audioPath)) {
            return audio;
        }
        File audioFile = new File(audioPath);
        if (!audioFile.exists()) {
            return audio;
        }
        return audioPath;
    }

    /**
     * If the DAO's load finds a row for this.id, that row is updated and this.id returned;
     * otherwise insert's result is returned and this.id is left unchanged.
     */
    @Override
    public long save() {
        AudioDao dao = getDao(AudioDao.class);
        if (dao.load(this.id) != null) {
            dao.update(this);
            return this.id;
        } else {
            return dao.insert(this);
        }
    }

    @Override
    public String toString() {
        return "AudioEntity{" +
                "id=" + id +
                ", contentId=" + contentId +
                ", audio='" + audio + '\'' +
                ", image='" + image + '\'' +
                ", audioPath='" + audioPath + '\'' +
                '}';
    }
}
