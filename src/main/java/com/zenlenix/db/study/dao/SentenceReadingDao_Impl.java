/*
 * Writes and reads rows of the `sentence_reading` table through the RoomDatabase given to the
 * constructor. Insert, delete-by-id and full-row update go through adapters built once in the
 * constructor, and deleteAll reuses one shared statement; every write runs in a transaction that
 * is committed only after its statement completes. Reads borrow a pooled RoomSQLiteQuery, copy
 * columns by name into SentenceReadingEntity objects, and close the cursor and release the query
 * in finally. load and loadByContent return one entity or null, while loadAll returns a list.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.SentenceReadingEntity;

import java.util.ArrayList;
import java.util.List;

public class SentenceReadingDao_Impl implements SentenceReadingDao {
  /**
   * Every adapter, shared statement and query here runs on this database, and each write begins
   * and ends its transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSentenceReadingEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSentenceReadingEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSentenceReadingEntity;

  /**
   * deleteAll releases this statement after each use so the same compiled statement can be reused
   * by the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SentenceReadingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSentenceReadingEntity = new EntityInsertionAdapter<SentenceReadingEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions 1 to 7 below. nullif(?, 0) stores NULL for an
        // id of 0, so id 0 leaves the key to the database while id 12 is written as 12. OR ABORT
        // turns a constraint conflict into an exception.
        return "INSERT OR ABORT INTO `sentence_reading`(`id`,`content_id`,`image`,`audio`,`text`,`pinyin`,`audio_path`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceReadingEntity value) {
        // id and contentId go straight to bindLong; each string field is bound through bindNull
        // when null, so its column holds SQL NULL.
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
      }
    };
    this.__deletionAdapterOfSentenceReadingEntity = new EntityDeletionOrUpdateAdapter<SentenceReadingEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sentence_reading` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceReadingEntity value) {
        // Only id locates the row; the other fields of the entity play no part, and an absent id
        // deletes nothing.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfSentenceReadingEntity = new EntityDeletionOrUpdateAdapter<SentenceReadingEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven SET positions plus position 8 for the WHERE clause; id is written back to itself,
        // so the row's key never changes.
        return "UPDATE OR ABORT `sentence_reading` SET `id` = ?,`content_id` = ?,`image` = ?,`audio` = ?,`text` = ?,`pinyin` = ?,`audio_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceReadingEntity value) {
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
        // Position 8 is the WHERE id; when no row has it, the update is a no-op that raises no
        // error.
        stmt.bindLong(8, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // content_id is bound on each call, so one compiled statement serves every deleteAll.
        final String _query = "delete from sentence_reading  where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(SentenceReadingEntity entity) {
    // An exception from insertAndReturnId skips setTransactionSuccessful, and endTransaction then
    // rolls back. On success the returned id is the one the database stored, for example a new key
    // when entity.id was 0.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSentenceReadingEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SentenceReadingEntity entity) {
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded; deleting a missing id returns normally.
      __deletionAdapterOfSentenceReadingEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SentenceReadingEntity entity) {
    __db.beginTransaction();
    try {
      // The count of updated rows is dropped as well, so an entity with an unknown id is ignored
      // without an error.
      __updateAdapterOfSentenceReadingEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long contentId) {
    // Acquired before the transaction and released after it in finally, so the statement is
    // returned even if executeUpdateDelete throws.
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
  public SentenceReadingEntity load(long id) {
    final String _sql = "select * from sentence_reading where id=?";
    // Pooled query with one argument slot; release in finally returns it to the pool, so it must
    // not be touched afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Positions are resolved by name; a missing column throws rather than mapping the wrong
      // value.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfPinyin = _cursor.getColumnIndexOrThrow("pinyin");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final SentenceReadingEntity _result;
      // Only the first row is mapped; no match yields null.
      if(_cursor.moveToFirst()) {
        _result = new SentenceReadingEntity();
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
  public SentenceReadingEntity loadByContent(long contentId) {
    final String _sql = "select * from sentence_reading where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfPinyin = _cursor.getColumnIndexOrThrow("pinyin");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final SentenceReadingEntity _result;
      // Several rows may share a content_id; only the first in cursor order is returned, and no
      // match gives null.
      if(_cursor.moveToFirst()) {
        _result = new SentenceReadingEntity();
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
  public List<SentenceReadingEntity> loadAll() {
    final String _sql = "select * from sentence_reading";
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
      // Presized from getCount; with an empty table the list is empty, not null.
      final List<SentenceReadingEntity> _result = new ArrayList<SentenceReadingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SentenceReadingEntity _item;
        _item = new SentenceReadingEntity();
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

  @Override
  public int count() {
    final String _sql = "select count(*) from sentence_reading";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) returns one row; the 0 branch covers a cursor that has none.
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
