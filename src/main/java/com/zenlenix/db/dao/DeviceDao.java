/*
 * Declares the data access operations on the device table: fetch a row by id, fetch any single
 * row, insert a device, and update a device by id.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.Device;

@Dao
public interface DeviceDao
{
    @Query("select * from device where id=:id")
    Device load(int id);

    @Insert
    void insert(Device device);

    @Query("select * from device limit(1)")
    Device load();

    @Update
    void update(Device device);
}
