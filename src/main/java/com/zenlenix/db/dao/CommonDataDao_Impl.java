/*
 * Implements the empty CommonDataDao and only keeps the database it is given.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.RoomDatabase;

public class CommonDataDao_Impl implements CommonDataDao {
  private final RoomDatabase __db;

  public CommonDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
