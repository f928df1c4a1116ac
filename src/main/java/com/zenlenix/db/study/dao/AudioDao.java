/*
 * Room data-access interface for the audio table, offering entity insert, delete and update, plus
 * lookups by id and by content id and a row count.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Update;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.study.entity.AudioEntity;

import java.util.List;

@Dao
public interface AudioDao {

    @Insert
    public long insert(AudioEntity audio);

    @Delete
    public void delete(AudioEntity audio);

    @Update
    public void update(AudioEntity audio);

    @Query("select * from audio where id=:id")
    public AudioEntity load(long id);

    /**
     * Deletes only the rows for the given content_id, not the whole table.
     */
    @Query("delete from audio  where content_id=:contentId")
    public void deleteAll(long contentId);

    /**
     * Returns one entity; if several rows share the content id, only one of them comes back.
     */
    @Query("select * from audio where content_id=:contentId")
    public AudioEntity loadByContent(long contentId);

    @Query("select * from audio")
    public List<AudioEntity> loadAll();

    @Query("select count(*) from audio")
    public int count();

}
