/*
 * Declares Room's queries on the baby table: one row by id or any single row (null when none),
 * insert, update and delete-all.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.Baby;

@Dao
public interface BabyDao {
    @Query("select * from baby where id=:id")
    Baby load(int id);

    @Query("select * from baby limit(1)")
    Baby load();

    @Insert
    void insert(Baby baby);

    @Update
    void update(Baby baby);

    @Query("delete from baby")
    void deleteAll();
}
