/*
 * Room row for the sentence table with text, cn, image, a list column and a content_id link.
 * getAudioPath returns the local file when it exists and audio otherwise. save upserts through
 * SentenceDao and writes an error-level log line before and after the write.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.SentenceDao;
import com.miroto.xlog.Logger;

import java.io.File;

@Entity(tableName = "sentence")
public class SentenceEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String text;
    public String cn;
    public String audio;
    @ColumnInfo(name = "audio_path")
    public String audioPath;

    /**
     * Persisted as a single string column named list.
     */
    public String list;
    public String image;
    @ColumnInfo(name = "content_id")
    public long contentId;
    /**
     * Boxed and ignored by Room, so it starts null rather than false. Compare it with Boolean.TRUE
     * instead of unboxing it.
     */
    @Ignore
    public Boolean isPlaying;

    /**
     * A null, empty or stale audioPath falls back to audio.
     */
    public String getAudioPath() {
        if (TextUtils.isEmpty(audioPath)) {
            return audio;
        }
        if (!(new File(audioPath)).exists()) {
            return audio;
        }
        return audioPath;
    }

    @Override
    public long save() {
        SentenceDao sentenceDao = getDao(SentenceDao.class);
        // The log lines use Logger.e although nothing has failed. The second line shows the id
        // that was actually returned.
        Logger.e("save Sentence.. " + this.id);
        long id;
        SentenceEntity sentenceEntity = sentenceDao.load(this.id);
        if (sentenceEntity == null) {
            id = sentenceDao.insert(this);
        } else {
            sentenceDao.update(this);
            id = this.id;
        }
        Logger.e("saved Sentence " + id);
        return id;
    }
}
