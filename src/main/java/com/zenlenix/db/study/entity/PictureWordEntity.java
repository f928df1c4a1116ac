/*
 * Room row for the picture_word table with text, image, a content_id link and two audio pairs, one
 * for the prompt and one under right_audio. Each pair's getter prefers its local path when that
 * file exists and falls back to the stored audio value otherwise. save chooses insert or update
 * through PictureWordDao by first loading the current id.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.PictureWordDao;

import java.io.File;
import java.util.List;

@Entity(tableName = "picture_word")
public class PictureWordEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @Ignore
    public List<ContentOptionEntity> options;
    public String text;
    public String image;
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
     * A null or empty audioPath, or one whose file no longer exists, returns audio. Otherwise it
     * returns audioPath itself.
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
     * Same fallback as getAudioPath, but applied to the right_audio pair. For example, a missing
     * right_audio_path file yields rightAudio.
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
        PictureWordDao pictureWordDao = getDao(PictureWordDao.class);
        long id;
        // A row found under this id is updated and this.id is returned. No row means an insert,
        // and the DAO's result is returned without being copied into the field.
        PictureWordEntity pictureWordEntity = pictureWordDao.load(this.id);
        if (pictureWordEntity == null) {
            id = pictureWordDao.insert(this);
        } else {
            pictureWordDao.update(this);
            id = this.id;
        }
        return id;
    }
}
