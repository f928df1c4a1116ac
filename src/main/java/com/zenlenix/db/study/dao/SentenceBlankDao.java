/*
 * Declares the Room data-access contract for the sentence_blank table, covering lookups by id or
 * content_id, a full listing, a row count, single-entity writes, and bulk removal by content_id.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.SentenceBlankEntity;

import java.util.List;

@Dao
public interface SentenceBlankDao {

    @Query("select * from sentence_blank where id=:id")
    SentenceBlankEntity load(long id);

    /**
     * Returns a single entity; the implementing class maps only the first matching row and returns
     * null when none match.
     */
    @Query("select * from sentence_blank where content_id=:contentId")
    SentenceBlankEntity loadByContent(long contentId);

    @Query("select * from sentence_blank")
    List<SentenceBlankEntity> loadAll();

    @Query("select count(*) from sentence_blank")
    int count();

    @Delete
    void delete(SentenceBlankEntity entity);

    @Insert
    long insert(SentenceBlankEntity entity);

    @Update
    void update(SentenceBlankEntity entity);

    /**
     * Removes only the rows for the given content_id, not the whole table.
     */
    @Query("delete from sentence_blank  where content_id=:contentId")
    void deleteAll(long contentId);
}
