/*
 * Declares the Room operations on the conversation table: insert, delete and update of one entity,
 * bulk removal and lookup by content_id, lookup by id, a full read and a row count.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.ConversationEntity;

import java.util.List;

@Dao
public interface ConversationDao{

    @Insert
    long insert(ConversationEntity entity);

    @Delete
    void delete(ConversationEntity entity);

    @Update
    void update(ConversationEntity entity);

    /**
     * Removes only the rows whose content_id equals the argument, not the whole table.
     */
    @Query("delete from conversation  where content_id=:contentId")
    void deleteAll(long contentId);

    @Query("select * from conversation where id=:id")
    ConversationEntity load(long id);

    /**
     * Several rows may share a content_id, but only one ConversationEntity comes back, or null
     * when none match.
     */
    @Query("select * from conversation where content_id=:contentId")
    ConversationEntity loadByContent(long contentId);

    @Query("select * from conversation")
    List<ConversationEntity> loadAll();

    @Query("select count(*) from conversation")
    int count();

}
