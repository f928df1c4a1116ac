/*
 * Room row for the voice_picture table with text, a content_id link and two audio pairs, prompt
 * and right_audio. Each getter returns the local path when that file exists and the stored audio
 * value otherwise. save loads by id through VoicePictureDao and then updates or inserts.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.VoicePictureDao;

import java.io.File;
import java.util.List;

@Entity(tableName = "voice_picture")
public class VoicePictureEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * Skipped by Room, so it is null on any entity read from the table.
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
     * A null or empty audioPath, or a file that has been deleted, falls back to audio. The disk is
     * checked on every call.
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
     * Same rule for right_audio. A right_audio_path whose file exists wins, and anything else
     * returns rightAudio.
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
        VoicePictureDao voicePictureDao = getDao(VoicePictureDao.class);
        long id;
        // The row found under this id is updated in place. When none is found, the insert result
        // is returned without being copied into this.id.
        VoicePictureEntity voicePictureEntity = voicePictureDao.load(this.id);
        if (voicePictureEntity == null) {
            id = voicePictureDao.insert(this);
        } else {
            voicePictureDao.update(this);
            id = this.id;
        }
        return id;
    }
}
