/*
 * Implements AnimationDao on top of a RoomDatabase. The constructor builds one insertion adapter,
 * two delete/update adapters and a shared delete statement, all bound to __db, and the interface
 * methods use them. Writes run inside a transaction that is marked successful only after the
 * statement finishes, so an exception rolls the change back in endTransaction. Reads acquire a
 * pooled RoomSQLiteQuery, map cursor columns by name onto new AnimationEntity objects, and close
 * the cursor and release the query in finally.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.AnimationEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class AnimationDao_Impl implements AnimationDao {
  /**
   * Database that every adapter, statement and query in this class is bound to.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAnimationEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAnimationEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAnimationEntity;

  /**
   * Reusable compiled statement for deleteAll; it must be released after each use so that later
   * calls can acquire it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The adapters and the shared statement are created once per instance, and each one supplies its
   * SQL through createQuery.
   */
  public AnimationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnimationEntity = new EntityInsertionAdapter<AnimationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement, so inserting an entity whose id
        // already exists throws instead of replacing the row.
        return "INSERT OR ABORT INTO `animation`(`id`,`component_id`,`name`,`displayName`,`type`,`iterationCount`,`duration`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnimationEntity value) {
        // Placeholders are 1-based and follow the column list above: id, component_id, name,
        // displayName, type, iterationCount, duration.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.componentId);
        // Null strings are bound as SQL NULL through bindNull instead of bindString.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.displayName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.displayName);
        }
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type);
        }
        stmt.bindLong(6, value.iterationCount);
        stmt.bindLong(7, value.duration);
      }
    };
    this.__deletionAdapterOfAnimationEntity = new EntityDeletionOrUpdateAdapter<AnimationEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on the id only, so the other fields of the passed entity have no
        // effect.
        return "DELETE FROM `animation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnimationEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAnimationEntity = new EntityDeletionOrUpdateAdapter<AnimationEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, once in SET and once in WHERE, so the row is found by the entity's
        // current id and every column is rewritten.
        return "UPDATE OR ABORT `animation` SET `id` = ?,`component_id` = ?,`name` = ?,`displayName` = ?,`type` = ?,`iterationCount` = ?,`duration` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnimationEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.componentId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.displayName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.displayName);
        }
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type);
        }
        stmt.bindLong(6, value.iterationCount);
        stmt.bindLong(7, value.duration);
        // The eighth placeholder is the WHERE id, bound from the same value as the first.
        stmt.bindLong(8, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The component id placeholder is bound on each deleteAll call.
        String _query = "delete from animation where component_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(AnimationEntity animation) {
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite row id of the newly inserted row.
      long _result = __insertionAdapterOfAnimationEntity.insertAndReturnId(animation);
      // Marking success before returning lets endTransaction commit; if a throw skips this line,
      // the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(AnimationEntity animation) {
    __db.beginTransaction();
    try {
      // If no row has this entity's id, the DELETE changes nothing and does not throw.
      __deletionAdapterOfAnimationEntity.handle(animation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(AnimationEntity animation) {
    __db.beginTransaction();
    try {
      // An entity whose id matches no row updates nothing and does not throw.
      __updateAdapterOfAnimationEntity.handle(animation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long componentId) {
    // Acquired before the transaction and released in finally after it ends, so the statement goes
    // back to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The only argument is the component id, at 1-based index 1.
      _stmt.bindLong(_argIndex, componentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public AnimationEntity load(long id) {
    final String _sql = "select * from animation where id=?";
    // The second argument is the number of bind arguments the query holds; the query comes from a
    // shared pool and is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The cursor starts before the first row, which is why moveToFirst or moveToNext is called
    // before reading.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, and a missing column throws IllegalArgumentException rather
      // than letting a wrong field be read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfComponentId = _cursor.getColumnIndexOrThrow("component_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIterationCount = _cursor.getColumnIndexOrThrow("iterationCount");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final AnimationEntity _result;
      // If no row matches, the result is null rather than an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new AnimationEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.componentId = _cursor.getLong(_cursorIndexOfComponentId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.iterationCount = _cursor.getInt(_cursorIndexOfIterationCount);
        _result.duration = _cursor.getInt(_cursorIndexOfDuration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including when mapping a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AnimationEntity loadByName(String name) {
    final String _sql = "select * from animation where name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and because name=NULL is never true in SQL, the method then returns
    // null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfComponentId = _cursor.getColumnIndexOrThrow("component_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIterationCount = _cursor.getColumnIndexOrThrow("iterationCount");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final AnimationEntity _result;
      // Only the first matching row is mapped; any further rows with the same name are ignored.
      if(_cursor.moveToFirst()) {
        _result = new AnimationEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.componentId = _cursor.getLong(_cursorIndexOfComponentId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.iterationCount = _cursor.getInt(_cursorIndexOfIterationCount);
        _result.duration = _cursor.getInt(_cursorIndexOfDuration);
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
  public List<AnimationEntity> loadList(long componentId) {
    final String _sql = "select * from animation where component_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, componentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfComponentId = _cursor.getColumnIndexOrThrow("component_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIterationCount = _cursor.getColumnIndexOrThrow("iterationCount");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      // The list is presized to the cursor's row count; a component with no rows yields an empty
      // list, never null.
      final List<AnimationEntity> _result = new ArrayList<AnimationEntity>(_cursor.getCount());
      // Starting from before the first row, moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final AnimationEntity _item;
        _item = new AnimationEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.componentId = _cursor.getLong(_cursorIndexOfComponentId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.iterationCount = _cursor.getInt(_cursorIndexOfIterationCount);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AnimationEntity> loadAll() {
    final String _sql = "select * from animation";
    // Zero bind arguments, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfComponentId = _cursor.getColumnIndexOrThrow("component_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIterationCount = _cursor.getColumnIndexOrThrow("iterationCount");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      // An empty table gives an empty list.
      final List<AnimationEntity> _result = new ArrayList<AnimationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnimationEntity _item;
        _item = new AnimationEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.componentId = _cursor.getLong(_cursorIndexOfComponentId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.iterationCount = _cursor.getInt(_cursorIndexOfIterationCount);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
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
    final String _sql = "select count(*) from animation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The count is read from column 0; if the cursor has no row, 0 is returned.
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
