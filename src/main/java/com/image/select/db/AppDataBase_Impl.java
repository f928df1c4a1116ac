package com.image.select.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database implementation for the one table recorder, written by hand in the form Room
 * generates. The table appears in createAllTables, dropAllTables, validateMigration, the
 * invalidation tracker list and clearAllTables, which must agree by name.
 */
@SuppressWarnings("unchecked")
public class AppDataBase_Impl extends AppDataBase {
  private volatile UploadRecorderDao _uploadRecorderDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The first hash must equal the literal that createAllTables stores in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The id is the image's media store id, supplied by the caller. uploaded is a primitive
        // boolean stored as INTEGER NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recorder` (`id` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9877ac667d6dfb11f39e2658644d6414\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `recorder`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Compares the table on disk with the expected columns; a mismatch fails the open.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRecorder = new HashMap<String, TableInfo.Column>(2);
        _columnsRecorder.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRecorder.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecorder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecorder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecorder = new TableInfo("recorder", _columnsRecorder, _foreignKeysRecorder, _indicesRecorder);
        final TableInfo _existingRecorder = TableInfo.read(_db, "recorder");
        if (! _infoRecorder.equals(_existingRecorder)) {
          throw new IllegalStateException("Migration didn't properly handle recorder(com.image.select.bean.Recorder).\n"
                  + " Expected:\n" + _infoRecorder + "\n"
                  + " Found:\n" + _existingRecorder);
        }
      }
    }, "9877ac667d6dfb11f39e2658644d6414", "94f90c84c3def57a39754679b04e8b36");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "recorder");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recorder`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * One shared UploadRecorderDao_Impl, created on first use under the lock.
   */
  @Override
  public UploadRecorderDao uploadRecorderDao() {
    if (_uploadRecorderDao != null) {
      return _uploadRecorderDao;
    } else {
      synchronized(this) {
        if(_uploadRecorderDao == null) {
          _uploadRecorderDao = new UploadRecorderDao_Impl(this);
        }
        return _uploadRecorderDao;
      }
    }
  }
}
