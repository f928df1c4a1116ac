/*
 * Declares Room access to the word_reading table. It covers key-based insert, delete and update,
 * removal of one content_id's rows, lookups by id or content_id, a full listing and a row count.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.WordReadingEntity;

import java.util.List;

@Dao
public interface WordReadingDao {

    @Insert
    long insert(WordReadingEntity userWebResourceInfoDto);

    @Delete
    void delete(WordReadingEntity userWebResourceInfoDto);

    @Update
    void update(WordReadingEntity userWebResourceInfoDto);

    @Query(value = "delete from word_reading  where content_id=:contentId")
    void deleteAll(long contentId);

    @Query(value = "select * from word_reading where id=:id")
    WordReadingEntity load(long id);

    /**
     * Returns a single entity, not a list, so when several rows share a content_id only one comes
     * back, and null when none do.
     */
    @Query(value = "select * from word_reading where content_id=:contentId")
    WordReadingEntity loadByContent(long contentId);


    @Query(value = "select * from word_reading")
    List<WordReadingEntity> loadAll();

    @Query(value = "select count(*) from word_reading")
    int count();

}
