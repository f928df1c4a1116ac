/*
 * Declares the picture_word operations. The annotation SQL fixes what PictureWordDao_Impl runs for
 * each method, and insert returns the new row id.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.PictureWordEntity;

import java.util.List;

@Dao
public interface PictureWordDao {

    @Insert
    long insert(PictureWordEntity entity);

    @Delete
    void delete(PictureWordEntity entity);

    @Update
    void update(PictureWordEntity entity);

    /**
     * Deletes every row that shares contentId.
     */
    @Query("delete from picture_word  where content_id=:contentId")
    void deleteAll(long contentId);

    @Query("select * from picture_word where id=:id")
    PictureWordEntity load(long id);

    /**
     * Several rows may share a content_id; only the first one is returned, or null when none
     * match.
     */
    @Query("select * from picture_word where content_id=:contentId")
    PictureWordEntity loadByContent(long contentId);

    @Query("select * from picture_word")
    List<PictureWordEntity> loadAll();

    @Query("select count(*) from picture_word")
    int count();
}
