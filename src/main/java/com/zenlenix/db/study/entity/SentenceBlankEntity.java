/*
 * Room row for the sentence_blank table with text, image, audio and a content_id link. Options are
 * stored as one string column, and an @Ignore list sits beside it. The @Ignore textSplit list is
 * held only in memory. getAudioPath prefers the local file, and save upserts through
 * SentenceBlankDao.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.SentenceBlankDao;

import java.io.File;
import java.util.List;

@Entity(tableName = "sentence_blank")
public class SentenceBlankEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String text;
    public String audio;
    @ColumnInfo(name = "audio_path")
    public String audioPath;
    public String image;
    public String options;
    /**
     * Not persisted and not derived from options here, so it is null after a load.
     */
    @Ignore
    public List<String> optionList;
    @ColumnInfo(name = "content_id")
    public long contentId;
    /**
     * Held only in memory; Room skips it, so it must be rebuilt after reading a row.
     */
    @Ignore
    public List<TextSplitEntity> textSplit;

    /**
     * An empty, null or missing-on-disk audioPath falls back to audio.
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
        SentenceBlankDao sentenceBlankDao = getDao(SentenceBlankDao.class);
        long id;
        // The lookup by id decides update versus insert. Only the insert branch returns a
        // DAO-produced id.
        SentenceBlankEntity sentenceBlankEntity = sentenceBlankDao.load(this.id);
        if (sentenceBlankEntity == null) {
            id = sentenceBlankDao.insert(this);
        } else {
            sentenceBlankDao.update(this);
            id = this.id;
        }
        return id;
    }
}
