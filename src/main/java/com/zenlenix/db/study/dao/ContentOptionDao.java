/*
 * Declares the operations on the `content_option` table, whose rows refer to content through
 * `content_id`; the annotations supply each operation's SQL.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.ContentOptionEntity;

import java.util.List;

@Dao
public interface ContentOptionDao {

    @Insert
    long insert(ContentOptionEntity contentOption);

    @Update
    void update(ContentOptionEntity contentOption);

    @Delete
    void delete(ContentOptionEntity contentOption);

    /**
     * Removes only the options whose content_id matches, leaving the options of other content in
     * place.
     */
    @Query("delete from content_option where content_id=:contentId")
    void deleteAll(long contentId);

    @Query("select * from content_option where id=:id")
    ContentOptionEntity load(long id);

    /**
     * Returns an empty list when the content has no options.
     */
    @Query("select * from content_option where content_id=:contentId")
    List<ContentOptionEntity> loadByContent(long contentId);

    @Query("select * from content_option")
    List<ContentOptionEntity> loadAll();

    @Query("select count(*) from content_option")
    int count();
}
