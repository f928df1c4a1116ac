/*
 * Room operations on the user table: load() gives one row or null when the table is empty,
 * load(userId) looks up by id, plus insert, update and delete-all.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.User;

@Dao
public interface UserDao {
    @Query("select * from user limit(1)")
    User load();

    @Query("select * from user where id=:userId")
    User load(int userId);

    @Insert
    void insert(User user);

    @Update
    void update(User user);

    @Query("delete from user")
    void deleteAll();
}
