/*
 * Implements StyleDao for the style table on one RoomDatabase. The constructor builds insertion,
 * deletion and update adapters plus a shared delete-by-component statement. insert, delete, update
 * and deleteAll each run inside a transaction, and endTransaction rolls it back if an exception
 * escapes before setTransactionSuccessful. Reads bind their argument into a pooled
 * RoomSQLiteQuery, map columns by name onto new StyleEntity objects, and close the cursor and
 * release the query in finally blocks.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenlenix.db.study.entity.StyleEntity;

import java.util.ArrayList;
import java.util.List;

public class StyleDao_Impl implements StyleDao {
  /**
   * Every adapter, shared statement and query here runs against this database, which also supplies
   * the write transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStyleEntity;

  /**
   * Used only by delete; its statement matches rows on id alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStyleEntity;

  /**
   * Used only by update; it rewrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStyleEntity;

  /**
   * Single compiled DELETE reused across deleteAll calls; each acquire must be matched by a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StyleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStyleEntity = new EntityInsertionAdapter<StyleEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL rather than 0, and OR ABORT makes a constraint
        // conflict throw and undo this statement.
        return "INSERT OR ABORT INTO `style`(`id`,`component_id`,`width`,`height`,`top`,`left`,`rotate`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleEntity value) {
        // Bind order must follow the column list in createQuery: 1 is id, then component_id,
        // width, height, top, left, and rotate at 7.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.componentId);
        stmt.bindLong(3, value.width);
        stmt.bindLong(4, value.height);
        stmt.bindLong(5, value.top);
        stmt.bindLong(6, value.left);
        stmt.bindLong(7, value.rotate);
      }
    };
    this.__deletionAdapterOfStyleEntity = new EntityDeletionOrUpdateAdapter<StyleEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `style` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleEntity value) {
        // Only id is bound, so the row with that id is deleted even if the entity's other fields
        // differ from it.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfStyleEntity = new EntityDeletionOrUpdateAdapter<StyleEntity>(__db) {
      @Override
      public String createQuery() {
        // id appears twice, in SET and in WHERE, so the row is found by the entity's id and its id
        // column is rewritten with that same value.
        return "UPDATE OR ABORT `style` SET `id` = ?,`component_id` = ?,`width` = ?,`height` = ?,`top` = ?,`left` = ?,`rotate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.componentId);
        stmt.bindLong(3, value.width);
        stmt.bindLong(4, value.height);
        stmt.bindLong(5, value.top);
        stmt.bindLong(6, value.left);
        stmt.bindLong(7, value.rotate);
        // The eighth placeholder fills the WHERE clause; if no row has this id, nothing changes
        // and no error is raised.
        stmt.bindLong(8, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from style  where component_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final StyleEntity entity) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the transaction back.
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the rowid of the inserted row.
      long _result = __insertionAdapterOfStyleEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StyleEntity entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfStyleEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StyleEntity entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfStyleEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final long componentId) {
    // Acquired before the transaction and released only after endTransaction, so the shared
    // statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, componentId);
      // Deletes every style row of the component in one statement; zero matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public StyleEntity load(final long id) {
    final String _sql = "select * from style where id=?";
    // Pooled query sized for one argument; the finally block must release it so the pool can reuse
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name before moveToFirst, so a table lacking one of them throws
      // IllegalArgumentException even when no row matches.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfComponentId = _cursor.getColumnIndexOrThrow("component_id");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfLeft = _cursor.getColumnIndexOrThrow("left");
      final int _cursorIndexOfRotate = _cursor.getColumnIndexOrThrow("rotate");
      final StyleEntity _result;
      // Only the first row is read; an empty result returns null, which callers must check for.
      if(_cursor.moveToFirst()) {
        _result = new StyleEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.componentId = _cursor.getLong(_cursorIndexOfComponentId);
        _result.width = _cursor.getInt(_cursorIndexOfWidth);
        _result.height = _cursor.getInt(_cursorIndexOfHeight);
        _result.top = _cursor.getInt(_cursorIndexOfTop);
        _result.left = _cursor.getInt(_cursorIndexOfLeft);
        _result.rotate = _cursor.getInt(_cursorIndexOfRotate);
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
  public StyleEntity loadByComponent(final long componentId) {
    // If several rows share a component_id, only the first row SQLite returns is mapped, and
    // without ORDER BY which row that is is not fixed.
    final String _sql = "select * from style where component_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, componentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfComponentId = _cursor.getColumnIndexOrThrow("component_id");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfLeft = _cursor.getColumnIndexOrThrow("left");
      final int _cursorIndexOfRotate = _cursor.getColumnIndexOrThrow("rotate");
      final StyleEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new StyleEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.componentId = _cursor.getLong(_cursorIndexOfComponentId);
        _result.width = _cursor.getInt(_cursorIndexOfWidth);
        _result.height = _cursor.getInt(_cursorIndexOfHeight);
        _result.top = _cursor.getInt(_cursorIndexOfTop);
        _result.left = _cursor.getInt(_cursorIndexOfLeft);
        _result.rotate = _cursor.getInt(_cursorIndexOfRotate);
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
  public List<StyleEntity> loadAll() {
    final String _sql = "select * from style";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfComponentId = _cursor.getColumnIndexOrThrow("component_id");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfLeft = _cursor.getColumnIndexOrThrow("left");
      final int _cursorIndexOfRotate = _cursor.getColumnIndexOrThrow("rotate");
      // Pre-sized to the row count; an empty table yields an empty list, not null.
      final List<StyleEntity> _result = new ArrayList<StyleEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once.
      while(_cursor.moveToNext()) {
        final StyleEntity _item;
        _item = new StyleEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.componentId = _cursor.getLong(_cursorIndexOfComponentId);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.top = _cursor.getInt(_cursorIndexOfTop);
        _item.left = _cursor.getInt(_cursorIndexOfLeft);
        _item.rotate = _cursor.getInt(_cursorIndexOfRotate);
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
    final String _sql = "select count(*) from style";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 branch only covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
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
