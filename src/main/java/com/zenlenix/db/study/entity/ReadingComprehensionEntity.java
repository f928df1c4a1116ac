/*
 * Room row for the reading_comprehension table with text, a content_id link and two audio pairs
 * (audio/audio_path and right_audio/right_audio_path). The getters resolve each pair to the local
 * file when it exists and to the stored audio value otherwise. save upserts through
 * ReadingComprehensionDao based on whether the current id loads.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.ReadingComprehensionDao;

import java.io.File;
import java.util.List;

@Entity(tableName = "reading_comprehension")
public class ReadingComprehensionEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * Ignored by Room, so the options are null after a load and must be attached by the caller.
     */
    @Ignore
    public List<ContentOptionEntity> options;
    public String text;
    public String audio;
    @ColumnInfo(name = "audio_path")
    public String audioPath;
    @ColumnInfo(name = "right_audio")
    public String rightAudio;
    @ColumnInfo(name = "right_audio_path")
    public String rightAudioPath;
    @ColumnInfo(name = "content_id")
    public long contentId;

    /**
     * Returns audioPath only if it is non-empty and the file exists; otherwise it returns audio.
     * The check runs File.exists on each call.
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

    /**
     * Mirrors getAudioPath for the right_audio pair. If right_audio_path was never set, rightAudio
     * comes back.
     */
    public String getRightAudioPath() {
        if (TextUtils.isEmpty(rightAudioPath)) {
            return rightAudio;
        }
        if (!(new File(rightAudioPath)).exists()) {
            return rightAudio;
        }
        return rightAudioPath;
    }

    @Override
    public long save() {
        ReadingComprehensionDao readingComprehensionDao = getDao(ReadingComprehensionDao.class);
        long id;
        // Load first to choose between update and insert. The insert result is returned but never
        // stored back into this.id.
        ReadingComprehensionEntity readingComprehensionEntity = readingComprehensionDao.load(this.id);
        if (readingComprehensionEntity == null) {
            id = readingComprehensionDao.insert(this);
        } else {
            readingComprehensionDao.update(this);
            id = this.id;
        }
        return id;
    }
}
