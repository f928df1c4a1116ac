/*
 * Room data-access interface for the music table, whose implementation Room generates; lookups
 * filter by id, course term name, subject, or a course id and product id pair, which the scoped
 * delete also uses.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Update;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.Music;

import java.util.List;

@Dao
public interface MusicDao {
    @Query(value = "select * from music")
    List<Music> loadAll();

    /**
     * Takes one row with no ordering, so which row comes back is unspecified; returns null when
     * the table is empty.
     */
    @Query(value = "select * from music limit(1)")
    Music load();

    /**
     * Returns null when no row has this id.
     */
    @Query(value = "select * from music where id=:id")
    Music load(long id);

    @Query(value = "select * from music where courseTermName=:courseTermName")
    List<Music> loadAll(String courseTermName);

    @Query(value = "select * from music where courseId=:courseId and courseProductId=:courseProductId")
    List<Music> loadAll(int courseId, int courseProductId);

    @Query(value = "select * from music where subject=:subject")
    List<Music> loadAllBySubject(String subject);

    @Insert
    void insert(Music music);

    @Insert
    void insert(List<Music> listMusic);

    @Update
    void update(Music music);

    @Query(value = "delete from music")
    void deleteAll();

    /**
     * Only rows matching both ids are removed.
     */
    @Query(value = "delete from music where courseId=:courseId and courseProductId=:courseProductId")
    void deleteAll(int courseId, int courseProductId);
}
