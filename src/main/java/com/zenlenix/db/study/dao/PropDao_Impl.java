/*
 * Maps PropEntity objects to and from rows of the prop table for PropDao, against a RoomDatabase.
 * The constructor builds an insert adapter, a delete-by-id adapter, a full-update adapter and a
 * shared delete-by-component statement. insert, delete, update and deleteAll each run their
 * statement inside a transaction that commits only if it returns normally. The read methods run
 * pooled queries, copy rows column by column into new PropEntity objects, and close the cursor and
 * release the query in finally. All fourteen columns bind and read in one fixed order, so a new
 * field touches both SQL strings, both bind methods and every reader.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.PropEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PropDao_Impl implements PropDao {
  /**
   * Database that every adapter and query in this class runs against; it also supplies the
   * transactions the write methods open.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert; binds all fourteen columns of a PropEntity
   * in the order of its SQL.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPropEntity;

  /**
   * Used by delete; it matches the row by id alone, so the other field values on the passed entity
   * do not affect which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPropEntity;

  /**
   * Used by update; rewrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPropEntity;

  /**
   * Reusable statement behind deleteAll; each call acquires it before use and releases it
   * afterwards so the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PropDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPropEntity = new EntityInsertionAdapter<PropEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id was left at 0 does
        // not insert an explicit 0 key. OR ABORT makes a constraint violation, such as a duplicate
        // non-zero id, fail the statement with an exception rather than replace the existing row.
        return "INSERT OR ABORT INTO `prop`(`id`,`component_id`,`src`,`isRight`,`target`,`targets`,`color`,`text`,`duration`,`avatar`,`options`,`numbers`,`operators`,`emptyIndexs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropEntity value) {
        // Placeholder 1 gets the raw id; a value of 0 here is what the nullif in the SQL catches.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.componentId);
        // Each nullable text field binds NULL explicitly when absent, since every placeholder must
        // receive some value.
        if (value.src == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.src
          );
        }
        final int _tmp;
        // The boolean is stored as an integer: true binds 1 and false binds 0; the readers treat
        // any non-zero value as true.
        _tmp = value.isRight ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.target == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.target
          );
        }
        if (value.targets == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.targets
          );
        }
        if (value.color == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.color
          );
        }
        if (value.text == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.text
          );
        }
        // duration is a boxed number, so null binds SQL NULL, while a non-null value is unboxed
        // and bound as a long.
        if (value.duration == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.duration
          );
        }
        if (value.avatar == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.avatar
          );
        }
        if (value.options == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.options
          );
        }
        if (value.numbers == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.numbers
          );
        }
        if (value.operators == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.operators
          );
        }
        if (value.emptyIndexs == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.emptyIndexs
          );
        }
      }
    };
    this.__deletionAdapterOfPropEntity = new EntityDeletionOrUpdateAdapter<PropEntity>(__db) {
      @Override
      public String createQuery() {
        // Only placeholder 1 is used, so deleting an entity whose id matches no row removes
        // nothing and raises no error.
        return "DELETE FROM `prop` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPropEntity = new EntityDeletionOrUpdateAdapter<PropEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: placeholder 1 sets it and placeholder 15 selects the row, and both
        // receive the same value, so the key never changes through this path. If no row has that
        // id, nothing is updated.
        return "UPDATE OR ABORT `prop` SET `id` = ?,`component_id` = ?,`src` = ?,`isRight` = ?,`target` = ?,`targets` = ?,`color` = ?,`text` = ?,`duration` = ?,`avatar` = ?,`options` = ?,`numbers` = ?,`operators` = ?,`emptyIndexs` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropEntity value) {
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
        if (value.target == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.target
          );
        }
        if (value.targets == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.targets
          );
        }
        if (value.color == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.color
          );
        }
        if (value.text == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.text
          );
        }
        if (value.duration == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.duration
          );
        }
        if (value.avatar == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.avatar
          );
        }
        if (value.options == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.options
          );
        }
        if (value.numbers == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.numbers
          );
        }
        if (value.operators == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.operators
          );
        }
        if (value.emptyIndexs == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.emptyIndexs
          );
        }
        // Binding the id again fills the WHERE clause; for an id of 7 the statement becomes SET id
        // = 7, ... WHERE id = 7.
        stmt.bindLong(15, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every prop row belonging to one component; zero matching rows is not an error.
        final String _query = "delete from prop  where component_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(PropEntity entity) {
    // Opening the transaction before the statement means a thrown exception skips
    // setTransactionSuccessful, and endTransaction in finally then rolls the work back.
    __db.beginTransaction();
    try {
      // Returns the row id the insert reports; entity.id itself is not changed here, so callers
      // that need the key must copy it back.
      long _result = __insertionAdapterOfPropEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PropEntity entity) {
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE; its affected-row count is discarded
      // here.
      __deletionAdapterOfPropEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PropEntity entity) {
    __db.beginTransaction();
    try {
      // Same transaction pattern as insert: the update commits only if handle returns normally.
      __updateAdapterOfPropEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long componentId) {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The component id is rebound on every call, replacing whatever the previous caller bound to
      // the shared statement.
      _stmt.bindLong(_argIndex, componentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public PropEntity load(long id) {
    final String _sql = "select * from prop where id=?";
    // Pooled query sized for one argument; the finally block releases it after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before reading; a missing column makes
      // getColumnIndexOrThrow throw instead of reading a wrong slot.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfComponentId = _cursor.getColumnIndexOrThrow("component_id");
      final int _cursorIndexOfSrc = _cursor.getColumnIndexOrThrow("src");
      final int _cursorIndexOfIsRight = _cursor.getColumnIndexOrThrow("isRight");
      final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
      final int _cursorIndexOfTargets = _cursor.getColumnIndexOrThrow("targets");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfOptions = _cursor.getColumnIndexOrThrow("options");
      final int _cursorIndexOfNumbers = _cursor.getColumnIndexOrThrow("numbers");
      final int _cursorIndexOfOperators = _cursor.getColumnIndexOrThrow("operators");
      final int _cursorIndexOfEmptyIndexs = _cursor.getColumnIndexOrThrow("emptyIndexs");
      final PropEntity _result;
      // Only the first row is read; with no match the method returns null rather than an empty
      // entity.
      if(_cursor.moveToFirst()) {
        _result = new PropEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.componentId = _cursor.getLong(_cursorIndexOfComponentId);
        _result.src = _cursor.getString(_cursorIndexOfSrc);
        final int _tmp;
        // isRight is read back as an integer: 0 gives false, while 1 or any other non-zero value
        // gives true.
        _tmp = _cursor.getInt(_cursorIndexOfIsRight);
        _result.isRight = _tmp != 0;
        _result.target = _cursor.getString(_cursorIndexOfTarget);
        _result.targets = _cursor.getString(_cursorIndexOfTargets);
        _result.color = _cursor.getString(_cursorIndexOfColor);
        _result.text = _cursor.getString(_cursorIndexOfText);
        // NULL is checked first so a missing duration comes back as null instead of whatever
        // number getInt would report.
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _result.duration = null;
        } else {
          _result.duration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.options = _cursor.getString(_cursorIndexOfOptions);
        _result.numbers = _cursor.getString(_cursorIndexOfNumbers);
        _result.operators = _cursor.getString(_cursorIndexOfOperators);
        _result.emptyIndexs = _cursor.getString(_cursorIndexOfEmptyIndexs);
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
  public PropEntity loadByComponent(long componentId) {
    // The query has no ORDER BY, so when several props share this component_id only whichever row
    // the cursor yields first is returned.
    final String _sql = "select * from prop where component_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, componentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfComponentId = _cursor.getColumnIndexOrThrow("component_id");
      final int _cursorIndexOfSrc = _cursor.getColumnIndexOrThrow("src");
      final int _cursorIndexOfIsRight = _cursor.getColumnIndexOrThrow("isRight");
      final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
      final int _cursorIndexOfTargets = _cursor.getColumnIndexOrThrow("targets");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfOptions = _cursor.getColumnIndexOrThrow("options");
      final int _cursorIndexOfNumbers = _cursor.getColumnIndexOrThrow("numbers");
      final int _cursorIndexOfOperators = _cursor.getColumnIndexOrThrow("operators");
      final int _cursorIndexOfEmptyIndexs = _cursor.getColumnIndexOrThrow("emptyIndexs");
      final PropEntity _result;
      // No match returns null; any extra matching rows are skipped.
      if(_cursor.moveToFirst()) {
        _result = new PropEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.componentId = _cursor.getLong(_cursorIndexOfComponentId);
        _result.src = _cursor.getString(_cursorIndexOfSrc);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRight);
        _result.isRight = _tmp != 0;
        _result.target = _cursor.getString(_cursorIndexOfTarget);
        _result.targets = _cursor.getString(_cursorIndexOfTargets);
        _result.color = _cursor.getString(_cursorIndexOfColor);
        _result.text = _cursor.getString(_cursorIndexOfText);
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _result.duration = null;
        } else {
          _result.duration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.options = _cursor.getString(_cursorIndexOfOptions);
        _result.numbers = _cursor.getString(_cursorIndexOfNumbers);
        _result.operators = _cursor.getString(_cursorIndexOfOperators);
        _result.emptyIndexs = _cursor.getString(_cursorIndexOfEmptyIndexs);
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
  public List<PropEntity> loadAll() {
    // Reads the whole table with no filter or ordering.
    final String _sql = "select * from prop";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfComponentId = _cursor.getColumnIndexOrThrow("component_id");
      final int _cursorIndexOfSrc = _cursor.getColumnIndexOrThrow("src");
      final int _cursorIndexOfIsRight = _cursor.getColumnIndexOrThrow("isRight");
      final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
      final int _cursorIndexOfTargets = _cursor.getColumnIndexOrThrow("targets");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfOptions = _cursor.getColumnIndexOrThrow("options");
      final int _cursorIndexOfNumbers = _cursor.getColumnIndexOrThrow("numbers");
      final int _cursorIndexOfOperators = _cursor.getColumnIndexOrThrow("operators");
      final int _cursorIndexOfEmptyIndexs = _cursor.getColumnIndexOrThrow("emptyIndexs");
      // Capacity is presized from the row count; an empty table yields an empty list, never null.
      final List<PropEntity> _result = new ArrayList<PropEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so each iteration reads exactly one row and the
      // loop ends after the last.
      while(_cursor.moveToNext()) {
        final PropEntity _item;
        _item = new PropEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.componentId = _cursor.getLong(_cursorIndexOfComponentId);
        _item.src = _cursor.getString(_cursorIndexOfSrc);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRight);
        _item.isRight = _tmp != 0;
        _item.target = _cursor.getString(_cursorIndexOfTarget);
        _item.targets = _cursor.getString(_cursorIndexOfTargets);
        _item.color = _cursor.getString(_cursorIndexOfColor);
        _item.text = _cursor.getString(_cursorIndexOfText);
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _item.duration = null;
        } else {
          _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.options = _cursor.getString(_cursorIndexOfOptions);
        _item.numbers = _cursor.getString(_cursorIndexOfNumbers);
        _item.operators = _cursor.getString(_cursorIndexOfOperators);
        _item.emptyIndexs = _cursor.getString(_cursorIndexOfEmptyIndexs);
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
    // count(*) returns one row even for an empty table, so the 0 fallback below applies only if
    // the cursor has no row at all.
    final String _sql = "select count(*) from prop";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column in the result: the count itself.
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
