/*
 * Implements ConversationDao on a RoomDatabase by binding entity fields or arguments into fixed
 * SQL against the conversation table and mapping cursor rows back into ConversationEntity objects.
 * The constructor builds an insert adapter, a delete adapter, an update adapter and a shared
 * statement for deleteAll, all tied to the one database. The write methods run these inside a
 * transaction that commits only if no exception escapes. The read methods acquire a pooled
 * RoomSQLiteQuery, read the cursor by column name and release both in finally. The insert, update
 * and read mappings use the column order id, content_id, image.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.ConversationEntity;

import java.util.ArrayList;
import java.util.List;

public class ConversationDao_Impl implements ConversationDao {
  /**
   * Every adapter, shared statement and query here runs against this database, and each write
   * method opens and ends its own transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfConversationEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfConversationEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfConversationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationEntity = new EntityInsertionAdapter<ConversationEntity>(__db) {
      @Override
      public String createQuery() {
        // For an entity with id 0, contentId 5 and image null, nullif(0, 0) stores NULL for id,
        // with content_id 5 and image NULL; a constraint violation aborts the statement with an
        // exception.
        return "INSERT OR ABORT INTO `conversation`(`id`,`content_id`,`image`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
        // Parameter indices are 1-based and follow the column list in createQuery.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        // A null image is written as SQL NULL through bindNull rather than passed to bindString.
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
      }
    };
    this.__deletionAdapterOfConversationEntity = new EntityDeletionOrUpdateAdapter<ConversationEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `conversation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
        // Only the id is bound, so rows are matched by id alone, other fields are ignored, and an
        // id with no row deletes nothing.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfConversationEntity = new EntityDeletionOrUpdateAdapter<ConversationEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: the first placeholder rewrites the id column and the last selects
        // the row, so with the same value bound to both, the key stays as it was.
        return "UPDATE OR ABORT `conversation` SET `id` = ?,`content_id` = ?,`image` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
        stmt.bindLong(4, value.id);
      }
    };
    // One compiled statement is reused across deleteAll calls through acquire and release instead
    // of being prepared on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from conversation  where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(ConversationEntity entity) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the insert back.
    __db.beginTransaction();
    try {
      // The returned value is the id the insert reports for the new row, which callers need when
      // they passed 0 and let nullif clear it.
      long _result = __insertionAdapterOfConversationEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ConversationEntity entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfConversationEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ConversationEntity entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfConversationEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long contentId) {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is handed back to the pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, contentId);
      // Zero matching rows is not an error; the statement simply changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ConversationEntity load(long id) {
    final String _sql = "select * from conversation where id=?";
    // The pooled query is sized for one argument and must be released after the cursor is closed,
    // which the finally block does in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once; if a column is missing, getColumnIndexOrThrow
      // throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final ConversationEntity _result;
      // Only the first row is mapped; an empty result yields null.
      if(_cursor.moveToFirst()) {
        _result = new ConversationEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.image = _cursor.getString(_cursorIndexOfImage);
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
  public ConversationEntity loadByContent(long contentId) {
    final String _sql = "select * from conversation where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final ConversationEntity _result;
      // There is no ORDER BY, so when several rows share the content_id, SQLite decides which one
      // comes first; the others are dropped.
      if(_cursor.moveToFirst()) {
        _result = new ConversationEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.image = _cursor.getString(_cursorIndexOfImage);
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
  public List<ConversationEntity> loadAll() {
    final String _sql = "select * from conversation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      // The list is presized to the cursor's row count; an empty table gives an empty list, not
      // null.
      final List<ConversationEntity> _result = new ArrayList<ConversationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConversationEntity _item;
        _item = new ConversationEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.image = _cursor.getString(_cursorIndexOfImage);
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
    final String _sql = "select count(*) from conversation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // A count(*) without GROUP BY yields exactly one row, so the 0 branch only covers a cursor
      // that unexpectedly has none.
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
