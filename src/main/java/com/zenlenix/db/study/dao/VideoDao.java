/*
 * Declares Room data-access methods for the video table: insert returning the new rowid, delete
 * and update by entity, delete and lookup by content id, a full listing and a row count.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Update;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.study.entity.VideoEntity;

import java.util.List;

@Dao
public interface VideoDao {
    @Insert
    long insert(VideoEntity video);
    @Delete
    void delete(VideoEntity video);
    @Update
    void update(VideoEntity video);
    @Query("delete from video  where content_id=:contentId")
    void deleteAll(long contentId);

    @Query("select * from video where id=:id")
    VideoEntity load(long id);

    /**
     * Returns a single entity: the first matching row, or null when none match.
     */
    @Query("select * from video where content_id=:contentId")
    VideoEntity loadByContent(long contentId);

    @Query("select * from video")
    List<VideoEntity> loadAll();

    @Query("select count(*) from video")
    int count();
}
