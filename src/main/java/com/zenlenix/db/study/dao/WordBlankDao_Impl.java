/*
 * Stores and reads WordBlankEntity rows in the word_blank table through the RoomDatabase handed to
 * the constructor. The constructor builds one insertion adapter, two delete/update adapters and
 * one shared delete-by-content statement. Each write method runs one of them inside a
 * begin/success/end transaction, so a throw rolls the write back. Each read method acquires a
 * pooled RoomSQLiteQuery, binds its arguments, walks the Cursor by column name and releases both
 * in finally. Column names and bind positions must stay in step with the SQL strings here.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.WordBlankEntity;

import java.util.ArrayList;
import java.util.List;

public class WordBlankDao_Impl implements WordBlankDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWordBlankEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWordBlankEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWordBlankEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WordBlankDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds fields in the column order of the INSERT: id and contentId first, then the five string
    // fields at positions 3 to 7. A null string field is bound as SQL NULL rather than passed to
    // bindString.
    this.__insertionAdapterOfWordBlankEntity = new EntityInsertionAdapter<WordBlankEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so for an integer primary key SQLite picks the
        // next row id. Any other id is inserted as given, and OR ABORT makes a clash with an
        // existing id throw instead of replacing the row.
        return "INSERT OR ABORT INTO `word_blank`(`id`,`content_id`,`image`,`text`,`audio`,`optionsJson`,`audio_path`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordBlankEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
        if (value.text == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.text);
        }
        if (value.audio == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.audio);
        }
        if (value.optionsJson == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.optionsJson);
        }
        if (value.audioPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.audioPath);
        }
      }
    };
    // Deletes by primary key only; no other field of the passed entity is read.
    this.__deletionAdapterOfWordBlankEntity = new EntityDeletionOrUpdateAdapter<WordBlankEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `word_blank` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordBlankEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfWordBlankEntity = new EntityDeletionOrUpdateAdapter<WordBlankEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, and positions 1 and 8 get the same value, so the key
        // never changes. An entity whose id has no row updates nothing.
        return "UPDATE OR ABORT `word_blank` SET `id` = ?,`content_id` = ?,`image` = ?,`text` = ?,`audio` = ?,`optionsJson` = ?,`audio_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordBlankEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
        if (value.text == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.text);
        }
        if (value.audio == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.audio);
        }
        if (value.optionsJson == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.optionsJson);
        }
        if (value.audioPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.audioPath);
        }
        stmt.bindLong(8, value.id);
      }
    };
    // One compiled statement shared across calls; deleteAll must acquire it and hand it back with
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Despite the method name deleteAll, only rows whose content_id equals the bound value are
        // removed.
        return "delete from word_blank  where content_id=?";
      }
    };
  }

  @Override
  public long insert(WordBlankEntity userWebResourceInfo) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the insert back.
    __db.beginTransaction();
    try {
      // Returns the inserted row id, so an entity passed with id 0 comes back with the id SQLite
      // assigned.
      long _result = __insertionAdapterOfWordBlankEntity.insertAndReturnId(userWebResourceInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(WordBlankEntity userWebResourceInfo) {
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE. The affected-row count it returns is
      // dropped, so deleting a missing row is silent.
      __deletionAdapterOfWordBlankEntity.handle(userWebResourceInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(WordBlankEntity userWebResourceInfo) {
    __db.beginTransaction();
    try {
      // As with delete, the count of changed rows is discarded, so callers cannot tell whether any
      // row matched.
      __updateAdapterOfWordBlankEntity.handle(userWebResourceInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long contentId) {
    // The statement is acquired before the transaction opens and released only after it ends, in
    // finally. It goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, contentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public WordBlankEntity load(long id) {
    // Looks up by primary key, so at most one row can match.
    final String _sql = "select * from word_blank where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before any row is read; getColumnIndexOrThrow
      // throws if the result lacks any of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfOptionsJson = _cursor.getColumnIndexOrThrow("optionsJson");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final WordBlankEntity _result;
      // No row for the id yields null, so callers must check the result.
      if(_cursor.moveToFirst()) {
        _result = new WordBlankEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        // getString returns null for a NULL column, which carries back the nulls bound on insert.
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.text = _cursor.getString(_cursorIndexOfText);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.optionsJson = _cursor.getString(_cursorIndexOfOptionsJson);
        _result.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to its pool; neither may be used
      // after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WordBlankEntity loadByContent(long contentId) {
    // content_id is not the key, so several rows may match. Only the first one the cursor yields
    // is mapped, and with no ORDER BY, SQLite decides which row that is.
    final String _sql = "select * from word_blank where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfOptionsJson = _cursor.getColumnIndexOrThrow("optionsJson");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final WordBlankEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new WordBlankEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.text = _cursor.getString(_cursorIndexOfText);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.optionsJson = _cursor.getString(_cursorIndexOfOptionsJson);
        _result.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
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
  public List<WordBlankEntity> loadAll() {
    final String _sql = "select * from word_blank";
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfOptionsJson = _cursor.getColumnIndexOrThrow("optionsJson");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      // Sized from getCount up front; an empty table gives an empty list, never null.
      final List<WordBlankEntity> _result = new ArrayList<WordBlankEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WordBlankEntity _item;
        _item = new WordBlankEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.optionsJson = _cursor.getString(_cursorIndexOfOptionsJson);
        _item.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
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
    final String _sql = "select count(*) from word_blank";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always returns one row, so the 0 fallback only covers a cursor that cannot move
      // to it.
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
