/*
 * Room row for the video table, tied to a content_id. It stores a video reference, a videoId,
 * three m3u8 and three mp4 variants, and three local path fields. save upserts through VideoDao.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.VideoDao;

@Entity(tableName = "video")
public class VideoEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "content_id")
    public long contentId;
    public String video;
    public String videoId;
    public String sdM3u8;
    public String ldM3u8;
    public String fdM3u8;
    public String sdMp4;
    public String ldMp4;
    public String fdMp4;

    /**
     * Plain string columns. No getter here checks them against the disk the way the audio entities
     * do.
     */
    public String sdPath;
    public String ldPath;
    public String fdPath;
    @Override
    public long save() {
        VideoDao videoDao = getDao(VideoDao.class);
        long id;
        // An existing row is updated and this.id is returned. Otherwise the insert result is
        // returned.
        VideoEntity videoEntity = videoDao.load(this.id);
        if (videoEntity == null) {
            id = videoDao.insert(this);
        } else {
            videoDao.update(this);
            id = this.id;
        }
        return id;
    }

    /**
     * Prints only id, contentId, video and videoId. The stream variants and path fields are left
     * out.
     */
    @Override
    public String toString() {
        return "VideoEntity{" +
                "id=" + id +
                ", contentId=" + contentId +
                ", video='" + video + '\'' +
                ", videoId='" + videoId + '\'' +
                '}';
    }
}
