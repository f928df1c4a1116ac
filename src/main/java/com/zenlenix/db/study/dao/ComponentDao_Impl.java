/*
 * Implements ComponentDao with Room for the `component` table. The constructor builds one reusable
 * statement object per write operation and keeps it in a field. Each write method runs its
 * statement inside a transaction. Each read method runs a one-off select and copies the cursor
 * columns into ComponentEntity objects. Nullable strings are stored as SQL NULL, and the boolean
 * hidden is stored as 1 or 0 and read back as true for any non-zero value. Rows are linked to a
 * content through content_id, which deleteAll and loadList filter on.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.ComponentEntity;

import java.util.ArrayList;
import java.util.List;

public class ComponentDao_Impl implements ComponentDao {
  /**
   * Database handle shared by every adapter and query; all transactions and cursors in this class
   * go through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call, so the INSERT text is prepared
   * a single time.
   */
  private final EntityInsertionAdapter __insertionAdapterOfComponentEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfComponentEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfComponentEntity;

  /**
   * Statement shared across calls; each acquire must be matched by a release, or the statement
   * stays checked out.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ComponentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComponentEntity = new EntityInsertionAdapter<ComponentEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict such as a duplicate id makes the statement fail
        // with an error instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `component`(`id`,`content_id`,`name`,`type`,`group`,`actionType`,`actionData`,`hidden`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComponentEntity value) {
        // Placeholder positions follow the column list in createQuery exactly: 1 is id, 2 is
        // content_id, 8 is hidden.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        // Each nullable string is bound as SQL NULL when absent, so a null field round-trips as
        // null through load.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        if (value.group == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.group);
        }
        if (value.actionType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.actionType);
        }
        if (value.actionData == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.actionData);
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        _tmp = value.hidden ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__deletionAdapterOfComponentEntity = new EntityDeletionOrUpdateAdapter<ComponentEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched; the entity's other fields play no part in which row is removed.
        return "DELETE FROM `component` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComponentEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfComponentEntity = new EntityDeletionOrUpdateAdapter<ComponentEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column, including id, is rewritten on the row whose id equals the ninth parameter.
        return "UPDATE OR ABORT `component` SET `id` = ?,`content_id` = ?,`name` = ?,`type` = ?,`group` = ?,`actionType` = ?,`actionData` = ?,`hidden` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComponentEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        if (value.group == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.group);
        }
        if (value.actionType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.actionType);
        }
        if (value.actionData == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.actionData);
        }
        final int _tmp;
        _tmp = value.hidden ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // The WHERE value is the same id bound to SET, so the row keeps its id. A model whose id
        // has no row changes nothing.
        stmt.bindLong(9, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every component row of one content in a single statement, whatever their ids.
        final String _query = "delete from component  where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ComponentEntity model) {
    // The transaction commits only if setTransactionSuccessful is reached. If the insert throws,
    // endTransaction in finally rolls it back and the exception propagates.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigns to the new row.
      long _result = __insertionAdapterOfComponentEntity.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ComponentEntity model) {
    __db.beginTransaction();
    try {
      // A model with no matching row deletes nothing and raises no error.
      __deletionAdapterOfComponentEntity.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ComponentEntity model) {
    __db.beginTransaction();
    try {
      __updateAdapterOfComponentEntity.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final long contentId) {
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement is returned even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, contentId);
      // The number of rows deleted is discarded; zero matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ComponentEntity load(final long id) {
    // Looks up a component by its own id. This differs from loadList, which filters by content_id.
    final String _sql = "select * from component where id=?";
    // The 1 sizes the query for one bound argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once per call; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("actionType");
      final int _cursorIndexOfActionData = _cursor.getColumnIndexOrThrow("actionData");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final ComponentEntity _result;
      // Only the first row is read. When nothing matches, the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new ComponentEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.group = _cursor.getString(_cursorIndexOfGroup);
        _result.actionType = _cursor.getString(_cursorIndexOfActionType);
        _result.actionData = _cursor.getString(_cursorIndexOfActionData);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        // Any non-zero stored value reads as true; for example, 2 gives true and 0 gives false.
        _result.hidden = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both are freed even if reading
      // a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ComponentEntity> loadList(final long id) {
    // The parameter named id is compared with content_id, so this returns all components of one
    // content.
    final String _sql = "select * from component where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("actionType");
      final int _cursorIndexOfActionData = _cursor.getColumnIndexOrThrow("actionData");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      // Presized to the cursor's row count. With no matching rows, the result is an empty list,
      // never null.
      final List<ComponentEntity> _result = new ArrayList<ComponentEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once.
      while(_cursor.moveToNext()) {
        final ComponentEntity _item;
        _item = new ComponentEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.group = _cursor.getString(_cursorIndexOfGroup);
        _item.actionType = _cursor.getString(_cursorIndexOfActionType);
        _item.actionData = _cursor.getString(_cursorIndexOfActionData);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _item.hidden = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ComponentEntity> loadAll() {
    final String _sql = "select * from component";
    // Zero bound arguments, since the query has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("actionType");
      final int _cursorIndexOfActionData = _cursor.getColumnIndexOrThrow("actionData");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      // An empty table yields an empty list.
      final List<ComponentEntity> _result = new ArrayList<ComponentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ComponentEntity _item;
        _item = new ComponentEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.group = _cursor.getString(_cursorIndexOfGroup);
        _item.actionType = _cursor.getString(_cursorIndexOfActionType);
        _item.actionData = _cursor.getString(_cursorIndexOfActionData);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _item.hidden = _tmp != 0;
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
    // count(*) yields one row even for an empty table, giving 0. The else branch only covers a
    // cursor with no row at all.
    final String _sql = "select count(*) from component";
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
