/*
 * Declares the operations on prop_option rows that PropOptionDao_Impl carries out: insert, delete
 * and update of one entity, removal of all rows for a component, lookups by id, by component or of
 * everything, and a row count.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.PropOptionEntity;

import java.util.List;

@Dao
public interface PropOptionDao {
    @Insert
    long insert(PropOptionEntity po);

    @Delete
    void delete(PropOptionEntity po);

    @Update
    void update(PropOptionEntity po);

    @Query("delete from prop_option  where component_id=:componentId")
    void deleteAll(long componentId);

    @Query("select * from prop_option where id=:id")
    PropOptionEntity load(long id);

    /**
     * Returns every option for the component, in no set order.
     */
    @Query("select * from prop_option where component_id=:componentId")
    List<PropOptionEntity> loadList(long componentId);

    @Query("select * from prop_option")
    List<PropOptionEntity> loadAll();

    @Query("select count(*) from prop_option")
    int count();
}
