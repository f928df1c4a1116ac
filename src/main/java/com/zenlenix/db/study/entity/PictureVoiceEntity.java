/*
 * Room row for the picture_voice table, holding text, image, cn, two audio references and a
 * content_id link. getAudioPath picks the local audio file when it exists and otherwise falls back
 * to audio. save either inserts or updates through PictureVoiceDao, depending on whether a row
 * with the current id loads.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.PictureVoiceDao;

import java.io.File;
import java.util.List;

@Entity(tableName = "picture_voice")
public class PictureVoiceEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * Room does not store this list, so a row read back from the table has it null until a caller
     * fills it.
     */
    @Ignore
    public List<ContentOptionEntity> options;
    public String text;
    public String image;
    public String audio;
    @ColumnInfo(name = "audio_path")
    public String audioPath;
    public String cn;
    @ColumnInfo(name = "content_id")
    public long contentId;

    /**
     * Returns audioPath only when it is non-empty and names a file on disk. A null, empty or
     * deleted path yields audio, so a removed download quietly falls back. The exists check
     * touches the disk on every call.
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
        PictureVoiceDao pictureVoiceDao = getDao(PictureVoiceDao.class);
        long id;
        // The key returned by insert is passed back to the caller but not written into this.id.
        PictureVoiceEntity pictureVoiceEntity = pictureVoiceDao.load(this.id);
        if (pictureVoiceEntity == null) {
            id = pictureVoiceDao.insert(this);
        } else {
            pictureVoiceDao.update(this);
            id = this.id;
        }
        return id;
    }
}
