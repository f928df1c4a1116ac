/*
 * Declares Room access to the `sentence_item` table: insert, delete by entity, lookup by id, all
 * rows of one content_id, and deleteAll, which removes every row of that content_id.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.study.entity.SentenceItemEntity;

import java.util.List;

@Dao
public interface SentenceItemDao {
    @Insert
    long insert(SentenceItemEntity entity);

    @Delete
    void delete(SentenceItemEntity entity);

    @Query("delete from sentence_item where content_id=:contentId")
    void deleteAll(long contentId);

    @Query("select * from sentence_item where id=:id")
    SentenceItemEntity load(long id);

    @Query("select * from sentence_item where content_id=:contentId")
    List<SentenceItemEntity> loadByContent(long contentId);
}
