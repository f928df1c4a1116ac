/*
 * Implements TextSplitDao for the text_split table on a RoomDatabase. The constructor builds
 * insertion, deletion and update adapters plus a shared delete-by-content statement. insert,
 * delete, update and deleteAll each run inside a transaction, and endTransaction rolls it back if
 * an exception escapes before setTransactionSuccessful. Reads bind their argument into a pooled
 * RoomSQLiteQuery and map columns by name into TextSplitEntity objects, converting isEmpty between
 * boolean and 0/1 and text between null and SQL NULL. Each read then frees the cursor and the
 * query in a finally block.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenlenix.db.study.entity.TextSplitEntity;

import java.util.ArrayList;
import java.util.List;

public class TextSplitDao_Impl implements TextSplitDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTextSplitEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTextSplitEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTextSplitEntity;

  /**
   * Acquired and released around each deleteAll call so the one compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TextSplitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTextSplitEntity = new EntityInsertionAdapter<TextSplitEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL rather than 0; OR ABORT makes a constraint
        // conflict throw.
        return "INSERT OR ABORT INTO `text_split`(`id`,`content_id`,`isEmpty`,`text`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TextSplitEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        final int _tmp;
        // SQLite has no boolean type, so isEmpty is written as 1 for true and 0 for false; reads
        // treat any nonzero value as true.
        _tmp = value.isEmpty ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // A null text goes through bindNull and is stored as SQL NULL, which the reads later turn
        // back into null.
        if (value.text == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.text);
        }
      }
    };
    this.__deletionAdapterOfTextSplitEntity = new EntityDeletionOrUpdateAdapter<TextSplitEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `text_split` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TextSplitEntity value) {
        // Matches on id alone; the content, flag and text of the passed entity play no part in the
        // delete.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfTextSplitEntity = new EntityDeletionOrUpdateAdapter<TextSplitEntity>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders: four for SET and a fifth repeating id for the WHERE clause.
        return "UPDATE OR ABORT `text_split` SET `id` = ?,`content_id` = ?,`isEmpty` = ?,`text` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TextSplitEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        final int _tmp;
        _tmp = value.isEmpty ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.text == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.text);
        }
        // Binds the WHERE id; no matching row means the update silently changes nothing.
        stmt.bindLong(5, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from text_split  where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TextSplitEntity textSplit) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTextSplitEntity.insertAndReturnId(textSplit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TextSplitEntity textSplit) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTextSplitEntity.handle(textSplit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TextSplitEntity textSplit) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTextSplitEntity.handle(textSplit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final long contentId) {
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, contentId);
      // Removes every split for the content id in one statement; zero matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public TextSplitEntity load(final long id) {
    final String _sql = "select * from text_split where id=?";
    // One-argument pooled query; released in finally alongside the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Looking up columns by name before reading means a missing column throws
      // IllegalArgumentException even for an empty result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfIsEmpty = _cursor.getColumnIndexOrThrow("isEmpty");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final TextSplitEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new TextSplitEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEmpty);
        // Example: a stored 1 gives true, 0 gives false; any other nonzero integer also gives
        // true.
        _result.isEmpty = _tmp != 0;
        // getString returns null for a NULL column, mirroring the bindNull on write.
        _result.text = _cursor.getString(_cursorIndexOfText);
      } else {
        // No row with this id returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TextSplitEntity> loadByContent(final long contentId) {
    final String _sql = "select * from text_split where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfIsEmpty = _cursor.getColumnIndexOrThrow("isEmpty");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      // Pre-sized to the row count; no matching rows returns an empty list rather than null.
      final List<TextSplitEntity> _result = new ArrayList<TextSplitEntity>(_cursor.getCount());
      // moveToNext from the initial before-first position visits each row once; rows come in
      // whatever order SQLite returns, as the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final TextSplitEntity _item;
        _item = new TextSplitEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEmpty);
        _item.isEmpty = _tmp != 0;
        _item.text = _cursor.getString(_cursorIndexOfText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TextSplitEntity> loadAll() {
    final String _sql = "select * from text_split";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfIsEmpty = _cursor.getColumnIndexOrThrow("isEmpty");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      // Same mapping as loadByContent but over every row in the table, so memory grows with the
      // table size.
      final List<TextSplitEntity> _result = new ArrayList<TextSplitEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TextSplitEntity _item;
        _item = new TextSplitEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEmpty);
        _item.isEmpty = _tmp != 0;
        _item.text = _cursor.getString(_cursorIndexOfText);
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
    final String _sql = "select count(*) from text_split";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) returns one row even on an empty table; the 0 fallback covers a cursor with no
      // rows.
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
