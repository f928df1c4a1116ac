/*
 * Declares Room operations on the event table, whose rows are grouped by content_id: insert,
 * delete and update of one entity, removal of all events for a content_id, lookup by id, a single
 * or list lookup by content_id, a full read and a count.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.EventEntity;

import java.util.List;

@Dao
public interface EventDao{

    @Insert
    long insert(EventEntity entity);

    @Delete
    void delete(EventEntity entity);

    @Update
    void update(EventEntity entity);

    @Query("delete from event where content_id=:contentId")
    void deleteAll(long contentId);

    @Query("select * from event where id=:id")
    EventEntity load(long id);

    /**
     * With several events for one content_id, only one is returned; use loadList to get them all.
     */
    @Query("select * from event where content_id=:contentId")
    EventEntity loadByContent(long contentId);

    /**
     * This runs the same query as loadByContent but returns every matching row instead of one.
     */
    @Query("select * from event where content_id=:contentId")
    List<EventEntity> loadList(long contentId);

    @Query("select * from event")
    List<EventEntity> loadAll();

    @Query("select count(*) from event")
    int count();

}
