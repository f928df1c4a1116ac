/*
 * Declares Room's insert, update, query and delete operations on the `content` table, with
 * ContentEntity as the row type.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.ContentEntity;

import java.util.List;

@Dao
public interface ContentDao {
    @Insert
    long insert(ContentEntity ce);

    @Update
    void update(ContentEntity ce);

    /**
     * Returns one arbitrary row, or null when the table is empty.
     */
    @Query("select * from content limit(1)")
    ContentEntity load();

    @Query("select * from content")
    List<ContentEntity> loadAll();

    @Query("select * from content where id=:id")
    ContentEntity load(long id);

    /**
     * Returns a single entity even if several rows share the type.
     */
    @Query("select * from content where type=:type")
    ContentEntity loadByType(String type);

    @Query("select count(*) from content")
    int count();

    @Query("delete from content")
    void deleteAll();
}
