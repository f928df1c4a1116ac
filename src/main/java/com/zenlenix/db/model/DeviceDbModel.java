/*
 * Reads the stored Device record through the device DAO reached from the shared database instance.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.Device;
import com.zenlenix.db.dao.DeviceDao;

public class DeviceDbModel {
    public static Device getDevice() {
        return getDao().load();
    }

    public static DeviceDao getDao() {
        return DbManager.getInstance().getDataBase().deviceDao();
    }
}
