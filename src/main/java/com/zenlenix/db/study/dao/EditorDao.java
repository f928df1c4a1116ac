/*
 * Declares Room operations on the editor table, whose rows carry a content_id and a version:
 * insert, delete and update of one entity, removal of every row for a content_id, lookup by id or
 * content_id, a full read and a count.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.study.entity.EditorEntity;

import java.util.List;

@Dao
public interface EditorDao {


    @Insert
    long insert(EditorEntity entity);

    @Delete
    void delete(EditorEntity entity);

    @Update
    void update(EditorEntity entity);

    @Query("delete from editor  where content_id=:contentId")
    void deleteAll(long contentId);

    @Query("select * from editor where id=:id")
    EditorEntity load(long id);

    /**
     * This returns one row even if several share the content_id, and null when none match.
     */
    @Query("select * from editor where content_id=:contentId")
    EditorEntity loadByContent(long contentId);

    @Query("select * from editor")
    List<EditorEntity> loadAll();

    @Query("select count(*) from editor")
    int count();

}
