package com.image.select.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.image.select.db.LibDbManager;

/**
 * The upload record of one image, keyed by its media store id.
 */
@Entity(tableName = "recorder")
public class Recorder {
    @PrimaryKey
    public long id;
    public boolean uploaded;

    /**
     * Inserts without checking for an existing row, so a repeated id fails. Returns the row id.
     */
    public long save() {
        return LibDbManager.Companion.getInstance().getDataBase().uploadRecorderDao().insert(this);
    }
}
