/*
 * Room row for the word_reading table with text, pinyin, image, audio and a content_id link.
 * getAudioPath resolves to the local file when it exists and to audio otherwise. save loads by id
 * through WordReadingDao before choosing update or insert.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.WordReadingDao;

import java.io.File;

@Entity(tableName = "word_reading")
public class WordReadingEntity extends BaseTable {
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
     * Returns audio when audioPath is null, empty or points at a file that no longer exists.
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
        WordReadingDao wordReadingDao = getDao(WordReadingDao.class);
        long id;
        // An existing row is updated and this.id is returned. Otherwise the insert result is
        // returned without changing the field.
        WordReadingEntity wordReadingEntity = wordReadingDao.load(this.id);
        if (wordReadingEntity == null) {
            id = wordReadingDao.insert(this);
        } else {
            wordReadingDao.update(this);
            id = this.id;
        }
        return id;
    }
}
