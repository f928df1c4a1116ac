/*
 * Maps PictureVoiceEntity objects to rows of the picture_voice table through a RoomDatabase. The
 * constructor builds three reusable adapters (insert, delete by id, update by id) and a shared
 * statement that deletes by content_id. Each write method runs its adapter or statement inside a
 * transaction. Each read method acquires a pooled RoomSQLiteQuery, binds its argument, copies
 * Cursor rows into new entities, and then closes the cursor and releases the query in a finally
 * block. The __db handle is the only state that reads and writes share.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.PictureVoiceEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PictureVoiceDao_Impl implements PictureVoiceDao {
  /**
   * All statements run against this database, and its transactions make each write method
   * all-or-nothing.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once in the constructor and reused by every insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPictureVoiceEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPictureVoiceEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPictureVoiceEntity;

  /**
   * A single statement object is shared by every deleteAll call, so each call must acquire it and
   * release it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PictureVoiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPictureVoiceEntity = new EntityInsertionAdapter<PictureVoiceEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set stores NULL
        // in id and leaves the key to the database; any nonzero id is inserted as given. OR ABORT
        // makes a constraint conflict, such as a duplicate id, throw instead of replacing the
        // existing row.
        return "INSERT OR ABORT INTO `picture_voice`(`id`,`content_id`,`text`,`cn`,`image`,`audio`,`audio_path`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureVoiceEntity value) {
        // Bind indexes follow the column list, not the field order: id 1, content_id 2, text 3, cn
        // 4, image 5, audio 6, audio_path 7. Null string fields are bound through bindNull.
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
        if (value.audioPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.audioPath);
        }
      }
    };
    this.__deletionAdapterOfPictureVoiceEntity = new EntityDeletionOrUpdateAdapter<PictureVoiceEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone and the other fields of the entity are ignored; an id with
        // no row deletes nothing and raises no error.
        return "DELETE FROM `picture_voice` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureVoiceEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPictureVoiceEntity = new EntityDeletionOrUpdateAdapter<PictureVoiceEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice. Slot 1 rewrites the id column and slot 8 finds the row, and both
        // are bound from the same field, so the key never changes. If no row has that id, nothing
        // is updated.
        return "UPDATE OR ABORT `picture_voice` SET `id` = ?,`content_id` = ?,`text` = ?,`cn` = ?,`image` = ?,`audio` = ?,`audio_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureVoiceEntity value) {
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
        if (value.audioPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.audioPath);
        }
        stmt.bindLong(8, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the given content_id, not just one.
        final String _query = "delete from picture_voice where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(PictureVoiceEntity entity) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the insert back before the exception leaves the method.
    __db.beginTransaction();
    try {
      // Returns the row id of the new row; for an entity with id 0, this is the key the database
      // assigned.
      long _result = __insertionAdapterOfPictureVoiceEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PictureVoiceEntity entity) {
    __db.beginTransaction();
    try {
      // The row count from handle is dropped, so a caller cannot tell whether a row was actually
      // removed.
      __deletionAdapterOfPictureVoiceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PictureVoiceEntity entity) {
    __db.beginTransaction();
    try {
      // Follows the same transaction pattern as delete; an OR ABORT conflict throws and rolls the
      // update back.
      __updateAdapterOfPictureVoiceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long contentId) {
    // The statement is acquired before the transaction begins and released after it ends, so it
    // goes back even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, contentId);
      // executeUpdateDelete reports the number of rows removed, but that count is discarded; a
      // contentId with no rows is a silent no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public PictureVoiceEntity load(long id) {
    final String _sql = "select * from picture_voice where id=?";
    // Takes a pooled query sized for one argument; the release in the finally block returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before any row is read; a missing column makes
      // getColumnIndexOrThrow throw rather than read the wrong column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfCn = _cursor.getColumnIndexOrThrow("cn");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final PictureVoiceEntity _result;
      // With no matching row the result is null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new PictureVoiceEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        // getString yields null for a NULL column, so missing text fields come back as null rather
        // than empty.
        _result.text = _cursor.getString(_cursorIndexOfText);
        _result.cn = _cursor.getString(_cursorIndexOfCn);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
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
  public PictureVoiceEntity loadByContent(long contentId) {
    // content_id can match several rows, but only the first row the cursor yields is returned; the
    // query has no ORDER BY, so which row that is is not fixed.
    final String _sql = "select * from picture_voice where content_id=?";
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
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final PictureVoiceEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new PictureVoiceEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.text = _cursor.getString(_cursorIndexOfText);
        _result.cn = _cursor.getString(_cursorIndexOfCn);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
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
  public List<PictureVoiceEntity> loadAll() {
    final String _sql = "select * from picture_voice";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfCn = _cursor.getColumnIndexOrThrow("cn");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      // The list is sized to the cursor's row count; an empty table gives an empty list, never
      // null.
      final List<PictureVoiceEntity> _result = new ArrayList<PictureVoiceEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final PictureVoiceEntity _item;
        _item = new PictureVoiceEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.cn = _cursor.getString(_cursorIndexOfCn);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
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
    // count(*) always produces exactly one row; the zero fallback only covers a cursor that comes
    // back empty.
    final String _sql = "select count(*) from picture_voice";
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
