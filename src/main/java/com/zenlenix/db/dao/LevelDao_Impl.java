/*
 * Implements LevelDao by keeping the given RoomDatabase; it runs no queries.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.RoomDatabase;

public class LevelDao_Impl implements LevelDao {
  private final RoomDatabase __db;

  public LevelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
