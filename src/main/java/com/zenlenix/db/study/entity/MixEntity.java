/*
 * Room entity for the mix table, holding an image, text, remote audio and an optional local audio
 * copy for one content row. getAudioPath picks which audio source to use, and save() upserts
 * through MixDao.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.MixDao;

import java.io.File;

/**
 * 情景
 */
@Entity(tableName = "mix")
public class MixEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "content_id")
    public long contentId;
    public String image;
    public String audio;
    public String text;
    @ColumnInfo(name = "audio_path")
    public String audioPath;

    /**
     * A non-empty audioPath is returned only if the file exists; otherwise audio, so null, "" or a
     * deleted file all give audio.
     */
    public String getAudioPath(){
        if(TextUtils.isEmpty(audioPath)){
            return audio;
        }else{
            File file = new File(audioPath);
            if(!file.exists()) {
                return audio;
            }
            return audioPath;
        }
    }


    /**
     * Updates the row when the DAO's load finds this.id; otherwise the insert result is returned
     * and id is not updated.
     */
    @Override
    public long save() {
        MixDao dao = getDao(MixDao.class);
        if (dao.load(this.id) != null) {
            dao.update(this);
            return this.id;
        } else {
            return dao.insert(this);
        }
    }

    /**
     * Prints every stored column; audioPath is the raw field, not the choice getAudioPath would
     * make.
     */
    @Override
    public String toString() {
        return "MixEntity{" +
                "id=" + id +
                ", contentId=" + contentId +
                ", image='" + image + '\'' +
                ", audio='" + audio + '\'' +
                ", text='" + text + '\'' +
                ", audioPath='" + audioPath + '\'' +
                '}';
    }
}
