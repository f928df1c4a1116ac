/*
 * Declares the prop table operations, keyed by id or by component_id. The SQL in each annotation
 * fixes what the method runs, and insert returns the new row id.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.PropEntity;

import java.util.List;

@Dao
public interface PropDao {

    @Insert
    long insert(PropEntity propEntity);

    @Delete
    void delete(PropEntity propEntity);

    @Update
    void update(PropEntity propEntity);

    /**
     * Removes every prop row that shares componentId.
     */
    @Query("delete from prop  where component_id=:componentId")
    void deleteAll(long componentId);

    @Query("select * from prop where id=:id")
    PropEntity load(long id);

    /**
     * Several rows can share a component_id, but this method returns a single entity, so only the
     * first matching row comes back.
     */
    @Query("select * from prop where component_id=:componentId")
    PropEntity loadByComponent(long componentId);
    @Query("select * from prop")
    List<PropEntity> loadAll();

    @Query("select count(*) from prop")
    int count();
}
