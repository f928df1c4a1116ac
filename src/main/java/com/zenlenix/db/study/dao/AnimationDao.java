/*
 * Room data-access interface for the animation table: single-row insert, delete and update by
 * entity, lookups by id, by name or by component, a full list and a row count.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Update;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.study.entity.AnimationEntity;

import java.util.List;

@Dao
public interface AnimationDao {

    @Insert
    public long insert(AnimationEntity animation);

    @Delete
    public void delete(AnimationEntity animation);

    @Update
    public void update(AnimationEntity animation);

    /**
     * Despite its name, this removes only the rows whose component_id matches, not the whole
     * table.
     */
    @Query("delete from animation where component_id=:componentId")
    public void deleteAll(long componentId);

    @Query("select * from animation where id=:id")
    public AnimationEntity load(long id);

    /**
     * Returns a single entity even if several rows share the name.
     */
    @Query("select * from animation where name=:name")
    public AnimationEntity loadByName(String name);

    @Query("select * from animation where component_id=:componentId")
    public List<AnimationEntity> loadList(long componentId);

    @Query("select * from animation")
    public List<AnimationEntity> loadAll();

    @Query("select count(*) from animation")
    public int count();

}
