/*
 * Room row for the sentence_reading table with text, pinyin, image, audio and a content_id link.
 * getAudioPath resolves to the local file when it exists and to audio otherwise. save picks insert
 * or update through SentenceReadingDao after loading the current id.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.SentenceReadingDao;

import java.io.File;

@Entity(tableName = "sentence_reading")
public class SentenceReadingEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String text;
    public String audio;
    @ColumnInfo(name = "audio_path")
    public String audioPath;
    public String image;
    public String pinyin;
    @ColumnInfo(name = "content_id")
    public long contentId;

    /**
     * Returns audioPath only when it is non-empty and exists on disk. For example, an emptied
     * cache path returns audio.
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
        SentenceReadingDao sentenceReadingDao = getDao(SentenceReadingDao.class);
        long id;
        // A found row is updated and this.id is returned. Otherwise the insert result is returned
        // and this.id is left as it was.
        SentenceReadingEntity sentenceReadingEntity = sentenceReadingDao.load(this.id);
        if (sentenceReadingEntity == null) {
            id = sentenceReadingDao.insert(this);
        } else {
            sentenceReadingDao.update(this);
            id = this.id;
        }
        return id;
    }
}
