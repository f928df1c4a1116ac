/*
 * Declares the data access operations on the dictate table, where each row ties a componentsId and
 * a tableId to a text. It loads one row by componentsId or all rows of a table, inserts, updates,
 * and deletes either all rows or one table's rows.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.Dictate;

import java.util.List;

@Dao
public interface DictateDao {
    @Query("select * from dictate where componentsId=:componentsId")
    Dictate loadByComponentsId(int componentsId);

    @Query("select * from dictate where tableId=:tableId")
    List<Dictate> loadByTableId(int tableId);

    @Insert
    void insert(Dictate dictate);

    @Update
    void update(Dictate dictate);

    @Query("delete from dictate")
    void deleteAll();

    @Query("delete from dictate where tableId=:tableId")
    void deleteByTableId(int tableId);
}
