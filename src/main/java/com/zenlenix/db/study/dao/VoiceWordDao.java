/*
 * Declares the Room DAO for the voice_word table: insert, update and delete by entity, removal and
 * single lookup by content_id, lookup by id, a full listing and a row count.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.VoiceWordEntity;

import java.util.List;

@Dao
public interface VoiceWordDao {
    @Insert
    long insert(VoiceWordEntity book);

    @Delete
    void delete(VoiceWordEntity book);

    @Update
    void update(VoiceWordEntity book);

    @Query("delete from voice_word  where content_id=:contentId")
    void deleteAll(long contentId);

    @Query("select * from voice_word where id=:id")
    VoiceWordEntity load(long id);

    /**
     * Returns one entity even when several rows share the content_id.
     */
    @Query("select * from voice_word where content_id=:contentId")
    VoiceWordEntity loadByContent(long contentId);

    @Query("select * from voice_word")
    List<VoiceWordEntity> loadAll();

    @Query("select count(*) from voice_word")
    int count();
}
