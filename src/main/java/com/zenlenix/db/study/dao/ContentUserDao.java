/*
 * Declares the Room operations on the content_user table: counting rows, loading all rows, loading
 * one row by id or all rows for a content id, deleting every row of a content id, and inserting,
 * deleting or updating a single entity.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.ContentUserEntity;

import java.util.List;

@Dao
public interface ContentUserDao {

    @Query("select count(*) from content_user")
    int count();


    @Query("select * from content_user")
    List<ContentUserEntity> loadAll();

    @Query("select * from content_user where id=:id")
    ContentUserEntity load(long id);

    @Query("select * from content_user where content_id=:contentId")
    List<ContentUserEntity> loadByContent(long contentId);

    @Query("delete from content_user  where content_id=:contentId")
    void deleteAll(long contentId);

    /**
     * Returns the row id that SQLite reports for the inserted row.
     */
    @Insert
    long insert(ContentUserEntity task);

    @Delete
    void delete(ContentUserEntity task);

    @Update
    void update(ContentUserEntity task);
}
