/*
 * Declares the Room database of upload records, with the single recorder table at schema version
 * 1.
 */
package com.image.select.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.image.select.bean.Recorder;

@Database(entities = {Recorder.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    public abstract UploadRecorderDao uploadRecorderDao();
}
