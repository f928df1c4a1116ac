/*
 * Room queries on the lesson table; Lesson.save uses load, insert and update to upsert by the
 * local id.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.Lesson;

import java.util.List;

@Dao
public interface LessonDao {
    @Query("select * from lesson where id=:id")
    Lesson load(long id);

    @Query("select * from lesson")
    List<Lesson> loadAll();

    /**
     * Filters by courseId; an id with no lessons gives an empty list.
     */
    @Query("select * from lesson where courseId=:courseId")
    List<Lesson> loadAll(int courseId);

    /**
     * Returns the new row id, which Lesson.save passes back.
     */
    @Insert
    long insert(Lesson lesson);

    @Update
    void update(Lesson lesson);

    @Query("delete from lesson")
    void deleteAll();
}
