/*
 * Declares Room access to the `sentence_reading` table: insert returning the row id, delete and
 * update matched by primary key, bulk delete by content_id, lookups by id or content_id, a full
 * listing and a row count.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.SentenceReadingEntity;

import java.util.List;

@Dao
public interface SentenceReadingDao {
    @Insert
    long insert(SentenceReadingEntity entity);

    @Delete
    void delete(SentenceReadingEntity entity);

    @Update
    void update(SentenceReadingEntity entity);

    @Query("delete from sentence_reading  where content_id=:contentId")
    void deleteAll(long contentId);

    @Query("select * from sentence_reading where id=:id")
    SentenceReadingEntity load(long id);

    /**
     * Returns a single entity even though several rows may share a content_id; with no match it
     * yields null.
     */
    @Query("select * from sentence_reading where content_id=:contentId")
    SentenceReadingEntity loadByContent(long contentId);

    @Query("select * from sentence_reading")
    List<SentenceReadingEntity> loadAll();

    @Query("select count(*) from sentence_reading")
    int count();
}
