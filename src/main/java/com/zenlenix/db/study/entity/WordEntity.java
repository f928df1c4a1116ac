/*
 * Room row for the word table with word, image, audio and a content_id link. getAudioPath returns
 * the local file when it exists and audio otherwise. save inserts or updates through WordDao
 * depending on whether the current id loads.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.WordDao;

import java.io.File;

@Entity(tableName = "word")
public class WordEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String word;
    public String audio;
    @ColumnInfo(name = "audio_path")
    public String audioPath;

    public String image;
    @ColumnInfo(name = "content_id")
    public long contentId;

    /**
     * Only a non-empty audioPath whose file exists is returned. A deleted file falls back to
     * audio.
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
        WordDao wordDao = getDao(WordDao.class);
        long id;
        // The existence check picks update or insert. On insert, the generated id is returned but
        // not written into this.id.
        WordEntity wordEntity = wordDao.load(this.id);
        if (wordEntity == null) {
            id = wordDao.insert(this);
        } else {
            wordDao.update(this);
            id = this.id;
        }
        return id;
    }
}
