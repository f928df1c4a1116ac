/*
 * Declares the knowledge table operations: insert, delete and update of one KnowledgeEntity keyed
 * by id, bulk delete by content_id, lookups by id, by content_id and of all rows, and a row count.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Update;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.study.entity.KnowledgeEntity;

import java.util.List;

@Dao
public interface KnowledgeDao {

    @Insert
    long insert(KnowledgeEntity entity);

    @Delete
    void delete(KnowledgeEntity entity);

    @Update
    void update(KnowledgeEntity entity);

    @Query("delete from knowledge where content_id=:contentId")
    void deleteAll(long contentId);

    @Query("select * from knowledge where id=:id")
    KnowledgeEntity load(long id);

    /**
     * Every row for the content id is returned as a list, not only the first.
     */
    @Query("select * from knowledge where content_id=:contentId")
    List<KnowledgeEntity> loadList(long contentId);

    @Query("select * from knowledge")
    List<KnowledgeEntity> loadAll();

    @Query("select count(*) from knowledge")
    int count();


}
