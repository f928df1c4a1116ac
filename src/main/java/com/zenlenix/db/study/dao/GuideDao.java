/*
 * Declares the guide table operations: insert, delete and update of one GuideEntity keyed by id,
 * bulk delete by content_id, lookups by id, by content_id and of all rows, and a row count, each
 * backed by the SQL in its annotation.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Update;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.study.entity.GuideEntity;

import java.util.List;

@Dao
public interface GuideDao {

    @Insert
    long insert(GuideEntity entity);

    @Delete
    void delete(GuideEntity entity);

    @Update
    void update(GuideEntity entity);

    @Query("delete from guide  where content_id=:contentId")
    void deleteAll(long contentId);

    @Query("select * from guide where id=:id")
    GuideEntity load(long id);

    /**
     * Returns one entity even though content_id may match several rows.
     */
    @Query("select * from guide where content_id=:contentId")
    GuideEntity loadByContent(long contentId);

    @Query("select * from guide")
    List<GuideEntity> loadAll();

    @Query("select count(*) from guide")
    int count();
}
