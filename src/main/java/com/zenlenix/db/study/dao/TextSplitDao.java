/*
 * Declares the Room data-access methods for the text_split table, which TextSplitDao_Impl
 * implements by binding each method's parameter into the SQL given in its annotation.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Update;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.study.entity.TextSplitEntity;

import java.util.List;

@Dao
public interface TextSplitDao {
    @Insert
    long insert(TextSplitEntity textSplit);
    @Delete
    void delete(TextSplitEntity textSplit);
    @Update
    void update(TextSplitEntity textSplit);
    @Query("delete from text_split  where content_id=:contentId")
    void deleteAll(long contentId);

    @Query("select * from text_split where id=:id")
    TextSplitEntity load(long id);

    /**
     * Returns every split row for one content id as a list, empty when none match.
     */
    @Query("select * from text_split where content_id=:contentId")
    List<TextSplitEntity> loadByContent(long contentId);

    @Query("select * from text_split")
    List<TextSplitEntity> loadAll();

    @Query("select count(*) from text_split")
    int count();
}
