/*
 * Declares the queries Room uses to insert, update, delete, count and look up rows of the mix
 * table, keyed either by id or by content_id.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.MixEntity;

import java.util.List;

/**
 * loadByContent returns a single MixEntity, so when several rows share a content_id only one of
 * them comes back, while deleteAll removes every such row.
 */
@Dao
public interface MixDao {

    /**
     * 增
     */
    @Insert
    long insert(MixEntity entity);

    /**
     * 删
     */
    @Delete
    void delete(MixEntity entity);

    /**
     * 改
     */
    @Update
    void update(MixEntity entity);

    /**
     * 删所有
     */
    @Query(value = "delete from mix " +
            " where content_id=:contentId")
    void deleteAll(long contentId);

    /**
     * 根据id查
     */
    @Query(value = "select * from mix " +
            "where id=:id")
    MixEntity load(long id);

    /**
     * 根据contentId查
     */
    @Query(value = "select * from mix " +
            "where content_id=:contentId")
    MixEntity loadByContent(long contentId);

    /**
     * 查询所有
     */
    @Query(value = "select * from mix")
    List<MixEntity> loadAll();

    /**
     * 查询数据库条数
     */
    @Query(value = "select count(*) from mix")
    int count();
}
