/*
 * Declares the operations on the component table: insert, delete and update of one entity by id,
 * removal of every row for a content_id, and lookups by id, by content_id, over all rows, or as a
 * count.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.ComponentEntity;

import java.util.List;

@Dao
public interface ComponentDao {

    @Insert
    long insert(ComponentEntity componentEntity);

    @Delete
    void delete(ComponentEntity componentEntity);

    @Update
    void update(ComponentEntity componentEntity);

    @Query("delete from component  where content_id=:contentId")
    void deleteAll(long contentId);

    @Query("select * from component where id=:id")
    ComponentEntity load(long id);

    /**
     * Unlike the single-entity lookups, this returns every row sharing the content_id, so one
     * content can own many components.
     */
    @Query("select * from component where content_id=:contentId")
    List<ComponentEntity> loadList(long contentId);

    @Query("select * from component")
    List<ComponentEntity> loadAll();

    @Query("select count(*) from component")
    int count();
}
