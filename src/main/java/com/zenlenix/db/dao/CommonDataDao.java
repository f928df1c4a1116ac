/*
 * Room DAO for the common_data table; it declares no queries.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Dao;

@Dao
public interface CommonDataDao {
}
