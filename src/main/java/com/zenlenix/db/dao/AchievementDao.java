/*
 * Declares the data access operations on the achievement table: fetch one row by id, insert a row,
 * update a row by id, and delete every row.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.Achievement;

@Dao
public interface AchievementDao
{
    @Query("select * from achievement where id=:id")
    Achievement load(int id);

    @Insert
    void insert(Achievement achievement);

    @Update
    void update(Achievement achievement);

    @Query("delete from achievement")
    void deleteAll();
}
