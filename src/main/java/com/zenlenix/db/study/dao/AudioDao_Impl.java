/*
 * Maps AudioEntity objects to rows of the audio table and back through a RoomDatabase. The
 * constructor builds the write statements once, and later calls reuse them. Insert, delete and
 * update each run their adapter inside a transaction that commits only if the statement completes.
 * deleteAll does the same with a shared statement keyed by content_id. Reads borrow a pooled
 * RoomSQLiteQuery, copy each cursor row into a new AudioEntity by column name, and give back both
 * cursor and statement in a finally block.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.AudioEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class AudioDao_Impl implements AudioDao {
  /**
   * Every adapter and query in this class runs against this database, and all of its transactions
   * begin and end here.
   */
  private final RoomDatabase __db;

  /**
   * Compiles its INSERT once and reuses it on each insert call; bind fills the five placeholders
   * in the column order the SQL lists.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAudioEntity;

  /**
   * Matches rows by id alone, so the entity's other fields play no part in which row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAudioEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAudioEntity;

  /**
   * One compiled statement for deleteAll; each acquire must be paired with a release so the next
   * call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AudioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioEntity = new EntityInsertionAdapter<AudioEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, leaving the key for the database to assign; an entity
        // with id 7 is written with id 7 instead.
        return "INSERT OR ABORT INTO `audio`(`id`,`content_id`,`audio`,`image`,`audio_path`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        // bindString does not take null, so each nullable string column is bound as SQL NULL
        // explicitly.
        if (value.audio == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.audio);
        }
        if (value.image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.image);
        }
        if (value.audioPath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.audioPath);
        }
      }
    };
    this.__deletionAdapterOfAudioEntity = new EntityDeletionOrUpdateAdapter<AudioEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `audio` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAudioEntity = new EntityDeletionOrUpdateAdapter<AudioEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw instead of silently skipping the row, which
        // rolls back the surrounding transaction in update.
        return "UPDATE OR ABORT `audio` SET `id` = ?,`content_id` = ?,`audio` = ?,`image` = ?,`audio_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.audio == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.audio);
        }
        if (value.image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.image);
        }
        if (value.audioPath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.audioPath);
        }
        // The sixth placeholder is the WHERE id and gets the same value as the first, so the key
        // never changes: an entity with id 7 rewrites row 7 and keeps it 7.
        stmt.bindLong(6, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row carrying the given content_id, not a single row.
        final String _query = "delete from audio  where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AudioEntity entity) {
    // If the insert throws, for example on a duplicate id under OR ABORT, setTransactionSuccessful
    // is skipped and endTransaction in finally rolls the change back.
    __db.beginTransaction();
    try {
      // Yields the row id of the new row, which is the only way a caller learns the key chosen
      // when the entity's id was 0.
      long _result = __insertionAdapterOfAudioEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AudioEntity entity) {
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, and that count is dropped; an id with no matching
      // row is a silent no-op.
      __deletionAdapterOfAudioEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AudioEntity entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAudioEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final long contentId) {
    // The statement is acquired before the transaction and released after endTransaction in the
    // finally block, so it is handed back even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, contentId);
      // A content_id with no rows deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public AudioEntity load(final long id) {
    final String _sql = "select * from audio where id=?";
    // Takes a query object sized for one argument from Room's pool; release in the finally block
    // returns it for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name rather than position; if a column is missing,
      // getColumnIndexOrThrow throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final AudioEntity _result;
      // When no row has this id the method returns null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new AudioEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        // The string columns may hold NULL, which arrives here as a null field.
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.image = _cursor.getString(_cursorIndexOfImage);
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
  public AudioEntity loadByContent(final long contentId) {
    // Several rows can share a content_id, but only the first row the cursor yields is returned;
    // with no ORDER BY, which row that is remains unspecified.
    final String _sql = "select * from audio where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final AudioEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new AudioEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.image = _cursor.getString(_cursorIndexOfImage);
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
  public List<AudioEntity> loadAll() {
    final String _sql = "select * from audio";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      // The list is presized to the row count; an empty table gives an empty list, not null.
      final List<AudioEntity> _result = new ArrayList<AudioEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AudioEntity _item;
        _item = new AudioEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.image = _cursor.getString(_cursorIndexOfImage);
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
    final String _sql = "select count(*) from audio";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always produces one row, so the 0 branch only covers a cursor that comes back
      // empty.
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
