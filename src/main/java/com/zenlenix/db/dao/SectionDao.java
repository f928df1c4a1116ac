/*
 * Room queries on the section table; Section.save upserts through load, insert and update, while
 * loadAll and deleteAll read or clear the whole table.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.Section;

import java.util.List;

@Dao
public interface SectionDao {
    /**
     * Returns null when no row has this id.
     */
    @Query("select * from section where id=:id")
    Section load(long id);

    @Query("select * from section")
    List<Section> loadAll();

    @Insert
    long insert(Section section);

    @Update
    void update(Section section);

    @Query("delete from section")
    void deleteAll();
}
