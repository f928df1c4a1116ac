/*
 * Stores, removes, updates and reads rows of the knowledge table through the RoomDatabase passed
 * to the constructor. The constructor builds three entity adapters and one shared delete statement
 * once. Each write method then runs inside a transaction that commits only when
 * setTransactionSuccessful is reached, so an exception rolls the change back. The read methods
 * bind their argument to a pooled RoomSQLiteQuery, copy cursor columns into new KnowledgeEntity
 * objects, and close the cursor and release the query in finally.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.KnowledgeEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class KnowledgeDao_Impl implements KnowledgeDao {
  /**
   * Database shared by every adapter and query below; every transaction opens and ends on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfKnowledgeEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfKnowledgeEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfKnowledgeEntity;

  /**
   * Reused by every deleteAll call; it is acquired before binding and must be released afterwards
   * so the next call can take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public KnowledgeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKnowledgeEntity = new EntityInsertionAdapter<KnowledgeEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given, so an id of 0 is stored as 0. With OR ABORT a constraint clash
        // fails the statement, and because insert() then never reaches setTransactionSuccessful,
        // the transaction rolls back.
        return "INSERT OR ABORT INTO `knowledge`(`id`,`content_id`,`context`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KnowledgeEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        // Null strings are bound with bindNull rather than bindString; reading the column back
        // with getString then yields null again.
        if (value.context == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.context);
        }
      }
    };
    this.__deletionAdapterOfKnowledgeEntity = new EntityDeletionOrUpdateAdapter<KnowledgeEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `knowledge` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KnowledgeEntity value) {
        // Only the key is bound, so the other fields of the entity passed to delete are ignored;
        // an id that matches no row deletes nothing.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfKnowledgeEntity = new EntityDeletionOrUpdateAdapter<KnowledgeEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `knowledge` SET `id` = ?,`content_id` = ?,`context` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KnowledgeEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.context == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.context);
        }
        // The id fills both the SET and the WHERE clause, so the row is matched by entity.id and
        // its id is written back unchanged; an id that matches no row updates nothing.
        stmt.bindLong(4, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose content_id equals the bound value, e.g. deleteAll(7) clears all
        // knowledge rows linked to content 7.
        final String _query = "delete from knowledge where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(KnowledgeEntity entity) {
    __db.beginTransaction();
    try {
      // Returns the row id reported for the new row; the value is handed back only after the
      // transaction is marked successful.
      long _result = __insertionAdapterOfKnowledgeEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(KnowledgeEntity entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfKnowledgeEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(KnowledgeEntity entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfKnowledgeEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long contentId) {
    // Acquire happens before the transaction begins and release after endTransaction in finally,
    // so the statement is handed back even when executing it throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, contentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public KnowledgeEntity load(long id) {
    final String _sql = "select * from knowledge where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws when a column is absent from the result, so renaming a table
      // column makes this method fail at read time instead of returning wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfContext = _cursor.getColumnIndexOrThrow("context");
      final KnowledgeEntity _result;
      // Only the first row is read; when no row has this id the method returns null, so callers
      // must check before use.
      if(_cursor.moveToFirst()) {
        _result = new KnowledgeEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.context = _cursor.getString(_cursorIndexOfContext);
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
  public List<KnowledgeEntity> loadList(long contentId) {
    final String _sql = "select * from knowledge where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfContext = _cursor.getColumnIndexOrThrow("context");
      // getCount sizes the list up front; with no matching content_id the loop never runs and an
      // empty list, not null, is returned.
      final List<KnowledgeEntity> _result = new ArrayList<KnowledgeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KnowledgeEntity _item;
        _item = new KnowledgeEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.context = _cursor.getString(_cursorIndexOfContext);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KnowledgeEntity> loadAll() {
    // Reads every row with no ORDER BY, so the list order is whatever the database returns.
    final String _sql = "select * from knowledge";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfContext = _cursor.getColumnIndexOrThrow("context");
      final List<KnowledgeEntity> _result = new ArrayList<KnowledgeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KnowledgeEntity _item;
        _item = new KnowledgeEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.context = _cursor.getString(_cursorIndexOfContext);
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
    final String _sql = "select count(*) from knowledge";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) yields one row even for an empty table, giving 0; the else branch is only a
      // fallback that also returns 0.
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
