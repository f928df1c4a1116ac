/*
 * Declares the Room data-access contract for the sentence table, covering lookups by id and by
 * content_id, a full listing, a count, single-entity writes, and removal of a content's rows.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.SentenceEntity;

import java.util.List;

@Dao
public interface SentenceDao {

    @Query("select * from sentence where id=:id")
    SentenceEntity load(long id);

    /**
     * Unlike the single-entity content lookups elsewhere, this returns every row for the
     * content_id as a list.
     */
    @Query("select * from sentence where content_id=:contentId")
    List<SentenceEntity> loadByContent(long contentId);

    @Query("select * from sentence")
    List<SentenceEntity> loadAll();

    @Query("select count(*) from sentence")
    int count();

    @Delete
    void delete(SentenceEntity entity);

    @Insert
    long insert(SentenceEntity entity);

    @Update
    void update(SentenceEntity entity);

    /**
     * Removes just the sentences for the given content_id; other rows remain.
     */
    @Query("delete from sentence  where content_id=:contentId")
    void deleteAll(long contentId);
}
