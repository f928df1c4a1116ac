/*
 * Reads and writes rows of the event table as EventEntity objects over one RoomDatabase. The
 * constructor builds four reusable statement holders: an insert, a delete by id and an update by
 * id, each with a bind step that copies entity fields into numbered placeholders, plus a shared
 * delete by content_id. Each write method runs its statement inside its own transaction, which is
 * committed only if the statement returns without throwing. Each read method binds its arguments
 * into a pooled query, walks the cursor, copies columns into new entities by column name, and
 * closes the cursor and releases the query in a finally block.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenlenix.db.study.entity.EventEntity;

import java.util.ArrayList;
import java.util.List;

public class EventDao_Impl implements EventDao {
  /**
   * Database that runs every statement below and owns the transactions that the write methods
   * begin and end.
   */
  private final RoomDatabase __db;
  /**
   * Holds the insert statement used by insert(); the entity type is fixed by the anonymous
   * subclass built in the constructor.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEventEntity;
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEventEntity;
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEventEntity;
  /**
   * Compiled once and shared; deleteAll must acquire it before binding and release it afterwards
   * so later calls can get it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity that still has the default id 0
        // does not insert a literal 0 key; OR ABORT makes a constraint conflict throw, which rolls
        // back the surrounding transaction.
        return "INSERT OR ABORT INTO `event`(`id`,`content_id`,`animation_id`,`name`,`target`,`type`,`actionType`,`actionData`,`duration`,`deletable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        // Placeholder numbers follow the column list of the query above, so adding or reordering a
        // column means renumbering every later bind.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        stmt.bindLong(3, value.animationId);
        // A null name is stored as SQL NULL through bindNull rather than passed to bindString;
        // type, actionType and actionData follow the same pattern.
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        stmt.bindLong(5, value.target);
        if (value.type == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.type);
        }
        if (value.actionType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.actionType);
        }
        if (value.actionData == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.actionData);
        }
        // duration is bound as a double, but the readers below take it back with getFloat.
        stmt.bindDouble(9, value.duration);
        final int _tmp;
        // The boolean is stored as the integer 1 or 0; the readers turn any nonzero value back
        // into true.
        _tmp = value.deletable ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the entity's id takes part, so its other fields are ignored, and an id with no row
        // deletes nothing.
        return "DELETE FROM `event` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // SET also writes id, but from the same value as the WHERE clause, so the key stays as it
        // is.
        return "UPDATE OR ABORT `event` SET `id` = ?,`content_id` = ?,`animation_id` = ?,`name` = ?,`target` = ?,`type` = ?,`actionType` = ?,`actionData` = ?,`duration` = ?,`deletable` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        stmt.bindLong(3, value.animationId);
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        stmt.bindLong(5, value.target);
        if (value.type == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.type);
        }
        if (value.actionType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.actionType);
        }
        if (value.actionData == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.actionData);
        }
        stmt.bindDouble(9, value.duration);
        final int _tmp;
        _tmp = value.deletable ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // Slot 11 feeds the WHERE clause: an entity with id 7 rewrites all ten columns of row 7
        // and no other row, and if no row has id 7 nothing is written and nothing is thrown.
        stmt.bindLong(11, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every event sharing the given content id, not just one row; zero matches is not
        // an error.
        final String _query = "delete from event where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(EventEntity eventEntity) {
    // The insert gets its own transaction: if insertAndReturnId throws, setTransactionSuccessful
    // is skipped and endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      // Holds the row id reported for the newly inserted row.
      long _result = __insertionAdapterOfEventEntity.insertAndReturnId(eventEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(EventEntity eventEntity) {
    __db.beginTransaction();
    try {
      // handle binds the entity's id into the delete statement and runs it.
      __deletionAdapterOfEventEntity.handle(eventEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(EventEntity eventEntity) {
    __db.beginTransaction();
    try {
      // handle binds all ten columns plus the id for the WHERE clause and runs the update.
      __updateAdapterOfEventEntity.handle(eventEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long contentId) {
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The acquired statement may be the same one an earlier call used, so the content id is
      // bound again on every call.
      _stmt.bindLong(_argIndex, contentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public EventEntity load(long eventId) {
    final String _sql = "select * from event where id=?";
    // The second argument is the placeholder count; the query object comes from a pool and is
    // handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the column order of select * does not matter, but a missing
      // column makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfAnimationId = _cursor.getColumnIndexOrThrow("animation_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("actionType");
      final int _cursorIndexOfActionData = _cursor.getColumnIndexOrThrow("actionData");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfDeletable = _cursor.getColumnIndexOrThrow("deletable");
      final EventEntity _result;
      // Only the first row is read; with no row for the id the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new EventEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.animationId = _cursor.getLong(_cursorIndexOfAnimationId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.target = _cursor.getLong(_cursorIndexOfTarget);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.actionType = _cursor.getString(_cursorIndexOfActionType);
        _result.actionData = _cursor.getString(_cursorIndexOfActionData);
        // getFloat returns float precision, so a duration written through bindDouble comes back
        // rounded to float.
        _result.duration = _cursor.getFloat(_cursorIndexOfDuration);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeletable);
        // Any nonzero integer becomes true, matching the 1 or 0 written by the insert and update
        // bindings.
        _result.deletable = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EventEntity loadByContent(long contentId) {
    // content_id can match several rows, but only the first one the cursor yields is returned;
    // with no ORDER BY, SQLite decides which row that is.
    final String _sql = "select * from event where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfAnimationId = _cursor.getColumnIndexOrThrow("animation_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("actionType");
      final int _cursorIndexOfActionData = _cursor.getColumnIndexOrThrow("actionData");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfDeletable = _cursor.getColumnIndexOrThrow("deletable");
      final EventEntity _result;
      // No matching row gives null, as in load.
      if(_cursor.moveToFirst()) {
        _result = new EventEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.animationId = _cursor.getLong(_cursorIndexOfAnimationId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.target = _cursor.getLong(_cursorIndexOfTarget);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.actionType = _cursor.getString(_cursorIndexOfActionType);
        _result.actionData = _cursor.getString(_cursorIndexOfActionData);
        _result.duration = _cursor.getFloat(_cursorIndexOfDuration);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeletable);
        _result.deletable = _tmp != 0;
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
  public List<EventEntity> loadList(long contentId) {
    // Same filter as loadByContent, but every matching row is returned.
    final String _sql = "select * from event where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfAnimationId = _cursor.getColumnIndexOrThrow("animation_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("actionType");
      final int _cursorIndexOfActionData = _cursor.getColumnIndexOrThrow("actionData");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfDeletable = _cursor.getColumnIndexOrThrow("deletable");
      // The list is sized from getCount; with no matches the loop never runs and an empty list,
      // never null, is returned.
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext lands on row one.
      while(_cursor.moveToNext()) {
        final EventEntity _item;
        _item = new EventEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.animationId = _cursor.getLong(_cursorIndexOfAnimationId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.target = _cursor.getLong(_cursorIndexOfTarget);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.actionType = _cursor.getString(_cursorIndexOfActionType);
        _item.actionData = _cursor.getString(_cursorIndexOfActionData);
        _item.duration = _cursor.getFloat(_cursorIndexOfDuration);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeletable);
        _item.deletable = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EventEntity> loadAll() {
    final String _sql = "select * from event";
    // No placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfAnimationId = _cursor.getColumnIndexOrThrow("animation_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("actionType");
      final int _cursorIndexOfActionData = _cursor.getColumnIndexOrThrow("actionData");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfDeletable = _cursor.getColumnIndexOrThrow("deletable");
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventEntity _item;
        _item = new EventEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.animationId = _cursor.getLong(_cursorIndexOfAnimationId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.target = _cursor.getLong(_cursorIndexOfTarget);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.actionType = _cursor.getString(_cursorIndexOfActionType);
        _item.actionData = _cursor.getString(_cursorIndexOfActionData);
        _item.duration = _cursor.getFloat(_cursorIndexOfDuration);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeletable);
        _item.deletable = _tmp != 0;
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
    // count(*) yields one row even for an empty table, so the 0 fallback below only guards an
    // empty cursor.
    final String _sql = "select count(*) from event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column of the count query.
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
