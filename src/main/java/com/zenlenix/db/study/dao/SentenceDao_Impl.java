/*
 * Stores and reads rows of the `sentence` table on the RoomDatabase passed to the constructor. The
 * constructor builds an insert adapter, a delete-by-id adapter, a full-row update adapter and a
 * shared statement that deletes by content_id. insert, delete, update and deleteAll each run
 * inside their own transaction, which is committed only when the statement returns without
 * throwing. The reads run outside a transaction: each borrows a pooled RoomSQLiteQuery, maps
 * cursor columns by name onto SentenceEntity fields, and closes the cursor and releases the query
 * in finally.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.SentenceEntity;

import java.util.ArrayList;
import java.util.List;

public class SentenceDao_Impl implements SentenceDao {
  /**
   * Database used by every adapter, shared statement and query below; each write method begins and
   * ends its transaction on it directly.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSentenceEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSentenceEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSentenceEntity;

  /**
   * deleteAll acquires this statement and releases it after each use, so the same compiled
   * statement can serve the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every adapter and the shared statement up front, each tied to __db, so the methods
   * below only bind values and execute.
   */
  public SentenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSentenceEntity = new EntityInsertionAdapter<SentenceEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions 1 to 8 below. nullif(?, 0) turns an id of 0
        // into NULL, so id 0 inserts NULL into `id` while id 7 inserts 7. OR ABORT makes a
        // constraint conflict throw, which leaves insert's transaction unmarked so it rolls back.
        return "INSERT OR ABORT INTO `sentence`(`id`,`content_id`,`text`,`cn`,`image`,`audio`,`list`,`audio_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceEntity value) {
        // id and contentId go straight to bindLong; each string field is bound through bindNull
        // when null, so the column holds SQL NULL rather than text.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.text == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.text);
        }
        if (value.cn == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cn);
        }
        if (value.image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.image);
        }
        if (value.audio == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.audio);
        }
        if (value.list == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.list);
        }
        if (value.audioPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.audioPath);
        }
      }
    };
    this.__deletionAdapterOfSentenceEntity = new EntityDeletionOrUpdateAdapter<SentenceEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sentence` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceEntity value) {
        // Only the id picks the row; the entity's other fields are ignored, so an entity whose id
        // is not in the table deletes nothing.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfSentenceEntity = new EntityDeletionOrUpdateAdapter<SentenceEntity>(__db) {
      @Override
      public String createQuery() {
        // `id` is both set and matched: positions 1 and 9 both take value.id, so the key never
        // changes while every other column is overwritten, null fields becoming NULL.
        return "UPDATE OR ABORT `sentence` SET `id` = ?,`content_id` = ?,`text` = ?,`cn` = ?,`image` = ?,`audio` = ?,`list` = ?,`audio_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SentenceEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.text == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.text);
        }
        if (value.cn == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cn);
        }
        if (value.image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.image);
        }
        if (value.audio == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.audio);
        }
        if (value.list == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.list);
        }
        if (value.audioPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.audioPath);
        }
        // Position 9 fills the WHERE clause; if no row has this id the update changes nothing and
        // raises no error.
        stmt.bindLong(9, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binds content_id afresh on each call, so one statement removes all sentence rows of
        // whichever content is passed.
        final String _query = "delete from sentence  where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(SentenceEntity sentenceEntity) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
    // finally rolls the insert back. On success the result is the row id the database reports,
    // which for an entity with id 0 is the newly chosen key rather than 0.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSentenceEntity.insertAndReturnId(sentenceEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SentenceEntity entity) {
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so callers cannot tell whether a row existed.
      __deletionAdapterOfSentenceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SentenceEntity entity) {
    __db.beginTransaction();
    try {
      // As with delete, the number of updated rows is dropped, so updating a missing id returns
      // normally.
      __updateAdapterOfSentenceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long contentId) {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, contentId);
      // Zero matching rows is not an error; the call simply commits an empty change.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public SentenceEntity load(long id) {
    final String _sql = "select * from sentence where id=?";
    // Borrows a pooled query with one argument slot; release in finally returns it to the pool, so
    // it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once before reading; a missing column throws instead
      // of mapping a wrong value.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfCn = _cursor.getColumnIndexOrThrow("cn");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfList = _cursor.getColumnIndexOrThrow("list");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final SentenceEntity _result;
      // Only the first row is mapped; no match returns null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new SentenceEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.text = _cursor.getString(_cursorIndexOfText);
        _result.cn = _cursor.getString(_cursorIndexOfCn);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.list = _cursor.getString(_cursorIndexOfList);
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
  public List<SentenceEntity> loadByContent(long contentId) {
    final String _sql = "select * from sentence where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfCn = _cursor.getColumnIndexOrThrow("cn");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfList = _cursor.getColumnIndexOrThrow("list");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      // Presized from the row count; when no row has this contentId the list is empty, never null.
      final List<SentenceEntity> _result = new ArrayList<SentenceEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, including the
      // first.
      while(_cursor.moveToNext()) {
        final SentenceEntity _item;
        _item = new SentenceEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.cn = _cursor.getString(_cursorIndexOfCn);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.list = _cursor.getString(_cursorIndexOfList);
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
  public List<SentenceEntity> loadAll() {
    final String _sql = "select * from sentence";
    // No placeholders, so the pooled query is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfCn = _cursor.getColumnIndexOrThrow("cn");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfList = _cursor.getColumnIndexOrThrow("list");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final List<SentenceEntity> _result = new ArrayList<SentenceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SentenceEntity _item;
        _item = new SentenceEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.cn = _cursor.getString(_cursorIndexOfCn);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.list = _cursor.getString(_cursorIndexOfList);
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
    final String _sql = "select count(*) from sentence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) yields a single row; the else branch returns 0 for a cursor that has none.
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
