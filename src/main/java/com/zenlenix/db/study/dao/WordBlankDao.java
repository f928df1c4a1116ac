/*
 * Declares the Room DAO for the word_blank table: insert, update and delete by entity, removal and
 * single lookup by content_id, lookup by id, a full listing and a row count.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.WordBlankEntity;

import java.util.List;

@Dao
public interface WordBlankDao {
    @Insert
    long insert(WordBlankEntity book);

    @Delete
    void delete(WordBlankEntity book);

    @Update
    void update(WordBlankEntity book);

    @Query("delete from word_blank  where content_id=:contentId")
    void deleteAll(long contentId);

    @Query("select * from word_blank where id=:id")
    WordBlankEntity load(long id);

    /**
     * Returns one entity even when several rows share the content_id.
     */
    @Query("select * from word_blank where content_id=:contentId")
    WordBlankEntity loadByContent(long contentId);

    @Query("select * from word_blank")
    List<WordBlankEntity> loadAll();

    @Query("select count(*) from word_blank")
    int count();
}
