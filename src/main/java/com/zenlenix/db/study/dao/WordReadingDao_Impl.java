/*
 * Implements WordReadingDao over Room for the word_reading table, mapping each WordReadingEntity
 * field to one column: id, content_id, image, audio, text, pinyin and audio_path. The constructor
 * builds four reusable statements on the same database. Each write method runs its statement in
 * its own transaction, which is marked successful only after the statement returns, so a thrown
 * error rolls the write back. The read methods build a one-off query and copy cursor rows into new
 * entities by column name. They close the cursor and release the query in a finally block, and
 * open no transaction.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.WordReadingEntity;

import java.util.ArrayList;
import java.util.List;

public class WordReadingDao_Impl implements WordReadingDao {
  /**
   * Database that owns every statement below and supplies the transactions and cursors used by all
   * methods.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWordReadingEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWordReadingEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWordReadingEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WordReadingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list order fixes the bind positions 1 to 7 used in bind below.
    this.__insertionAdapterOfWordReadingEntity = new EntityInsertionAdapter<WordReadingEntity>(__db) {
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id was never set goes in with no
        // key of its own and the key is left to the database, while id 42 inserts as 42. OR ABORT
        // makes a clash with an existing row fail the statement and throw, rather than replace
        // that row.
        return "INSERT OR ABORT INTO `word_reading`(`id`,`content_id`,`image`,`audio`,`text`,`pinyin`,`audio_path`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, WordReadingEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        // String fields are bound with bindNull when null, because the platform's bindString does
        // not accept null; the same pattern repeats for positions 4 to 7.
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
        if (value.audio == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.audio);
        }
        if (value.text == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.text);
        }
        if (value.pinyin == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pinyin);
        }
        if (value.audioPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.audioPath);
        }
      }
    };
    // Matches on id alone; the other fields of the passed entity are ignored, and an id with no
    // row deletes nothing.
    this.__deletionAdapterOfWordReadingEntity = new EntityDeletionOrUpdateAdapter<WordReadingEntity>(__db) {
      public String createQuery() {
        return "DELETE FROM `word_reading` WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, WordReadingEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfWordReadingEntity = new EntityDeletionOrUpdateAdapter<WordReadingEntity>(__db) {
      public String createQuery() {
        // Every column, including id, is rewritten.
        return "UPDATE OR ABORT `word_reading` SET `id` = ?,`content_id` = ?,`image` = ?,`audio` = ?,`text` = ?,`pinyin` = ?,`audio_path` = ? WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, WordReadingEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
        if (value.audio == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.audio);
        }
        if (value.text == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.text);
        }
        if (value.pinyin == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pinyin);
        }
        if (value.audioPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.audioPath);
        }
        // Position 8 reuses value.id, so the SET id and the WHERE id are the same value; an update
        // cannot move a row to a new id, and an id with no row changes nothing.
        stmt.bindLong(8, value.id);
      }
    };
    // Shared statement reused across deleteAll calls; it removes only the rows whose content_id
    // matches, not the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "delete from word_reading  where content_id=?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id that insertAndReturnId reports. On a constraint failure the exception skips
   * setTransactionSuccessful, so endTransaction rolls the insert back.
   */
  @Override
  public long insert(WordReadingEntity list) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWordReadingEntity.insertAndReturnId(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the id-based delete in its own transaction; a missing row is not an error.
   */
  @Override
  public void delete(WordReadingEntity m) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfWordReadingEntity.handle(m);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the id-based update in its own transaction, so a failure leaves the stored row as it was.
   */
  @Override
  public void update(WordReadingEntity m) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWordReadingEntity.handle(m);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long contentId) {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // For example, contentId 7 removes every row whose content_id is 7; no matching rows is not
      // an error.
      _stmt.bindLong(_argIndex, contentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Looks up by the id column: the value passed as contentId is matched against id, not
   * content_id. Returns null when no row matches.
   */
  @Override
  public WordReadingEntity load(long contentId) {
    final String _sql = "select * from word_reading where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if select * no longer yields one of these columns, so a
      // renamed column fails here instead of reading the wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfPinyin = _cursor.getColumnIndexOrThrow("pinyin");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final WordReadingEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new WordReadingEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        // getString gives null for a NULL column, so fields bound as NULL on insert come back as
        // null.
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.text = _cursor.getString(_cursorIndexOfText);
        _result.pinyin = _cursor.getString(_cursorIndexOfPinyin);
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

  /**
   * Matches content_id against the value passed as id. Several rows can share a content_id; only
   * the first row the cursor returns is mapped, and with no ORDER BY which row that is is left to
   * SQLite. Returns null when none match.
   */
  @Override
  public WordReadingEntity loadByContent(long id) {
    final String _sql = "select * from word_reading where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfPinyin = _cursor.getColumnIndexOrThrow("pinyin");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final WordReadingEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new WordReadingEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.text = _cursor.getString(_cursorIndexOfText);
        _result.pinyin = _cursor.getString(_cursorIndexOfPinyin);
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
  public List<WordReadingEntity> loadAll() {
    final String _sql = "select * from word_reading";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfPinyin = _cursor.getColumnIndexOrThrow("pinyin");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      // Capacity comes from the row count, so the list does not grow while filling; an empty table
      // yields an empty list, never null.
      final List<WordReadingEntity> _result = new ArrayList<WordReadingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WordReadingEntity _item;
        _item = new WordReadingEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.pinyin = _cursor.getString(_cursorIndexOfPinyin);
        _item.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * select count(*) always returns one row, so the 0 branch only guards against a cursor with no
   * rows.
   */
  @Override
  public int count() {
    final String _sql = "select count(*) from word_reading";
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
