/*
 * Declares the data operations on the `voice_picture` table: insert, delete and update of one
 * entity, deletion of all rows for a content id, lookup by id or content id, a full listing and a
 * row count. Each :name in a query is bound from the method parameter of that name.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.VoicePictureEntity;

import java.util.List;

@Dao
public interface VoicePictureDao {

    @Insert
    long insert(VoicePictureEntity voice);

    @Delete
    void delete(VoicePictureEntity voice);

    @Update
    void update(VoicePictureEntity voice);

    @Query("delete from voice_picture  where content_id=:contentId")
    void deleteAll(long contentId);


    @Query("select * from voice_picture where id=:id")
    VoicePictureEntity load(long id);

    @Query("select * from voice_picture where content_id=:contentId")
    VoicePictureEntity loadByContent(long contentId);

    @Query("select * from voice_picture")
    List<VoicePictureEntity> loadAll();

    @Query("select count(*) from voice_picture")
    int count();

}
