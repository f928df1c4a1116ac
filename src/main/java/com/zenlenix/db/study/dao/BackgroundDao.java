/*
 * Declares the operations on the background table that BackgroundDao_Impl implements: insert,
 * delete and update of one entity matched by id, bulk removal by content_id, and lookups by id, by
 * content_id, over all rows, or as a count.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.BackgroundEntity;

import java.util.List;

@Dao
public interface BackgroundDao {

    @Insert
    long insert(BackgroundEntity backgroundEntity);

    @Delete
    void delete(BackgroundEntity backgroundEntity);

    @Update
    void update(BackgroundEntity backgroundEntity);

    @Query("delete from background  where content_id=:contentId")
    void deleteAll(long contentId);

    @Query("select * from background where id=:id")
    BackgroundEntity load(long id);

    /**
     * Returns a single entity even when several rows share the content_id; the implementation
     * keeps the first and returns null when none match.
     */
    @Query("select * from background where content_id=:contentId")
    BackgroundEntity loadByContent(long contentId);

    @Query("select * from background")
    List<BackgroundEntity> loadAll();

    @Query("select count(*) from background")
    int count();
}
