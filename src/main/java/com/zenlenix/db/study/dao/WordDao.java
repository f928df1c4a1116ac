/*
 * Declares Room access to the word table. Inserts return the new row id, and delete and update
 * match by primary key. Queries look up rows by id, by content_id or all at once, and a count
 * returns the number of rows.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.WordEntity;

import java.util.List;

@Dao
public interface WordDao {

    @Insert
    long insert(WordEntity userWebResourceInfoDto);

    @Delete
    void delete(WordEntity userWebResourceInfoDto);

    @Update
    void update(WordEntity userWebResourceInfoDto);

    /**
     * Removes only the rows of one content_id, not the whole table.
     */
    @Query(value = "delete from word  where content_id=:contentId")
    void deleteAll(long contentId);

    @Query(value = "select * from word where id=:id")
    WordEntity load(long id);

    @Query(value = "select * from word where content_id=:contentId")
    List<WordEntity> loadByContent(long contentId);

    @Query(value = "select * from word")
    List<WordEntity> loadAll();

    @Query(value = "select count(*) from word")
    int count();
}
