/*
 * Maps PropOptionEntity objects to and from rows of the prop_option table for PropOptionDao,
 * following the same pattern as the prop data access class. Three adapters built in the
 * constructor handle insert, delete by id and full update, and a shared statement deletes all
 * options of one component; each write runs inside a transaction that commits only when its
 * statement returns normally. Reads run pooled queries, copy the five columns id, component_id,
 * src, is_right and color into new entities, and close the cursor and release the query in
 * finally.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.PropOptionEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PropOptionDao_Impl implements PropOptionDao {
  /**
   * Shared by all adapters and queries; its transactions wrap every write.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insert; binds the five columns in the order of its SQL.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPropOptionEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPropOptionEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPropOptionEntity;

  /**
   * Backs deleteAll; acquired on each call and released so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PropOptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPropOptionEntity = new EntityInsertionAdapter<PropOptionEntity>(__db) {
      @Override
      public String createQuery() {
        // The boolean column here is named is_right, unlike isRight in the prop table, so the SQL
        // and the cursor lookups must keep this spelling. nullif(?, 0) stores NULL instead of an
        // id of 0, and OR ABORT throws on a constraint violation.
        return "INSERT OR ABORT INTO `prop_option`(`id`,`component_id`,`src`,`is_right`,`color`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropOptionEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.componentId);
        if (value.src == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.src
          );
        }
        final int _tmp;
        // true binds 1 and false binds 0.
        _tmp = value.isRight ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.color == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.color
          );
        }
      }
    };
    this.__deletionAdapterOfPropOptionEntity = new EntityDeletionOrUpdateAdapter<PropOptionEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches by id only; an unknown id deletes nothing.
        return "DELETE FROM `prop_option` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropOptionEntity value) {
        // Only the id is bound; the other fields on po play no part in the delete.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPropOptionEntity = new EntityDeletionOrUpdateAdapter<PropOptionEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 6 repeats the id for the WHERE clause, so the row keeps its key and a
        // missing row is left untouched.
        return "UPDATE OR ABORT `prop_option` SET `id` = ?,`component_id` = ?,`src` = ?,`is_right` = ?,`color` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropOptionEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.componentId);
        if (value.src == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.src
          );
        }
        final int _tmp;
        _tmp = value.isRight ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.color == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.color
          );
        }
        stmt.bindLong(6, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every option of one component; no match is not an error.
        final String _query = "delete from prop_option  where component_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(PropOptionEntity po) {
    // An exception from the adapter skips setTransactionSuccessful, so endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      // Returns the row id the insert reports; po.id is not updated here.
      long _result = __insertionAdapterOfPropOptionEntity.insertAndReturnId(po);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PropOptionEntity po) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPropOptionEntity.handle(po);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PropOptionEntity po) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPropOptionEntity.handle(po);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long componentId) {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement returns to reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, componentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public PropOptionEntity load(long id) {
    final String _sql = "select * from prop_option where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfComponentId = _cursor.getColumnIndexOrThrow("component_id");
      final int _cursorIndexOfSrc = _cursor.getColumnIndexOrThrow("src");
      // A missing is_right column makes this throw rather than read a wrong slot.
      final int _cursorIndexOfIsRight = _cursor.getColumnIndexOrThrow("is_right");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final PropOptionEntity _result;
      // Returns null when no row has the id.
      if(_cursor.moveToFirst()) {
        _result = new PropOptionEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.componentId = _cursor.getLong(_cursorIndexOfComponentId);
        _result.src = _cursor.getString(_cursorIndexOfSrc);
        final int _tmp;
        // Any non-zero stored value reads back as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsRight);
        _result.isRight = _tmp != 0;
        _result.color = _cursor.getString(_cursorIndexOfColor);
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
  public List<PropOptionEntity> loadList(long componentId) {
    // Unlike the prop lookup by component, this returns every matching option, in no set order.
    final String _sql = "select * from prop_option where component_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, componentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfComponentId = _cursor.getColumnIndexOrThrow("component_id");
      final int _cursorIndexOfSrc = _cursor.getColumnIndexOrThrow("src");
      final int _cursorIndexOfIsRight = _cursor.getColumnIndexOrThrow("is_right");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      // An empty result gives an empty list, never null.
      final List<PropOptionEntity> _result = new ArrayList<PropOptionEntity>(_cursor.getCount());
      // Each iteration reads one row, and the loop stops after the last.
      while(_cursor.moveToNext()) {
        final PropOptionEntity _item;
        _item = new PropOptionEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.componentId = _cursor.getLong(_cursorIndexOfComponentId);
        _item.src = _cursor.getString(_cursorIndexOfSrc);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRight);
        _item.isRight = _tmp != 0;
        _item.color = _cursor.getString(_cursorIndexOfColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PropOptionEntity> loadAll() {
    // Reads every option with no filter or ordering.
    final String _sql = "select * from prop_option";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfComponentId = _cursor.getColumnIndexOrThrow("component_id");
      final int _cursorIndexOfSrc = _cursor.getColumnIndexOrThrow("src");
      final int _cursorIndexOfIsRight = _cursor.getColumnIndexOrThrow("is_right");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final List<PropOptionEntity> _result = new ArrayList<PropOptionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PropOptionEntity _item;
        _item = new PropOptionEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.componentId = _cursor.getLong(_cursorIndexOfComponentId);
        _item.src = _cursor.getString(_cursorIndexOfSrc);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRight);
        _item.isRight = _tmp != 0;
        _item.color = _cursor.getString(_cursorIndexOfColor);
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
    // count(*) always yields one row, so the 0 branch covers only a cursor with no row.
    final String _sql = "select count(*) from prop_option";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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
