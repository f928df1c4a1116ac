/*
 * Declares Room's queries on the course table: one course by id, null if absent, plus insert,
 * update and delete of every row.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.Course;

@Dao
public interface CourseDao {
    @Query("select * from course where id=:id")
    Course load(int id);

    @Insert
    void insert(Course course);

    @Update
    void update(Course course);

    @Query("delete from course")
    void deleteAll();
}
