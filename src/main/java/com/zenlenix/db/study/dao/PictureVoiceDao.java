/*
 * Declares the Room queries that insert, update, delete, count and look up picture_voice rows,
 * either by row id or by content_id.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.PictureVoiceEntity;

import java.util.List;

/**
 * insert returns the id of the new row. loadByContent returns only one entity even when several
 * rows share a content_id, whereas deleteAll removes all of them.
 */
@Dao
public interface PictureVoiceDao {

    /**
     * 增
     */
    @Insert
    long insert(PictureVoiceEntity entity);

    /**
     * 删
     */
    @Delete
    void delete(PictureVoiceEntity entity);

    /**
     * 改
     */
    @Update
    void update(PictureVoiceEntity entity);

    /**
     * 删所有
     */
    @Query(value = "delete from picture_voice where content_id=:contentId")
    void deleteAll(long contentId);

    /**
     * 根据id查
     */
    @Query(value = "select * from picture_voice where id=:id")
    PictureVoiceEntity load(long id);

    /**
     * 根据contentId查
     */
    @Query(value = "select * from picture_voice where content_id=:contentId")
    PictureVoiceEntity loadByContent(long contentId);

    /**
     * 查询所有
     */
    @Query(value = "select * from picture_voice")
    List<PictureVoiceEntity> loadAll();

    /**
     * 查询数据库条数
     */
    @Query(value = "select count(*) from picture_voice")
    int count();
}
