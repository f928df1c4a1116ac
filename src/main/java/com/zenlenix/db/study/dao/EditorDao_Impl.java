/*
 * Implements EditorDao on a RoomDatabase, turning EditorEntity fields into bound parameters of
 * fixed SQL on the editor table and reading cursor rows back into new EditorEntity objects. The
 * constructor prepares insert, delete and update adapters plus a reusable statement for deleting
 * by content_id. Each write wraps its adapter or statement in a transaction on the shared
 * database, so a failure leaves the table unchanged. Each read acquires a pooled RoomSQLiteQuery,
 * maps columns id, content_id and version by name, and closes the cursor before releasing the
 * query.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.EditorEntity;

import java.util.ArrayList;
import java.util.List;

public class EditorDao_Impl implements EditorDao {
  /**
   * This database is shared by every adapter and query in the class; all transactions here begin
   * and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfEditorEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEditorEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEditorEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EditorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEditorEntity = new EntityInsertionAdapter<EditorEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is turned into NULL by nullif, so an entity that was never saved is inserted
        // without an explicit id value; any constraint failure aborts with an exception.
        return "INSERT OR ABORT INTO `editor`(`id`,`content_id`,`version`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EditorEntity value) {
        // All three fields are primitive longs, so unlike a nullable text column no NULL branch is
        // needed; indices 1 to 3 match the column list.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        stmt.bindLong(3, value.version);
      }
    };
    this.__deletionAdapterOfEditorEntity = new EntityDeletionOrUpdateAdapter<EditorEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `editor` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EditorEntity value) {
        // Deletion keys on the id alone, and an id with no matching row deletes nothing.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfEditorEntity = new EntityDeletionOrUpdateAdapter<EditorEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is both written by the first placeholder and used by the last to find the row, so
        // passing the same entity keeps the key unchanged while content_id and version are
        // overwritten.
        return "UPDATE OR ABORT `editor` SET `id` = ?,`content_id` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EditorEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        stmt.bindLong(3, value.version);
        stmt.bindLong(4, value.id);
      }
    };
    // This statement is compiled once and borrowed through acquire and release on each deleteAll
    // call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from editor  where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(EditorEntity entity) {
    // setTransactionSuccessful runs only after the insert returns; an exception skips it, and
    // endTransaction then rolls back.
    __db.beginTransaction();
    try {
      // The id reported for the new row is returned so a caller that inserted with id 0 learns the
      // stored key.
      long _result = __insertionAdapterOfEditorEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(EditorEntity entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfEditorEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(EditorEntity entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfEditorEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long contentId) {
    // Released in finally after the transaction ends, so the shared statement returns to its pool
    // on both success and failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, contentId);
      // This removes every editor row with that content_id; no match changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public EditorEntity load(long id) {
    final String _sql = "select * from editor where id=?";
    // The pooled query is sized for one bound argument; releasing it after closing the cursor
    // returns it for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // A missing column makes getColumnIndexOrThrow throw before any row is mapped.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final EditorEntity _result;
      // Only the first row is read, and null signals no row with that id.
      if(_cursor.moveToFirst()) {
        _result = new EditorEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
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
  public EditorEntity loadByContent(long contentId) {
    final String _sql = "select * from editor where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final EditorEntity _result;
      // There is no ORDER BY, so with several rows for one content_id, which row is returned is
      // left to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new EditorEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.version = _cursor.getLong(_cursorIndexOfVersion);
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
  public List<EditorEntity> loadAll() {
    final String _sql = "select * from editor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      // The list capacity comes from getCount; with no rows the loop never runs and an empty list
      // is returned.
      final List<EditorEntity> _result = new ArrayList<EditorEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EditorEntity _item;
        _item = new EditorEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "select count(*) from editor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) produces a single row, so the 0 fallback only guards against an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
