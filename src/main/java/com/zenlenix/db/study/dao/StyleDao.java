/*
 * Declares Room access to the `style` table, keyed by id and grouped by component_id: insert,
 * delete and update by entity, bulk delete per component, lookups by id or component, a full
 * listing and a row count.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.StyleEntity;

import java.util.List;

@Dao
public interface StyleDao {
    @Insert
    long insert(StyleEntity entity);

    @Delete
    void delete(StyleEntity entity);

    @Update
    void update(StyleEntity entity);

    @Query("delete from style  where component_id=:componentId")
    void deleteAll(long componentId);

    @Query("select * from style where id=:id")
    StyleEntity load(long id);

    /**
     * Maps a single row even if several share the component_id, and yields null when none do.
     */
    @Query("select * from style where component_id=:componentId")
    StyleEntity loadByComponent(long componentId);

    @Query("select * from style")
    List<StyleEntity> loadAll();

    @Query("select count(*) from style")
    int count();
}
