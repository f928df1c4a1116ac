/*
 * Room row for the word_blank table with text, image, audio and a content_id link. Options are
 * persisted as the optionsJson string column, with an @Ignore optionList and an @Ignore textSplit
 * held only in memory. getAudioPath prefers the local file, and save upserts through WordBlankDao.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.WordBlankDao;

import java.io.File;
import java.util.List;

@Entity(tableName = "word_blank")
public class WordBlankEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String text;
    public String audio;
    @ColumnInfo(name = "audio_path")
    public String audioPath;

    public String image;
    /**
     * Persisted as a single string. Nothing in this class parses it into optionList.
     */
    public String optionsJson;

    @Ignore
    public List<String> optionList;

    @ColumnInfo(name = "content_id")
    public long contentId;
    /**
     * Not stored, so it is null after a load until rebuilt.
     */
    @Ignore
    public List<TextSplitEntity> textSplit;

    /**
     * Null, empty or missing-on-disk audioPath returns audio instead.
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
        WordBlankDao wordBlankDao = getDao(WordBlankDao.class);
        long id;
        // A loaded row means update and return this.id. Otherwise insert and return the DAO's id,
        // leaving the field untouched.
        WordBlankEntity wordBlankEntity = wordBlankDao.load(this.id);
        if (wordBlankEntity == null) {
            id = wordBlankDao.insert(this);
        } else {
            wordBlankDao.update(this);
            id = this.id;
        }
        return id;
    }
}
