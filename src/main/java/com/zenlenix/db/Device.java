/*
 * Maps one row of the device table, keyed by id. save looks up that id through DeviceDao, updates
 * the row if it exists and inserts it otherwise, returning 0 in both cases.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.DeviceDao;

@Entity(tableName = "device")
public class Device extends BaseTable {
    @PrimaryKey
    public int id;
    public String macAddress;
    public Boolean hasBind;
    public String IMEI;
    public String mobile;

    @Override
    public long save() {
        final DeviceDao deviceDao = getDao(DeviceDao.class);

        if (deviceDao.load(id) != null) {
            deviceDao.update(this);
        } else {
            deviceDao.insert(this);
        }
        return 0;
    }
}
