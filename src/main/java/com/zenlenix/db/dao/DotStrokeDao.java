/*
 * Declares the data access operations on the dot_stroke table: insert one stroke row, delete rows
 * by componentsId, tableId or timestamp, and load every row for a componentsId or a tableId as a
 * list.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.DotStroke;

import java.util.List;

@Dao
public interface DotStrokeDao
{
    @Insert
    void insert(DotStroke dotStroke);

    @Query("delete from dot_stroke where componentsId=:componentsId")
    void deleteByComponentsId(int componentsId);

    @Query("delete from dot_stroke where tableId=:tableId")
    void deleteByTableId(int tableId);

    @Query("select * from dot_stroke where componentsId=:componentsId")
    List<DotStroke> load(int componentsId);
    @Query("select * from dot_stroke where tableId=:tableId")
    List<DotStroke> loadByTableId(int tableId);

    @Query("delete from dot_stroke where timestamp=:timestamp")
    void deleteByTimestamp(long timestamp);
}
