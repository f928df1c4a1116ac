/*
 * Declares the Room data-access contract for the reading_comprehension table, covering lookups by
 * id or content_id, a full listing, a row count, single-entity insert, update and delete, and bulk
 * removal by content_id.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.ReadingComprehensionEntity;

import java.util.List;

@Dao
public interface ReadingComprehensionDao {

    @Query("select * from reading_comprehension where id=:id")
    ReadingComprehensionEntity load(long id);

    /**
     * Returns one entity even if several rows share the content_id; when nothing matches, the
     * implementing class returns null.
     */
    @Query("select * from reading_comprehension where content_id=:contentId")
    ReadingComprehensionEntity loadByContent(long contentId);

    @Query("select * from reading_comprehension")
    List<ReadingComprehensionEntity> loadAll();

    @Query("select count(*) from reading_comprehension")
    int count();

    @Delete
    void delete(ReadingComprehensionEntity entity);

    @Insert
    long insert(ReadingComprehensionEntity entity);

    @Update
    void update(ReadingComprehensionEntity entity);

    /**
     * Despite its name, this removes only the rows whose content_id matches, not the whole table.
     */
    @Query("delete from reading_comprehension  where content_id=:contentId")
    void deleteAll(long contentId);
}
