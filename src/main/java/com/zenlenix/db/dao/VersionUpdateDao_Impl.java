/*
 * Stores and reads version update records in the version_update table through a Room database. The
 * constructor builds four reusable statements: an insert, an update by id, a path update and a
 * delete. Each write method runs its statement inside its own transaction and marks it successful
 * only after the statement finishes, so a thrown error rolls the write back. The three load
 * methods run a one-argument query, copy the first row of the cursor column by column into a new
 * VersionUpdate, and return null when no row matches. Booleans are stored as the integers 1 and 0.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.VersionUpdate;

public class VersionUpdateDao_Impl implements VersionUpdateDao {
  /**
   * Every statement, transaction and query in this class goes through this database.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVersionUpdate;

  /**
   * Matches rows by id and is reused by update.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVersionUpdate;

  /**
   * Pooled statement for updatePath. A caller must acquire it and release it afterwards so the
   * next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePath;

  /**
   * Pooled statement for deleteAll, used with the same acquire and release pairing.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VersionUpdateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVersionUpdate = new EntityInsertionAdapter<VersionUpdate>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL before it reaches the id column, and any other id is
        // stored as given. OR ABORT makes a conflict, such as an id that already exists, throw
        // instead of replacing the row. The ten placeholders follow the column order that bind
        // fills.
        return "INSERT OR ABORT INTO `version_update`(`id`,`version_code`,`version_name`,`path`,`title`,`description`,`forcedUpdate`,`status`,`aa`,`download_url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VersionUpdate value) {
        // Indexes 1 to 10 must match the column list above. The primitive id is always bound, and
        // each nullable string below gets bindNull when it is null.
        stmt.bindLong(1, value.id);
        if (value.versionCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.versionCode);
        }
        if (value.versionName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.versionName);
        }
        if (value.path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.path);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        // forcedUpdate is stored as an integer: true becomes 1 and false becomes 0.
        final int _tmp;
        _tmp = value.forcedUpdate ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.status == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.status);
        }
        if (value.aa == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.aa);
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.downloadUrl);
        }
      }
    };
    this.__updateAdapterOfVersionUpdate = new EntityDeletionOrUpdateAdapter<VersionUpdate>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is overwritten on the row whose id equals the eleventh
        // placeholder.
        return "UPDATE OR ABORT `version_update` SET `id` = ?,`version_code` = ?,`version_name` = ?,`path` = ?,`title` = ?,`description` = ?,`forcedUpdate` = ?,`status` = ?,`aa` = ?,`download_url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VersionUpdate value) {
        stmt.bindLong(1, value.id);
        if (value.versionCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.versionCode);
        }
        if (value.versionName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.versionName);
        }
        if (value.path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.path);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        final int _tmp;
        _tmp = value.forcedUpdate ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.status == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.status);
        }
        if (value.aa == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.aa);
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.downloadUrl);
        }
        // The WHERE key is bound to the same id as the SET, so this statement never changes a
        // row's id. A VersionUpdate whose id matches no row updates nothing.
        stmt.bindLong(11, value.id);
      }
    };
    this.__preparedStmtOfUpdatePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the path on every row with the given version code, not only the first.
        final String _query = "update version_update set path=? where version_code=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in the table is removed.
        final String _query = "delete from version_update";
        return _query;
      }
    };
  }

  @Override
  public void insert(VersionUpdate update) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVersionUpdate.insert(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(VersionUpdate update) {
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the update keyed on its id.
      __updateAdapterOfVersionUpdate.handle(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePath(String versionCode, String path) {
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, whether or not the update succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePath.acquire();
    __db.beginTransaction();
    try {
      // The binding order is the reverse of the parameter order: path fills the first placeholder
      // and versionCode the second.
      if (path == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, path);
      }
      // A null versionCode binds NULL. Because version_code = NULL is never true in SQL, no row
      // changes.
      if (versionCode == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, versionCode);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePath.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Follows the same acquire, transaction and release order as updatePath.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public VersionUpdate load(String versionCode) {
    // limit 1 has no ORDER BY, so when several rows share a version code, SQLite decides which one
    // comes back.
    final String _sql = "select * from version_update where version_code=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which matches no row, so the method returns null.
    if (versionCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, versionCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up before checking for a row, so a missing column throws even
      // when the result is empty.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("version_code");
      final int _cursorIndexOfVersionName = _cursor.getColumnIndexOrThrow("version_name");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfForcedUpdate = _cursor.getColumnIndexOrThrow("forcedUpdate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAa = _cursor.getColumnIndexOrThrow("aa");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
      final VersionUpdate _result;
      // Only the first row is read, and an empty cursor yields null.
      if(_cursor.moveToFirst()) {
        _result = new VersionUpdate();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.versionCode = _cursor.getString(_cursorIndexOfVersionCode);
        _result.versionName = _cursor.getString(_cursorIndexOfVersionName);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForcedUpdate);
        // Any nonzero stored value reads as true, which reverses the 1/0 mapping used when
        // writing.
        _result.forcedUpdate = _tmp != 0;
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.aa = _cursor.getString(_cursorIndexOfAa);
        _result.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the statement to its pool
      // even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VersionUpdate loadByVersionName(String versionName) {
    // Works the same way as load by version code but is keyed on version_name. When names are
    // duplicated, which row is returned is not specified.
    final String _sql = "select * from version_update where version_name=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (versionName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, versionName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("version_code");
      final int _cursorIndexOfVersionName = _cursor.getColumnIndexOrThrow("version_name");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfForcedUpdate = _cursor.getColumnIndexOrThrow("forcedUpdate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAa = _cursor.getColumnIndexOrThrow("aa");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
      final VersionUpdate _result;
      if(_cursor.moveToFirst()) {
        _result = new VersionUpdate();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.versionCode = _cursor.getString(_cursorIndexOfVersionCode);
        _result.versionName = _cursor.getString(_cursorIndexOfVersionName);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForcedUpdate);
        _result.forcedUpdate = _tmp != 0;
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.aa = _cursor.getString(_cursorIndexOfAa);
        _result.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VersionUpdate load(long id) {
    // There is no limit here, but moveToFirst below still reads only one row. A missing id gives
    // null.
    final String _sql = "select * from version_update where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is a primitive, so there is no null branch.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("version_code");
      final int _cursorIndexOfVersionName = _cursor.getColumnIndexOrThrow("version_name");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfForcedUpdate = _cursor.getColumnIndexOrThrow("forcedUpdate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAa = _cursor.getColumnIndexOrThrow("aa");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
      final VersionUpdate _result;
      if(_cursor.moveToFirst()) {
        _result = new VersionUpdate();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.versionCode = _cursor.getString(_cursorIndexOfVersionCode);
        _result.versionName = _cursor.getString(_cursorIndexOfVersionName);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForcedUpdate);
        _result.forcedUpdate = _tmp != 0;
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.aa = _cursor.getString(_cursorIndexOfAa);
        _result.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
