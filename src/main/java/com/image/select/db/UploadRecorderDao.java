/*
 * Declares the queries on the recorder table. uploaded is stored as 0 or 1, so getPending and
 * getUploaded split the rows by that value.
 */
package com.image.select.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.image.select.bean.Recorder;

import java.util.List;

@Dao
public interface UploadRecorderDao {
    /**
     * findById and loadById run the same query, and each returns null when no row has the id.
     */
    @Query("select * from recorder where id=:id")
    Recorder findById(long id);

    @Query("select * from recorder where id=:id")
    Recorder loadById(long id);

    @Query("select * from recorder")
    List<Recorder> getAll();

    @Query("select * from recorder where uploaded=0")
    List<Recorder> getPending();

    @Query("select * from recorder where uploaded=1")
    List<Recorder> getUploaded();

    @Insert
    long insert(Recorder recorder);
}
