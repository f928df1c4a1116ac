/*
 * Room row for the voice_word table with text, image, a content_id link and two audio pairs:
 * audio/audio_path and right_audio/right_audio_path. The getters resolve each pair to its local
 * file when the file exists and to the stored audio value otherwise. save upserts through
 * VoiceWordDao, and toString prints the fields for logs.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.VoiceWordDao;

import java.io.File;
import java.util.List;

@Entity(tableName = "voice_word")
public class VoiceWordEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "content_id")
    public long contentId;

    @ColumnInfo(name = "right_audio")
    public String rightAudio;
    public String image;
    public String audio;
    public String text;

    /**
     * Ignored by Room, so it is null after a load until a caller sets it.
     */
    @Ignore
    public List<ContentOptionEntity> options;

    @ColumnInfo(name = "audio_path")
    public String audioPath;

    @ColumnInfo(name = "right_audio_path")
    public String rightAudioPath;

    /**
     * Returns audioPath only if it is non-empty and the file exists. Otherwise it returns audio,
     * so a cleared or removed path falls back.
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
     * Applies the same fallback to the right_audio pair. For example, an empty rightAudioPath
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
        VoiceWordDao voiceWordDao = getDao(VoiceWordDao.class);
        long id;
        // Decides between update and insert by loading this id first. Insert's result is returned
        // and not stored back.
        VoiceWordEntity voiceWordEntity = voiceWordDao.load(this.id);
        if (voiceWordEntity == null) {
            id = voiceWordDao.insert(this);
        } else {
            voiceWordDao.update(this);
            id = this.id;
        }
        return id;
    }

    /**
     * Lists the stored fields and options but leaves out rightAudioPath.
     */
    @Override
    public String toString() {
        return "VoiceWordEntity{" +
                "id=" + id +
                ", contentId=" + contentId +
                ", rightAudio='" + rightAudio + '\'' +
                ", image='" + image + '\'' +
                ", audio='" + audio + '\'' +
                ", text='" + text + '\'' +
                ", options=" + options +
                ", audioPath='" + audioPath + '\'' +
                '}';
    }
}
